/*
 * Lists the experience entries of the profile whose ID arrives in the "profileID" extra and opens
 * ExperienceSection to add a new one. The list is read again from DBExperience on every resume, so
 * entries saved on other screens show up on return. The public static experienceDataFromHTML is
 * the hand-off for a new entry's description. It is cleared here, then written by
 * ExperienceDetailSection and read by ExperienceSection when that screen saves the entry.
 */
package cv.resume.cvmaker.resumemaker.resume.experience;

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
import cv.resume.cvmaker.resumemaker.resume.experience.adapter.ExperienceAdapter;
import cv.resume.cvmaker.resumemaker.resume.experience.adapter.ExperienceTouchHelper;
import cv.resume.cvmaker.resumemaker.resume.experience.database.DBExperience;
import cv.resume.cvmaker.resumemaker.resume.experience.pojo.ExperiencePOJO;

import java.util.ArrayList;

public class AddExperience extends AppCompatActivity {

    private DBExperience mDatabase;
    /**
     * Read once in onCreate and passed on to the add screen and to each database query.
     */
    private int profileID;

    private RecyclerView rvlist;
    private ExperienceAdapter adapter;
    private ItemTouchHelper touchHelper;
    private Button btn_add;
    /**
     * Static, so the value lives as long as the process and is shared by every screen that touches
     * it, not by one instance.
     */
    public static String experienceDataFromHTML = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_experience);

        // The launching intent must carry extras, since getExtras() is dereferenced directly; a
        // missing "profileID" key makes Bundle.getInt return 0.
        profileID = getIntent().getExtras().getInt("profileID");
        mDatabase = new DBExperience(this);
        //Initializing layout views
        initview();
        initLoadRecyclerAdapter();
        //Adding Button click
        initListener();

    }

    private void initListener() {
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Move to next activity
                Intent next = new Intent(AddExperience.this, ExperienceSection.class);
                next.putExtra("profileID", profileID);
                // Any value other than "editabletrue" puts the form and the description screen
                // into new-entry mode.
                next.putExtra("editable", "editablefalse");
                // Cleared before the form opens, so a description left from an earlier entry is
                // not stored with the new one.
                experienceDataFromHTML = "";
                startActivity(next);

            }
        });
        ImageView btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void initview() {
        btn_add = findViewById(R.id.btn_add);
        rvlist = findViewById(R.id.rvlist);

    }

    private void initLoadRecyclerAdapter() {
        //Preset the recyclerview list to show in here
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(AddExperience.this);
        rvlist.setLayoutManager(mLayoutManager);
        rvlist.setItemAnimator(new DefaultItemAnimator());
        // The RecyclerView's own size does not depend on its contents; the list contents are still
        // replaced on each resume.
        rvlist.setHasFixedSize(true);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded here rather than in onCreate, so changes made on the child screens appear when
        // the user comes back.
        ArrayList<ExperiencePOJO> listData = mDatabase.getListItemsByProfileID(profileID);
        // With no rows the adapter is not created, so on a first empty visit the list has no
        // adapter and no touch helper is attached.
        if(listData.size()>0) {
            adapter = new ExperienceAdapter(getApplicationContext(), listData);
            rvlist.setAdapter(adapter);
        }
        //Initialize item touch helper and attach to recyclerview
        if(adapter!=null){
            // Runs the same query a second time. If an adapter exists from an earlier resume and
            // the profile now has no rows, this empties the shown list.
            adapter.updateList(mDatabase.getListItemsByProfileID(profileID));
            ItemTouchHelper.Callback callback = new ExperienceTouchHelper(adapter);
            // Detaches the helper from the previous resume, so only one touch helper drives the
            // list at a time.
            if (touchHelper != null) touchHelper.attachToRecyclerView(null);
            touchHelper = new ItemTouchHelper(callback);
            touchHelper.attachToRecyclerView(rvlist);
        }

    }
}
