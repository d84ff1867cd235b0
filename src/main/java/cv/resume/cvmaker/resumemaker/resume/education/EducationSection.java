/*
 * Form for one education entry, used both to add and to edit. onCreate reads profileID,
 * educationID and the "editable" flag from the intent. With "editabletrue" it loads that row into
 * the fields and keeps its order value. The save button and the back button both copy the fields
 * and then either update the loaded row or insert a new one after the last order value. The screen
 * closes only when the database call reports success.
 */
package cv.resume.cvmaker.resumemaker.resume.education;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import cv.resume.cvmaker.resumemaker.R;
import cv.resume.cvmaker.resumemaker.resume.StaticVariables;
import cv.resume.cvmaker.resumemaker.resume.education.database.DBEducation;
import cv.resume.cvmaker.resumemaker.resume.education.pojo.EducationPOJO;

public class EducationSection extends AppCompatActivity {

    private DBEducation mDatabase;
    private int profileID;
    private EditText et_schoolName, et_city, et_state, et_degreeName, et_fieldOfStudy, et_graduation_date;

    private String etSchoolName, etCity, etState, etDegreeName, etFieldOfStudy, etGraduationDate, Editable;
    private CheckBox cb_presentwork;

    /**
     * EducationEditID is used only when editing. orderByID keeps the loaded row's order on edit
     * and is computed fresh on insert.
     */
    private int EducationEditID, orderByID;
    private Button btn_save;
    /**
     * Becomes true only after an existing row is loaded, and then makes saving update that row
     * instead of inserting.
     */
    private boolean Edited = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.section_education);
        mDatabase = new DBEducation(this);
        profileID = getIntent().getExtras().getInt("profileID");
        EducationEditID = getIntent().getExtras().getInt("educationID");
        // Callers must supply this extra, because getAlreadySavedData calls equals on it.
        Editable = getIntent().getExtras().getString("editable");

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

        cb_presentwork.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A checked box marks the entry as ongoing. The date box is locked, but its text
                // is kept and only replaced by "Present" when saving.
                if (isChecked) {

                    et_graduation_date.setEnabled(false);

                }
                if (!isChecked) {

                    et_graduation_date.setEnabled(true);
                }
            }
        });

        ImageView btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back saves just like the save button, so leaving through it writes the entry. If
                // the write fails, the screen stays open.
                getEditTextValues();
                getandSetAllValuesNewAndEdit();
            }
        });
    }

    private void initview() {

        et_schoolName = findViewById(R.id.et_schoolName);

        et_city = findViewById(R.id.et_city);
        et_state = findViewById(R.id.et_state);

        et_degreeName = findViewById(R.id.et_degreeName);
        et_fieldOfStudy = findViewById(R.id.et_fieldOfStudy);
        et_graduation_date = findViewById(R.id.et_graduation_date);
        cb_presentwork = findViewById(R.id.cb_presentwork);

        btn_save = findViewById(R.id.btn_save);

    }

    private void getAlreadySavedData() {
        if (Editable.equals("editabletrue")) {
            EducationPOJO educationPOJO = mDatabase.getItemByid(EducationEditID);
            et_schoolName.setText(educationPOJO.getAcademicSchoolName());
            et_city.setText(educationPOJO.getAcademicCity());
            et_state.setText(educationPOJO.getAcademicState());

            et_degreeName.setText(educationPOJO.getAcademicDegreeName());
            et_fieldOfStudy.setText(educationPOJO.getAcademicFieldOfStudy());
            et_graduation_date.setText(educationPOJO.getAcademicGraduationDate());
            orderByID = educationPOJO.getOrderBy();

            // An ongoing entry is stored only as the literal date "Present", so the checkbox is
            // rebuilt from it. The change listener is not attached yet at this point, so the date
            // box has to be disabled here directly.
            if (educationPOJO.getAcademicGraduationDate().equals("Present")) {
                cb_presentwork.setChecked(true);
                et_graduation_date.setEnabled(false);
            }
            Edited = true;

        }

    }

    /**
     * Copies the field texts into strings. This must run before getandSetAllValuesNewAndEdit,
     * which builds the record from these copies rather than from the views.
     */
    private void getEditTextValues() {

        etSchoolName = et_schoolName.getText().toString();
        etCity = et_city.getText().toString();
        etState = et_state.getText().toString();
        etDegreeName = et_degreeName.getText().toString();
        etFieldOfStudy = et_fieldOfStudy.getText().toString();
        etGraduationDate = et_graduation_date.getText().toString();

    }

    private void getandSetAllValuesNewAndEdit() {

        // Replaces whatever date was typed. For example, "2019" is saved as "Present" when the box
        // is checked.
        if (cb_presentwork.isChecked()) {
            etGraduationDate = "Present";
        }

        if (Edited) {
            EducationPOJO educationPOJO_Edit = new EducationPOJO(profileID, EducationEditID, etSchoolName, etCity, etState, etDegreeName, etFieldOfStudy, etGraduationDate, orderByID);
            // Only a negative result counts as failure. In that case a log line is written and the
            // screen stays open.
            long education_add_result = mDatabase.updateItem(educationPOJO_Edit);
            if (education_add_result >= 0) {
                Log.e("EducationAdded", "Success");
                finish();
            } else {
                Log.e("EducationAdded", "Failed to add education");
            }
        } else {
            // create initial orderID
            orderByID = mDatabase.getLastOrderById() + 1;

            EducationPOJO educationPOJO = new EducationPOJO(profileID, StaticVariables.ID_STARTS_FROM, etSchoolName, etCity, etState, etDegreeName, etFieldOfStudy, etGraduationDate, orderByID);
            long education_add_result = mDatabase.addItem(educationPOJO);

            // Same rule as the update branch: a result of 0 or more closes the screen, and a
            // negative one only logs.
            if (education_add_result >= 0) {
                Log.e("EducationAdded", "Success");
                finish();
            } else {
                Log.e("EducationAdded", "Failed to add education");
            }

        }
    }


}
