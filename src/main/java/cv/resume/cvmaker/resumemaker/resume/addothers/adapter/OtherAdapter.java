/*
 * Binds a list of OtherPOJO entries to RecyclerView rows that show each entry's title and detail.
 * A tap on a row, or Edit in its popup menu, starts OtherSection with the entry's profileID and
 * otherID and the editable flag; Delete removes the row through DBOther and then from the list.
 * Dragging, driven by OtherTouchHelper, reorders newPojoList through onItemMove, and when the drag
 * ends the holder's onItemClear writes each entry's list index back as its stored order. The
 * adapter and its holders share newPojoList, so each change to it is followed by a notify call.
 */
package cv.resume.cvmaker.resumemaker.resume.addothers.adapter;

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
import cv.resume.cvmaker.resumemaker.resume.addothers.OtherSection;
import cv.resume.cvmaker.resumemaker.resume.addothers.database.DBOther;
import cv.resume.cvmaker.resumemaker.resume.addothers.pojo.OtherPOJO;

import java.util.Collections;
import java.util.List;

public class OtherAdapter extends RecyclerView.Adapter<OtherAdapter.ViewHolder> {

    private final Context mcontext;
    /**
     * Assignment stores the caller's list reference rather than a copy; it stays null with the
     * one-argument constructor, which getItemCount and getItemById treat as an empty list.
     */
    private List<OtherPOJO> newPojoList;
    /**
     * Position most recently passed to onBindViewHolder; getItemById reads it, so it reflects the
     * last row bound, not the last row touched.
     */
    private int itemAdapterPosition = 0;

    public OtherAdapter(Context c) {
        mcontext = c;
    }



    public OtherAdapter(Context c, List<OtherPOJO> list) {
        mcontext = c;
        newPojoList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_other_adapter, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        itemAdapterPosition = position;
        // A DBOther is created on each bind so the Delete action below can use it; each of its
        // calls opens and closes its own connection.
        final DBOther dbOther = new DBOther(mcontext);

        OtherPOJO item = newPojoList.get(itemAdapterPosition);

        // Copied into finals so the anonymous listeners below can use them; they hold the ids of
        // the entry bound at this moment.
        final int profileID = item.getProfileID();
        final int otherID = item.getOtherID();

        holder.tv_otherTitle.setText(item.getOtherTitle());
        holder.tv_otherDetail.setText(item.getOtherDetail());

        holder.rl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mcontext, OtherSection.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mcontext is not an Activity,
                // such as an application context.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("profileID", profileID);
                i.putExtra("otherID", otherID);
                i.putExtra("editable", "editabletrue");

                mcontext.startActivity(i);
            }
        });


        holder.iv_modification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PopupMenu popup = new PopupMenu(mcontext, holder.iv_modification);
                //inflating menu from xml resource
                popup.inflate(R.menu.modification_item);
                //adding click listener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch(item.getItemId()) {

                            case R.id.item_edit:
                                Intent i = new Intent(mcontext, OtherSection.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                i.putExtra("profileID", profileID);
                                i.putExtra("otherID", otherID);
                                i.putExtra("editable", "editabletrue");

                                mcontext.startActivity(i);
                                return true;

                            // The database row is deleted first, then removeAt drops the list
                            // entry at the position captured when this row was bound.
                            case R.id.item_delete:
                                dbOther.deleteByOtherId(otherID);
                                removeAt(position);
                                return true;

                            default:
                                // Unhandled menu ids return false to report that the click was not
                                // consumed.
                                return false;
                        }
                    }
                });
                //displaying the popup
                popup.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        if (newPojoList != null) return newPojoList.size();
        else return 0;
    }

    @Override
    public long getItemId(int position) {
        // The entry's otherID serves as the row id.
        return newPojoList.get(position).getOtherID();
    }

    public int getItemById() {
        if (newPojoList != null) return newPojoList.get(itemAdapterPosition).getOtherID();
        else return 0;
    }

    /**
     * Empties and refills the same list object instead of replacing the reference, so anyone
     * holding that list sees the new contents; newPojoList must be non-null, as set by the
     * two-argument constructor.
     */
    public void updateList(List<OtherPOJO> list) {
        newPojoList.clear();
        newPojoList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends to the current entries rather than replacing them, with no check for duplicates.
     */
    public void updateListCurrent(List<OtherPOJO> list) {
        newPojoList.addAll(list);
        notifyDataSetChanged();
    }

    public void removeAt(int position) {
        newPojoList.remove(position);
        notifyItemRemoved(position);
        // Rebinding from position onward refreshes the positions captured by those rows'
        // listeners; after deleting index 1 of 5, rows 1 to 3 now hold the former rows 2 to 4.
        notifyItemRangeChanged(position, newPojoList.size());

    }


    /**
     * Removes only the list entry; unlike the Delete menu action it leaves the database row in
     * place and does not rebind later rows.
     */
    public void onItemDismiss(int position) {
        newPojoList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Moves an entry by adjacent swaps: moving from 1 to 3 swaps 1 with 2, then 2 with 3, so the
     * dragged entry lands at 3 and the two entries it passed each shift up by one. Exceptions from
     * a swap or from the notify call are caught and dropped.
     */
    public void onItemMove(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {

                try {

                    Collections.swap(newPojoList, i, i + 1);
                    Log.d("ItemPosition", "" + toPosition);

                } catch (Exception ignored) {

                }
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                try {

                    Collections.swap(newPojoList, i, i - 1);
                    Log.d("ItemPosition", "" + toPosition);

                } catch (Exception ignored) {

                }
            }
        }

        try {
            notifyItemMoved(fromPosition, toPosition);
        } catch (Exception ignored) {

        }

    }


    /**
     * Caches the row's views and receives drag start and end callbacks from OtherTouchHelper
     * through OtherTouchViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements OtherTouchViewHolder {

        public TextView tv_otherTitle, tv_otherDetail;
        public ImageView iv_modification;
        public RelativeLayout rl_layout;
        public View layout;

        public ViewHolder(View v) {
            super(v);
            layout = v;

            rl_layout = v.findViewById(R.id.llContainer);
            tv_otherTitle = v.findViewById(R.id.tv_otherTitle);
            tv_otherDetail = v.findViewById(R.id.tv_otherDetail);
            iv_modification = v.findViewById(R.id.iv_modification);
        }

        @Override
        public void onItemSelected() {
            Log.d("itemSelected", "item selected");
        }

        @Override
        public void onItemClear() {
            Log.d("ItemClear", "item clear");
            // Runs once each time a drag finishes: renumbers each entry by its current index, 0 up
            // to size minus one, and writes only that order to the database, so
            // getListItemsByProfileID later returns the new order.
            for (int i  =0;i<newPojoList.size();i++){
                DBOther dbOther = new DBOther(mcontext);
                OtherPOJO other = newPojoList.get(i);
                other.setOrderBy(i);
                dbOther.updateItemByOrderID(other);
            }
            notifyDataSetChanged();
        }
    }
}
