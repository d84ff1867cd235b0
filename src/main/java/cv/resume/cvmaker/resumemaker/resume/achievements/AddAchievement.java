/*
 * Lists the achievements of one profile in a RecyclerView and offers an add button that opens
 * AchievementSection in new-entry mode. The list is reloaded from the database in onResume, so
 * entries saved or changed in the editor appear when the user returns. Each reload also builds a
 * new ItemTouchHelper around the adapter, first detaching the previous one so that one helper at a
 * time is attached to the list.
 */
package cv.resume.cvmaker.resumemaker.resume.achievements;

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
import cv.resume.cvmaker.resumemaker.resume.achievements.adapter.AchievementAdapter;
import cv.resume.cvmaker.resumemaker.resume.achievements.adapter.AchievementTouchHelper;
import cv.resume.cvmaker.resumemaker.resume.achievements.database.DBAchievements;
import cv.resume.cvmaker.resumemaker.resume.achievements.pojo.AchievementsPOJO;

import java.util.ArrayList;

public class AddAchievement extends AppCompatActivity {
    private int profileID;
    private DBAchievements mDatabase;
    private Button btn_add;
    private RecyclerView rvlist;
    private AchievementAdapter adapter;
    private ItemTouchHelper itemTouchHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_achievement);
        profileID = this.getIntent().getExtras().getInt("profileID");
        mDatabase = new DBAchievements(this);
        initview();
        initLoadRecyclerAdapter();
        initListener();
    }

    private void initListener() {
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(AddAchievement.this, AchievementSection.class);
                i.putExtra("profileID", profileID);
                // "editablefalse" makes AchievementSection insert instead of update, which is why
                // no achievementID is sent.
                i.putExtra("editable", "editablefalse");
                startActivity(i);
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

    private void initLoadRecyclerAdapter(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvlist.setLayoutManager(layoutManager);
        rvlist.setItemAnimator(new DefaultItemAnimator());
        // Tells RecyclerView that changes to the items do not change its own size, which lets it
        // avoid a full re-layout when items change.
        rvlist.setHasFixedSize(true);
    }


    @Override
    protected void onResume() {
        super.onResume();

        ArrayList<AchievementsPOJO> achievementList = mDatabase.getListItemsByProfileID(profileID);
        // When the profile has no entries, no new adapter is created; an adapter built on an
        // earlier resume is still refreshed below.
        if (achievementList.size() > 0) {
            adapter = new AchievementAdapter(getApplicationContext(), achievementList);
            rvlist.setAdapter(adapter);
        }

        if (adapter != null) {
            // Queries the database a second time and hands that fresh list to the adapter.
            adapter.updateList(mDatabase.getListItemsByProfileID(profileID));
            ItemTouchHelper.Callback callback = new AchievementTouchHelper(adapter);
            // Detaches the helper from the previous resume before attaching the new one. Without
            // this, each return to the screen would add another touch handler to the same list.
            if (itemTouchHelper != null) itemTouchHelper.attachToRecyclerView(null);
            itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(rvlist);

        }

    }
}
