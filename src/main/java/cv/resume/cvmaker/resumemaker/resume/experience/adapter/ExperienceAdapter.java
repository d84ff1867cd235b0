/*
 * Shows a profile's work-experience entries as RecyclerView rows and keeps edits, deletions and
 * drag reordering in step with the DBExperience store. onBindViewHolder fills each row and wires
 * tap and popup-menu actions. These either open ExperienceSection for editing, or delete the entry
 * from the database and from the list. ExperienceTouchHelper drives reordering: onItemMove swaps
 * list entries while a row is dragged, and when the drag ends the ViewHolder's onItemClear writes
 * each entry's list index back as its stored order. The adapter keeps the list passed in rather
 * than a copy, so updateList and removals change the caller's list too.
 */
package cv.resume.cvmaker.resumemaker.resume.experience.adapter;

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
import cv.resume.cvmaker.resumemaker.resume.StaticVariables;
import cv.resume.cvmaker.resumemaker.resume.experience.ExperienceSection;
import cv.resume.cvmaker.resumemaker.resume.experience.database.DBExperience;
import cv.resume.cvmaker.resumemaker.resume.experience.pojo.ExperiencePOJO;

import java.util.Collections;
import java.util.List;

public class ExperienceAdapter extends RecyclerView.Adapter<ExperienceAdapter.ViewHolder> {

    private final Context mcontext;
    private final List<ExperiencePOJO> newPojoList;
    /**
     * Position of the most recently bound row; getItemById reads the entry at this index.
     */
    private int itemAdapterPosition = 0;

    public ExperienceAdapter(Context context, List<ExperiencePOJO> pojoList) {

        this.mcontext = context;
        this.newPojoList = pojoList;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_experience_adapter, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Kept for getItemById; it holds whichever row was bound last, not a row the user picked.
        itemAdapterPosition = position;

        // Created on each bind and captured by the delete action below.
        final DBExperience dbExperience = new DBExperience(mcontext);

        final ExperiencePOJO jobInfoPOJO = newPojoList.get(itemAdapterPosition);


        // Captured as finals so the click listeners below can open or delete this entry after the
        // bind returns.
        final int profileID = jobInfoPOJO.getProfile_id();
        final int experienceID = jobInfoPOJO.getExperience_id();

        holder.tv_employer.setText(jobInfoPOJO.getExperience_employer());



        // When city or state is empty, only the other one is shown, with no separator. With both
        // set, city "A" and state "B" render as "A, B". With both empty, the text is empty.
        if (jobInfoPOJO.getExperience_state().equals("") || jobInfoPOJO.getExperience_city().equals("")) {

            if (jobInfoPOJO.getExperience_state().equals("")) {
                holder.tv_city.setText(jobInfoPOJO.getExperience_city());
            } else {
                holder.tv_city.setText(jobInfoPOJO.getExperience_state());
            }

        } else {

            holder.tv_city.setText(jobInfoPOJO.getExperience_city() + ", " + jobInfoPOJO.getExperience_state());

        }

        holder.tv_job_title.setText(jobInfoPOJO.getExperience_job_title());

        // With no end date only the start date shows; otherwise start "S" and end "E" render as "S
        // - E".
        if (jobInfoPOJO.getExperience_end_date().equals("")) {
            holder.tv_date.setText(jobInfoPOJO.getExperience_start_date());
        } else {
            holder.tv_date.setText(jobInfoPOJO.getExperience_start_date() + " - " + jobInfoPOJO.getExperience_end_date());
        }

        // An empty start date overrides the line above, so only the end date appears instead of "
        // - E".
        if (jobInfoPOJO.getExperience_start_date().equals("")) {

            holder.tv_date.setText(jobInfoPOJO.getExperience_end_date());

        }

        String jobDescription = jobInfoPOJO.getExperience_job_description();

        // Descriptions at or over the limit are cut to their first STRING_LIMIT_IN_SECTIONS
        // characters; with a limit of 5, "abcdefg" becomes "abcde".
        if (jobDescription.length() >= StaticVariables.STRING_LIMIT_IN_SECTIONS) {

            jobDescription = jobInfoPOJO.getExperience_job_description().substring(0, StaticVariables.STRING_LIMIT_IN_SECTIONS);

        }

        holder.tv_job_description.setText(jobDescription);

        // Tapping the row opens ExperienceSection for this profile and entry in edit mode.
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mcontext is not an Activity context.
        holder.rl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mcontext, ExperienceSection.class);

                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("profileID", profileID);
                intent.putExtra("experienceID", experienceID);
                intent.putExtra("editable", "editabletrue");

