/*
 * Lists the education entries saved for one profile and opens EducationSection to add a new one,
 * passing the profile ID on. The ID arrives as an intent extra. onResume reloads the rows from the
 * database every time, so an entry saved in EducationSection shows up on return. Each reload also
 * rebuilds the ItemTouchHelper around the current adapter and reattaches it to the list.
 */
package cv.resume.cvmaker.resumemaker.resume.education;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cv.resume.cvmaker.resumemaker.R;
import cv.resume.cvmaker.resumemaker.resume.education.adapter.EducationAdapter;
import cv.resume.cvmaker.resumemaker.resume.education.adapter.EducationTouchHelper;
import cv.resume.cvmaker.resumemaker.resume.education.database.DBEducation;
import cv.resume.cvmaker.resumemaker.resume.education.pojo.EducationPOJO;

import java.util.ArrayList;

public class AddEducation extends AppCompatActivity {

    private DBEducation mDatabase;
    private Button btn_add;
    private int profileID;
    private RecyclerView rvlist;
    private EducationAdapter adapter;
    private ItemTouchHelper itemTouchHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_education);
        // The launching intent must carry extras. If "profileID" is absent, getInt returns 0.
        profileID = getIntent().getExtras().getInt("profileID");
        mDatabase = new DBEducation(this);


        initview();
        initLoadRecyclerAdapter();
        initListener();

    }

    private void initListener() {

        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_addmanually = new Intent(AddEducation.this, EducationSection.class);
                intent_addmanually.putExtra("profileID", profileID);
                // "editablefalse" makes EducationSection start with empty fields and insert a new
                // row rather than load and update one.
                intent_addmanually.putExtra("editable", "editablefalse");
                startActivity(intent_addmanually);

            }
        });

        ImageView btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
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

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        rvlist.setLayoutManager(mLayoutManager);
        rvlist.setItemAnimator(new DefaultItemAnimator());
        rvlist.setHasFixedSize(true);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // define adapter
        ArrayList<EducationPOJO> educationList = mDatabase.getListItemsByProfileID(profileID);
        // A new adapter is built only when rows exist. With an empty result, the adapter from an
        // earlier resume, if any, stays attached, and the field stays null if none was ever made.
        if (educationList.size() > 0) {
            adapter = new EducationAdapter(getApplicationContext(), educationList);
            rvlist.setAdapter(adapter);
        }

        if (adapter != null) {
            // Queries the database a second time. After a fresh adapter this reloads the same
            // rows; otherwise it refreshes the old adapter, for example to an empty list when no
            // rows remain.
            adapter.updateList(mDatabase.getListItemsByProfileID(profileID));

            EducationTouchHelper educationtouchhelper = new EducationTouchHelper(adapter);
            // Detaching the previous helper first keeps only one ItemTouchHelper attached to
            // rvlist across repeated onResume calls.
            if (itemTouchHelper != null) itemTouchHelper.attachToRecyclerView(null);
            itemTouchHelper = new ItemTouchHelper(educationtouchhelper);
            itemTouchHelper.attachToRecyclerView(rvlist);
        }


    }


}
