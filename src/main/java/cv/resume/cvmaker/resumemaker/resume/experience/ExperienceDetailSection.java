/*
 * Order in onCreate matters: initView must bind the views first, loadData then builds the phrase
 * adapter, and only then can initListener wire the search box, which calls adapter.filter.
 * initListener reads the "experienceID" and "editable" extras and fetches the stored entry. A
 * picked phrase is appended to the editor's HTML. A speech result replaces the whole text. Typing
 * in the search box hides the editor panel, and clearing it or picking a phrase shows the panel
 * again.
 */
package cv.resume.cvmaker.resumemaker.resume.experience;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cv.resume.cvmaker.resumemaker.HtmlTextEditor;
import cv.resume.cvmaker.resumemaker.R;
import cv.resume.cvmaker.resumemaker.resume.StaticVariables;
import cv.resume.cvmaker.resumemaker.resume.experience.adapter.PreExperienceAdapter;
import cv.resume.cvmaker.resumemaker.resume.experience.database.DBExperience;
import cv.resume.cvmaker.resumemaker.resume.experience.database.DBPreExperience;
import cv.resume.cvmaker.resumemaker.resume.experience.pojo.ExperiencePOJO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Editor for the job description of one experience entry. With "editable" equal to "editabletrue"
 * it loads and saves the stored entry. Otherwise it only hands the text back through
 * AddExperience.experienceDataFromHTML. A search box filters prepared phrases that can be
 * appended to the text.
 */
public class ExperienceDetailSection extends AppCompatActivity {
    private DBExperience mDatabase;
    private HtmlTextEditor htmlTextEditor;
    private ExperiencePOJO experiencePOJO;
    /**
     * The mode string from the "editable" extra. The field shares its name with the
     * android.text.Editable type; Java keeps type and variable names apart, so afterTextChanged's
     * parameter type still resolves.
     */
    private String Editable;

