/*
 * Connects long-press dragging in a RecyclerView to LanguageAdapter. Each step of a drag passes
 * the source and target adapter positions to onItemMove. Rows whose holders implement
 * LanguageTouchViewHolder are told when a drag starts and when it is over. Swiping by touch is
 * turned off.
 */
package cv.resume.cvmaker.resumemaker.resume.language.adapter;

import android.util.Log;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class LanguageTouchHelper extends ItemTouchHelper.Callback {

    private final LanguageAdapter mAdapter;

    public LanguageTouchHelper(LanguageAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }


    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }



    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }




    /**
     * Only up and down drags are allowed. Swipe directions are reported too, but a touch swipe
     * never starts because isItemViewSwipeEnabled returns false.
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN ;
        final int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView,
                          RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {
        // Called each time the dragged row passes a neighbour, with both holders' current
        // positions. Returning true tells ItemTouchHelper the move was applied, so the drag goes
        // on from the new slot.
        mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }


    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // A non-idle state here means a drag has begun, since swiping is off, so the holder is
        // told before the default handling runs.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof LanguageTouchViewHolder) {
                LanguageTouchViewHolder itemTouchViewHolder =
                        (LanguageTouchViewHolder) viewHolder;
                Log.i("ADAPTER","----DRAGGING----");
                itemTouchViewHolder.onItemSelected();
            }
        }

        super.onSelectedChanged(viewHolder, actionState);

    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Runs once the user's interaction with the row is over, so this is where the holder hears
        // that the drag ended.
        super.clearView(recyclerView, viewHolder);

        if (viewHolder instanceof LanguageTouchViewHolder) {
            LanguageTouchViewHolder itemTouchViewHolder =
                    (LanguageTouchViewHolder) viewHolder;
            itemTouchViewHolder.onItemClear();
        }
    }
}
