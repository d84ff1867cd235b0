/*
 * Wires long-press dragging in the education list to EducationAdapter. Each onMove step reorders
 * the adapter's list. onSelectedChanged tells the row that a drag began. clearView runs after the
 * drop and calls the row's onItemClear, which saves the new order.
 */
package cv.resume.cvmaker.resumemaker.resume.education.adapter;

import android.util.Log;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class EducationTouchHelper extends ItemTouchHelper.Callback {

    private final EducationAdapter mAdapter;

    public EducationTouchHelper(EducationAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Swipe directions are declared, but isItemViewSwipeEnabled returns false, so touch does
        // not start a swipe.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN,
                ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView,
                          RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {

        // Returning true tells the helper the move took effect, so it keeps tracking the row at
        // its new position.
        mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof EducationTouchViewHolder) {
                Log.i("ADAPTER", "----DRAGGING----");
                EducationTouchViewHolder itemViewHolder = (EducationTouchViewHolder) viewHolder;
                itemViewHolder.onItemSelected();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        // Only rows implementing EducationTouchViewHolder receive the end-of-drag callback.
        if (viewHolder instanceof EducationTouchViewHolder) {
            EducationTouchViewHolder itemViewHolder = (EducationTouchViewHolder) viewHolder;
            itemViewHolder.onItemClear();
        }
    }
}
