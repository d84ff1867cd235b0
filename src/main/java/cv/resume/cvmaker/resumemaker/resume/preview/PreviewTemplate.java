/*
 * Shows a horizontally scrolling, snapping list of thirteen resume template images with two
 * animated greeting lines above it. onCreate sets up the typewriter texts, fills items with the
 * template drawables, then hands that list and the launching Intent to PreviewAdapter. The adapter
 * opens the matching template screen on a tap. The Intent is expected to carry a "profileID"
 * extra, which the adapter reads and forwards.
 */
package cv.resume.cvmaker.resumemaker.resume.preview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.mukesh.tinydb.TinyDB;

import cv.resume.cvmaker.resumemaker.R;
import cv.resume.cvmaker.resumemaker.collectionsecreen.Typewriter;
import cv.resume.cvmaker.resumemaker.resume.StaticVariables;
import cv.resume.cvmaker.resumemaker.resume.preview.adapter.PreviewAdapter;
import cv.resume.cvmaker.resumemaker.resume.preview.pojo.TemplatePOJO;

import java.util.ArrayList;

public class PreviewTemplate extends AppCompatActivity {

    /**
     * Template list shared with PreviewAdapter. Its order decides which template screen each
     * tapped position opens, so it must be filled before the adapter is created.
     */
    ArrayList<TemplatePOJO> items = new ArrayList<>();

    private Typewriter typewriterOne, typewriterTwo;

    private TinyDB tinyDB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_template);
        // Created before the typewriter setup because the second greeting reads the stored user
        // name from it.
        tinyDB = new TinyDB(this);

        typewriterOne = findViewById(R.id.typewriterOne);
        typewriterTwo = findViewById(R.id.typewriterTwo);

        // Starts both typewriter texts. The second one greets the user by the name stored in
        // TinyDB under StaticVariables.userNameKey.
        startTextAnimationOne();

        // Order matters: LoadBigPreview builds the adapter over items, so the list has to be
        // filled first.
        LoadBigTemplates();
        LoadBigPreview();

        ImageView btn_back = findViewById(R.id.btn_back);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Both texts animate with the same per-character delay; the listeners are set but do nothing
     * when writing finishes.
     */
    private void startTextAnimationOne() {
        typewriterOne.setCharacterDelay(50);
        typewriterOne.animateText("These are the templates we \nrecommended for you");
        typewriterOne.setListener(new Typewriter.Listener() {
            @Override
            public void WritingFinished() {

            }
        });

        typewriterTwo.setCharacterDelay(50);
        typewriterTwo.animateText("Hi " + tinyDB.getString(StaticVariables.userNameKey)
                + ", we recommend you to add more details");
        typewriterTwo.setListener(new Typewriter.Listener() {
            @Override
            public void WritingFinished() {

            }
        });
    }

    /**
     * Adds the thirteen previews as drawable resource ids, cv_one at index 0 through cv_thirteen
     * at index 12, matching the position checks in PreviewAdapter.
     */
    private void LoadBigTemplates() {
        items.add(new TemplatePOJO(R.drawable.cv_one));
        items.add(new TemplatePOJO(R.drawable.cv_two));
        items.add(new TemplatePOJO(R.drawable.cv_three));
        items.add(new TemplatePOJO(R.drawable.cv_four));
        items.add(new TemplatePOJO(R.drawable.cv_five));
        items.add(new TemplatePOJO(R.drawable.cv_six));
        items.add(new TemplatePOJO(R.drawable.cv_seven));
        items.add(new TemplatePOJO(R.drawable.cv_eight));
        items.add(new TemplatePOJO(R.drawable.cv_nine));
        items.add(new TemplatePOJO(R.drawable.cv_ten));
        items.add(new TemplatePOJO(R.drawable.cv_eleven));
        items.add(new TemplatePOJO(R.drawable.cv_twelve));
        items.add(new TemplatePOJO(R.drawable.cv_thirteen));
    }

    private void LoadBigPreview() {
        // The launching Intent is passed on so the adapter can read its "profileID" extra when
        // binding rows.
        Intent intentGetData = getIntent();
        PreviewAdapter adapter;
        adapter = new PreviewAdapter(this, items, intentGetData);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // The snap helper settles scrolling so one template lands centered instead of stopping
        // between two.
        SnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
