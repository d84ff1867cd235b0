package cv.resume.cvmaker.resumemaker.resume.language;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import cv.resume.cvmaker.resumemaker.R;
import cv.resume.cvmaker.resumemaker.resume.StaticVariables;
import cv.resume.cvmaker.resumemaker.resume.language.database.DBLanguage;
import cv.resume.cvmaker.resumemaker.resume.language.pojo.LanguagePOJO;

/**
 * Form for a single language: its name and its level, chosen in the spinner. It edits an existing
 * row only when "editable" is "editabletrue". Any other value creates a new row.
 */
public class LanguageSection extends AppCompatActivity {
    private EditText et_languageName;
    private Spinner spinner;
    private Button btn_save;
    private DBLanguage mDatabase;
    private int profileID, LanguageEditID;
    private String Editable, etLanguageName;
    private String[] languageLevelNames;
    private boolean Edited = false;
    private int languageLevelPosition, orderByID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.section_language);
        mDatabase = new DBLanguage(this);

        profileID = getIntent().getExtras().getInt("profileID");
        // Bundle.getInt gives 0 when "languageID" is absent, as it is for a new language.
        LanguageEditID = getIntent().getExtras().getInt("languageID");
        // Must be present, because it is compared with equals.
        Editable = getIntent().getExtras().getString("editable");

        initview();
        loadSpinnerData();
        // Runs after loadSpinnerData, because in edit mode it selects the saved level there.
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
        findViewById(R.id.btn_back).setOnClickListener(v -> {
            // Back also saves. The screen only closes when the write succeeds.
            getEditTextValues();
            getandSetAllValuesNewAndEdit();
        });
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position is the stored level: 0 is Basic and 5 is "do not show".
                languageLevelPosition = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void initview() {
        et_languageName = findViewById(R.id.et_languageName);
        spinner = findViewById(R.id.spinner);
        btn_save = findViewById(R.id.btn_save);
    }

    private void getAlreadySavedData() {
        if (Editable.equals("editabletrue")) {
            LanguagePOJO item = mDatabase.getItemByid(LanguageEditID);
            et_languageName.setText(item.getLanguageName());

            // The stored level becomes the spinner's selection, so leaving it untouched keeps it.
            languageLevelPosition = item.getLanguageLevel();
            spinner.setSelection(languageLevelPosition);
            // OrderByID is kept so an update leaves the item in its current position.
            orderByID = item.getOrderBy();
            Edited = true;
        }
    }

    private void getEditTextValues() {
        etLanguageName = et_languageName.getText().toString();
    }

    /**
     * Shared by save and back. On a failed insert or update, the screen stays open and nothing
     * but a log line shows it.
     */
    private void getandSetAllValuesNewAndEdit() {
        if (Edited) {
            LanguagePOJO pojo = new LanguagePOJO(profileID, LanguageEditID, etLanguageName,
                    languageLevelPosition, orderByID, languageLevelNames[languageLevelPosition]);
            long Check = mDatabase.updateItem(pojo);
            if (Check >= 0) {
                Log.e("LanguageUpdated", "Success");
                finish();
            } else {
                Log.e("LanguageUpdated", "Failed");
            }
        } else {
            // getLastOrderById already gives the highest order plus one.
            orderByID = mDatabase.getLastOrderById();
            LanguagePOJO pojo = new LanguagePOJO(profileID, StaticVariables.ID_STARTS_FROM, etLanguageName,
                    languageLevelPosition, orderByID, languageLevelNames[languageLevelPosition]);
            long Check = mDatabase.addItem(pojo);
            if (Check >= 0) {
                Log.e("LanguageAdded", "Success");
                finish();
            } else {
                Log.e("LanguageAdded", "Failed");
            }
        }
    }

    private void loadSpinnerData() {
        // The index of each name is the level stored with it.
        languageLevelNames = new String[]{
                getString(R.string.language_level_basic),
                getString(R.string.language_level_conversational),
                getString(R.string.language_level_fluent),
                getString(R.string.language_level_proficient),
                getString(R.string.language_level_nativespeaker),
                getString(R.string.language_level_do_not_show)};
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, languageLevelNames);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
    }
}
