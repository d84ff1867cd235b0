/*
 * Shows achievement records in a RecyclerView, each row with shortened plain-text detail. Tapping
 * a row opens AchievementSection for editing, and a popup menu offers edit or delete. The adapter
 * keeps the list it was given rather than a copy, so updateList, removeAt and the drag methods
 * also change the caller's list. AchievementTouchHelper drives drag reordering through onItemMove.
 * When a drag ends, the ViewHolder's onItemClear writes each row's index back through
 * DBAchievements as its sort order.
 */
package cv.resume.cvmaker.resumemaker.resume.achievements.adapter;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cv.resume.cvmaker.resumemaker.R;
import cv.resume.cvmaker.resumemaker.resume.StaticVariables;
import cv.resume.cvmaker.resumemaker.resume.achievements.AchievementSection;
import cv.resume.cvmaker.resumemaker.resume.achievements.database.DBAchievements;
import cv.resume.cvmaker.resumemaker.resume.achievements.pojo.AchievementsPOJO;

import java.util.Collections;
import java.util.List;

public class AchievementAdapter extends RecyclerView.Adapter<AchievementAdapter.ViewHolder> {
    private final List<AchievementsPOJO> newPojoList;
    private final Context mcontext;
    /**
     * Position of the most recently bound row. onBindViewHolder overwrites it on every bind and
     * getItemById reads it, so it follows whichever row was bound last rather than any user
     * selection.
     */
    private int itemAdapterPosition=0;
    public AchievementAdapter(Context context, List<AchievementsPOJO> achievements) {
        this.mcontext=context;
        newPojoList =achievements;


    }



    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_achievement_adapter,parent,false);
        final ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        this.itemAdapterPosition=position;
        final DBAchievements dbAchievements =new DBAchievements(mcontext);
        int profileID= newPojoList.get(itemAdapterPosition).getProfileID();
        final int achievementID= newPojoList.get(itemAdapterPosition).getAchievementID();
        // The stored detail goes through html2text before measuring, so the length test applies to
        // the converted text rather than the stored markup.
        String mainText= StaticVariables.html2text(newPojoList.get(itemAdapterPosition).getAchievementDetail());
        // Long text is cut to STRING_LIMIT_IN_SECTIONS characters. If that limit is larger than
        // the text, substring throws, and the cut is retried with STRING_LIMIT_IN_SECTIONS_REP.
        if (mainText.length() > StaticVariables.STRING_MAX_LENGTH_IN_SECTIONS) {
            try {
                String str = mainText.substring(0, StaticVariables.STRING_LIMIT_IN_SECTIONS);
                holder.tv_achievementName.setText(str);
            } catch (StringIndexOutOfBoundsException e) {
                String str = mainText.substring(0, StaticVariables.STRING_LIMIT_IN_SECTIONS_REP);
                holder.tv_achievementName.setText(str);
            }
        } else {
            holder.tv_achievementName.setText(mainText);
        }
        // Tapping the row and choosing Edit in the menu send the same intent: the profile and
        // achievement IDs plus the editable flag. FLAG_ACTIVITY_NEW_TASK lets the start succeed
        // when the stored context is not an Activity.
        holder.rl_layout.setOnClickListener(view -> {
            Intent intent=new Intent(mcontext, AchievementSection.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("profileID",profileID);
            intent.putExtra("achievementID",achievementID);
            intent.putExtra("editable","editabletrue");
            mcontext.startActivity(intent);
        });
        holder.iv_modification.setOnClickListener(v -> {
            PopupMenu popup = new PopupMenu(mcontext, holder.iv_modification);
            popup.inflate(R.menu.modification_item);
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener(){
                public boolean onMenuItemClick(MenuItem item){
                    switch (item.getItemId()) {
                        case R.id.item_delete:
                            // The row is deleted from the database first and then from the list,
                            // using the position captured when this row was bound.
                            dbAchievements.deleteByAchievementId(achievementID);
                            removeAt(position);
                            return true;
                        case R.id.item_edit:
                            Intent intent=new Intent(mcontext, AchievementSection.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("profileID",profileID);
                            intent.putExtra("achievementID",achievementID);
                            intent.putExtra("editable","editabletrue");
                            mcontext.startActivity(intent);
                            return true;
                        default:
                            return false;
                    }
                }

            });
            popup.show();
        });
    }

    @Override
    public int getItemCount() {
        if (newPojoList !=null){
            return newPojoList.size();
        }else {
            return 0;
        }

    }

    @Override
    public long getItemId(int position) {
        return newPojoList.get(position).getAchievementID();
    }
    /**
     * Returns the achievement ID at the last bound position, or 0 when the list is null.
     */
    public int getItemById(){
        if (newPojoList !=null){
            return newPojoList.get(itemAdapterPosition).getAchievementID();
        }else {
            return 0;
        }

    }


    /**
     * Refills the same list object in place, so the adapter keeps sharing it with its creator.
     * notifyDataSetChanged then rebinds every visible row.
     */
    public void updateList(List<AchievementsPOJO> newPOJOS) {
        newPojoList.clear();
        newPojoList.addAll(newPOJOS);
        notifyDataSetChanged();
    }
    /**
     * Appends without clearing, so rows already shown stay and duplicates are not filtered out.
     */
    public void updateListCurrent(List<AchievementsPOJO> newPOJOS) {

        newPojoList.addAll(newPOJOS);
        notifyDataSetChanged();
    }

    /**
     * notifyItemRangeChanged rebinds the rows that shifted up, so their listeners capture their
     * new positions. For example, removing index 2 of 5 rebinds from index 2 onward.
     */
    public void removeAt(int position) {
        newPojoList.remove(position);

        notifyItemRemoved(position);
        notifyItemRangeChanged(position, newPojoList.size());
    }
    /**
     * Removes the item from the list only, not from the database. It is reached through
     * AchievementTouchHelper.onSwiped.
     */
    public void onItemDismiss(int position) {
        newPojoList.remove(position);
        notifyItemRemoved(position);
    }
    /**
     * Moves the item by swapping it with each neighbour in turn. Moving from 1 to 3 swaps (1,2)
     * and then (2,3), leaving the item at 3 and the old items 2 and 3 at 1 and 2. The second loop
     * does the same for upward drags. Exceptions from each swap and from the notify call are
     * dropped.
     */
    public void onItemMove(int fromPosition, int toPosition) {


        if (fromPosition  < toPosition) {
            for (int i = fromPosition ; i < toPosition; i ++) {
                try {

                    Collections.swap(newPojoList, i, i + 1);
                }catch (Exception ignored){}
            }
        } else {
            for (int i =fromPosition ; i > toPosition; i --) {
                try {
                    Collections.swap(newPojoList, i, i - 1);
                }catch (Exception ignored){}

            }
        }
        try {
            notifyItemMoved(fromPosition, toPosition);
        }catch (Exception ignored){}

    }

    /**
     * Holds the row views, looked up once per inflated layout, and receives drag start and end
     * from AchievementTouchHelper.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements AchievementTouchViewHolder {
        public RelativeLayout rl_layout;
        public TextView tv_achievementName;
        public ImageView iv_modification;
        public View layout;
        public ViewHolder(View itemView) {
            super(itemView);
            layout=itemView;
            rl_layout = itemView.findViewById(R.id.llContainer);
            tv_achievementName = itemView.findViewById(R.id.tv_achievementName);
            iv_modification = itemView.findViewById(R.id.iv_modification);
        }

        @Override
        public void onItemSelected() {
            Log.d("itemSelected","item selected");
        }

        @Override
        public void onItemClear() {
            Log.d("ItemClear","item clear");
            // Runs when a drag is released and walks the whole list, so the next load sorted by
            // order_by reproduces the dragged order. A new helper is built per item, and each
            // update opens and closes the database.
            for (int i = 0; i < newPojoList.size(); i++) {
                DBAchievements dbAchievements = new DBAchievements(mcontext);
                AchievementsPOJO achievement = newPojoList.get(i);

                // Store the current list position as the sort order
                achievement.setOrderBy(i);
                dbAchievements.updateItemByOrderID(achievement);
            }

            // Rebinds all rows so the positions captured by their listeners match the reordered
            // list.
            notifyDataSetChanged();
        }

    }

}
