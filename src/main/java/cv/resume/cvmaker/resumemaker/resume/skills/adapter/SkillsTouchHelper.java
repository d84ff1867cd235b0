/*
 * Connects ItemTouchHelper gestures on the skills list to SkillsAdapter. A long press starts a
 * vertical drag, and each step of the drag swaps list entries through onItemMove. When the row is
 * dropped, clearView calls onItemClear on the holder so the new order is saved. Sideways swipe
 * flags are declared, but isItemViewSwipeEnabled returns false, so the helper does not start
 * swipes itself.
 */
package cv.resume.cvmaker.resumemaker.resume.skills.adapter;

import android.util.Log;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SkillsTouchHelper extends ItemTouchHelper.Callback {

    private final SkillsAdapter mAdapter;

    public SkillsTouchHelper(SkillsAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView,
                                RecyclerView.ViewHolder viewHolder) {
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN; //drag items up or down
        final int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END; //swipe items sideways
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // A long press anywhere on a row begins the drag; no separate drag handle is needed.
        return true;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView,
                          RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {
        // Positions are read fresh at each step because they change as rows swap; returning true
        // tells the helper the move was applied.
        mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

        // Only notify when an item becomes active
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            // A drag or swipe has just begun; the idle state is skipped because clearView handles
            // the end of the gesture.
            if (viewHolder instanceof SkillsTouchViewHolder) {
                Log.i("ADAPTER", "----DRAGGING----");
                // Let the view holder know that this item is being moved
                // or dragged.
                SkillsTouchViewHolder itemViewHolder =
                        (SkillsTouchViewHolder)viewHolder;
                itemViewHolder.onItemSelected();
            }
        }
        // The superclass call keeps the helper's own selection handling.
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView,
                          RecyclerView.ViewHolder viewHolder) {
        // The superclass first resets the dropped row's view, then the holder persists the order.
        super.clearView(recyclerView, viewHolder);

        if (viewHolder instanceof SkillsTouchViewHolder) {
            // Tell the view holder it's time to restore the idle state
            SkillsTouchViewHolder itemViewHolder =
                    (SkillsTouchViewHolder)viewHolder;
            itemViewHolder.onItemClear();
        }
    }
}
