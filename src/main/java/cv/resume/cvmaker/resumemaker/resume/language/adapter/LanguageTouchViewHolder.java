/*
 * Callbacks a dragged language row gets at drag start and end.
 */
package cv.resume.cvmaker.resumemaker.resume.language.adapter;

public interface LanguageTouchViewHolder {

    void onItemSelected();

    void onItemClear();
}
