/*
 * Home screen that turns taps on its cards into navigation. New CV, job search, settings and
 * downloads each start their own activity, share sends a plain-text invitation through a chooser,
 * and rating opens the app's store page. On creation it reads two TinyDB strings: the user's name,
 * for a typed welcome line, and the country chosen for jobs, for a label. initView must run before
 * initListener and startTextAnimationOne, since both use the views it looks up.
 */
package cv.resume.cvmaker.resumemaker.resume;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import com.mukesh.tinydb.TinyDB;

import cv.resume.cvmaker.resumemaker.R;
import cv.resume.cvmaker.resumemaker.collectionsecreen.Typewriter;
import cv.resume.cvmaker.resumemaker.findjobs.FindJobs;
import cv.resume.cvmaker.resumemaker.resume.download.Downloads;
import cv.resume.cvmaker.resumemaker.resume.settings.SettingResume;

public class MainActivity extends AppCompatActivity {

    /**
     * Shows the job country stored under StaticVariables.selectedCountryForJob. It is set only in
     * onCreate, so it shows the value stored when the activity was created.
     */
    private TextView tv_selectedCountyName;

    private CardView btn_createNewCV, btn_setting, cv_downloads, cv_share,cv_rating,cv_jobs;
    private Typewriter typewriter_welcomeUser;


    private final static String TAG = "MainActivity.onAdLoaded";

    /**
     * Key-value store read for the user name and the job country. It is created in onCreate before
     * initView, so startTextAnimationOne and the label code can use it.
     */
    private TinyDB tinyDB;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_main);

        tinyDB = new TinyDB(MainActivity.this);
        initView();
        initListener();
        startTextAnimationOne();
        // The label shows the stored country only when it is non-empty. An empty value leaves
        // the text from the layout.
        if (!tinyDB.getString(StaticVariables.selectedCountryForJob).equals("")) {
            tv_selectedCountyName.setText(tinyDB.getString(StaticVariables.selectedCountryForJob));
        }

    }

    /**
     * Binds every field from activity_create_main. A missing id would leave a field null, and the
     * matching setOnClickListener call in initListener would then throw.
     */
    private void initView() {
        btn_createNewCV = findViewById(R.id.btn_createNewCV);
        btn_setting = findViewById(R.id.btn_setting);
        cv_downloads = findViewById(R.id.cv_downloads);
        cv_share = findViewById(R.id.cv_share);
        cv_rating = findViewById(R.id.cv_rating);
        typewriter_welcomeUser = findViewById(R.id.typewriter_welcomeUser);
        cv_jobs = findViewById(R.id.cv_jobs);

        tv_selectedCountyName = findViewById(R.id.tv_selectedCountyName);
    }

    /**
     * Each card starts one screen through an explicit Intent with no extras. Share and rating are
     * the exceptions: they leave the app through implicit intents.
     */
    private void initListener() {
        btn_createNewCV.setOnClickListener(view -> {
            Intent intent = new Intent(MainActivity.this, NewProfile.class);
            startActivity(intent);
        });
        cv_jobs.setOnClickListener(view -> {
            Intent intent = new Intent(MainActivity.this, FindJobs.class);
            startActivity(intent);
        });

        btn_setting.setOnClickListener(view -> {
            Intent intent = new Intent(MainActivity.this, SettingResume.class);
            startActivity(intent);
        });
        cv_downloads.setOnClickListener(view -> {
            Intent intent = new Intent(MainActivity.this, Downloads.class);
            startActivity(intent);

        });
        cv_share.setOnClickListener(view -> {
            shareApp();

        });
        cv_rating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The market scheme asks an installed store app for a listing by package id, so
                // the page opened is the one for getPackageName().
                String url = "market://details?id=" + getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    // No store app handles the market scheme, so the store page opens in a browser.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                Log.e("showData", url);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds an ACTION_SEND text intent whose body is the share_text string, then a space, then
     * the store listing address ending in getPackageName(). Wrapping it in createChooser makes the
     * system offer a choice of target every time.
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
     * From API 33 on this returns true at once, as the legacy write permission is never granted
     * there. Below it, a missing grant triggers a request with code 1 and returns false, so the
     * caller has to try again after the user answers.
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

    /**
     * Runs only when a non-empty user name is stored; otherwise the view keeps the visibility the
     * layout gives it. The animated text is Welcome, a line break, then the stored name, typed
     * with a character delay of 60.
     */
    private void startTextAnimationOne() {
        if (!tinyDB.getString(StaticVariables.userNameKey).equals("")) {
            typewriter_welcomeUser.setVisibility(View.VISIBLE);
            typewriter_welcomeUser.setCharacterDelay(60);
            typewriter_welcomeUser.animateText("Welcome \n" + tinyDB.getString(StaticVariables.userNameKey));
            typewriter_welcomeUser.setListener(new Typewriter.Listener() {
                @Override
                public void WritingFinished() {

                }
            });
        }
    }



}
