/*
 * Binds a profile's LanguagePOJO list to rows and keeps that list, the screen and the language
 * table in step. The adapter keeps the list object it was given and changes it in place:
 * updateList refills it, removeAt and onItemDismiss shrink it, and onItemMove reorders it while a
 * row is dragged. Only when the drag ends does ViewHolder.onItemClear write each item's index back
 * as its order. Deleting from the popup removes the row from DBLanguage before removing it from
 * the list.
 */
package cv.resume.cvmaker.resumemaker.resume.language.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cv.resume.cvmaker.resumemaker.R;
import cv.resume.cvmaker.resumemaker.resume.language.LanguageSection;
import cv.resume.cvmaker.resumemaker.resume.language.database.DBLanguage;
import cv.resume.cvmaker.resumemaker.resume.language.pojo.LanguagePOJO;

import java.util.Collections;
import java.util.List;

/**
 * Lists a profile's languages with their level. Tapping a row or choosing edit opens
 * LanguageSection for that entry, and the popup can also delete it. Rows can be dragged to
 * reorder, and the new order is written to the database when the drag ends.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ViewHolder> {

    /**
     * The caller's own list; every change made here also shows in the list the caller holds.
     */
    private final List<LanguagePOJO> newPojoList;
    private final Context mcontext;
    /**
     * Starts at 0 and becomes the position of the most recent bind, which may not be the row the
     * user is looking at.
     */
    private int itemAdapterPosition = 0;

    public LanguageAdapter(Context context, List<LanguagePOJO> newPojoList) {
        this.mcontext = context;
        this.newPojoList = newPojoList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.rv_language_adapter, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Records the last bound position for getItemById.
        itemAdapterPosition = position;

        //DBLanguage is used for deleting the language from the pop up menu
        final DBLanguage dbLanguage = new DBLanguage(mcontext);
        // Reads the row at the position just stored, so this is the item for this bind.
        LanguagePOJO pojoItem = newPojoList.get(itemAdapterPosition);
        // The IDs are captured as finals, so the listeners made below act on the item bound now.
        final int profileID = pojoItem.getProfileID();
        final int languageID = pojoItem.getLanguageID();

        viewHolder.tv_languageName.setText(pojoItem.getLanguageName());
        viewHolder.tv_languageLevel.setText(pojoItem.getLanguageLevelName());

        viewHolder.rl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mcontext, LanguageSection.class);
                // Starting an activity from a context that is not an Activity needs this flag.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("profileID", profileID);
                intent.putExtra("languageID", languageID);
                // This value makes LanguageSection load this languageID and update it instead of
                // adding a new row.
                intent.putExtra("editable", "editabletrue");
                mcontext.startActivity(intent);
            }
        });

        viewHolder.iv_modification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(mcontext, viewHolder.iv_modification);
                popupMenu.inflate(R.menu.modification_item);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Edit opens the same screen as a row tap. Delete acts at once, and any
                        // other menu item is left unhandled.
                        switch (item.getItemId()) {
                            case R.id.item_edit:
                                Intent intent = new Intent(mcontext, LanguageSection.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("profileID", profileID);
                                intent.putExtra("languageID", languageID);
                                intent.putExtra("editable", "editabletrue");
                                mcontext.startActivity(intent);
                                return true;
                            case R.id.item_delete:
                                // Removes the stored language first, then the row.
                                dbLanguage.deleteByLanguageId(languageID);
                                // This is the position captured at bind time; removeAt rebinds the
                                // later rows so their captured positions shift down.
                                removeAt(position);
                                return true;
                            default:
                                return false;
                        }
                    }
                });
                popupMenu.show();
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list rather than failing.
        if (newPojoList != null) {
            return newPojoList.size();
        }
        return 0;
    }

    /**
     * For example, a language with ID 7 shown at position 2 returns 7.
     */
    @Override
    public long getItemId(int position) {
        // Uses the database language ID rather than the position.
        return newPojoList.get(position).getLanguageID();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements LanguageTouchViewHolder {
        public View layout;
        public RelativeLayout rl_layout;
        public TextView tv_languageName;
        public TextView tv_languageLevel;
        public ImageView iv_modification;

        public ViewHolder(View v) {
            super(v);
            layout = v;
            // The whole row container, so a tap anywhere on the row opens the editor.
            rl_layout = layout.findViewById(R.id.llContainer);
            tv_languageName = layout.findViewById(R.id.tv_languageName);
            tv_languageLevel = layout.findViewById(R.id.tv_languageLevel);
            iv_modification = layout.findViewById(R.id.iv_modification);
        }

        @Override
        public void onItemSelected() {
            // Only logs; nothing is saved when a drag starts.
            Log.d("itemSelected", "item selected");
        }

        /**
         * Runs when a drag ends. Each item's current index is saved as its order_by, so the stored
         * order matches the screen.
         */
        @Override
        public void onItemClear() {
            Log.d("ItemClear", "item clear");

            //for updating the order
            for (int i = 0; i < newPojoList.size(); i++) {
                DBLanguage dbLanguage = new DBLanguage(mcontext);
                LanguagePOJO pojoItem = newPojoList.get(i);
                // For example, after the third of three rows is dragged to the top, it gets order
                // 0 and the other two get 1 and 2.
                pojoItem.setOrderBy(i);
                dbLanguage.updateItemByOrderID(pojoItem);
            }
            // Rebinds every row so the positions captured by the listeners match the new order.
            notifyDataSetChanged();

        }
    }

    public void updateList(List<LanguagePOJO> newList) {
        newPojoList.clear();
        newPojoList.addAll(newList);
        notifyDataSetChanged();
    }

    /**
     * Returns the language ID at the last bound position, or 0 when there is no list.
     */
    public int getItemById() {
        if (newPojoList != null) {
            return newPojoList.get(itemAdapterPosition).getLanguageID();
        }
        return 0;
    }

    /**
     * Rebinds the rows after the removed one so their menu handlers capture the shifted
     * positions.
     */
    public void removeAt(int position) {
        newPojoList.remove(position);
        notifyItemRemoved(position);
        // For example, removing row 1 of 4 rebinds the rows now at 1 and 2, so their delete
        // handlers use those positions instead of 2 and 3.
        notifyItemRangeChanged(position, newPojoList.size());
    }

    /**
     * Removes the row from the list only; the stored language and the other rows' orders are not
     * changed here.
     */
    public void onItemDismiss(int position) {
        newPojoList.remove(position);
        notifyItemRemoved(position);
    }

    public void onItemMove(int fromPosition, int toPosition) {

        // A move is made by swapping neighbours one step at a time. Moving from 0 to 2 swaps (0,1)
        // and then (1,2), so the dragged item ends at 2 and the two items it passed each shift up
        // by one.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                try {
                    Collections.swap(newPojoList, i, i + 1);
                } catch (Exception ignored) {
                }
            }
        } else {
            // The upward case mirrors this: moving from 2 to 0 swaps (2,1) and then (1,0).
            for (int i = fromPosition; i > toPosition; i--) {
                try {
                    Collections.swap(newPojoList, i, i - 1);
                } catch (Exception ignored) {
                }
            }
        }

        try {
            // The list is already reordered at this point, so this call only tells the
            // RecyclerView to move that one row.
            notifyItemMoved(fromPosition, toPosition);
        } catch (Exception ignored) {
        }
    }

}
