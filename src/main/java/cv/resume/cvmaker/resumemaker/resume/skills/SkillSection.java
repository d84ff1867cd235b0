/*
 * Creates or edits one skill of a profile: a name, typed or picked from a searchable list of
 * predefined skills, and a level chosen in a spinner. onCreate reads the profile ID, skill ID and
 * edit flag from the intent, then loads the predefined list, reads the stored record in edit mode,
 * builds the spinner and wires the listeners, in that order. The stored level name and stars must
 * be read before the spinner is built, because they become its first entry. The save and back
 * buttons both write the record through DBSkills and close the screen only if the write returns a
 * non-negative result.
 */
package cv.resume.cvmaker.resumemaker.resume.skills;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cv.resume.cvmaker.resumemaker.R;
import cv.resume.cvmaker.resumemaker.resume.StaticVariables;
import cv.resume.cvmaker.resumemaker.resume.skills.adapter.PreDefinedSkillAdapter;
import cv.resume.cvmaker.resumemaker.resume.skills.database.DBPreDefinedSkills;
import cv.resume.cvmaker.resumemaker.resume.skills.database.DBSkills;
import cv.resume.cvmaker.resumemaker.resume.skills.pojo.SkillPOJO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SkillSection extends AppCompatActivity{
    private EditText et_skillName;
    private Spinner spinner;
    private EditText sv_skills;
    private ListView listView_Skills;
    private ScrollView scrollView;
    private PreDefinedSkillAdapter adapter;
    private ImageView iv_cancel;
    private TextView tv_showSize;
    private Button btn_save;
    private DBSkills mDatabase;
    private DBPreDefinedSkills dbPreDefinedSkills;
    /**
     * profileID is the owning profile; SkillEditID only matters in edit mode, where it selects the
     * record to load and update.
     */
    private int profileID, SkillEditID;
    /**
     * Editable holds the "editable" extra: "editabletrue" means edit mode and any other value adds
     * a new skill. The other strings hold the typed name and the stored level's label and stars.
     */
    private String Editable, etSkillName, skillLevelName, skillLevelStars;
    /**
     * Set only by getAlreadySavedData; it decides whether saving updates or inserts.
     */
    private boolean Edited = false;
    /**
     * skillLevelPostion is a raw spinner position in add mode (0 to 5) but a stored level in edit
     * mode, because edit mode puts the saved entry in front of the fixed levels. orderByID is the
     * stored order when editing and the value from getLastOrderById when adding.
     */
    private int skillLevelPostion,orderByID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.section_skills);
        mDatabase = new DBSkills(this);
        dbPreDefinedSkills = new DBPreDefinedSkills(this);

        profileID = getIntent().getExtras().getInt("profileID");
        SkillEditID = getIntent().getExtras().getInt("skillID");
        Editable = getIntent().getExtras().getString("editable");

        initview();
        loadData();
        getAlreadySavedData();
        loadSpinnerData();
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
        // Going back runs the same save path as the save button, so the screen closes only after a
        // successful write.
        findViewById(R.id.btn_back).setOnClickListener(v -> {
            getEditTextValues();
            getandSetAllValuesNewAndEdit();
        });
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // In edit mode the first entry is the already saved level
                if (Editable.equals("editabletrue")){
                    // Position 0 is the saved level, so it restores the stored level, including
                    // on the first selection callback made when the adapter is set.
                    if (position != 0) {
                        // With the saved entry at position 0, edit-mode positions 1 to 6 line up
                        // with stored levels 1 to 6, so the position is stored as is.
                        skillLevelPostion = position;
                    } else {
                        skillLevelPostion = mDatabase.getItemByid(SkillEditID).getSkillLevel();
                    }
                }else {
                    // The add-mode position is 0-based; the save step adds one to get the stored
                    // level.
                    skillLevelPostion = position;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        iv_cancel.setBackground(getResources().getDrawable(R.drawable.ic_search));

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the icon shows scrollView again but leaves the search text and the
                // filtered list as they are.
                scrollView.setVisibility(View.VISIBLE);
                iv_cancel.setBackground(getResources().getDrawable(R.drawable.ic_search));
            }
        });
        sv_skills.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs before every edit, including deletions, so scrollView is hidden even while
                // the field is being cleared; afterTextChanged restores it if the text ends up
                // empty.
                scrollView.setVisibility(View.GONE);
                iv_cancel.setBackground(getResources().getDrawable(R.drawable.ic_cancel));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = String.valueOf(s);
                iv_cancel.setBackground(getResources().getDrawable(R.drawable.ic_cancel));
                // The match count is read right after filtering and shown as a three-part span.
                // Example: typing "ja" with 4 matches shows "4 results for ja", with "4 " and "ja"
                // in red and "results for " in black.
                adapter.filter(text);
                int results = adapter.getCount();
                SpannableStringBuilder builder = new SpannableStringBuilder();
                String text1 = results + " ";
                SpannableString redSpannable= new SpannableString(text1);
                redSpannable.setSpan(new ForegroundColorSpan(Color.RED), 0, text1.length(), 0);
                builder.append(redSpannable);
                String text2 = "results for ";
                SpannableString blackSpannable= new SpannableString(text2);
                blackSpannable.setSpan(new ForegroundColorSpan(Color.BLACK), 0, text2.length(), 0);
                builder.append(blackSpannable);
                SpannableString redSpannable1 = new SpannableString(text);
                redSpannable1.setSpan(new ForegroundColorSpan(Color.RED), 0, text.length(), 0);
                builder.append(redSpannable1);
                tv_showSize.setText(builder, TextView.BufferType.SPANNABLE);

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field returns to the same state as tapping the icon.
                if (s.toString().equals("")) {
                    scrollView.setVisibility(View.VISIBLE);
                    iv_cancel.setBackground(getResources().getDrawable(R.drawable.ic_search));
                }
            }
        });


    }

    private void loadData() {
        List preDefinedSkills = dbPreDefinedSkills.findAll();
        // findAll gives null for an empty table or a failed query: the list then stays empty.
        if (preDefinedSkills == null) preDefinedSkills = new ArrayList<>();
        // The list is shuffled once, before the adapter receives it, so suggestion order varies
        // per screen creation rather than per keystroke.
        Collections.shuffle(preDefinedSkills);//Lets shuffle this once
        adapter = new PreDefinedSkillAdapter(this,
                preDefinedSkills, listItem -> {
            // Picking a suggestion fills the name field and brings scrollView back; the search
            // text is not cleared.
            et_skillName.setText(listItem);
            scrollView.setVisibility(View.VISIBLE);
        });
        listView_Skills.setAdapter(adapter);
    }

    private void initview() {
        et_skillName = findViewById(R.id.et_skillName);
        spinner = findViewById(R.id.spinner);
        sv_skills = findViewById(R.id.sv_skills);
        listView_Skills = findViewById(R.id.listView_Skills);
        scrollView = findViewById(R.id.scrollView);
        iv_cancel = findViewById(R.id.iv_cancel);
        tv_showSize = findViewById(R.id.tv_showSize);
        btn_save = findViewById(R.id.btn_save);
    }
    private void getAlreadySavedData() {
        // Only edit mode reads a record; in add mode the level fields keep their defaults and
        // Edited stays false.
        if(Editable.equals("editabletrue")) {
            SkillPOJO item = mDatabase.getItemByid(SkillEditID);
            et_skillName.setText(item.getSkillName());

            // Seeding skillLevelPostion with the stored level means saving without touching the
            // spinner keeps that level; the stored name and stars also fill the spinner's first
            // entry.
            skillLevelPostion = item.getSkillLevel();
            skillLevelName = item.getSkillLevelName();
            skillLevelStars = item.getSkillLevelStars();
            orderByID = item.getOrderBy();
            Edited = true;
        }
    }

    private void getEditTextValues(){
        // The name is read only at save time and taken as typed, without trimming, so it may be
        // empty.
        etSkillName = et_skillName.getText().toString();
    }

    private void getandSetAllValuesNewAndEdit(){
        if(Edited) {
            SkillPOJO pojo = new SkillPOJO();
            pojo.setProfileID(profileID);
            pojo.setSkillID(SkillEditID);
            pojo.setSkillName(etSkillName);
            pojo.setOrderBy(orderByID);
            pojo.setSkillLevel(skillLevelPostion);
            // At level 0 the label and stars read from the stored record are written back
            // unchanged. Levels 1 to 6 get resource labels with one to five stars, or a single
            // space for the hidden level, and any other level sets neither. Example: picking
            // Experienced in edit mode is position 4, saved as level 4 with four stars.
            if(skillLevelPostion == 0){
                pojo.setSkillLevelName(skillLevelName);
                pojo.setSkillLevelStars(skillLevelStars);
            }else if(skillLevelPostion == 1) {
                pojo.setSkillLevelName(getString(R.string.skill_level_novice));
                pojo.setSkillLevelStars("★");
            }
            else if(skillLevelPostion == 2){
                pojo.setSkillLevelName(getString(R.string.skill_level_beginner));
                pojo.setSkillLevelStars("★★");
            }
            else if(skillLevelPostion == 3){
                pojo.setSkillLevelName(getString(R.string.skill_level_skillful));
                pojo.setSkillLevelStars("★★★");
            }
            else if(skillLevelPostion == 4){
                pojo.setSkillLevelName(getString(R.string.skill_level_experienced));
                pojo.setSkillLevelStars("★★★★");
            }
            else if(skillLevelPostion == 5){
                pojo.setSkillLevelName(getString(R.string.skill_level_expert));
                pojo.setSkillLevelStars("★★★★★");
            }
            else if(skillLevelPostion == 6){
                pojo.setSkillLevelName(getString(R.string.skill_level_do_not_show));
                pojo.setSkillLevelStars(" ");
            }
            // A negative result counts as failure: it is only logged and the screen stays open, so
            // the user can try again.
            long Check = mDatabase.updateItem(pojo);
            if(Check >= 0) {
                Log.e("SkillUpdated", "Success");
                finish();
            }else {
                Log.e("SkillUpdated", "Failed");
            }
        }else{
            // A new skill gets the order value from getLastOrderById and the fixed ID
            // StaticVariables.ID_STARTS_FROM, not a computed one.
            orderByID = mDatabase.getLastOrderById();
            SkillPOJO pojo = new SkillPOJO();
            pojo.setProfileID(profileID);
            pojo.setSkillID(StaticVariables.ID_STARTS_FROM);
            pojo.setSkillName(etSkillName);
            pojo.setOrderBy(orderByID);
            // Shifts the 0-based spinner position to the 1-based stored scale shared with edit
            // mode. Example: choosing Skillful at position 2 stores level 3 with the Skillful
            // label and three stars, the same record edit mode produces from position 3.
            pojo.setSkillLevel(skillLevelPostion + 1);
            if(skillLevelPostion == 0)
            {
                pojo.setSkillLevelName(getString(R.string.skill_level_novice));
                pojo.setSkillLevelStars("★");
            }else if(skillLevelPostion == 1) {
                pojo.setSkillLevelName(getString(R.string.skill_level_beginner));
                pojo.setSkillLevelStars("★★");
            }
            else if(skillLevelPostion == 2){
                pojo.setSkillLevelName(getString(R.string.skill_level_skillful));
                pojo.setSkillLevelStars("★★★");
            }
            else if(skillLevelPostion == 3){
                pojo.setSkillLevelName(getString(R.string.skill_level_experienced));
                pojo.setSkillLevelStars("★★★★");
            }
            else if(skillLevelPostion == 4){
                pojo.setSkillLevelName(getString(R.string.skill_level_expert));
                pojo.setSkillLevelStars("★★★★★");
            }
            else if(skillLevelPostion == 5){
                pojo.setSkillLevelName(getString(R.string.skill_level_do_not_show));
                pojo.setSkillLevelStars(" ");
            }
            long Check = mDatabase.addItem(pojo);
            if(Check >= 0) {
                Log.e("SkillAdded", "Success");
                finish();
            }else {
                Log.e("SkillAdded", "Failed");
            }
        }
    }

    private void loadSpinnerData() {
        List<Map<String, String>> data2 = new ArrayList<Map<String, String>>();
        // In edit mode the saved level goes first, and since a spinner starts at position 0 the
        // screen opens showing the current level; every fixed level then moves one position
        // further down the list.
        if (Editable.equals("editabletrue") ){
            Map<String, String> item = new HashMap<String, String>(2);
            item.put("text",skillLevelName);
            item.put("subText",skillLevelStars);
            data2.add(item);
        }
        Map<String, String> item = new HashMap<String, String>(2);
        item.put("text", getString(R.string.skill_level_novice));
        item.put("subText", "★");
        data2.add(item);
        Map<String, String> item1 = new HashMap<String, String>(2);
        item1.put("text", getString(R.string.skill_level_beginner));
        item1.put("subText", "★★");
        data2.add(item1);
        Map<String, String> item2 = new HashMap<String, String>(2);
        item2.put("text",getString(R.string.skill_level_skillful));
        item2.put("subText", "★★★");
        data2.add(item2);
        Map<String, String> item3 = new HashMap<String, String>(2);
        item3.put("text", getString(R.string.skill_level_experienced));
        item3.put("subText", "★★★★");
        data2.add(item3);
        Map<String, String> item4 = new HashMap<String, String>(2);
        item4.put("text", getString(R.string.skill_level_expert));
        item4.put("subText", "★★★★★");
        data2.add(item4);
        // This entry has no subText key, so SimpleAdapter leaves its second line blank in the
        // dropdown.
        Map<String, String> item5 = new HashMap<String, String>(2);
        item5.put("text", getString(R.string.skill_level_do_not_show));
        data2.add(item5);
        // The closed spinner uses a one-line layout with no text2 view, so it shows only the level
        // name; the two-line dropdown layout set below shows the stars under it.
        SimpleAdapter dataAdapter2 = new SimpleAdapter(
                this, data2,
                android.R.layout.simple_spinner_item,
                new String[] {"text", "subText"},
                new int[] {android.R.id.text1, android.R.id.text2});
        dataAdapter2.setDropDownViewResource(android.R.layout.simple_list_item_2);
        spinner.setAdapter(dataAdapter2);

    }
}
