/*
 * Configures ItemTouchHelper for OtherAdapter's rows: a long press starts a vertical drag, each
 * step of which is passed to the adapter's onItemMove, and when the drag ends clearView calls the
 * holder's onItemClear, which saves the new order. Swiping is switched off, so onSwiped and the
 * horizontal swipe flags do not come into play from user gestures.
 */
package cv.resume.cvmaker.resumemaker.resume.addothers.adapter;

import android.util.Log;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class OtherTouchHelper extends ItemTouchHelper.Callback  {

    private final OtherAdapter mAdapter;

    public OtherTouchHelper(OtherAdapter adapter) {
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

        // Drag vertically, swipe horizontally
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            final int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
            return makeMovementFlags(dragFlags, swipeFlags);

    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the move was applied, so it keeps tracking the drag
        // from the new position.
        mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

        // We only want the active item to change
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            // Any non-idle state, here a drag, notifies the holder; the return to idle at drag end
            // is handled in clearView instead.
            if (viewHolder instanceof OtherTouchViewHolder) {
                Log.i("ADAPTER","----DRAGGING----");
                OtherTouchViewHolder itemViewHolder = (OtherTouchViewHolder) viewHolder;
                itemViewHolder.onItemSelected();
            }
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // clearView runs after the drag ends and its animation settles, so the order written by
        // onItemClear is the final one.
        super.clearView(recyclerView, viewHolder);

        if (viewHolder instanceof OtherTouchViewHolder) {
            OtherTouchViewHolder itemViewHolder = (OtherTouchViewHolder) viewHolder;
            itemViewHolder.onItemClear();
        }
    }

}
