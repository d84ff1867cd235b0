/*
 * Shows a shuffled, horizontally scrolling list of thirteen resume template previews, headed by
 * typed text that names the experience level saved earlier under "getHistory". onCreate starts the
 * text, fills items with the template drawables, then shuffles them and hands them to a
 * RecommendedAdapter. The first line's listener types the saved level into the second line, while
 * the third line types at the same time as the first. Continue saves the adapter's selected
 * template id before opening MainActivity, and Skip opens MainActivity without saving.
 */
package cv.resume.cvmaker.resumemaker.collectionsecreen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mukesh.tinydb.TinyDB;

import cv.resume.cvmaker.resumemaker.R;
import cv.resume.cvmaker.resumemaker.resume.MainActivity;
import cv.resume.cvmaker.resumemaker.resume.StaticVariables;
import cv.resume.cvmaker.resumemaker.resume.preview.pojo.TemplatePOJO;

import java.util.ArrayList;
import java.util.Collections;

public class TemplatesRecommend extends AppCompatActivity {
    private Typewriter typewriterOne,typewriterTwo,typewriterThree;
    private Button btn_skip,btn_continue;
    private TinyDB tinyDB;
    /**
     * Filled by LoadBigTemplates and reordered in place by LoadBigPreview. The adapter receives
     * this same list.
     */
    ArrayList<TemplatePOJO> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_templates_recommend);

        tinyDB = new TinyDB(this);

        typewriterOne = findViewById(R.id.typewriterOne);
        typewriterTwo = findViewById(R.id.typewriterTwo);
        typewriterThree = findViewById(R.id.typewriterThree);
        btn_skip = findViewById(R.id.btn_skip);
        btn_continue = findViewById(R.id.btn_continue);

        startTextAnimationOne();

        // Order matters: the list must be filled before it is shuffled and given to the adapter,
        // otherwise the RecyclerView would start with nothing to show.
        LoadBigTemplates();
        LoadBigPreview();

        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the current static selectedTemplateId of RecommendedAdapter. Skip stores
                // nothing, so any earlier saved template stays.
                tinyDB.putInt(StaticVariables.selectedTemplate, RecommendedAdapter.selectedTemplateId);

                startActivity(new Intent(TemplatesRecommend.this,MainActivity.class));
            }
        });

        btn_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TemplatesRecommend.this,MainActivity.class));
            }
        });

    }

    private void startTextAnimationOne() {
        typewriterOne.setCharacterDelay(30);
        typewriterOne.animateText("Templates we recommend for");
        typewriterOne.setListener(new Typewriter.Listener() {
            @Override
            public void WritingFinished() {
                typewriterTwo.setCharacterDelay(30);
                // Starts only when the first line finishes, so the level reads as the end of that
                // sentence, e.g. "Templates we recommend for" followed by "mid-level".
                typewriterTwo.animateText(tinyDB.getString("getHistory"));
                typewriterTwo.setListener(new Typewriter.Listener() {
                    @Override
                    public void WritingFinished() {
                        //do nothing
                    }
                });
            }
        });

        // Not chained: this line starts typing together with the first one.
        typewriterThree.setCharacterDelay(30);
        typewriterThree.animateText("You can always change your template later.");
        typewriterThree.setListener(new Typewriter.Listener() {
            @Override
            public void WritingFinished() {
                //donothing
            }
        });
    }

    //Recycle view big preview of layout
    private void LoadBigTemplates() {
        // Thirteen previews are added in a fixed order, and LoadBigPreview shuffles them before
        // display.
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
        // Shuffled each time this screen is created, so the order of the previews can change
        // between visits.
        Collections.shuffle(items);

        RecommendedAdapter adapter = new RecommendedAdapter(this, items);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // A horizontal, non-reversed layout, so the previews scroll side to side.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
