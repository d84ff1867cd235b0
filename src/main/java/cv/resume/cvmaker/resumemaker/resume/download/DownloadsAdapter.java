/*
 * Shows each downloaded file name in a row and opens that file on tap. The click listener rebuilds
 * the path from the first ResumeBuilder downloads folder plus the row's text. It wraps that path
 * in a FileProvider content URI and starts an ACTION_VIEW intent typed as a PDF. The list is held
 * by reference, so entries the owning activity adds appear once it notifies the adapter.
 */
package cv.resume.cvmaker.resumemaker.resume.download;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import cv.resume.cvmaker.resumemaker.R;

import java.io.File;
import java.util.List;

/**
 * Binds each file name to a row. Tapping a row opens that file in an external PDF viewer, or
 * says that none is installed.
 */
public class DownloadsAdapter extends RecyclerView.Adapter<DownloadsAdapter.MyViewHolder> {

    /**
     * This is the caller's list object itself, and getItemCount reads its current size.
     */
    private final List<DownloadPOJO> downloadList;
    File[] directory;
    Context context;
    File file;
    String nameto;

    public DownloadsAdapter(List<DownloadPOJO> downloadList, Context context) {
        this.downloadList = downloadList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_downloads_row, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {


        final DownloadPOJO download = downloadList.get(position);

        holder.linktextview.setText(download.getLink());

        holder.ll_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Resolved again on every tap rather than when the row is bound.
                directory = ContextCompat.getExternalFilesDirs(context, Environment.DIRECTORY_DOWNLOADS + "/ResumeBuilder/");

                // The name is read back from the row's TextView, so the row must show exactly the
                // bare file name. For example, "cv.pdf" becomes the first downloads directory
                // followed by "/cv.pdf".
                File file = new File(directory[0] + "/" + holder.linktextview.getText().toString());

                Intent intent = new Intent(Intent.ACTION_VIEW);

                // The authority string must match a FileProvider declared for the app, and the
                // file must lie in a path that provider exposes; otherwise getUriForFile throws
                // IllegalArgumentException.
                intent.setDataAndType(FileProvider.getUriForFile(context, "cv.resume.cvmaker.resumemaker.provider", file), "application/pdf");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Without this grant the receiving viewer cannot read the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, R.string.no_pdf_viewer, Toast.LENGTH_SHORT).show();
                }



            }
        });


    }

    @Override
    public int getItemCount() {
        return downloadList.size();
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView linktextview;
        public LinearLayout ll_open;

        public MyViewHolder(View view) {
            super(view);
            linktextview = view.findViewById(R.id.linktextview);
            ll_open = view.findViewById(R.id.ll_open);

        }
    }
}
