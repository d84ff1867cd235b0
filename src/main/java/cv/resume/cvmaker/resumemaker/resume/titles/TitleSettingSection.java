/*
 * Lets the user rename the nine section headings of one resume profile and store them back to the
 * database. onCreate reads the profile id from the launching intent and finds the views. It then
 * loads that profile's saved title row into nine text fields and wires two buttons. Save and back
 * run the same path: getEditTextValues copies the text into the string fields, then
 * getandSetAllValuesNewAndEdit fills blanks with defaults, updates the row by titleID and closes
 * the screen when the update call succeeds.
 */
package cv.resume.cvmaker.resumemaker.resume.titles;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import cv.resume.cvmaker.resumemaker.R;
import cv.resume.cvmaker.resumemaker.resume.titles.database.DBTitles;
import cv.resume.cvmaker.resumemaker.resume.titles.pojo.TitlesPOJO;

@SuppressWarnings("ALL")
public class TitleSettingSection extends AppCompatActivity {
    private Button btn_save;

    private DBTitles mDatabase;
    private EditText et_educationTitle, et_experienceTitle, et_skillsTitle, et_languageTitle, et_referenceTitle, et_achievementTitle, et_objectiveTitle, et_contactTitle, et_otherTitle;
    private int profileID;
    /**
     * Row key captured in getAlreadySavedData; updateItem matches rows on it, so saving depends on
     * that load having run first.
     */
    private int titleID;
    /**
     * Snapshot of the nine fields taken by getEditTextValues; getandSetAllValuesNewAndEdit reads
     * and may replace these before saving, so the snapshot must be taken first.
     */
    private String etEducationTitle, etLanguageTitle, etReferenceTitle, etAchievementTitle, etSkillsTitle, etExperienceTitle, etObjectiveTitle, etContactTitle, etOtherTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.section_title_setting);

        mDatabase = new DBTitles(TitleSettingSection.this);
        // The launching intent must carry an int extra "profileID"; it selects which title row is
        // loaded and written.
        profileID = getIntent().getExtras().getInt("profileID");
        // initview must come before getAlreadySavedData, which calls setText on the views found
        // here.
        initview();
        getAlreadySavedData();
        initListener();
    }

    private void initListener() {
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getEditTextValues();
                getandSetAllValuesNewAndEdit();
            }
        });

        ImageView btn_back = findViewById(R.id.btn_back);
        // Back also saves, so leaving by this button stores the current edits just as save does;
        // if the update returns a negative value the screen stays open.
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getEditTextValues();
                getandSetAllValuesNewAndEdit();
            }
        });

    }

    private void initview() {
        et_educationTitle = findViewById(R.id.et_educationTitle);
        et_experienceTitle = findViewById(R.id.et_experienceTitle);
        et_skillsTitle = findViewById(R.id.et_skillsTitle);
        et_languageTitle = findViewById(R.id.et_languageTitle);
        et_referenceTitle = findViewById(R.id.et_referenceTitle);
        et_achievementTitle = findViewById(R.id.et_achievementTitle);
        et_objectiveTitle = findViewById(R.id.et_objectiveTitle);
        et_contactTitle = findViewById(R.id.et_contactTitle);
        et_otherTitle = findViewById(R.id.et_otherTitle);
        btn_save = findViewById(R.id.btn_save);
    }

    private void getAlreadySavedData() {
        // Fetches the first title row stored for this profile; its titleID is kept for the later
        // update and its nine titles prefill the fields.
        TitlesPOJO titlesPOJO = mDatabase.getItemByProfileid(profileID);
        titleID = titlesPOJO.getTitleID();
        et_educationTitle.setText(titlesPOJO.getEducationTitle());
        et_experienceTitle.setText(titlesPOJO.getExperienceTitle());
        et_skillsTitle.setText(titlesPOJO.getSkillTitle());
        et_languageTitle.setText(titlesPOJO.getLanguageTitle());
        et_referenceTitle.setText(titlesPOJO.getReferenceTitle());
        et_achievementTitle.setText(titlesPOJO.getAchievementTitle());
        et_objectiveTitle.setText(titlesPOJO.getObjectiveTitle());
        et_contactTitle.setText(titlesPOJO.getContactTitle());
        et_otherTitle.setText(titlesPOJO.getOtherTitle());
    }

    private void getEditTextValues() {
        // Reads the current text of each field; nothing is trimmed, so leading or trailing spaces
        // are stored as typed.
        etEducationTitle = et_educationTitle.getText().toString();
        etExperienceTitle = et_experienceTitle.getText().toString();
        etSkillsTitle = et_skillsTitle.getText().toString();
        etLanguageTitle = et_languageTitle.getText().toString();
        etReferenceTitle = et_referenceTitle.getText().toString();
        etAchievementTitle = et_achievementTitle.getText().toString();
        etObjectiveTitle = et_objectiveTitle.getText().toString();
        etContactTitle = et_contactTitle.getText().toString();
        etOtherTitle = et_otherTitle.getText().toString();
    }

    private void getandSetAllValuesNewAndEdit() {
        // Only exactly empty text gets a default, e.g. "" becomes the title_education string
        // resource, while " " is kept as is; defaults come from string resources, so they follow
        // the app's resource language.
        if (etEducationTitle.equals("")) {
            etEducationTitle = getString(R.string.title_education);
        }
        if (etExperienceTitle.equals("")) {
            etExperienceTitle = getString(R.string.title_employment_history);
        }
        if (etSkillsTitle.equals("")) {
            etSkillsTitle = getString(R.string.title_skills);
        }
        if (etLanguageTitle.equals("")) {
            etLanguageTitle = getString(R.string.title_languages);
        }
        if (etReferenceTitle.equals("")) {
            etReferenceTitle = getString(R.string.title_references);
        }
        if (etAchievementTitle.equals("")) {
            etAchievementTitle = getString(R.string.title_achievements);
        }
        if (etObjectiveTitle.equals("")) {
            etObjectiveTitle = getString(R.string.title_summary);
        }
        if (etContactTitle.equals("")) {
            etContactTitle = getString(R.string.title_contact_information);
        }
        if (etOtherTitle.equals("")) {
            etOtherTitle = getString(R.string.title_other);
        }


        // Argument order here is profileID, titleID, then education, achievement, language,
        // reference, skills, experience, objective, contact, other, the same order DBTitles uses
        // when it builds this object from cursor positions.
        TitlesPOJO titlesPOJO = new TitlesPOJO(profileID, titleID, etEducationTitle, etAchievementTitle, etLanguageTitle, etReferenceTitle, etSkillsTitle, etExperienceTitle, etObjectiveTitle, etContactTitle, etOtherTitle);
        long result = mDatabase.updateItem(titlesPOJO);
        // updateItem returns the number of rows changed, so 0 (no row with this titleID) still
        // passes this check and finishes the activity.
        if (result >= 0) {
            Log.e("TitleUpdated", "Success");
            finish();
        } else {
            Log.e("TitleUpdated", "Failed");
        }
    }


}
