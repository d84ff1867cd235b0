/*
 * Shows saved resume profiles in a RecyclerView, each row with a name and a photo that
 * BitmapConversions decodes from the stored image bytes. Tapping a row opens ResumeSection for
 * that profile and passes its user and profile ids. The delete icon opens a confirmation dialog
 * whose confirm button deletes the row through DBProfileTable and then removes it from the
 * in-memory list. Binding, the update methods and removeAt all work on the same profileList.
 * itemAdapterPosition records the last bound position for getItemById.
 */
package cv.resume.cvmaker.resumemaker.resume.addProfile.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cv.resume.cvmaker.resumemaker.R;
import cv.resume.cvmaker.resumemaker.resume.ResumeSection;
import cv.resume.cvmaker.resumemaker.resume.addProfile.BitmapConversions;
import cv.resume.cvmaker.resumemaker.resume.addProfile.database.DBProfileTable;
import cv.resume.cvmaker.resumemaker.resume.addProfile.pojo.ProfilingPOJO;

import java.util.List;

public class ProfilingAdapter extends RecyclerView.Adapter<ProfilingAdapter.ViewHolder> {

    private final Context mcontext;
    private List<ProfilingPOJO> profileList;

    /**
     * Overwritten on every bind, so it holds the position of the most recently bound row, not a
     * selected one; getItemById reads it.
     */
    private int itemAdapterPosition = 0;



    /**
     * Leaves profileList null, so getItemCount reports 0, but updateList, updateListCurrent and
     * removeAt need the list given by the two-argument constructor.
     */
    public ProfilingAdapter(Context context) {
        mcontext    = context;

    }

    /**
     * The given list is kept by reference and is changed in place by the update and remove
     * methods.
     */
    public ProfilingAdapter(Context context,List<ProfilingPOJO> profiles){
        mcontext        = context;
        profileList    = profiles;

    }

    @Override
    public ProfilingAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.rv_profiling_modified_adapter, viewGroup, false);
        return new ProfilingAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        itemAdapterPosition = position;
        // A new helper is made on each bind and captured by the delete listener below; each of its
        // calls opens and closes the database itself.
        final DBProfileTable dbProfileTable = new DBProfileTable(mcontext);

        final ProfilingPOJO profile = profileList.get(itemAdapterPosition);

        final String profileName = profile.getProfile_name();
        final int profileId = profile.getProfile_id();
        final int userId = profile.getUser_id();



        holder.tv_profileName.setText(profileName);
        holder.iv_profilePicture.setImageBitmap(BitmapConversions.getImage(profile.getPhotoImage()));


        holder.rl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mcontext,ResumeSection.class);
                // Needed because mcontext may be a non-Activity context, and startActivity from
                // such a context requires a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The extras carry the ids captured at bind time, not values re-read from the list
                // at click time.
                intent.putExtra("userID",userId);
                intent.putExtra("profileID",profileId);
                intent.putExtra("profileEditable","profileeditable");
                mcontext.startActivity(intent);
            }
        });



        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(mcontext);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.delete_dailog_box);

                TextView profile_name = dialog.findViewById(R.id.profile_name);
                profile_name.setText(profileName);
                Button btn_confirm = dialog.findViewById(R.id.btn_confirm);
                btn_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The database delete uses profileId, while removeAt uses the position
                        // captured when this row was bound.
                        dbProfileTable.deleteByProfileId(profileId);
                        removeAt(position);
                        dialog.dismiss();

                    }
                });

                Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });


                // Any exception from showing the dialog is logged under the Delete tag instead of
                // propagating.
                try {
                    dialog.show();
                }  catch(Exception e) {
                    Log.e("Delete","Deleting failed");
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return (profileList != null) ? profileList.size() : 0;
    }
    /**
     * Only consulted by RecyclerView when stable ids are enabled; returns the profile id widened
     * to long.
     */
    @Override
    public long getItemId(int position) {
        return  profileList.get(position).getProfile_id();
    }

    /**
     * Returns the profile id of the last bound row, or 0 when no list is set.
     */
    public int getItemById() {
        return  (profileList != null) ? profileList.get(itemAdapterPosition).getProfile_id() : 0;
    }

    // Updating all profile list

    public void updateList(List<ProfilingPOJO> newItems) {
        // Clears and refills the same list object, so a list passed to the constructor is emptied
        // too; if newItems were that same list, the clear would empty it first and nothing would
        // be added back.
        profileList.clear();
        profileList.addAll(newItems);
        notifyDataSetChanged();
    }

    // appending items to the current list
    public void updateListCurrent(List<ProfilingPOJO> newItems) {
        profileList.addAll(newItems);
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's child views once per inflated layout, so binding does not repeat
     * findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rl_layout;
        public TextView tv_profileName;
        public ImageView iv_edit;
        public ImageView iv_delete;
        public ImageView iv_profilePicture;

        public View layout;



        public ViewHolder(View v) {
            super(v);
            layout = v;
            rl_layout = v.findViewById(R.id.llContainer);
            tv_profileName = v.findViewById(R.id.tv_profileName);
            iv_delete = v.findViewById(R.id.iv_delete);
            iv_profilePicture = v.findViewById(R.id.iv_profilePicture);
            iv_edit = v.findViewById(R.id.iv_edit);

        }
    }

    /**
     * Removes the item and notifies, so the row animates out; the range change then rebinds rows
     * from position onward, because their positions have shifted down by one.
     */
    public void removeAt(int position) {
        profileList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, profileList.size());
    }
}
