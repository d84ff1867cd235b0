/*
 * Acts as the hub screen for one resume profile. It reads a user id, a profile id and an edit flag
 * from the launching intent, then wires each section card to open its own screen, passing the
 * profile id along. While wiring the listeners it loads the profile row to show its name. The
 * first time a profile is opened, it also inserts a default set of section titles and marks the
 * profile so the insert is not repeated. The preview card opens the template preview; on Android
 * versions up to API 32 it first checks the storage write permission.
 */
package cv.resume.cvmaker.resumemaker.resume;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import cv.resume.cvmaker.resumemaker.R;
import cv.resume.cvmaker.resumemaker.resume.achievements.AddAchievement;
import cv.resume.cvmaker.resumemaker.resume.addProfile.database.DBProfileTable;
import cv.resume.cvmaker.resumemaker.resume.addProfile.pojo.ProfilingPOJO;
import cv.resume.cvmaker.resumemaker.resume.addothers.AddOther;
import cv.resume.cvmaker.resumemaker.resume.education.AddEducation;
import cv.resume.cvmaker.resumemaker.resume.experience.AddExperience;
import cv.resume.cvmaker.resumemaker.resume.language.AddLanguage;
import cv.resume.cvmaker.resumemaker.resume.objective.AddObjective;
import cv.resume.cvmaker.resumemaker.resume.preview.PreviewTemplate;
import cv.resume.cvmaker.resumemaker.resume.reference.AddReference;
import cv.resume.cvmaker.resumemaker.resume.skills.AddSkill;
import cv.resume.cvmaker.resumemaker.resume.titles.TitleSettingSection;
import cv.resume.cvmaker.resumemaker.resume.titles.database.DBTitles;
import cv.resume.cvmaker.resumemaker.resume.titles.pojo.TitlesPOJO;
import cv.resume.cvmaker.resumemaker.resume.userlogin.database.DBNewUser;
import cv.resume.cvmaker.resumemaker.resume.userlogin.pojo.UserPOJO;

public class ResumeSection extends AppCompatActivity {

