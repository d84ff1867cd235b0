/*
 * Lists the references saved for one profile and opens ReferenceSection to add a new one. The
 * profile id comes from the launching Intent and is passed on. The list is reloaded from
 * DBReference in onResume, so entries added or edited in ReferenceSection appear on return. Touch
 * handling comes from a ReferenceTouchHelper bound to the current adapter.
 */
package cv.resume.cvmaker.resumemaker.resume.reference;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cv.resume.cvmaker.resumemaker.R;
import cv.resume.cvmaker.resumemaker.resume.reference.adapter.ReferenceAdapter;
import cv.resume.cvmaker.resumemaker.resume.reference.adapter.ReferenceTouchHelper;
import cv.resume.cvmaker.resumemaker.resume.reference.database.DBReference;
import cv.resume.cvmaker.resumemaker.resume.reference.pojo.ReferencePOJO;

import java.util.ArrayList;

public class AddReference extends AppCompatActivity {

    private RecyclerView rvlist;
    private Button btn_add;

    private ReferenceAdapter adapter;
    private ItemTouchHelper itemTouchHelper;

    private DBReference mDatabase;

    private int profileID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_reference);

        // Requires a "profileID" extra; every query and every add launch uses it.
        profileID = getIntent().getExtras().getInt("profileID");
        mDatabase = new DBReference(this);

        initview();
        initLoadRecyclerAdapter();
        initListener();
    }

    private void initListener() {
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddReference.this, ReferenceSection.class);
                intent.putExtra("profileID", profileID);
                // The string "editablefalse" makes ReferenceSection take its add-new path instead
                // of loading an existing reference.
                intent.putExtra("editable", "editablefalse");
                startActivity(intent);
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
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rvlist.setLayoutManager(mLayoutManager);
        // No adapter is set here; one is created in onResume only once at least one saved
        // reference exists.
        rvlist.setHasFixedSize(true);
    }

    @Override
    protected void onResume() {
        super.onResume();

        ArrayList<ReferencePOJO> listValues = mDatabase.getListItemsByProfileID(profileID);
        // On a first visit with no references, adapter stays null and the list is left empty.
        if (listValues.size() > 0) {
            adapter = new ReferenceAdapter(getApplicationContext(), listValues);
            rvlist.setAdapter(adapter);
        }
        // If an adapter exists from an earlier visit, it is kept and refreshed even when the new
        // result is empty.
        if (adapter != null) {
            adapter.updateList(mDatabase.getListItemsByProfileID(profileID));
            ReferenceTouchHelper callback = new ReferenceTouchHelper(adapter);
            // The previous helper is detached before a new one is built, so repeated resumes don't
            // leave several helpers on the same RecyclerView.
            if (itemTouchHelper != null) itemTouchHelper.attachToRecyclerView(null);
            itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(rvlist);
        }
    }
}
