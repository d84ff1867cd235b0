/*
 * Lists preset experience names in an AdapterView, with live text filtering and a callback that
 * carries the tapped name. The constructor snapshots the given items into arraylist, while
 * listName, the caller's own list, holds what is shown. filter rebuilds listName from the snapshot
 * on each call. getView recycles rows through a tagged ViewHolder and hides the category field.
 */
package cv.resume.cvmaker.resumemaker.resume.experience.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cv.resume.cvmaker.resumemaker.R;
import cv.resume.cvmaker.resumemaker.resume.experience.pojo.PreExperiencePOJO;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PreExperienceAdapter extends BaseAdapter {

    /**
     * Full set of items copied at construction; filter always searches this, never the shown list.
     */
    private final ArrayList<PreExperiencePOJO> arraylist;
    /**
     * Receives the name of a tapped row.
     */
    private final SkillClicked skillClicked;
    Context mContext;
    /**
     * Items currently shown; it is the list passed to the constructor, so filtering changes that
     * list too.
     */
    private List<PreExperiencePOJO> listName;
    LayoutInflater inflater;

    public PreExperienceAdapter(Context context, List<PreExperiencePOJO> list, SkillClicked interfaceName) {
        mContext = context;
        this.listName = list;
        inflater = LayoutInflater.from(mContext);
        this.arraylist = new ArrayList<PreExperiencePOJO>();
        this.arraylist.addAll(listName);
        skillClicked = interfaceName;
    }

    public interface SkillClicked {

        void onClick(String skillName);

    }

    public static class ViewHolder {

        TextView tv_skillName, tv_skillCategory;
        RelativeLayout rv_preSkills;

    }

    @Override
    public int getCount() {
        return listName.size();
    }

    @Override
    public PreExperiencePOJO getItem(int position) {
        return listName.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row id is the position, so ids shift as filtering changes the list.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        final ViewHolder holder;

        // A null view means there is no row to recycle, so one is inflated and its child views are
        // cached in the tag for later reuse.
        if (view == null) {

            holder = new ViewHolder();
            view = inflater.inflate(R.layout.rv_preskills_adapter, null);

            // Locate the views in rv_preskills_adapter.xml
            holder.tv_skillName = view.findViewById(R.id.tv_skillName);
            holder.tv_skillCategory = view.findViewById(R.id.tv_skillCategory);
            holder.rv_preSkills = view.findViewById(R.id.rv_preSkills);
            view.setTag(holder);

        } else {

            holder = (ViewHolder) view.getTag();

        }

        // Set the results into TextViews
        holder.tv_skillName.setText(listName.get(position).getExperienceName());
        // INVISIBLE hides the category but keeps its space in the layout.
        holder.tv_skillCategory.setVisibility(View.INVISIBLE);

        // Listen for item click
        holder.rv_preSkills.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The name is looked up at click time from the current list, at the position bound
                // here.
                skillClicked.onClick(listName.get(position).getExperienceName());

            }
        });

        return view;
    }

    // Keeps only the items whose name contains the given text
    public void filter(String charText) {

        // Matching ignores case using the default locale, so "dev" matches "Developer", and an
        // empty query restores every item. Clearing listName first means each call starts over
        // from arraylist, not from the previous result.
        charText = charText.toLowerCase(Locale.getDefault());
        listName.clear();

        if (charText.length() == 0) {

            listName.addAll(arraylist);

        } else {

            for (PreExperiencePOJO wp : arraylist) {

                if (wp.getExperienceName().toLowerCase(Locale.getDefault())
                        .contains(charText)) {

                    listName.add(wp);

                }

            }
        }

        // Redraws the list with the filtered items.
        notifyDataSetChanged();
    }

}
