package cv.resume.cvmaker.resumemaker.resume.addProfile;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import cv.resume.cvmaker.resumemaker.R;
import cv.resume.cvmaker.resumemaker.resume.ResumeSection;
import cv.resume.cvmaker.resumemaker.resume.StaticVariables;
import cv.resume.cvmaker.resumemaker.resume.addProfile.database.DBProfileTable;
import cv.resume.cvmaker.resumemaker.resume.addProfile.pojo.ProfilingPOJO;

/**
 * Asks for the name of a new profile, adds its row for the current user and opens ResumeSection
 * for it. An empty name is refused with a message.
 */
public class AddNewProfile extends AppCompatActivity {

    private EditText et_profileName;
    private Button btn_addNewProfile;
    private DBProfileTable mDatabaseProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_new_profile);

        mDatabaseProfile = new DBProfileTable(this);

        initView();
        initListener();
    }

    private void initView() {
        et_profileName = findViewById(R.id.et_profileName);
        btn_addNewProfile = findViewById(R.id.btn_addNewProfile);
    }

    private void initListener() {
        btn_addNewProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addNewProfile();
            }
        });

        ImageView btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * The new row gets the default picture (the same mipmap ProfileDetails falls back to), empty
     * personal fields and objective, titles not yet created (0) and the picture hidden (0).
     */
    private void addNewProfile() {
        String profileName = et_profileName.getText().toString().trim();
        if (profileName.equals("")) {
            Toast.makeText(AddNewProfile.this, R.string.enter_profile_name, Toast.LENGTH_SHORT).show();
        } else {
            Bitmap defaultPicture = BitmapConversions.VectorDrawableToBitmap(
                    ContextCompat.getDrawable(this, R.mipmap.ic_profile_picture));
            // The id slot gets StaticVariables.ID_STARTS_FROM; the table assigns the real
            // profile_id on insert.
            ProfilingPOJO profilingPOJO = new ProfilingPOJO(
                    StaticVariables.USER_ID,
                    StaticVariables.ID_STARTS_FROM,
                    profileName,
                    BitmapConversions.getBytes(defaultPicture),
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    0,
                    0);
            long addFlag = mDatabaseProfile.addItem(profilingPOJO);
            if (addFlag >= 0) {
                Log.e("ProfileAdded", "Success");
                // The row just added is the last one in the table.
                int profileID = mDatabaseProfile.getLastId();

                // Same extras as a tap on a profile in ProfilingAdapter.
                Intent intent = new Intent(AddNewProfile.this, ResumeSection.class);
                intent.putExtra("userID", StaticVariables.USER_ID);
                intent.putExtra("profileID", profileID);
                intent.putExtra("profileEditable", "profileeditable");
                startActivity(intent);
                finish();
            } else
                Log.e("ProfileAdded", "Failed");
        }
    }
}
