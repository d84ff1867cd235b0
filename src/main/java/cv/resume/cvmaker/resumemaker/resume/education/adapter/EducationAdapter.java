/*
 * Shows one profile's education entries in a RecyclerView and lets the user open, delete and
 * reorder them. Each bind fills a row from an EducationPOJO and sets listeners that start
 * EducationSection with the entry's IDs or delete it through DBEducation. EducationTouchHelper
 * reorders the list through onItemMove while a row is dragged. When the drag ends, the row's
 * onItemClear saves each item's index as its sort order. Removals, swaps and updateList change the
 * very list the caller passed in.
 */
package cv.resume.cvmaker.resumemaker.resume.education.adapter;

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
import cv.resume.cvmaker.resumemaker.resume.education.EducationSection;
import cv.resume.cvmaker.resumemaker.resume.education.database.DBEducation;
import cv.resume.cvmaker.resumemaker.resume.education.pojo.EducationPOJO;

import java.util.Collections;
import java.util.List;

public class EducationAdapter extends RecyclerView.Adapter<EducationAdapter.ViewHolder> {
    /**
     * The caller's own list instance: every change made here is visible to the caller.
     */
    private final List<EducationPOJO> newPojoList;

    public static int academicStaticID;
    /**
     * Position of the most recently bound row; getItemById reads the entry at this index.
     */
    private int itemAdapterPosition = 0;
    private final Context mcontext;
    /**
     * Assigned in ViewHolder.onItemClear, which creates a fresh helper for each item it saves.
     */
    private DBEducation mDbHelper;


    public EducationAdapter(Context mcontext, List<EducationPOJO> newPojoList) {
        this.mcontext = mcontext;
        this.newPojoList = newPojoList;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_education_adapter, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        itemAdapterPosition = position;
        final DBEducation dbEducation = new DBEducation(mcontext);
        final EducationPOJO pojo = newPojoList.get(itemAdapterPosition);
        // The IDs are captured at bind time, so both listeners act on the entry shown when the row
        // was bound.
        final int profileID = pojo.getProfileID();
        final int academicID = pojo.getAcademicID();
        viewHolder.tv_schoolName.setText(pojo.getAcademicSchoolName());

        // City and state are joined with a comma when both are set, e.g. "Austin" and "TX" give
        // "Austin, TX". With an empty state only the city shows; otherwise only the state shows.
        if (!pojo.getAcademicState().equals("") && !pojo.getAcademicCity().equals("")) {
            viewHolder.tv_city.setText(pojo.getAcademicCity() + ", " + pojo.getAcademicState());
        } else if (pojo.getAcademicState().equals("")) {
            viewHolder.tv_city.setText(pojo.getAcademicCity());
        } else {
            viewHolder.tv_city.setText(pojo.getAcademicState());
        }

        // The field-of-study line is hidden when the value is empty, and shown again when a reused
        // row gets a value.
        if (!pojo.getAcademicFieldOfStudy().equals("")) {
            viewHolder.tv_fieldOfStudy.setText(pojo.getAcademicFieldOfStudy());
            viewHolder.tv_fieldOfStudy.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_fieldOfStudy.setVisibility(View.GONE);
        }
        viewHolder.tv_degreeName.setText(pojo.getAcademicDegreeName());
        viewHolder.tv_graduationDate.setText(pojo.getAcademicGraduationDate());


        // A row tap opens EducationSection in edit mode for this entry; NEW_TASK lets the start
        // work when the stored Context is not an Activity.
        viewHolder.rl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(mcontext, EducationSection.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("profileID", profileID);
                i.putExtra("educationID", academicID);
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
                            case R.id.item_edit:
                                Intent i = new Intent(mcontext, EducationSection.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                i.putExtra("profileID", profileID);
                                i.putExtra("educationID", academicID);
                                i.putExtra("editable", "editabletrue");
                                mcontext.startActivity(i);
                                return true;
                            case R.id.item_delete:

                                // The row is deleted from the database first and then removed from
                                // the list at the position captured at bind time.
                                dbEducation.deleteByEducationId(academicID);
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
        if (newPojoList != null) {
            return newPojoList.size();
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return newPojoList.get(position).getAcademicID();
    }

    public int getItemById() {
        if (newPojoList != null) {
            // Returns the ID of the last-bound row, or 0 when there is no list.
            return newPojoList.get(itemAdapterPosition).getAcademicID();
        }
        return 0;
    }

    public void updateList(List<EducationPOJO> list) {
        // Refills the existing list in place, keeping the shared reference, then redraws all rows.
        newPojoList.clear();
        newPojoList.addAll(list);
        notifyDataSetChanged();
    }


    public void removeAt(int position) {
        newPojoList.remove(position);
        notifyItemRemoved(position);
        // Rebinds the rows from the removed position onward so their listeners capture their
        // shifted positions; the count passed is the list size after removal.
        notifyItemRangeChanged(position, newPojoList.size());
    }

    public void onItemDismiss(int position) {
        // Unlike removeAt there is no range refresh, so later rows keep the positions captured at
        // their last bind.
        newPojoList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Moves one entry by swapping neighbours step by step, e.g. moving from 1 to 3 swaps (1,2)
     * then (2,3), so A,B,C,D becomes A,C,D,B. Exceptions from swaps or notify are caught and
     * ignored.
     */
    public void onItemMove(int fromPosition, int targetPosition) {
        if (fromPosition < targetPosition) {
            for (int i = fromPosition; i < targetPosition; i++) {
                try {
                    Collections.swap(newPojoList, i, i + 1);
                    Log.d("ItemPosition", targetPosition + "");
                } catch (Exception e) {
                }
            }
        } else {
            // Moving upward swaps toward lower indexes, e.g. moving from 3 to 1 turns A,B,C,D into
            // A,D,B,C.
            for (int i = fromPosition; i > targetPosition; i--) {
                try {
                    Collections.swap(newPojoList, i, i - 1);
                    Log.d("ItemPosition", targetPosition + "");

                } catch (Exception e) {
                }
            }
        }

        try {
            // A single move notification matches the single entry moved by the swaps.
            notifyItemMoved(fromPosition, targetPosition);
        } catch (Exception e) {
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder implements EducationTouchViewHolder {

        public TextView tv_schoolName, tv_city, tv_fieldOfStudy, tv_degreeName, tv_graduationDate;
        public RelativeLayout rl_layout;
        public ImageView iv_modification;
        public View layout;

        public ViewHolder(View v) {
            super(v);
            layout = v;
            rl_layout = v.findViewById(R.id.llContainer);
            tv_schoolName = v.findViewById(R.id.tv_schoolName);
            tv_city = v.findViewById(R.id.tv_city);
            tv_fieldOfStudy = v.findViewById(R.id.tv_fieldOfStudy);
            tv_degreeName = v.findViewById(R.id.tv_degreeName);
            tv_graduationDate = v.findViewById(R.id.tv_graduationDate);
            iv_modification = v.findViewById(R.id.iv_modification);
        }


        @Override
        public void onItemSelected() {
            // Only logs; the start of a drag changes nothing.
            Log.d("itemSelected", "item selected");
        }

        @Override
        public void onItemClear() {
            Log.d("ItemClear", "item clear");

            // Persist the new order of all items after a drag
            for (int i = 0; i < newPojoList.size(); i++) {
                mDbHelper = new DBEducation(mcontext);
                EducationPOJO education = newPojoList.get(i);
                education.setOrderBy(i);
                mDbHelper.updateItemByOrderID(education);
            }
            // Rebinds all rows so the positions captured by their listeners match the new order.
            notifyDataSetChanged();
        }
    }
}
