/*
 * Callbacks a row holder gets from ExperienceTouchHelper when a drag starts and when it ends.
 */
package cv.resume.cvmaker.resumemaker.resume.experience.adapter;

public interface ExperienceTouchViewHolder {

    void onItemSelected();

    void onItemClear();

}
