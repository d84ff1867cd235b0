/*
 * Edits one achievement entry in a rich-text editor, either a new entry or an existing one chosen
 * by id. onCreate reads profileID, achievementID and an editable flag from the intent. When the
 * flag is "editabletrue", it loads the saved row, keeps its order value and switches to update
 * mode. The save button and the back arrow both store the text, updating in edit mode or inserting
 * otherwise, and close the screen once the database call reports success. A microphone button
 * starts speech recognition and puts the first result into the editor.
 */
package cv.resume.cvmaker.resumemaker.resume.achievements;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cv.resume.cvmaker.resumemaker.HtmlTextEditor;
import cv.resume.cvmaker.resumemaker.R;
import cv.resume.cvmaker.resumemaker.resume.StaticVariables;
import cv.resume.cvmaker.resumemaker.resume.achievements.database.DBAchievements;
import cv.resume.cvmaker.resumemaker.resume.achievements.pojo.AchievementsPOJO;

import java.util.ArrayList;
import java.util.Locale;

public class AchievementSection extends AppCompatActivity {

    private HtmlTextEditor htmlTextEditor;
    private DBAchievements mDatabase;
    private Button btn_save;
    private int profileID;
    /**
     * Set to true by getAlreadySavedData alone; on save it chooses update over insert.
     */
    private boolean Edited = false;
    /**
     * OrderByID fixes the entry's position value. In edit mode it is copied from the saved row;
     * for a new entry it is computed at save time.
     */
    private int AchievementEditID, OrderByID;
    private String Editable;
    /**
     * Request code that links the speech recognizer's answer back to the matching case in
     * onActivityResult.
     */
    private final int REQ_CODE_SPEECH_INPUT = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.section_achievement);
        mDatabase = new DBAchievements(this);
        profileID = this.getIntent().getExtras().getInt("profileID");
        // AddAchievement sends no achievementID when adding, so getInt yields 0 here; the value is
        // read only in edit mode.
        AchievementEditID = this.getIntent().getExtras().getInt("achievementID");
        // Editable must be present, because getAlreadySavedData calls equals on it and a null
        // value would throw.
        Editable = this.getIntent().getExtras().getString("editable");
        initview();
        // Runs after initview so the editor view exists before any saved text is put into it.
        getAlreadySavedData();
        initListener();
    }

    private void initListener() {

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getandSetAllValuesNewAndEdit();
            }
        });

        ImageView btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back also saves, so leaving by the arrow stores the text. If the save fails, the
                // screen stays open.
                getandSetAllValuesNewAndEdit();
            }
        });

        ImageView speech_to_text = findViewById(R.id.btn_stt);
        speech_to_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptSpeechInput();
            }
        });
    }

    private void initview() {

        htmlTextEditor = findViewById(R.id.html_editor);
        btn_save = findViewById(R.id.btn_save);
    }

    private void getAlreadySavedData() {
        // Any value other than "editabletrue" leaves Edited false, and the next save inserts a new
        // row.
        if (Editable.equals("editabletrue")) {
            AchievementsPOJO achievementsPOJO = mDatabase.getItemByid(AchievementEditID);
            htmlTextEditor.setText(achievementsPOJO.getAchievementDetail());
            OrderByID = achievementsPOJO.getOrderBy();
            Edited = true;
        }
    }

    private void getandSetAllValuesNewAndEdit() {
        // Whatever the editor holds is saved, including empty text.
        String achievementDetail = htmlTextEditor.getText();

        if (Edited) {
            AchievementsPOJO pojo = new AchievementsPOJO(profileID, AchievementEditID, achievementDetail, OrderByID);

            long updateResult = mDatabase.updateItem(pojo);
            if (updateResult >= 0) {
                Log.e("AchievementUpdated", "Success");
                // finish runs only after a successful update, so on failure the user stays here
                // with the text still in the editor.
                finish();
            } else
                Log.e("AchievementUpdated", "Failed");


        } else {
            // Takes the value returned by getLastOrderById and adds one, so a last value of 3
            // gives this entry 4.
            OrderByID = mDatabase.getLastOrderById() + 1;
            AchievementsPOJO pojo = new AchievementsPOJO(profileID, StaticVariables.ID_STARTS_FROM, achievementDetail, OrderByID);
            long addResult = mDatabase.addItem(pojo);
            if (addResult >= 0) {
                Log.e("AchievementUpdated", "Success");
                finish();
            } else
                Log.e("AchievementUpdated", "Failed");
        }
    }

    /**
     * Showing speech input dialog
     */
    private void promptSpeechInput() {
        // Asks for free-form recognition in the device's default locale, with a prompt taken from
        // string resources.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.please_speak));
        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(AchievementSection.this,
                    R.string.speech_not_supported,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Receiving speech input
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {
                // Cancelled results and results with no data are ignored. On success, the first
                // match in the list replaces the whole editor text rather than being appended.
                if (resultCode == RESULT_OK && null != data) {

                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    htmlTextEditor.setText(result.get(0));
                }
                break;
            }

        }
    }
}
