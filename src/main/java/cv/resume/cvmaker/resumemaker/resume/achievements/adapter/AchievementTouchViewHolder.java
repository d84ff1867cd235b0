/*
 * Callbacks that AchievementTouchHelper invokes on a row when a drag starts and ends.
 */
package cv.resume.cvmaker.resumemaker.resume.achievements.adapter;

public interface AchievementTouchViewHolder {

    void onItemSelected();

    void onItemClear();
}
