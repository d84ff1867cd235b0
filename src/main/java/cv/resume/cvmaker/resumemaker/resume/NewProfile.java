/*
 * Profile list screen: it shows saved profiles in a vertical RecyclerView and opens AddNewProfile
 * from its create button. First, if the database file does not exist yet, it seeds it by copying
 * the bundled asset of the same name, and it stops setting up the screen if that copy fails.
 * onResume queries the profile table each time the screen becomes visible, so profiles created on
 * other screens appear on return.
 */
package cv.resume.cvmaker.resumemaker.resume;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cv.resume.cvmaker.resumemaker.R;
import cv.resume.cvmaker.resumemaker.resume.addProfile.AddNewProfile;
import cv.resume.cvmaker.resumemaker.resume.addProfile.adapter.ProfilingAdapter;
import cv.resume.cvmaker.resumemaker.resume.addProfile.database.DBProfileTable;
import cv.resume.cvmaker.resumemaker.resume.addProfile.pojo.ProfilingPOJO;
import cv.resume.cvmaker.resumemaker.resume.userlogin.database.DBNewUser;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class NewProfile extends AppCompatActivity {

    private CardView btn_createNewCV;

    private RecyclerView rvlist_profile;

    /**
     * Opened in onCreate and kept for onResume, which runs after onCreate and re-reads the list
     * through it.
     */
    private DBProfileTable mDatabaseProfile;
    private ProfilingAdapter profilingAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Open Database
        DBNewUser mDatabaseNewUser = new DBNewUser(this);
        mDatabaseProfile = new DBProfileTable(this);

        // Opening both helpers first makes the framework create the databases directory, which
        // FileOutputStream needs because it does not create parent folders. They are closed
        // again, so no open handle is left on the file that the asset copy then replaces.
        if (!getApplicationContext().getDatabasePath(StaticVariables.DBNAME).exists()) {
            mDatabaseNewUser.getReadableDatabase();
            mDatabaseProfile.getReadableDatabase();
            mDatabaseNewUser.close();
            mDatabaseProfile.close();
            // A failed copy returns before initView, so in that case the button, list and back
            // icon are never bound.
            if (!copyDatabase(this)) {
                Log.e("InvoiceActivityDatabase", "Copy data error");
                return;
            } else
                Log.e("InvoiceActivityDatabase", "Copy database success");
        }

        initView();
        initListener();
        ImageView btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void initView() {
        btn_createNewCV = findViewById(R.id.btn_createNewCV);
        // Vertical and not reversed, so the first item returned by getListItems is drawn at the
        // top.
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                NewProfile.this,
                RecyclerView.VERTICAL,
                false);
        rvlist_profile = findViewById(R.id.rvlist_profile);
        rvlist_profile.setLayoutManager(layoutManager);
    }

    private void initListener() {
        btn_createNewCV.setOnClickListener(view -> {
            Intent intent = new Intent(NewProfile.this, AddNewProfile.class);
            startActivity(intent);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume builds a new adapter from a fresh query when there are rows. With no rows
        // and no earlier adapter, the list gets no adapter at all.
        ArrayList<ProfilingPOJO> listItems = mDatabaseProfile.getListItems();
        if (listItems.size() > 0) {
            profilingAdapter = new ProfilingAdapter(NewProfile.this, listItems);
            rvlist_profile.setAdapter(profilingAdapter);
        } else
            Log.e("Profiling", "There is no profile");

        // Once an adapter exists, it is handed a second fresh query. For example, when the table
        // goes from two rows to zero, the branch above skips the new adapter, and this call is how
        // the empty list reaches the screen.
        if (profilingAdapter != null) {
            profilingAdapter.updateList(mDatabaseProfile.getListItems());
        }

    }


    /**
     * Copies the asset in 1024-byte chunks until read returns -1 at end of stream. The target is
     * getDatabasePath("resume.db"), the file the helpers open. Any exception makes it return false.
     * Both streams are closed either way.
     */
    private boolean copyDatabase(Context context) {
        // The asset and the target file share the name StaticVariables.DBNAME. FileOutputStream
        // opens the target in overwrite mode, so the file ends up holding exactly the asset's
        // bytes.
        try (InputStream inputStream = context.getAssets().open(StaticVariables.DBNAME);
             OutputStream outputStream = new FileOutputStream(context.getDatabasePath(StaticVariables.DBNAME).getPath())) {
            byte[] buff = new byte[1024];
            int length = 0;
            // For example, a 2500-byte asset is written as 1024, 1024 and then 452 bytes, after
            // which read reports end of stream.
            while ((length = inputStream.read(buff)) > 0) {
                outputStream.write(buff, 0, length);
            }


            // The flush happens inside the try, so a write error raised here is caught and turns
            // into a false return.
            outputStream.flush();
            Log.w("CopyDB", "DB copied");
            return true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Same text share as on the home screen: a plain-text ACTION_SEND with a fixed subject and a
     * body of share_text plus the store listing address for getPackageName(), offered through a
     * chooser.
     */
    private void shareApp() {
        final String appPackageName = getPackageName();
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain"); // Plain format text
        String ShareSub = "Free Resume maker";
        String ShareBody = getString(R.string.share_text) + " https://play.google.com/store/apps/details?id=" + appPackageName;
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, ShareSub);
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, ShareBody);
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }


    /**
     * Returns true at once from API 33 on, where the legacy write permission is never granted.
     * Below it, a missing grant requests storage with code 1 and returns false.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {
            return true;
        }
    }


}
