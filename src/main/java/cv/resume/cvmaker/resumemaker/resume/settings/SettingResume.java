package cv.resume.cvmaker.resumemaker.resume.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.mukesh.tinydb.TinyDB;

import cv.resume.cvmaker.resumemaker.BuildConfig;
import cv.resume.cvmaker.resumemaker.R;
import cv.resume.cvmaker.resumemaker.resume.StaticVariables;

/**
 * Settings screen. Each row does one thing: change the stored user name, write to the contact
 * address, open the privacy policy or terms page, open the store page. The last row shows the
 * version name.
 */
public class SettingResume extends AppCompatActivity {

    private LinearLayout ll_changeName, ll_contactUS, ll_privacyPolicy, ll_termsofUse, ll_rate_us;
    private TextView tv_appVersion;
    private ImageView btn_back;

    private TinyDB tinyDB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup_resume);

        tinyDB = new TinyDB(SettingResume.this);
        initView();
        initListener();
        tv_appVersion.setText(BuildConfig.VERSION_NAME);
    }

    private void initView() {
        ll_changeName = findViewById(R.id.ll_changeName);
        ll_contactUS = findViewById(R.id.ll_contactUS);
        ll_privacyPolicy = findViewById(R.id.ll_privacyPolicy);
        ll_termsofUse = findViewById(R.id.ll_termsofUse);
        ll_rate_us = findViewById(R.id.ll_rate_us);
        tv_appVersion = findViewById(R.id.tv_appVersion);
        btn_back = findViewById(R.id.btn_back);
    }

    private void initListener() {
        btn_back.setOnClickListener(view -> onBackPressed());
        ll_changeName.setOnClickListener(view -> changeNameDialog());
        ll_contactUS.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + StaticVariables.CONTACTEMAIL));
            startActivity(intent);
        });
        // Privacy policy and terms of use are the same page.
        ll_privacyPolicy.setOnClickListener(view -> openPrivacyPolicy());
        ll_termsofUse.setOnClickListener(view -> openPrivacyPolicy());
        // Same store link as the home screen's rating card.
        ll_rate_us.setOnClickListener(view -> {
            String url = "market://details?id=" + getPackageName();
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        });
    }

    private void openPrivacyPolicy() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(StaticVariables.PRIVACY_POLICY)));
    }

    /**
     * Asks for a new name, prefilled with the stored one. A non-empty name replaces the one the
     * home screen greets; an empty one is refused with a toast and nothing is stored.
     */
    private void changeNameDialog() {
        final EditText et_userName = new EditText(SettingResume.this);
        et_userName.setHint(R.string.enter_full_name);
        et_userName.setText(tinyDB.getString(StaticVariables.userNameKey));
        new AlertDialog.Builder(SettingResume.this)
                .setTitle(R.string.change_name)
                .setView(et_userName)
                .setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        String userName = et_userName.getText().toString();
                        if (userName.equals("")) {
                            Toast.makeText(SettingResume.this, R.string.enter_full_name, Toast.LENGTH_SHORT).show();
                        } else {
                            tinyDB.putString(StaticVariables.userNameKey, userName);
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
