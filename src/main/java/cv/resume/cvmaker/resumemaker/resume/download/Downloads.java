/*
 * Lists the PDF files found under the app's ResumeBuilder downloads folder in a two-column grid.
 * onCreate resolves the folder, clears the shared list, gives the adapter that list and then walks
 * the folder with Search_Dir. Search_Dir appends each PDF name and notifies the adapter. If
 * nothing was found, a "no downloads" label is shown and the grid is hidden.
 */
package cv.resume.cvmaker.resumemaker.resume.download;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cv.resume.cvmaker.resumemaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Downloads extends AppCompatActivity {


    private DownloadsAdapter downloadsAdapter;
    /**
     * The adapter gets this same list object, so names added here appear in the grid once the
     * adapter is notified.
     */
    static List<DownloadPOJO> downloadList = new ArrayList<>();
    private ImageView backbtn;
    private RecyclerView downloadsrecyclerview;
    File[] directory;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloads);

        directory = ContextCompat.getExternalFilesDirs(this, Environment.DIRECTORY_DOWNLOADS + "/ResumeBuilder/");

        // the list is static, so drop entries left from an earlier visit before rescanning
        downloadList.clear();

        backbtn = findViewById(R.id.backbtn);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });

        downloadsrecyclerview = findViewById(R.id.downloadsrecyclerview);
        downloadsAdapter = new DownloadsAdapter(downloadList, this);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);

        downloadsrecyclerview.setLayoutManager(mLayoutManager);
        downloadsrecyclerview.setItemAnimator(new DefaultItemAnimator());
        downloadsrecyclerview.setAdapter(downloadsAdapter);

        // Must run after the adapter is created at the top of onCreate, because Search_Dir calls
        // notifyDataSetChanged on it for each match. Only the first directory returned above is
        // scanned.
        Search_Dir(directory[0]);

        TextView tv_noDownloads = findViewById(R.id.tv_noDownloads);
        if (downloadList.size() == 0) {
            tv_noDownloads.setVisibility(View.VISIBLE);
            downloadsrecyclerview.setVisibility(View.INVISIBLE);
        }

    }


    /**
     * Recurses depth-first into subfolders and adds only the bare file name, with no path, for
     * each file ending in ".pdf". The match is case-sensitive, so "CV.PDF" is skipped. listFiles
     * returns null when dir cannot be listed, which quietly ends that branch.
     */
    public void Search_Dir(File dir) {

        File[] FileList = dir.listFiles();
        if (FileList != null) {
            for (File file : FileList) {
                if (file.isDirectory()) {
                     Search_Dir(file);
                } else {

                    if (file.getName().endsWith(".pdf")) {
                        DownloadPOJO download = new DownloadPOJO(file.getName());
                        downloadList.add(download);
                        downloadsAdapter.notifyDataSetChanged();
                    }



                }
            }
        }
    }


}