                mcontext.startActivity(intent);
            }
        });

        // The overflow icon offers the same edit action plus delete, from the modification_item
        // menu.
        holder.iv_modification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PopupMenu popupMenu = new PopupMenu(mcontext, holder.iv_modification);
                popupMenu.inflate(R.menu.modification_item);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        switch (item.getItemId()) {

                            case R.id.item_edit:

                                Intent intent = new Intent(mcontext, ExperienceSection.class);

                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("profileID", profileID);
                                intent.putExtra("experienceID", experienceID);
                                intent.putExtra("editable", "editabletrue");

                                mcontext.startActivity(intent);


                                return true;


                            case R.id.item_delete:

                                // Deletes the stored row first, then drops it from the list using
                                // the position captured at bind time.
                                dbExperience.deleteByExperienceId(experienceID);

                                removeAt(position);

                                return true;


                            default:


                        }

                        // Returning false for any other menu id leaves the click unhandled.
                        return false;
                    }
                });

                popupMenu.show();


            }
        });

    }

    @Override
    public int getItemCount() {

        // A null list reports zero rows.
        if (newPojoList != null) {
            return newPojoList.size();
        } else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        // Uses the experience id as the row id instead of the position.
        return newPojoList.get(position).getExperience_id();
    }


    /**
     * Returns the experience id at itemAdapterPosition, or 0 when the list is null.
     */
    public int getItemById() {

        if (newPojoList != null) {

            return newPojoList.get(itemAdapterPosition).getExperience_id();

        } else {

            return 0;
        }


    }


    /**
     * Replaces the shared list's contents in place and redraws every row.
     */
    public void updateList(List<ExperiencePOJO> list) {
        newPojoList.clear();
        newPojoList.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * After the removal, notifyItemRangeChanged rebinds the rows from position onward, so their
     * listeners capture their new, shifted positions.
     */
    public void removeAt(int position) {

        newPojoList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, newPojoList.size());

    }

    /**
     * Called from ExperienceTouchHelper.onSwiped. Unlike removeAt, it sends no range-changed
     * notice and does not touch the database.
     */
    public void onItemDismiss(int position) {

        newPojoList.remove(position);

        notifyItemRemoved(position);
    }

    /**
     * Moves one entry by adjacent swaps, so the entries in between shift by one: dragging from 1
     * to 3 swaps (1,2) then (2,3), leaving the dragged entry at 3. The new order stays in memory
     * until onItemClear saves it.
     */
    public void onItemMove(int fromPosition, int toPosition) {

        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                try {

                    Collections.swap(newPojoList, i, i + 1);

                    Log.d("ItemPosition", "" + toPosition);

                } catch (Exception e) {
                }
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                try {

                    Collections.swap(newPojoList, i, i - 1);

                    Log.d("ItemPosition", "" + toPosition);
                } catch (Exception e) {
                }
            }
        }

        try {

            // Only the moved row is animated here; other rows are rebound later by onItemClear.
            notifyItemMoved(fromPosition, toPosition);

        } catch (Exception e) {
        }
    }

    /**
     * Row views plus the drag callbacks from ExperienceTouchHelper; as an inner class it reads the
     * adapter's list and context.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements ExperienceTouchViewHolder {

        public TextView tv_employer, tv_city, tv_job_title, tv_date, tv_job_description;
        public RelativeLayout rl_layout;
        public View layout;
        public ImageView iv_modification;

        public ViewHolder(View itemView) {
            super(itemView);

            layout = itemView;

            rl_layout = itemView.findViewById(R.id.llContainer);
            tv_employer = itemView.findViewById(R.id.tv_employer);
            tv_city = itemView.findViewById(R.id.tv_city);
            tv_job_title = itemView.findViewById(R.id.tv_job_title);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_job_description = itemView.findViewById(R.id.tv_job_description);
            iv_modification = itemView.findViewById(R.id.iv_modification);

        }

        @Override
        public void onItemSelected() {
            Log.d("itemSelected", "item selected");
        }

        /**
         * Runs when a drag ends. It stores each entry's list index as its order, so the entry at
         * index 0 gets order 0. It then rebinds all rows so their captured positions match the new
         * order.
         */
        @Override
        public void onItemClear() {

            Log.d("ItemClear", "item clear");

            for (int i = 0; i < newPojoList.size(); i++) {

                final DBExperience dbExperience = new DBExperience(mcontext);

                final ExperiencePOJO experiencePOJO = newPojoList.get(i);

                experiencePOJO.setOrderBY(i);

                dbExperience.updateItemByOrderID(experiencePOJO);

            }

            notifyDataSetChanged();

        }

    }

}