    private static final String TAG = "ResumeSection.onAdLoaded";
    /**
     * Forwarded as an extra to ProfileDetails; this activity does nothing else with it.
     */
    private String profileEditable;
    DBNewUser mUserDatabase;
    UserPOJO userPOJO;
    private CardView btn_language, btn_achievement, btn_preview;
    private TextView btn_profileName;
    private CardView btn_profileInfo,btn_objective,btn_experience,btn_education,btn_skills,
    btn_reference,btn_addTitleSetting,btn_addOtherSection;
    /**
     * Both come from the launching intent's extras. profileID is the key that every section screen
     * and the default titles row are tied to.
     */
    private int userID, profileID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.section_resume);


        // Looks up the user whose id is held in StaticVariables.USER_ID, which starts at 1 but can
        // be reassigned elsewhere.
        new DBNewUser(this).getUserByid(StaticVariables.USER_ID);

        // getExtras() is dereferenced directly, so this activity must be started with extras.
        // Within them, a missing int key reads as 0 and a missing string key as null.
        userID = this.getIntent().getExtras().getInt("userID");
        profileID = this.getIntent().getExtras().getInt("profileID");
        profileEditable = this.getIntent().getExtras().getString("profileEditable");
        new DBNewUser(this);

        // initView must come first, because every listener set in initListener is attached to a
        // view that initView looks up.
        initView();
        initListener();
    }

    private void initListener() {

        // This launch is the only one that adds FLAG_ACTIVITY_NEW_TASK and forwards all three
        // intent values; the other section screens receive just profileID.
        btn_profileInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ResumeSection.this,
                        ProfileDetails.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("userID", userID);
                i.putExtra("profileID", profileID);
                i.putExtra("profileEditable", profileEditable);
                startActivity(i);
            }
        });

        // Each section card opens the list or editor screen for the current profile, and that
        // screen reads profileID from its own extras.
        btn_experience.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ResumeSection.this,
                        AddExperience.class);
                i.putExtra("profileID", profileID);
                startActivity(i);
            }
        });

        btn_education.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ResumeSection.this,
                        AddEducation.class);
                i.putExtra("profileID", profileID);
                startActivity(i);
            }
        });

        btn_skills.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ResumeSection.this,
                        AddSkill.class);
                i.putExtra("profileID", profileID);
                startActivity(i);
            }
        });


        btn_objective.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ResumeSection.this,
                        AddObjective.class);
                i.putExtra("profileID", profileID);
                startActivity(i);
            }
        });

        btn_language.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ResumeSection.this,
                        AddLanguage.class);
                i.putExtra("profileID", profileID);
                startActivity(i);
            }
        });

        btn_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ResumeSection.this,
                        AddReference.class);
                i.putExtra("profileID", profileID);
                startActivity(i);
            }
        });

        btn_achievement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ResumeSection.this,
                        AddAchievement.class);
                i.putExtra("profileID", profileID);
                startActivity(i);
            }
        });

        btn_addOtherSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ResumeSection.this,
                        AddOther.class);
                i.putExtra("profileID", profileID);
                startActivity(i);
            }
        });

        // The profile row for profileID must exist, because its fields are read straight away.
        // This runs once per onCreate, not on every resume.
        DBProfileTable dbProfileTable = new DBProfileTable(this);
        ProfilingPOJO profilePojo =  dbProfileTable.getItemByProfileid(profileID);
        // A value of 0 means the default titles row has not yet been written for this profile; 1
        // is stored once the insert has been attempted.
        int isProfileTitleCreated = profilePojo.getProfileTitleCreated();
        btn_profileName.setText(profilePojo.getProfile_name());

        // Create the default section titles once per profile
        if(isProfileTitleCreated == 0) {

            // The second argument is StaticVariables.ID_STARTS_FROM, the same value
            // AchievementSection passes as the id of a new row. The titles come from string
            // resources and so follow the app's language, except the last, which is fixed text.
            TitlesPOJO pojo = new TitlesPOJO(
                    profileID,
                    StaticVariables.ID_STARTS_FROM,
                    getString(R.string.title_education),
                    getString(R.string.title_achievements),
                    getString(R.string.title_languages),
                    getString(R.string.title_references),
                    getString(R.string.title_skills),
                    getString(R.string.title_employment_history),
                    getString(R.string.title_summary),
                    getString(R.string.title_contact_information),
                    "Other");

            DBTitles dbTitles = new DBTitles(this);
            long addResult = dbTitles.addItem(pojo);
            // A negative result from addItem is treated as failure; both outcomes are logged and
            // neither stops the code below.
            if (addResult >= 0) {
                Log.e("TitleAdded", "Titles Added");
            } else {
                Log.e("TitleAddedFailed", "Titles adding failed");
            }

            // The flag is saved after the insert attempt whatever addResult was, so later visits
            // skip this block.
            profilePojo.setProfileTitleCreated(1);
            dbProfileTable.updateItem(profilePojo);
        }

        btn_addTitleSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ResumeSection.this,
                        TitleSettingSection.class);
                i.putExtra("profileID", profileID);
                startActivity(i);
            }
        });

        btn_preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // S_V2 is API level 32. At 32 and below the preview needs WRITE_EXTERNAL_STORAGE;
                // on newer versions it opens without any check.
                if (Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.S_V2) {
                    if (isStoragePermissionGranted()) {
                        Intent i = new Intent(ResumeSection.this,
                                PreviewTemplate.class);
                        i.putExtra("profileID", profileID);
                        startActivity(i);

                    } else {
                        // When the permission is missing, isStoragePermissionGranted has already
                        // started the system request, so the user has to tap the card again after
                        // granting it.
                        Toast.makeText(ResumeSection.this, R.string.save_permission, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Intent i = new Intent(ResumeSection.this,
                            PreviewTemplate.class);
                    i.putExtra("profileID", profileID);
                    startActivity(i);
                }
            }
        });

    }
    /**
     * Looks up all twelve views named in the fields. If any id is missing from the layout, the
     * field stays null and setting its listener throws.
     */
    private void initView() {

        btn_profileName=findViewById(R.id.btn_profileName);
        btn_profileInfo=findViewById(R.id.btn_profileInfo);
        btn_experience=findViewById(R.id.btn_experience);
        btn_education=findViewById(R.id.btn_education);
        btn_skills=findViewById(R.id.btn_skills);
        btn_objective=findViewById(R.id.btn_objective);
        btn_language=findViewById(R.id.btn_language);
        btn_reference=findViewById(R.id.btn_reference);
        btn_achievement=findViewById(R.id.btn_achievement);
        btn_addOtherSection=findViewById(R.id.btn_addOtherSection);
        btn_addTitleSetting=findViewById(R.id.btn_addTitleSetting);
        btn_preview=findViewById(R.id.btn_preview);

    }

    /**
     * Sets a section's marker icon to VISIBLE; its partner below uses INVISIBLE, so the icon keeps
     * its space in the layout either way.
     */
    private void setFilledSectionVisible(ImageView other_section) {
        other_section.setVisibility(View.VISIBLE);
    }

    private void setFilledSectionInVisible(ImageView other_section) {
        other_section.setVisibility(View.INVISIBLE);
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Returns true at once when the permission is already held. Otherwise it starts an
     * asynchronous permission request with request code 1 and returns false without waiting for
     * the user's answer.
     */
    public boolean isStoragePermissionGranted() {
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return false;
        }


    }
}
