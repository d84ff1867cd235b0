/*
 * Feeds a list widget with predefined skills, each row showing a name and a category, and passes
 * the name of a tapped row to the SkillClicked callback. The constructor copies the given list
 * into arraylist as the full set. filter then rebuilds the given list from that copy and refreshes
 * the rows. getCount, getItem and getView all read listName, so they show the current filtered
 * contents.
 */
package cv.resume.cvmaker.resumemaker.resume.skills.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cv.resume.cvmaker.resumemaker.R;
import cv.resume.cvmaker.resumemaker.resume.skills.pojo.PreDefinedSkillPOJO;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PreDefinedSkillAdapter extends BaseAdapter {

    private List<PreDefinedSkillPOJO> listName;
    private final ArrayList<PreDefinedSkillPOJO> arraylist;
    Context mContext;
    LayoutInflater inflater;
    private final SkillClicked skillClicked;

    public PreDefinedSkillAdapter(Context context, List<PreDefinedSkillPOJO> listName, SkillClicked skillClicked) {
        this.mContext = context;
        // Kept by reference, not copied, so filter clears and refills the caller's own list.
        this.listName = listName;
        inflater = LayoutInflater.from(mContext);
        // Unfiltered snapshot taken once here; filter reads only from it, so clearing listName
        // never loses items.
        this.arraylist = new ArrayList<PreDefinedSkillPOJO>();
        this.arraylist.addAll(listName);
        this.skillClicked = skillClicked;
    }

    public static class ViewHolder {
        TextView tv_skillName;
        TextView tv_skillCategory;
        RelativeLayout rv_preSkills;
    }

    @Override
    public int getCount() {
        return listName.size();
    }

    @Override
    public PreDefinedSkillPOJO getItem(int position) {
        return listName.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        // Child views are inflated and looked up only for a new row; a recycled row reuses the
        // holder stored in its tag.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.rv_preskills_adapter, null);
            // Locate the views in the row layout
            holder.tv_skillName = view.findViewById(R.id.tv_skillName);
            holder.tv_skillCategory = view.findViewById(R.id.tv_skillCategory);
            holder.rv_preSkills = view.findViewById(R.id.rv_preSkills);

            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Set the results into TextViews
        holder.tv_skillName.setText(listName.get(position).getSkillName());
        holder.tv_skillCategory.setText(listName.get(position).getSkillCategory());

        // A fresh listener is set on every bind, so a recycled row reports the skill at its
        // current position; the name is read from listName when the tap happens.
        holder.rv_preSkills.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                skillClicked.onClick(listName.get(position).getSkillName());

            }
        });

        return view;
    }

    // Filters the list by skill category
    public void filter(String charText) {
        // Matching is case-insensitive and checks only the category, e.g. "dev" keeps a category
        // "Development"; an empty query restores every item from the snapshot.
        charText = charText.toLowerCase(Locale.getDefault());
        listName.clear();
        if (charText.length() == 0) {
            listName.addAll(arraylist);
        } else {
            for (PreDefinedSkillPOJO wp : arraylist) {
                if (wp.getSkillCategory().toLowerCase(Locale.getDefault()).contains(charText)) {
                    listName.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Implemented by the owner of the adapter; receives the skill name of the tapped row.
     */
    public interface SkillClicked {
        public void onClick(String skillName);
    }

}
