/*
 * Form for adding or editing one reference entry for a profile. The "editable" extra selects the
 * mode: "editabletrue" loads the row given by "referenceID" into the fields, and any other value
 * leaves them blank for a new entry. Both the save button and the back arrow copy the field texts
 * into string fields, then write them through DBReference. The write is an update in edit mode and
 * an insert otherwise, and the screen closes only when the write result is zero or more.
 */
package cv.resume.cvmaker.resumemaker.resume.reference;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import cv.resume.cvmaker.resumemaker.R;
import cv.resume.cvmaker.resumemaker.resume.StaticVariables;
import cv.resume.cvmaker.resumemaker.resume.reference.database.DBReference;
import cv.resume.cvmaker.resumemaker.resume.reference.pojo.ReferencePOJO;

public class ReferenceSection extends AppCompatActivity {

    private Button btn_save;

    private EditText et_referenceName, et_referenceDesignation, et_referenceOrganization,
            et_referenceEmail, et_referenceMobileNo;

    private String etReferenceName, etReferenceDesignation, etReferenceOrganization,
            etReferenceEmail, etReferenceMobileNo;

    /**
     * True only after an existing reference was loaded; it makes saving update instead of insert.
     */
    private boolean Edited;

    /**
     * Mode string from the "editable" extra; it must be present because getAlreadySavedData calls
     * equals on it.
     */
    private String Editable;

    private DBReference mDatabase;

    /**
     * Bundle.getInt yields 0 for ReferenceEditID when no "referenceID" was sent, as in the add
     * flow. orderByID keeps the loaded entry's value when editing and takes a fresh one when
     * adding.
     */
    private int profileID, ReferenceEditID, orderByID;

    public ReferenceSection() {
        Edited = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.section_reference);

        mDatabase = new DBReference(this);
        profileID = getIntent().getExtras().getInt("profileID");
        ReferenceEditID = getIntent().getExtras().getInt("referenceID");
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

        ImageView btn_back = findViewById(R.id.btn_back);

        // The back arrow saves exactly like the save button, so leaving this way also writes the
        // entry.
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getEditTextValues();
                getandSetAllValuesNewAndEdit();
            }
        });
    }

    private void initview() {
        et_referenceName = findViewById(R.id.et_referenceName);
        et_referenceDesignation = findViewById(R.id.et_referenceDesignation);
        et_referenceOrganization = findViewById(R.id.et_referenceOrganization);
        et_referenceEmail = findViewById(R.id.et_referenceEmail);
        et_referenceMobileNo = findViewById(R.id.et_referenceMobileNo);

        btn_save = findViewById(R.id.btn_save);
    }

    private void getAlreadySavedData() {
        if (Editable.equals("editabletrue")) {
            ReferencePOJO referencePOJO = mDatabase.getItemByid(ReferenceEditID);

            et_referenceName.setText(referencePOJO.getReferenceName());
            et_referenceDesignation.setText(referencePOJO.getReferenceDesignation());
            et_referenceOrganization.setText(referencePOJO.getReferenceOrganization());
            et_referenceEmail.setText(referencePOJO.getReferenceEmail());
            et_referenceMobileNo.setText(referencePOJO.getReferenceMobileNo());

            // Kept so an update passes the entry's existing ordering value back unchanged.
            orderByID = referencePOJO.getOrderBy();

            Edited = true;
        }
    }

    /**
     * Must run before getandSetAllValuesNewAndEdit, which reads these string fields rather than
     * the EditTexts.
     */
    private void getEditTextValues() {
        etReferenceName = et_referenceName.getText().toString();
        etReferenceDesignation = et_referenceDesignation.getText().toString();
        etReferenceOrganization = et_referenceOrganization.getText().toString();
        etReferenceEmail = et_referenceEmail.getText().toString();
        etReferenceMobileNo = et_referenceMobileNo.getText().toString();
    }

    private void getandSetAllValuesNewAndEdit() {
        if (Edited) {
            ReferencePOJO referencePOJO = new ReferencePOJO(profileID,
                    ReferenceEditID, etReferenceName, etReferenceDesignation, etReferenceOrganization,
                    etReferenceEmail, etReferenceMobileNo, orderByID);

            long value = mDatabase.updateItem(referencePOJO);

            // A negative result leaves the screen open with the typed text still in place.
            if (value >= 0) {
                Log.e("ReferenceUpdate", "Success");
                finish();
            } else {
                Log.e("ReferenceUpdate", "Failed");
            }
        } else {
            // A new entry takes its ordering value from getLastOrderById and is built with
            // StaticVariables.ID_STARTS_FROM as its id.
            orderByID = mDatabase.getLastOrderById();

            ReferencePOJO referencePOJO = new ReferencePOJO(profileID,
                    StaticVariables.ID_STARTS_FROM, etReferenceName, etReferenceDesignation, etReferenceOrganization,
                    etReferenceEmail, etReferenceMobileNo, orderByID);

            long value = mDatabase.addItem(referencePOJO);
            if (value >= 0) {
                Log.e("ReferenceAdded", "Success");
                finish();
            } else {
                Log.e("ReferenceAdded", "Failed");
            }
        }
    }
}
