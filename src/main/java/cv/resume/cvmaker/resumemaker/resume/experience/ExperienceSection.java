/*
 * Runs as a form screen whose lifecycle drives the data flow. onCreate reads the extras and wires
 * listeners. Each onResume runs getAlreadySavedData, which fills the fields once in edit mode and
 * refreshes the description preview every time. The save button, the back icon and the back key
 * all snapshot the fields with getEditTextValues and then call getandSetAllValuesNewAndEdit. The
 * Edited flag, set only by the edit-mode load, chooses between updating the stored entry and
 * inserting a new one. Tapping the description card opens ExperienceDetailSection with the same ID
 * and mode.
 */
package cv.resume.cvmaker.resumemaker.resume.experience;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import cv.resume.cvmaker.resumemaker.R;
import cv.resume.cvmaker.resumemaker.resume.StaticVariables;
import cv.resume.cvmaker.resumemaker.resume.experience.database.DBExperience;
import cv.resume.cvmaker.resumemaker.resume.experience.pojo.ExperiencePOJO;

/**
 * Form for one experience entry. "editabletrue" loads the stored entry and updates it. Any other
 * mode creates a new entry whose description comes from AddExperience.experienceDataFromHTML.
 */
public class ExperienceSection extends AppCompatActivity {
    private DBExperience mDatabase;
    /**
     * OrderID comes from the stored entry in edit mode, or is one past the last order when
     * inserting.
     */
    private int profileID,ExperienceEditID,OrderID;
    private EditText et_employer, et_job_title, et_city_of_job, et_state_of_job, et_start_date, et_end_date;
    /**
     * dataFromHTML holds the stored HTML description and is what an update saves.
     */
    private String dataFromHTML,Editable;
    /**
     * Snapshot of the text fields, filled by getEditTextValues just before each save.
     */
    private String etEmployer, etJobTitle, etCityOfJob, etStateOfJob, etStartDate, etEndDate, etJobDescription;
    private CheckBox cb_presentwork;
    private Button btn_save;
    /**
     * Becomes true after the first edit-mode load and stays false in new-entry mode, which sends a
     * save down the insert path.
     */
    private boolean Edited =false;
    private TextView tv_job_description;
    private CardView cv_job_description;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.section_experience);
        //Initializing sqlite dbhelper class
        mDatabase = new DBExperience(this);
        profileID = getIntent().getExtras().getInt("profileID");
        // In new-entry mode this key is usually absent, so getInt returns 0.
        ExperienceEditID = getIntent().getExtras().getInt("experienceID");
        Editable = getIntent().getExtras().getString("editable");
        initview();
        initListener();
    }

    private void initListener() {
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getEditTextValues();
                getandSetAllValuesNewAndEdit();
            }
        });

        cb_presentwork.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean status) {
                // While checked, the end date cannot be typed, and a save stores "Present" in its
                // place.
                if (status) {
                    et_end_date.setEnabled(false);
                }
                if(!status){
                    et_end_date.setEnabled(true);
                }
            }
        });

        ImageView btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back icon saves the entry rather than discarding it.
                getEditTextValues();
                getandSetAllValuesNewAndEdit();
            }
        });
        cv_job_description.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent next = new Intent(ExperienceSection.this, ExperienceDetailSection.class);
                next.putExtra("experienceID", ExperienceEditID);
                next.putExtra("editable", Editable);
                startActivity(next);
            }
        });
    }

    private void initview() {
        et_employer = findViewById(R.id.et_employer);
        et_job_title = findViewById(R.id.et_job_title);
        et_city_of_job = findViewById(R.id.et_city_of_job);
        et_state_of_job = findViewById(R.id.et_state_of_job);
        et_start_date = findViewById(R.id.et_start_date);
        et_end_date = findViewById(R.id.et_end_date);
        tv_job_description = findViewById(R.id.tv_job_description);
        cv_job_description = findViewById(R.id.cv_job_description);
        cb_presentwork = findViewById(R.id.cb_presentwork);
        btn_save = findViewById(R.id.btn_save);
    }
    /**
     * Must run before getandSetAllValuesNewAndEdit, which builds the entry only from these
     * strings.
     */
    private void getEditTextValues() {
        etEmployer = et_employer.getText().toString();
        etJobTitle = et_job_title.getText().toString();
        etCityOfJob = et_city_of_job.getText().toString();
        etStateOfJob = et_state_of_job.getText().toString();
        etStartDate = et_start_date.getText().toString();
        etEndDate = et_end_date.getText().toString();
    }
    private void getAlreadySavedData() {
        //Retreive Data when comes from section
        if (Editable.equals("editabletrue")) {
            //get Single data based on experienceID
            ExperiencePOJO listDataById = mDatabase.getItemByid(ExperienceEditID);
            // The fields are set on the first load only, so values typed before opening the
            // description screen are kept when it returns.
            if (!Edited) {
                //Short code to set value from pojo
                et_employer.setText(listDataById.getExperience_employer());
                et_job_title.setText(listDataById.getExperience_job_title());
                et_city_of_job.setText(listDataById.getExperience_city());
                et_state_of_job.setText(listDataById.getExperience_state());
                et_start_date.setText(listDataById.getExperience_start_date());
                et_end_date.setText(listDataById.getExperience_end_date());
                OrderID = listDataById.getOrderBY();
                // A stored end date of "Present" restores the checkbox and locks the end-date
                // field.
                if(listDataById.getExperience_end_date().equals("Present")){
                    cb_presentwork.setChecked(true);
                    et_end_date.setEnabled(false);
                }
            }
            Edited =true;
            // The description is shown as plain text. If it is longer than
            // STRING_MAX_LENGTH_IN_SECTIONS, only its first STRING_LIMIT_IN_SECTIONS characters
            // are displayed. The stored HTML stays in dataFromHTML and is what an update saves.
            dataFromHTML = listDataById.getExperience_job_description();
            String shownDescription = StaticVariables.html2text(dataFromHTML);
            if(shownDescription.length() > StaticVariables.STRING_MAX_LENGTH_IN_SECTIONS){
                String newTextdata = shownDescription.substring(0, StaticVariables.STRING_LIMIT_IN_SECTIONS);
                tv_job_description.setText(newTextdata);
            }else {
                tv_job_description.setText(shownDescription);
            }


        }
        //if New data comes to screen
        else {
            setDataFromExperienceDataFromHTML();
        }

    }

    private void setDataFromExperienceDataFromHTML() {
        //Show description entered in the detail screen
        if (AddExperience.experienceDataFromHTML.length() > StaticVariables.STRING_MAX_LENGTH_IN_SECTIONS) {
            String newTextdata = AddExperience.experienceDataFromHTML.substring(0, StaticVariables.STRING_LIMIT_IN_SECTIONS);
            tv_job_description.setText(newTextdata);
        } else {
            tv_job_description.setText(AddExperience.experienceDataFromHTML);
        }
    }

    private void getandSetAllValuesNewAndEdit() {
        if(cb_presentwork.isChecked()){
            // The checkbox wins over any typed end date.
            etEndDate = "Present";
        }
        // True only after an edit-mode resume, so an entry opened for editing is never inserted
        // twice.
        if(Edited){
            // Save experience data with existing ID
            ExperiencePOJO pojo = new ExperiencePOJO(profileID, ExperienceEditID,etEmployer,
                    etJobTitle,etCityOfJob,etStateOfJob,etStartDate,
                    etEndDate,dataFromHTML,OrderID);
            //Updating to db
            long status = mDatabase.updateItem(pojo);
            if (status >= 0) {
                Log.e("ExperienceAdded", "Success");
                finish();
            } else {
                Log.e("ExperienceAdded", "Failed");
            }
        }
        else {
            // The new entry is ordered after the current last one: if getLastOrderById returns 4,
            // the entry gets 5.
            OrderID = mDatabase.getLastOrderById()+1;
            // The entry ID passed is StaticVariables.ID_STARTS_FROM, and the description is the
            // shared text written by ExperienceDetailSection.
            ExperiencePOJO pojo = new ExperiencePOJO(profileID, StaticVariables.ID_STARTS_FROM,
                    etEmployer,etJobTitle,etCityOfJob,etStateOfJob,etStartDate,
                    etEndDate, AddExperience.experienceDataFromHTML,OrderID);
            //Adding to db
            long status = mDatabase.addItem(pojo);
            // On a negative status the failure is only logged and the form stays open with its
            // values.
            if (status >= 0) {
                Log.e("ExperienceAdded", "Success");
                finish();
            } else {
                Log.e("ExperienceAdded", "Failed");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then the same save as the save button.
        super.onBackPressed();
        getEditTextValues();
        getandSetAllValuesNewAndEdit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume so a description edited in ExperienceDetailSection shows on
        // return; in edit mode the typed fields are loaded only once.
        getAlreadySavedData();
    }
}
