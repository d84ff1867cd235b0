/*
 * Binds each template preview image to a row and turns a tap into the launch of one of thirteen
 * resume template activities, chosen by the row's adapter position. The Intent given by the caller
 * supplies the "profileID" extra. On a tap, the intent field is replaced by one aimed at the
 * chosen activity, the same profileID is added, and the context starts it.
 */
package cv.resume.cvmaker.resumemaker.resume.preview.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cv.resume.cvmaker.resumemaker.R;
import cv.resume.cvmaker.resumemaker.resume.preview.pojo.TemplatePOJO;
import cv.resume.cvmaker.resumemaker.templates.ResumeA;
import cv.resume.cvmaker.resumemaker.templates.ResumeB;
import cv.resume.cvmaker.resumemaker.templates.ResumeC;
import cv.resume.cvmaker.resumemaker.templates.ResumeE;
import cv.resume.cvmaker.resumemaker.templates.ResumeF;
import cv.resume.cvmaker.resumemaker.premiumtemps.ResumeUnderG;
import cv.resume.cvmaker.resumemaker.premiumtemps.ResumeUnderH;
import cv.resume.cvmaker.resumemaker.templates.ResumeI;
import cv.resume.cvmaker.resumemaker.templates.ResumeJ;
import cv.resume.cvmaker.resumemaker.templates.ResumeK;
import cv.resume.cvmaker.resumemaker.templates.ResumeL;
import cv.resume.cvmaker.resumemaker.templates.ResumeM;
import cv.resume.cvmaker.resumemaker.templates.ResumeN;

import java.util.ArrayList;

public class PreviewAdapter extends RecyclerView.Adapter<PreviewAdapter.CustomViewHolder> {

    private final Context context;
    private ArrayList<TemplatePOJO> items;
    /**
     * Starts as the caller's Intent and is read for "profileID" during binding; each tap replaces
     * it with the Intent for the chosen template screen.
     */
    private Intent intent;

    public PreviewAdapter(Context context, ArrayList<TemplatePOJO> items, Intent intent) {
        this.context = context;
        this.items = items;
        this.intent = intent;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cell = LayoutInflater.from(this.context).inflate(R.layout.rv_preview_adapter, parent, false);
        return new CustomViewHolder(cell);
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holder, final int position) {

        // Read on every bind, so the caller's Intent must carry extras with "profileID" in them.
        final int profileID = intent.getExtras().getInt("profileID");

        // Despite the getter's name, the stored value is used directly as a drawable resource id
        // for the image.
        final int templatePosition = items.get(position).getTemplatePosition();
        holder.itemImage.setImageResource(templatePosition);
        holder.itemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Positions map to activities in list order: 0 ResumeA, 1 ResumeB, 2 ResumeC, 3
                // ResumeE, 4 ResumeF, 5 ResumeUnderG, 6 ResumeUnderH, 7 ResumeI, and so on up to
                // 12 ResumeN. Reordering the drawables in PreviewTemplate therefore changes which
                // screen a preview opens.
                if (position == 0)
                    intent = new Intent(context, ResumeA.class);
                if (position == 1)
                    intent = new Intent(context, ResumeB.class);
                if (position == 2)
                    intent = new Intent(context, ResumeC.class);
                if (position == 3)
                    intent = new Intent(context, ResumeE.class);
                if (position == 4)
                    intent = new Intent(context, ResumeF.class);
                if (position == 5)
                    intent = new Intent(context, ResumeUnderG.class);
                if (position == 6)
                    intent = new Intent(context, ResumeUnderH.class);
                if (position == 7)
                    intent = new Intent(context, ResumeI.class);
                if (position == 8)
                    intent = new Intent(context, ResumeJ.class);
                if (position == 9)
                    intent = new Intent(context, ResumeK.class);
                if (position == 10)
                    intent = new Intent(context, ResumeL.class);
                if (position == 11)
                    intent = new Intent(context, ResumeM.class);
                if (position == 12)
                    intent = new Intent(context, ResumeN.class);
                // Forwards the same profile id this screen was opened with to the chosen template
                // screen.
                intent.putExtra("profileID", profileID);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the single ImageView found by item_image in each inflated rv_preview_adapter row.
     */
    public static class CustomViewHolder extends RecyclerView.ViewHolder {
        private final ImageView itemImage;

        public CustomViewHolder(View itemView) {
            super(itemView);
            itemImage = itemView.findViewById(R.id.item_image);
        }
    }
}
