/*
 * Connects ItemTouchHelper gestures to ExperienceAdapter: dragging a row up or down after a long
 * press moves entries through onItemMove. The ExperienceTouchViewHolder hooks mark the start and
 * end of each drag. Swiping is turned off by isItemViewSwipeEnabled, even though getMovementFlags
 * lists swipe directions.
 */
package cv.resume.cvmaker.resumemaker.resume.experience.adapter;

import android.util.Log;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ExperienceTouchHelper extends ItemTouchHelper.Callback {

    private final ExperienceAdapter mAdapter;

    public ExperienceTouchHelper(final ExperienceAdapter adapter) {

        mAdapter = adapter;
    }

    /**
     * Dragging starts from a long press on the row, with no separate drag handle.
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {

        // Drags are vertical only; the swipe flags are returned, but no swipe gesture begins
        // because isItemViewSwipeEnabled returns false.
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        final int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;

        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

        // Any non-idle state notifies the holder. The idle call is skipped, because clearView
        // handles the end of a drag.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {


            if (viewHolder instanceof ExperienceTouchViewHolder) {
                Log.i("ADAPTER", "----DRAGGING----");

                final ExperienceTouchViewHolder itemViewHolder = (ExperienceTouchViewHolder) viewHolder;

                itemViewHolder.onItemSelected();
            }

        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

        // super resets the row's drag appearance before the holder saves the new order.
        super.clearView(recyclerView, viewHolder);

        if (viewHolder instanceof ExperienceTouchViewHolder) {

            final ExperienceTouchViewHolder itemViewHolder = (ExperienceTouchViewHolder) viewHolder;

            itemViewHolder.onItemClear();
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {

        // Positions are read from both holders on each call, so a long drag arrives as a series of
        // moves; returning true tells ItemTouchHelper the move was applied.
        mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());

        return true;

    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        // Reached only if a swipe occurs; removes the row from the list without touching the
        // database.
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

}
