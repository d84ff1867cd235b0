/*
 * Callbacks a list row receives when a drag starts and when it ends.
 */
package cv.resume.cvmaker.resumemaker.resume.addothers.adapter;

public interface OtherTouchViewHolder {

    void onItemSelected();

    void onItemClear();
}
