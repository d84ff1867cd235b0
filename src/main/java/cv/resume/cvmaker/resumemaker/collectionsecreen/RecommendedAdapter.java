/*
 * Binds each TemplatePOJO to a card whose image is the drawable given by getTemplatePosition(),
 * and lets the user highlight at most one of the first three cards. Highlighting is tracked by the
 * last selected holder and the noneSelected flag. setSelectedTemplate updates both before each
 * click handler writes selectedTemplateId, so that value reflects the state after the tap.
 */
package cv.resume.cvmaker.resumemaker.collectionsecreen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cv.resume.cvmaker.resumemaker.R;
import cv.resume.cvmaker.resumemaker.resume.preview.pojo.TemplatePOJO;

import java.util.ArrayList;

/**
 * Lists template previews. Tapping one of the first three rows records its resource id in the
 * static selectedTemplateId.
 */
public class RecommendedAdapter extends RecyclerView.Adapter<RecommendedAdapter.CustomViewHolder> {

    private final ArrayList<TemplatePOJO> items;

    /**
     * Static, so one value is shared by every adapter instance and outlives this adapter; 0 means
     * no template is picked.
     */
    public static int selectedTemplateId;
    private final Context context;
    /**
     * True when no card is highlighted. A tap on another card first clears the highlighted one,
     * and a tap on the highlighted card clears it.
     */
    private Boolean noneSelected = true;
    /**
     * The holder of the card last highlighted; it is left set after that card is unhighlighted.
     */
    private CustomViewHolder selectedHolder;

    public RecommendedAdapter(Context context, ArrayList<TemplatePOJO> feedItemList) {
        this.context = context;
        this.items = feedItemList;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_preview_adapter, viewGroup, false);
        return new CustomViewHolder(view);
    }

    public static class CustomViewHolder extends RecyclerView.ViewHolder {
        private final ImageView itemImage;
        private final CardView rl_onCV;
        private final View  transparent_view;

        public CustomViewHolder(View view) {
            super(view);
            this.itemImage = view.findViewById(R.id.item_image);
            this.rl_onCV = view.findViewById(R.id.rl_onCV);
            this.transparent_view = view.findViewById(R.id.transparent_view);
        }
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holder, final int position) {
        // The template position is used directly as a drawable resource id for the preview image.
        final int templatePosition = items.get(position).getTemplatePosition();
        try {
            // A failure while loading the image is caught and reported with a toast instead of
            // ending the bind with an exception.
            holder.itemImage.setImageResource(templatePosition);
        } catch (Exception ex) {
            Toast.makeText(context, "Recommended CV failed to load, low internet connection", Toast.LENGTH_SHORT).show();
        }

        holder.itemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only rows 0, 1 and 2 react to taps; taps on later rows change nothing. Trace: a
                // tap on row 0 highlights it and stores its id. A tap on row 1 first unhighlights
                // row 0, which sets noneSelected, so row 1 is highlighted and its id stored. A
                // second tap on row 1 unhighlights it and stores 0.
                if (position == 0) {
                    setSelectedTemplate(holder);
                    // A tap that cleared the highlight leaves no template picked (0).
                    selectedTemplateId = noneSelected ? 0 : templatePosition;
                } else if (position == 1) {
                    setSelectedTemplate(holder);
                    selectedTemplateId = noneSelected ? 0 : templatePosition;
                } else if (position == 2) {
                    setSelectedTemplate(holder);
                    selectedTemplateId = noneSelected ? 0 : templatePosition;
                }
            }
        });
    }

    private void setSelectedTemplate(CustomViewHolder holder) {
        // Clearing another highlighted card sets noneSelected to true, so the branch below then
        // highlights the tapped card instead of clearing it.
        if (selectedHolder != null && selectedHolder != holder) {
            unSelectTemplate(selectedHolder);
        }
        if (noneSelected) {
            selectTemplate(holder);
        } else {
            unSelectTemplate(holder);
        }
    }

    private void selectTemplate(CustomViewHolder holder) {
        holder.transparent_view.setBackground(ContextCompat.getDrawable(context, R.drawable.buttong_bg_recommend));
        noneSelected = false;
        selectedHolder = holder;
    }

    private void unSelectTemplate(CustomViewHolder holder) {
        // Unhighlighting swaps the overlay to the transparent background and keeps it visible, so
        // only the drawable marks the selection.
        holder.transparent_view.setVisibility(View.VISIBLE);
        holder.transparent_view.setBackground(ContextCompat.getDrawable(context, R.drawable.buttong_bg_transparent));

        noneSelected = true;
    }

    @Override
    public int getItemCount() {
        // Leaves out the last ten entries of the list: with 13 templates, 3 rows are shown, and
        // all three respond to taps.
        return items.size() - 10;
    }
}
