/*
 * Shows one profile's languages in a vertical list and opens LanguageSection to add a new one.
 * onCreate reads the profileID extra, creates the DBLanguage helper and sets up the RecyclerView
 * before any data arrives. Each onResume then queries that profile's rows, sets or refreshes a
 * LanguageAdapter and attaches a touch helper built on it. The same profileID scopes both the
 * query and the add intent.
 */
package cv.resume.cvmaker.resumemaker.resume.language;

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
import cv.resume.cvmaker.resumemaker.resume.language.adapter.LanguageAdapter;
import cv.resume.cvmaker.resumemaker.resume.language.adapter.LanguageTouchHelper;
import cv.resume.cvmaker.resumemaker.resume.language.database.DBLanguage;
import cv.resume.cvmaker.resumemaker.resume.language.pojo.LanguagePOJO;

import java.util.ArrayList;

/**
 * Lists the languages of one profile. The list is reloaded in onResume, so changes made in
 * LanguageSection show on return.
 */
public class AddLanguage extends AppCompatActivity {
    private int profileID;
    private DBLanguage mDatabase;
    private Button btn_add;
    private RecyclerView rvlist;
    private LanguageAdapter adapter;
    private ItemTouchHelper itemTouchHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_language);
        // getExtras() must be non-null here. A missing "profileID" reads as 0, which would then
        // scope both the list and new entries.
        profileID = this.getIntent().getExtras().getInt("profileID");
        mDatabase = new DBLanguage(this);
        // initview must run before initLoadRecyclerAdapter, which uses the rvlist found there; in
        // the other order that call would throw a NullPointerException.
        initview();
        initLoadRecyclerAdapter();
        initListener();
    }

    private void initListener() {
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(AddLanguage.this, LanguageSection.class);
                // The profile ID goes along so that the form can tie the new language to this
                // profile.
                i.putExtra("profileID", profileID);
                // "editablefalse" opens the form in new-entry mode.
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
        rvlist.setHasFixedSize(true);
    }


    @Override
    protected void onResume() {
        super.onResume();

        ArrayList<LanguagePOJO> languageList = mDatabase.getListItemsByProfileID(profileID);
        // An adapter is created only when rows exist. Opening with no languages leaves the list
        // without one.
        if (languageList.size() > 0) {
            // On every resume that finds rows, a new adapter replaces the previous one.
            adapter = new LanguageAdapter(getApplicationContext(), languageList);
            rvlist.setAdapter(adapter);
        }

        // An existing adapter is refreshed even when the query now returns nothing, so removed
        // items disappear from the list.
        if (adapter != null) {
            adapter.updateList(mDatabase.getListItemsByProfileID(profileID));
            ItemTouchHelper.Callback callback = new LanguageTouchHelper(adapter);
            // The old helper is detached first, so repeated resumes never leave more than one
            // helper attached to the list.
            if (itemTouchHelper != null) itemTouchHelper.attachToRecyclerView(null);
            // A fresh callback wraps the current adapter, since the adapter may have just been
            // replaced.
            itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(rvlist);

        }

    }
}