    //Speech to text
    private final int REQ_CODE_SPEECH_INPUT = 100;
    private TextView tv_showSize;
    private DBPreExperience dbPreExperience;
    private ListView listView_Skills;
    private EditText sv_skills;
    private PreExperienceAdapter adapter;
    private ImageView iv_cancel;
    private RelativeLayout ll_html_editor;
    private Button btn_cancel, btn_save;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.html_experience_descriptions);

        //Initialize the databases
        mDatabase = new DBExperience(this);
        dbPreExperience = new DBPreExperience(this);
        //Initialize the layout

        initView();
        loadData();
        //Initialize the listener
        initListener();


    }

    private void initListener() {
        // A missing "experienceID" extra gives 0 from getInt.
        int experienceID = getIntent().getExtras().getInt("experienceID");
        Editable = getIntent().getExtras().getString("editable");
        // Fetched in both modes but only used when the mode is "editabletrue".
        experiencePOJO = mDatabase.getItemByid(experienceID);
        //retrieve data get from db to type editor
        if (Editable.equals("editabletrue")) {
            htmlTextEditor.setText(experiencePOJO.getExperience_job_description());
        }
        ImageView btn_stt = findViewById(R.id.btn_stt);
        btn_stt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                promptSpeechInput();
            }
        });

        Button btn_save = findViewById(R.id.btn_save);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Editable.equals("editabletrue")) {
                    //Updating to database
                    experiencePOJO.setExperience_job_description(htmlTextEditor.getText());
                    // A status of 0 or more counts as success; a negative status only logs, and
                    // the screen stays open.
                    long status = mDatabase.updateItem(experiencePOJO);
                    if (status >= 0) {
                        // Edit mode passes the editor's HTML to the shared field as well as to the
                        // database.
                        AddExperience.experienceDataFromHTML = htmlTextEditor.getText();
                        Log.e("ExperienceDetail", "Updated");
                        finish();
                    } else {
                        Log.e("ExperienceDetail", "Failed update");
                    }
                } else {
                    // New-entry mode writes nothing to the database; ExperienceSection later
                    // stores this text with the new entry.
                    AddExperience.experienceDataFromHTML = htmlTextEditor.getText();
                    finish();
                }
            }
        });
        iv_cancel.setBackground(getResources().getDrawable(R.drawable.ic_search));
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_html_editor.setVisibility(View.VISIBLE);
                iv_cancel.setBackground(getResources().getDrawable(R.drawable.ic_search));

            }
        });
        // The editor panel and the search results share the screen: focus in the search box hides
        // the editor and turns the icon into cancel, and losing focus reverses this.
        sv_skills.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    ll_html_editor.setVisibility(View.GONE);
                    iv_cancel.setBackground(getResources().getDrawable(R.drawable.ic_cancel));
                } else {
                    ll_html_editor.setVisibility(View.VISIBLE);
                    iv_cancel.setBackground(getResources().getDrawable(R.drawable.ic_search));
                }
            }
        });
        sv_skills.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                ll_html_editor.setVisibility(View.GONE);
                iv_cancel.setBackground(getResources().getDrawable(R.drawable.ic_cancel));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Filters the phrase list and builds the label from two colored parts. For
                // example, typing "java" shows "results for " in black followed by "java" in red.
                String newText = String.valueOf(charSequence);
                iv_cancel.setBackground(getResources().getDrawable(R.drawable.ic_cancel));
                adapter.filter(newText);
                SpannableStringBuilder builder = new SpannableStringBuilder();

                String black = "results for ";
                SpannableString blackSpannable = new SpannableString(black);
                blackSpannable.setSpan(new ForegroundColorSpan(Color.BLACK), 0, black.length(), 0);
                builder.append(blackSpannable);

                String red = newText;

                SpannableString redSpannable = new SpannableString(red);
                redSpannable.setSpan(new ForegroundColorSpan(Color.RED), 0, red.length(), 0);

                builder.append(redSpannable);
                tv_showSize.setText(builder, TextView.BufferType.SPANNABLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                // An emptied query brings the editor back even while the search box keeps focus.
                if (text.equals("")) {
                    ll_html_editor.setVisibility(View.VISIBLE);
                    iv_cancel.setBackground(getResources().getDrawable(R.drawable.ic_search));
                }

            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves without touching the database or the shared description.
                finish();
            }
        });
    }

    private void loadData() {
        List preExperienceList = dbPreExperience.findAll();
        // findAll gives null for an empty table or a failed query: the list then stays empty.
        if (preExperienceList == null) preExperienceList = new ArrayList<>();
        // Shuffled on every open, so the suggestions appear in a different order each time.
        Collections.shuffle(preExperienceList);
        adapter = new PreExperienceAdapter(this, preExperienceList, data -> {
            String getpreviousdata = htmlTextEditor.getText();
            // For example, editor text "Led team" and the phrase "Managed budget" give "Led
            // team<br>Managed budget". With an empty editor the text starts with "<br>".
            String appendPointerWithData = getpreviousdata + "<br>" + data;
            htmlTextEditor.setText(appendPointerWithData);
            // Picking a phrase returns to the editor panel.
            ll_html_editor.setVisibility(View.VISIBLE);
            iv_cancel.setBackground(getResources().getDrawable(R.drawable.ic_search));
        });
        listView_Skills.setAdapter(adapter);
    }

    private void initView() {
        sv_skills = findViewById(R.id.sv_skills);
        listView_Skills = findViewById(R.id.listView_Skills);
        iv_cancel = findViewById(R.id.iv_cancel);
        tv_showSize = findViewById(R.id.tv_showSize);
        btn_save = findViewById(R.id.btn_save);
        ll_html_editor = findViewById(R.id.ll_html_editor);
        btn_cancel = findViewById(R.id.btn_cancel);
        htmlTextEditor = findViewById(R.id.html_editor);
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(R.string.job_description);

    }

    // Showing google speech input dialog
    private void promptSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Asks for free-form recognition in the device's current locale.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.please_speak));
        try {
            // The result comes back through onActivityResult with REQ_CODE_SPEECH_INPUT.
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            // No app can handle speech recognition, so only a short toast is shown.
            Toast.makeText(this, R.string.speech_not_supported, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {
                // Cancelled or empty results leave the editor unchanged.
                if (resultCode == RESULT_OK && null != data) {

                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // Only the top match is used, and it overwrites the editor instead of being
                    // appended like a picked phrase.
                    htmlTextEditor.setText(result.get(0));
                }
                break;
            }

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // In edit mode this saves like the save button. However, the shared value gets plain text
        // from html2text, and only when that text is non-empty. In new-entry mode the shared value
        // gets the editor's HTML, as with the save button.
        if (Editable.equals("editabletrue")) {
            //Updating to database
            experiencePOJO.setExperience_job_description(htmlTextEditor.getText());
            long status = mDatabase.updateItem(experiencePOJO);
            if (status >= 0) {
                // html2text runs twice: once to test for emptiness and once to produce the stored
                // value.
                if (!StaticVariables.html2text(htmlTextEditor.getText().toString()).equals("")) {
                    AddExperience.experienceDataFromHTML = StaticVariables.html2text(htmlTextEditor.getText());
                }
                Log.e("ExperienceDetail", "Updated");
                finish();
            } else {
                Log.e("ExperienceDetail", "Failed update");
            }
        } else {
            AddExperience.experienceDataFromHTML = htmlTextEditor.getText();
            finish();
        }
    }
}
