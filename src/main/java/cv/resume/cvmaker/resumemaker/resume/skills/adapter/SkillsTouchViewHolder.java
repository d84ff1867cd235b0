/*
 * Hooks a dragged row receives when its drag starts and ends.
 */
package cv.resume.cvmaker.resumemaker.resume.skills.adapter;

public interface SkillsTouchViewHolder {

    void onItemSelected();

    void onItemClear();

}
