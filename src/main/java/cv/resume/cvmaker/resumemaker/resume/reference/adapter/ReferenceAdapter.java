package cv.resume.cvmaker.resumemaker.resume.reference.adapter;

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
import cv.resume.cvmaker.resumemaker.resume.reference.ReferenceSection;
import cv.resume.cvmaker.resumemaker.resume.reference.database.DBReference;
import cv.resume.cvmaker.resumemaker.resume.reference.pojo.ReferencePOJO;

import java.util.Collections;
import java.util.List;

/**
 * Lists a profile's references: name, designation and organization. Tapping a row or choosing
 * edit opens ReferenceSection for that entry, and the popup can also delete it. Rows can be
 * dragged to reorder, and the new order is written to the database when the drag ends.
 */
public class ReferenceAdapter extends RecyclerView.Adapter<ReferenceAdapter.ViewHolder> {
    private final List<ReferencePOJO> newPojoList;

    private int itemAdapterPosition = 0;
    private final Context mcontext;


    /**
     * The list is kept as given, not copied. updateList, removeAt and drag moves change the
     * caller's list in place.
     */
    public ReferenceAdapter(Context mcontext, List<ReferencePOJO> newPojoList) {
        this.mcontext = mcontext;
        this.newPojoList = newPojoList;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_reference_adapter, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Holds the last bound position, not a selected one, and getItemById reads from it.
        itemAdapterPosition = position;
        final DBReference dbReference = new DBReference(mcontext);
        final ReferencePOJO pojo = newPojoList.get(itemAdapterPosition);
        final int profileID = pojo.getProfileID();
        final int referenceID = pojo.getReferenceID();

        viewHolder.tv_referenceName.setText(pojo.getReferenceName());
        viewHolder.tv_referenceDesignation.setText(pojo.getReferenceDesignation());
        viewHolder.tv_referenceOrganization.setText(pojo.getReferenceOrganization());

        // Tapping a row opens ReferenceSection in edit mode for this row's profile and reference
        // ids.
        viewHolder.rl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(mcontext, ReferenceSection.class);
                // Needed so startActivity works when mcontext is not an Activity context.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("profileID", profileID);
                i.putExtra("referenceID", referenceID);
                i.putExtra("editable", "editabletrue");
                mcontext.startActivity(i);
            }
        });

        viewHolder.iv_modification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popup = new PopupMenu(mcontext, viewHolder.iv_modification);
                //inflating menu from xml resource
                popup.inflate(R.menu.modification_item);
                //adding click listener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        switch (item.getItemId()) {
                            // Same intent and extras as tapping the row.
                            case R.id.item_edit:
                                Intent i = new Intent(mcontext, ReferenceSection.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                i.putExtra("profileID", profileID);
                                i.putExtra("referenceID", referenceID);
                                i.putExtra("editable", "editabletrue");
                                mcontext.startActivity(i);
                                return true;
                            // Deletes the database row first, then drops the list entry at the
                            // position captured when this row was bound.
                            case R.id.item_delete:
                                dbReference.deleteByReferenceId(referenceID);
                                removeAt(position);
                                return true;

                            default:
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
        // A null list counts as empty.
        if (newPojoList != null) {
            return newPojoList.size();
        }
        return 0;
    }

    /**
     * The row id is the reference id, so it stays with the item across reorders.
     */
    @Override
    public long getItemId(int position) {
        return newPojoList.get(position).getReferenceID();
    }

    /**
     * Returns 0 when the list is null.
     */
    public int getItemById() {
        if (newPojoList != null) {
            return newPojoList.get(itemAdapterPosition).getReferenceID();
        }
        return 0;
    }

    /**
     * Replaces the contents in place and redraws every row.
     */
    public void updateList(List<ReferencePOJO> list) {
        newPojoList.clear();
        newPojoList.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * Rebinding the rows from position onward refreshes the position captured in their delete
     * listeners.
     */
    public void removeAt(int position) {
        newPojoList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, newPojoList.size());
    }

    public void onItemDismiss(int position) {
        newPojoList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Moves the item one step at a time with adjacent swaps, so the rows in between shift by one.
     * Only the in-memory order changes here; onItemClear saves it to the database when the drag
     * ends.
     */
    public void onItemMove(int fromPosition, int targetPosition) {
        if (fromPosition < targetPosition) {
            for (int i = fromPosition; i < targetPosition; i++) {
                try {
                    Collections.swap(newPojoList, i, i + 1);
                } catch (Exception e) {
                }
            }
        } else {
            for (int i = fromPosition; i > targetPosition; i--) {
                try {
                    Collections.swap(newPojoList, i, i - 1);
                } catch (Exception e) {
                }
            }
        }

        try {
            notifyItemMoved(fromPosition, targetPosition);
        } catch (Exception e) {
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder implements ReferenceTouchViewHolder {

        public TextView tv_referenceName, tv_referenceDesignation, tv_referenceOrganization;
        public RelativeLayout rl_layout;
        public ImageView iv_modification;
        public View layout;

        public ViewHolder(View v) {
            super(v);
            layout = v;
            rl_layout = v.findViewById(R.id.llContainer);
            tv_referenceName = v.findViewById(R.id.tv_referenceName);
            tv_referenceDesignation = v.findViewById(R.id.tv_referenceDesignation);
            tv_referenceOrganization = v.findViewById(R.id.tv_referenceOrganization);
            iv_modification = v.findViewById(R.id.iv_modification);
        }


        /**
         * Only logs. Nothing happens on drag start.
         */
        @Override
        public void onItemSelected() {
            Log.d("itemSelected", "item selected");
        }

        /**
         * Runs when a drag ends. It writes each item's 0-based list index as its order_by, one
         * update per row.
         */
        @Override
        public void onItemClear() {
            Log.d("ItemClear", "item clear");

            // Persist the new order of all items after a drag
            for (int i = 0; i < newPojoList.size(); i++) {
                DBReference dbReference = new DBReference(mcontext);
                ReferencePOJO reference = newPojoList.get(i);
                reference.setOrderBy(i);
                dbReference.updateItemByOrderID(reference);
            }
            notifyDataSetChanged();
        }
    }
}
