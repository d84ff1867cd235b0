/*
 * Screen for editing one profile's objective text. It loads the profile named by the "profileID"
 * extra, shows its objective in an HTML editor, and lists predefined objectives below a search
 * field in a fresh shuffled order. Typing in the search field filters that list and hides the
 * editor; tapping an entry copies its text into the editor and shows the editor again. The save
 * button, the back arrow and the system back key all store the editor text, converted with
 * html2text, into the profile and update its row.
 */
package cv.resume.cvmaker.resumemaker.resume.objective;

import android.graphics.Color;
import android.os.Bundle;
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

import androidx.appcompat.app.AppCompatActivity;

import cv.resume.cvmaker.resumemaker.HtmlTextEditor;
import cv.resume.cvmaker.resumemaker.R;
import cv.resume.cvmaker.resumemaker.resume.StaticVariables;
import cv.resume.cvmaker.resumemaker.resume.addProfile.database.DBProfileTable;
import cv.resume.cvmaker.resumemaker.resume.addProfile.pojo.ProfilingPOJO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddObjective extends AppCompatActivity {

    private final int REQ_CODE_SPEECH_INPUT = 100;
    private Button btn_save;
    private int profileID;
    private PreObjectiveAdapter adapter;
    private ProfilingPOJO profile;
    private DBPreObjective dbPreObjective;
    private ListView listView_Skills;
    private DBProfileTable mDatabase;
    private EditText sv_skills;
    private ImageView iv_cancel;
    private RelativeLayout ll_html_editor;
    private TextView tv_showSize;
    private HtmlTextEditor htmlTextEditor;
    private TextView tv_predefinedObjective;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_objective);
        mDatabase = new DBProfileTable(AddObjective.this);
        dbPreObjective = new DBPreObjective(AddObjective.this);
        // The starting intent must carry extras; a missing "profileID" key reads as 0.
        profileID = getIntent().getExtras().getInt("profileID");
        profile = mDatabase.getItemByProfileid(profileID);
        // The order matters here. initView reads profile, and the text watcher set in
        // initListener calls adapter, which loadData creates.
        initView();
        loadData();
        initListener();
    }

    private void initView() {
        sv_skills = findViewById(R.id.sv_skills);
        listView_Skills = findViewById(R.id.listView_Skills);
        iv_cancel = findViewById(R.id.iv_cancel);
        tv_showSize = findViewById(R.id.tv_showSize);
        btn_save = findViewById(R.id.btn_save);
        ll_html_editor = findViewById(R.id.ll_html_editor);
        htmlTextEditor = findViewById(R.id.html_editor);
        String profileObjective = profile.getProfileObjective();
        // The stored objective must be a non-null string; an empty one leaves the editor at its
        // default content.
        if (!profileObjective.equals("")) {
            htmlTextEditor.setText(profileObjective);
        }
    }

    private void initListener() {
        btn_save.setOnClickListener(view -> getandSetAllValuesNewAndEdit());
        ImageView btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(view -> getandSetAllValuesNewAndEdit());
        // The icon starts as search; it switches to cancel while the list is being searched.
        iv_cancel.setBackground(getResources().getDrawable(R.drawable.ic_search));

        // Shows the editor and restores the search icon, but leaves the typed query and the
        // filtered list as they are.
        iv_cancel.setOnClickListener(view -> {
            ll_html_editor.setVisibility(View.VISIBLE);
            iv_cancel.setBackground(getResources().getDrawable(R.drawable.ic_search));
        });

        sv_skills.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                ll_html_editor.setVisibility(View.GONE);
                iv_cancel.setBackground(getResources().getDrawable(R.drawable.ic_cancel));
            }
        });
        sv_skills.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit to the search text hides the editor so the filtered list has the
                // screen.
                ll_html_editor.setVisibility(View.GONE);
                iv_cancel.setBackground(getResources().getDrawable(R.drawable.ic_cancel));
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String text = String.valueOf(charSequence);
                iv_cancel.setBackground(getResources().getDrawable(R.drawable.ic_cancel));
                // Filters the adapter's shown list in place and refreshes the list view.
                adapter.filter(text);

                // Builds the label "results for " in black followed by the query in red.
                final SpannableStringBuilder sb = new SpannableStringBuilder();

                String first = "results for ";
                SpannableString blackSpannable = new SpannableString(first);
                blackSpannable.setSpan(new ForegroundColorSpan(Color.BLACK), 0, first.length(), 0);

                sb.append(blackSpannable);

                SpannableString redSpannable = new SpannableString(text);
                redSpannable.setSpan(new ForegroundColorSpan(Color.RED), 0, text.length(), 0);
                sb.append(redSpannable);
                tv_showSize.setText(sb, TextView.BufferType.SPANNABLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the query brings the editor and the search icon back.
                if (editable.toString().equals("")) {
                    ll_html_editor.setVisibility(View.VISIBLE);
                    iv_cancel.setBackground(getResources().getDrawable(R.drawable.ic_search));
                }
            }
        });

    }

    private void loadData() {
        // Predefined objectives come from the pre_objective table of the same database file that
        // holds the profiles.
        List<PreObjectivePOJO> preObjectives = dbPreObjective.findAll();
        // findAll gives null for an empty table or a failed query: the list then stays empty.
        if (preObjectives == null) preObjectives = new ArrayList<>();
        // Shuffled before the adapter copies the list, so both the shown and the full list use
        // this random order each time the screen opens.
        Collections.shuffle(preObjectives);
        // The click callback replaces the editor text with the chosen objective rather than
        // appending to it.
        adapter = new PreObjectiveAdapter(this, preObjectives, text -> {
            htmlTextEditor.setText(text);
            ll_html_editor.setVisibility(View.VISIBLE);
            iv_cancel.setBackground(getResources().getDrawable(R.drawable.ic_search));
        });
        listView_Skills.setAdapter(adapter);
    }

    private void getandSetAllValuesNewAndEdit() {
        // The editor's HTML passes through html2text before storing.
        String summary = StaticVariables.html2text(htmlTextEditor.getText());
        profile.setProfileObjective(summary);
        // Any result of 0 or more counts as success and closes the screen; a negative result keeps
        // it open and only logs.
        if (mDatabase.updateItem(profile) >= 0) {
            Log.e("SummaryUpdated", "Success");
            finish();
        } else {
            Log.e("SummaryUpdated", "Failed");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back saves the objective the same way the save button does.
        getandSetAllValuesNewAndEdit();
    }

}
