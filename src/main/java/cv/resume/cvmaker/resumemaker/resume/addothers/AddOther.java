/*
 * Shows the other-section entries of one profile, whose id arrives as the profileID extra. Entries
 * are read from DBOther on every onResume, so rows saved in OtherSection appear when the user
 * comes back. The add button opens OtherSection in new-entry mode after clearing the static
 * otherDataFromHTML, which OtherSection reads as the new entry's detail text.
 */
package cv.resume.cvmaker.resumemaker.resume.addothers;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cv.resume.cvmaker.resumemaker.R;
import cv.resume.cvmaker.resumemaker.resume.addothers.adapter.OtherAdapter;
import cv.resume.cvmaker.resumemaker.resume.addothers.adapter.OtherTouchHelper;
import cv.resume.cvmaker.resumemaker.resume.addothers.database.DBOther;
import cv.resume.cvmaker.resumemaker.resume.addothers.pojo.OtherPOJO;

import java.util.ArrayList;

public class AddOther extends AppCompatActivity {

    private Button btn_add;
    private DBOther mDatabase;
    private RecyclerView rvlist;
    private int profileID;
    private OtherAdapter adapter;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Shared through the class rather than through an Intent; OtherSection reads it both to
     * preview and to save a new entry's detail.
     */
    public static String otherDataFromHTML = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_other);

        // getExtras must be non-null here or this line throws; a missing profileID key gives 0.
        profileID = getIntent().getExtras().getInt("profileID");
        mDatabase = new DBOther(this);
        initview();
        initLoadRecyclerAdapter();
        initListener();
    }

    private void initListener() {
        btn_add.setOnClickListener(view -> {
            Intent otherSection = new Intent(AddOther.this, OtherSection.class);
            otherSection.putExtra("profileID", profileID);
            // Any value other than editabletrue sends OtherSection down its new-entry path.
            otherSection.putExtra("editable", "editablefalse");
            otherDataFromHTML = "";
            startActivity(otherSection);
        });

        findViewById(R.id.btn_back).setOnClickListener(view -> {
            onBackPressed();
        });
    }

    private void initview() {
        btn_add = findViewById(R.id.btn_add);
        rvlist = findViewById(R.id.rvlist);
    }

    private void initLoadRecyclerAdapter() {
        LinearLayoutManager mlinearLayout = new LinearLayoutManager(this);
        rvlist.setLayoutManager(mlinearLayout);
        rvlist.setItemAnimator(new DefaultItemAnimator());
        rvlist.setHasFixedSize(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ArrayList<OtherPOJO> otherList = mDatabase.getListItemsByProfileID(profileID);
        // An adapter is created only when rows exist. If there are none on the first resume, the
        // list has no adapter.
        if (otherList.size() > 0) {
            adapter = new OtherAdapter(getApplicationContext(), otherList);
            rvlist.setAdapter(adapter);
        }

        // Once an adapter exists, it is refreshed on every resume. The old ItemTouchHelper is
        // detached before the new one is attached, so only one callback handles swipes and drags
        // on rvlist.
        if (adapter != null) {
            adapter.updateList(mDatabase.getListItemsByProfileID(profileID));
            ItemTouchHelper.Callback callback = new OtherTouchHelper(adapter);
            if (itemTouchHelper != null) itemTouchHelper.attachToRecyclerView(null);
            itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(rvlist);
        }

    }
}
