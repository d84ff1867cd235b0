/*
 * Shows a profile's saved skills in a vertical RecyclerView and opens SkillSection to add a new
 * one. The profile ID comes from the launching intent and is passed on unchanged. The list is read
 * from DBSkills in onResume, so it is reloaded whenever this screen comes back into view,
 * including on return from SkillSection.
 */
package cv.resume.cvmaker.resumemaker.resume.skills;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cv.resume.cvmaker.resumemaker.R;
import cv.resume.cvmaker.resumemaker.resume.skills.adapter.SkillsAdapter;
import cv.resume.cvmaker.resumemaker.resume.skills.adapter.SkillsTouchHelper;
import cv.resume.cvmaker.resumemaker.resume.skills.database.DBSkills;
import cv.resume.cvmaker.resumemaker.resume.skills.pojo.SkillPOJO;

import java.util.ArrayList;

public class AddSkill extends AppCompatActivity {
    private int profileID;
    private Button btn_add;
    private RecyclerView rvlist;
    private SkillsAdapter adapter;
    private ItemTouchHelper mHelper;
    private DBSkills mDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_skill);
        // The launching intent must carry a profileID extra, because every skill query and the add
        // screen depend on it.
        profileID = getIntent().getExtras().getInt("profileID");

        mDatabase = new DBSkills(this);

        initview();
        initLoadRecyclerAdapter();
        initListener();
    }

    private void initListener() {
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(AddSkill.this, SkillSection.class);
                i.putExtra("profileID", profileID);
                // Any value other than "editabletrue" makes SkillSection insert a new record
                // instead of loading an existing one.
                i.putExtra("editable", "editablefalse");
                startActivity(i);
            }
        });

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    private void initview() {
        btn_add = findViewById(R.id.btn_add);
        rvlist = findViewById(R.id.rvlist);
    }

    private void initLoadRecyclerAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvlist.setLayoutManager(layoutManager);
        rvlist.setHasFixedSize(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //Lets Load the Adapter.
        ArrayList<SkillPOJO> list = mDatabase.getListItemsByProfileID(profileID);
        // An empty result creates no adapter, so a profile with no skills gets no adapter or touch
        // helper until it has at least one skill; an adapter built on an earlier resume is kept
        // and refreshed below.
        if (list.size() > 0) {
            adapter = new SkillsAdapter(getApplicationContext(), list);
            rvlist.setAdapter(adapter);
        }
        if (adapter!=null){
            // The touch helper is rebuilt for the current adapter on each resume, and the previous
            // helper is detached first so two helpers never handle gestures on the same list.
            adapter.updateList(mDatabase.getListItemsByProfileID(profileID));
            SkillsTouchHelper resumeTouchHelper = new SkillsTouchHelper(adapter);
            if (mHelper != null) mHelper.attachToRecyclerView(null);
            mHelper = new ItemTouchHelper(resumeTouchHelper);
            mHelper.attachToRecyclerView(rvlist);
        }

    }
}
