/*
 * Backs the list of predefined objectives with a filter by text. It keeps a full copy taken when
 * it is built and a shown list that filter clears and refills from that copy, calling
 * notifyDataSetChanged so the ListView redraws. Each row shows only the objective text, and a tap
 * hands that text to the SkillClicked callback.
 */
package cv.resume.cvmaker.resumemaker.resume.objective;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cv.resume.cvmaker.resumemaker.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PreObjectiveAdapter extends BaseAdapter {

    Context mContext;
    LayoutInflater inflater;
    /**
     * The caller's own list object, not a copy; filter clears and refills it in place, so the
     * caller sees its list change.
     */
    private List<PreObjectivePOJO> listName;
    /**
     * Snapshot of every entry at construction, used as the source for every filter pass.
     */
    private final ArrayList<PreObjectivePOJO> arraylist;
    private final SkillClicked skillClicked;

    public PreObjectiveAdapter(Context context, List<PreObjectivePOJO> listName, SkillClicked skillClicked) {
        this.mContext = context;
        this.listName = listName;
        inflater = LayoutInflater.from(mContext);
        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(listName);
        this.skillClicked = skillClicked;
    }

    public int getCount() {
        return listName.size();
    }

    public PreObjectivePOJO getItem(int position) {
        return listName.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses a recycled row view through the ViewHolder stored in its tag, so the child views are
     * found only once per row view.
     */
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.rv_preskills_adapter, null);
            holder.tv_skillName = view.findViewById(R.id.tv_skillName);
            holder.tv_skillCategory = view.findViewById(R.id.tv_skillCategory);
            holder.rv_preSkills = view.findViewById(R.id.rv_preSkills);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tv_skillName.setText(listName.get(position).getObecjtiveName());
        // INVISIBLE hides the category but keeps its space in the row layout.
        holder.tv_skillCategory.setVisibility(View.INVISIBLE);
        // The listener reads the entry at click time, so it sends the text at that position in the
        // current filtered list.
        holder.rv_preSkills.setOnClickListener(v -> skillClicked.onClick(listName.get(position).getObecjtiveName()));
        return view;
    }

    /**
     * Matches case-insensitively by substring in the default locale: "lead" keeps "Team Leader",
     * and an empty query restores every entry in the snapshot's order.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        listName.clear();
        if (charText.length() == 0) {
            listName.addAll(arraylist);
        } else {
            for (PreObjectivePOJO wp : arraylist) {
                if (wp.getObecjtiveName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    listName.add(wp);
                }
            }
        }
        notifyDataSetChanged();


    }

    public static class ViewHolder {
        TextView tv_skillName;
        TextView tv_skillCategory;
        RelativeLayout rv_preSkills;
    }

    /**
     * Receives the objective text of a tapped row.
     */
    public interface SkillClicked {
        void onClick(String skillName);
    }
}
