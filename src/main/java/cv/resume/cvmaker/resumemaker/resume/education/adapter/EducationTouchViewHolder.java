/*
 * Callbacks a row receives when a drag starts and ends.
 */
package cv.resume.cvmaker.resumemaker.resume.education.adapter;

public interface EducationTouchViewHolder {

    void onItemSelected();

    void onItemClear();
}
