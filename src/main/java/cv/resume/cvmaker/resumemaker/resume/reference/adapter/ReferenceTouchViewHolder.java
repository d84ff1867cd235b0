/*
 * Callbacks a dragged reference row gets at drag start and end.
 */
package cv.resume.cvmaker.resumemaker.resume.reference.adapter;

public interface ReferenceTouchViewHolder {

    void onItemSelected();

    void onItemClear();
}
