/*
 * Creates or edits one other-section entry of a profile, made of a typed title and a detail text
 * edited on OtherDetailSection. The editable extra picks the mode. With editabletrue, onResume
 * loads the row for otherID from DBOther and sets Edited, which turns the later save into an
 * update; any other value previews AddOther.otherDataFromHTML and saves a new row. The save and
 * back buttons both read the title and write, and finish only when the database call returns a
 * non-negative id.
 */
package cv.resume.cvmaker.resumemaker.resume.addothers;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cv.resume.cvmaker.resumemaker.R;
import cv.resume.cvmaker.resumemaker.resume.StaticVariables;
import cv.resume.cvmaker.resumemaker.resume.addothers.database.DBOther;
import cv.resume.cvmaker.resumemaker.resume.addothers.pojo.OtherPOJO;

public class OtherSection extends AppCompatActivity {

    private EditText et_otherTitle;
    private int profileID, OtherEditID;
    private String dataFromHTML, Editable;
    private String etOtherTitle;
    private Button btn_save;
    private DBOther mDatabase;
    /**
     * Set only after an edit-mode load. It decides between update and insert, and it stops later
     * resumes from overwriting the title.
     */
    private boolean Edited = false;
    private int orderByID;
    private TextView et_otherDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.section_othere);

        mDatabase = new DBOther(this);
        profileID = getIntent().getExtras().getInt("profileID");
        // AddOther sends no otherID for a new entry, so this is 0 in that mode.
        OtherEditID = getIntent().getExtras().getInt("otherID");
        Editable = getIntent().getExtras().getString("editable");

        initview();
        initListener();
    }

    private void initListener() {
        btn_save.setOnClickListener(view -> {
            // The title must be copied into etOtherTitle first, because the save builds the row
            // from that field.
            getEditTextValues();
            getandSetAllValuesNewAndEdit();
        });

        // Back also saves. If the write fails, the screen stays open and only a log line is
        // written.
        findViewById(R.id.btn_back).setOnClickListener(view -> {
            getEditTextValues();
            getandSetAllValuesNewAndEdit();
        });

        findViewById(R.id.cv_otherDetail).setOnClickListener(view -> {
            Intent otherDetailSection = new Intent(OtherSection.this, OtherDetailSection.class);
            otherDetailSection.putExtra("otherID", OtherEditID);
            otherDetailSection.putExtra("editable", Editable);
            startActivity(otherDetailSection);
        });
    }

    private void initview() {
        et_otherTitle = findViewById(R.id.et_otherTitle);
        et_otherDetail = findViewById(R.id.et_otherDetail);
        btn_save = findViewById(R.id.btn_save);
    }

    private void getAlreadySavedData() {
        // Edit mode reloads from the database on every resume, so Edited stays true. The title is
        // set on the first load only, so a title typed before opening the detail screen is kept.
        if (Editable.equals("editabletrue")) {
            OtherPOJO data = mDatabase.getItemByid(OtherEditID);
            if (!Edited) et_otherTitle.setText(data.getOtherTitle());

            orderByID = data.getOrderBy();
            Edited = true;

            dataFromHTML = data.getOtherDetail();
            String shownDetail = StaticVariables.html2text(dataFromHTML);

            // Only a plain-text preview is shown, shortened. dataFromHTML keeps the stored HTML,
            // and that is what the update writes.
            if (shownDetail.length() > StaticVariables.STRING_MAX_LENGTH_IN_SECTIONS) {
                String shortDetail = shownDetail.substring(0, StaticVariables.STRING_LIMIT_IN_SECTIONS);
                et_otherDetail.setText(shortDetail);
            } else {
                et_otherDetail.setText(shownDetail);
            }
        } else {
            getDataFromHTML();
        }
    }

    private void getDataFromHTML() {
        // Unlike edit mode, the new-entry preview is not passed through html2text. Text longer
        // than STRING_MAX_LENGTH_IN_SECTIONS is cut to its first STRING_LIMIT_IN_SECTIONS
        // characters.
        if (AddOther.otherDataFromHTML.length() > StaticVariables.STRING_MAX_LENGTH_IN_SECTIONS) {
            String shortDetail = AddOther.otherDataFromHTML.substring(0, StaticVariables.STRING_LIMIT_IN_SECTIONS);
            et_otherDetail.setText(shortDetail);
        } else {
            et_otherDetail.setText(AddOther.otherDataFromHTML);
        }
    }

    private void getEditTextValues() {
        etOtherTitle = et_otherTitle.getText().toString();
    }

    private void getandSetAllValuesNewAndEdit() {
        // An update keeps the loaded orderByID and OtherEditID and writes dataFromHTML, the HTML
        // reloaded on the latest resume.
        if (Edited) {
            OtherPOJO mOtherPOJO = new OtherPOJO(profileID, OtherEditID, etOtherTitle, dataFromHTML, orderByID);
            long id = mDatabase.updateItem(mOtherPOJO);
            if (id >= 0) {
                Log.e("OtherUpdated", "Success");
                finish();
            } else {
                Log.e("OtherUpdated", "Failed");
            }
        } else {
            // A new row takes its order from getLastOrderById and passes
            // StaticVariables.ID_STARTS_FROM as its id.
            orderByID = mDatabase.getLastOrderById();
            OtherPOJO mOtherPOJO = new OtherPOJO(profileID, StaticVariables.ID_STARTS_FROM, etOtherTitle, AddOther.otherDataFromHTML, orderByID);
            long id = mDatabase.addItem(mOtherPOJO);
            if (id >= 0) {
                Log.e("OtherUpdated", "Success");
                finish();
            } else {
                Log.e("OtherUpdated", "Failed");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and again each time the screen returns from OtherDetailSection, so
        // the detail preview is rebuilt every time.
        getAlreadySavedData();
    }
}
