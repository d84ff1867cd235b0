/*
 * Shows a profile's saved skills in a RecyclerView and lets the user open a skill for editing,
 * delete it, or reorder rows by dragging. A tap on a row, or the popup's edit item, opens
 * SkillSection with the row's profile and skill IDs. The popup's delete item removes the skill
 * from DBSkills and from the list. During a drag, SkillsTouchHelper calls onItemMove to swap list
 * entries; when the drag ends, onItemClear writes each row's index back to the database as its
 * order.
 */
package cv.resume.cvmaker.resumemaker.resume.skills.adapter;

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
import cv.resume.cvmaker.resumemaker.resume.skills.SkillSection;
import cv.resume.cvmaker.resumemaker.resume.skills.database.DBSkills;
import cv.resume.cvmaker.resumemaker.resume.skills.pojo.SkillPOJO;

import java.util.Collections;
import java.util.List;

public class SkillsAdapter extends RecyclerView.Adapter<SkillsAdapter.ViewHolder> {

    private List<SkillPOJO> newPojoList;

    private final Context mcontext;
    /**
     * Position of the most recently bound row; getItemById reads the skill ID at this index.
     */
    private int itemAdapterPosition = 0;

    /**
     * Leaves the list null, so getItemCount and getItemById return 0; updateList and
     * updateListCurrent call methods on the list and need the two-argument constructor.
     */
    public SkillsAdapter(Context context) {
        this.mcontext = context;
    }

    public SkillsAdapter(Context context, List<SkillPOJO> newPojoList) {
        this.mcontext = context;
        this.newPojoList = newPojoList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.rv_skills_adapter, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        itemAdapterPosition = position;

        //DBSkills is used for deleting the skill from the pop up menu
        final DBSkills dbSkills = new DBSkills(mcontext);
        SkillPOJO pojoItem = newPojoList.get(itemAdapterPosition);
        // IDs are copied into finals so the listeners below keep this row's values.
        final int profileID = pojoItem.getProfileID();
        final int skillID = pojoItem.getSkillID();

        viewHolder.tv_skillName.setText(pojoItem.getSkillName());
        viewHolder.tv_skillLevelName.setText(pojoItem.getSkillLevelName());
        viewHolder.tv_skillLevelStars.setText(pojoItem.getSkillLevelStars());

        viewHolder.rl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mcontext, SkillSection.class);
                // Allows starting the activity from a context that is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // These extras identify the profile and skill to open; the popup's edit item below
                // sends the same three extras.
                intent.putExtra("profileID", profileID);
                intent.putExtra("skillID", skillID);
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
                        switch (item.getItemId()) {
                            case R.id.item_edit:
                                Intent intent = new Intent(mcontext, SkillSection.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("profileID", profileID);
                                intent.putExtra("skillID", skillID);
                                intent.putExtra("editable", "editabletrue");
                                mcontext.startActivity(intent);
                                return true;
                            case R.id.item_delete:
                                // Deletes the database row first, then drops the item from the
                                // list at the position captured when the row was bound.
                                dbSkills.deleteBySkillId(skillID);
                                removeAt(position);
                                return true;
                            default:
                                // Menu items other than edit and delete are left unhandled.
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
        if (newPojoList != null) {
            return newPojoList.size();
        }
        return 0;
    }

    /**
     * Uses the skill's database ID rather than its position as the item ID.
     */
    @Override
    public long getItemId(int position) {
        return newPojoList.get(position).getSkillID();
    }

    /**
     * Implements SkillsTouchViewHolder so SkillsTouchHelper can tell it when a drag starts and
     * ends.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements SkillsTouchViewHolder {
        public View layout;
        public RelativeLayout rl_layout;
        public TextView tv_skillName;
        public TextView tv_skillLevelName;
        public TextView tv_skillLevelStars;
        public ImageView iv_modification;

        public ViewHolder(View v) {
            super(v);
            layout = v;
            rl_layout = layout.findViewById(R.id.llContainer);
            tv_skillName = layout.findViewById(R.id.tv_skillName);
            tv_skillLevelName = layout.findViewById(R.id.tv_skillLevelName);
            tv_skillLevelStars = layout.findViewById(R.id.tv_skillLevelStars);
            iv_modification = layout.findViewById(R.id.iv_modification);
        }

        @Override
        public void onItemSelected() {
            Log.d("itemSelected", "item selected");
        }

        @Override
        public void onItemClear() {
            Log.d("ItemClear", "item clear");

            //for updating the order
            for (int i = 0; i < newPojoList.size(); i++) {
                DBSkills dbSkills = new DBSkills(mcontext);
                SkillPOJO pojoItem = newPojoList.get(i);
                // Order follows list position, e.g. after the third item is dragged to the top it
                // gets 0 and the former first item gets 1; every item is written back, not just
                // the moved one.
                pojoItem.setOrderBy(i);
                dbSkills.updateItemByOrderID(pojoItem);
            }
            // Rebinds all rows so each row's bound position matches the new order.
            notifyDataSetChanged();

        }
    }

    /**
     * Replaces contents in place; the list object shared with the caller is kept, not swapped.
     */
    public void updateList(List<SkillPOJO> newList) {
        newPojoList.clear();
        newPojoList.addAll(newList);
        notifyDataSetChanged();
    }

    /**
     * Appends without clearing, so items already present show twice if passed again.
     */
    public void updateListCurrent(List<SkillPOJO> newList) {
        newPojoList.addAll(newList);
        notifyDataSetChanged();
    }

    /**
     * Returns the skill ID at the last bound position, which depends on which row RecyclerView
     * bound most recently rather than on a user choice; 0 when there is no list.
     */
    public int getItemById() {
        if (newPojoList != null) {
            return newPojoList.get(itemAdapterPosition).getSkillID();
        }
        return 0;
    }

    public void removeAt(int position) {
        newPojoList.remove(position);
        notifyItemRemoved(position);
        // Rebinds rows from position onward so their listeners capture the shifted positions.
        notifyItemRangeChanged(position, newPojoList.size());

    }

    /**
     * Reached from SkillsTouchHelper.onSwiped; removes the item from the list only, not from the
     * database.
     */
    public void onItemDismiss(int position) {
        newPojoList.remove(position);
        notifyItemRemoved(position);
    }

    public void onItemMove(int fromPosiiton, int toPosition) {

        // Moves an item by adjacent swaps, e.g. from 1 to 3 swaps (1,2) then (2,3), so the item
        // lands at 3 and the two items after it shift up one; from 3 to 1 swaps (3,2) then (2,1).
        if (fromPosiiton < toPosition) {
            for (int i = fromPosiiton; i < toPosition; i++) {

                try {
                    Collections.swap(newPojoList, i, i + 1);
                    Log.d("ItemPosition", "" + toPosition);
                } catch (Exception e) {
                }

            }
        } else {
            for (int i = fromPosiiton; i > toPosition; i--) {

                try {
                    Collections.swap(newPojoList, i, i - 1);
                    Log.d("ItemPosition", "" + toPosition);
                } catch (Exception e) {
                }

            }

        }

        try {
            // One move animation from the start to the end position stands for all the swaps
            // above.
            notifyItemMoved(fromPosiiton, toPosition);
        } catch (Exception e) {
        }
    }

}
