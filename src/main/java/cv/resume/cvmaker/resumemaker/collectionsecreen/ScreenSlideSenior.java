/*
 * Collects up to three industries for the resume from twelve suggestion chips, plus an optional
 * free-text industry. Two typed lines appear first; after them the chip area, the text field and
 * the buttons fade in. Each chip's click listener keeps its own selected flag and shares the
 * counter sumRecommendations and the selectedIndustries slots. Continue saves the slots and the
 * typed industry to TinyDB. Skip blanks all four keys. Both open ScreenSlideFive.
 */
package cv.resume.cvmaker.resumemaker.collectionsecreen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.mukesh.tinydb.TinyDB;

import cv.resume.cvmaker.resumemaker.R;
import cv.resume.cvmaker.resumemaker.resume.StaticVariables;

import java.util.Arrays;

public class ScreenSlideSenior extends AppCompatActivity {

    private TextView tv_suggestion1, tv_suggestion2, tv_suggestion3, tv_suggestion4, tv_suggestion5, tv_suggestion6, tv_suggestion7, tv_suggestion8, tv_suggestion9, tv_suggestion10, tv_suggestion11, tv_suggestion12;
    private EditText et_industry;

    private LinearLayout ll_recommend;
    private Button btn_continue, btn_skip;

    private TinyDB tinyDB;

    private Typewriter typewriter, typewriterOne;

    /**
     * One more than the number of selected chips: 1 means none, 4 means three are picked. After a
     * pick, the new value names the slot to fill, and 4 or more blocks new picks.
     */
    private int sumRecommendations = 1;
    /**
     * Slot i holds the (i + 1)th of the industries still selected, in pick order: an unselected
     * industry leaves its slot and the later picks move down, so the next pick goes into the
     * slot that the counter names.
     */
    String[] selectedIndustries = new String[3];



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_slide_senior);

        tinyDB = new TinyDB(this);

        // Starts every slot as an empty string, so Continue stores "" for any slot not picked,
        // never null.
        selectedIndustries[0] = "";
        selectedIndustries[1] = "";
        selectedIndustries[2] = "";

        typewriter = findViewById(R.id.typewriter);
        typewriterOne = findViewById(R.id.typewriterOne);

        ll_recommend = findViewById(R.id.ll_recommend);

        tv_suggestion1 = findViewById(R.id.tv_suggestion1);
        tv_suggestion2 = findViewById(R.id.tv_suggestion2);
        tv_suggestion3 = findViewById(R.id.tv_suggestion3);
        tv_suggestion4 = findViewById(R.id.tv_suggestion4);
        tv_suggestion5 = findViewById(R.id.tv_suggestion5);
        tv_suggestion6 = findViewById(R.id.tv_suggestion6);
        tv_suggestion7 = findViewById(R.id.tv_suggestion7);
        tv_suggestion8 = findViewById(R.id.tv_suggestion8);
        tv_suggestion9 = findViewById(R.id.tv_suggestion9);
        tv_suggestion10 = findViewById(R.id.tv_suggestion10);
        tv_suggestion11 = findViewById(R.id.tv_suggestion11);
        tv_suggestion12 = findViewById(R.id.tv_suggestion12);

        et_industry = findViewById(R.id.et_industry);
        btn_continue = findViewById(R.id.btn_continue);
        btn_skip = findViewById(R.id.btn_skip);

        // Each call gives its chip its own selected flag, so the twelve chips toggle on their own
        // but share the counter limit.
        setListenerForIndustry(tv_suggestion1);
        setListenerForIndustry(tv_suggestion2);
        setListenerForIndustry(tv_suggestion3);
        setListenerForIndustry(tv_suggestion4);
        setListenerForIndustry(tv_suggestion5);
        setListenerForIndustry(tv_suggestion6);
        setListenerForIndustry(tv_suggestion7);
        setListenerForIndustry(tv_suggestion8);
        setListenerForIndustry(tv_suggestion9);
        setListenerForIndustry(tv_suggestion10);
        setListenerForIndustry(tv_suggestion11);
        setListenerForIndustry(tv_suggestion12);


        // call animation function
        startTextAnimation();

        btn_continue.setOnClickListener(view -> {
            String customIndustry = et_industry.getText().toString();

            // An empty field leaves any industry stored earlier under this key unchanged; only
            // non-empty text replaces it.
            if (!customIndustry.equals("")) {
                tinyDB.putString(StaticVariables.recommendationKey, customIndustry);
            }

            // All three slots are written each time, in pick order, with "" for unused ones.
            tinyDB.putString(StaticVariables.recommendationKeyOne, selectedIndustries[0]);
            tinyDB.putString(StaticVariables.recommendationKeyTwo, selectedIndustries[1]);
            tinyDB.putString(StaticVariables.recommendationKeyThree, selectedIndustries[2]);

            startActivity(new Intent(ScreenSlideSenior.this, ScreenSlideFive.class));
        });

        // Blanks the typed industry and all three picks, so no earlier choice carries into later
        // screens.
        btn_skip.setOnClickListener(view -> {
            tinyDB.putString(StaticVariables.recommendationKey, "");
            tinyDB.putString(StaticVariables.recommendationKeyOne, "");
            tinyDB.putString(StaticVariables.recommendationKeyTwo, "");
            tinyDB.putString(StaticVariables.recommendationKeyThree, "");

            startActivity(new Intent(ScreenSlideSenior.this, ScreenSlideFive.class));
        });
    }

    private void setListenerForIndustry(TextView tv_suggestion) {
        // A one-element array serves as a mutable per-chip flag that the lambda can change, since
        // a plain local captured by a lambda must stay effectively final.
        final Boolean[] unselected = {true};
        tv_suggestion.setOnClickListener(view -> {
            // With three chips already selected, only a selected chip may react, by deselecting;
            // any unselected chip just shows the limit toast.
            if (sumRecommendations >= 4) {
                if (!unselected[0]) {
                    tv_suggestion.setTextColor(ContextCompat.getColor(ScreenSlideSenior.this, R.color.black));
                    tv_suggestion.setBackground(ContextCompat.getDrawable(ScreenSlideSenior.this, R.drawable.bg_textview_unselected));
                    unselected[0] = true;
                    sumRecommendations--;
                    removeRecommendation(tv_suggestion.getText().toString());
                    // Deselecting from the full state frees a place, so the custom industry field,
                    // hidden when the third pick was made, is faded back in.
                    blinkAnimation(et_industry);
                } else {
                    Toast.makeText(ScreenSlideSenior.this, "You can select up to three industries", Toast.LENGTH_SHORT).show();
                }

            } else {
                if (unselected[0]) {
                    tv_suggestion.setTextColor(ContextCompat.getColor(ScreenSlideSenior.this, R.color.white));
                    tv_suggestion.setBackground(ContextCompat.getDrawable(ScreenSlideSenior.this, R.drawable.bg_textview_selected));
                    unselected[0] = false;
                    // The counter after the increment names the slot: 2 fills slot 0, 3 fills slot
                    // 1 and 4 fills slot 2. For example, picking A, B and C gives [A, B, C] with
                    // the counter at 4.
                    sumRecommendations++;

                    if (sumRecommendations == 2) {
                        String currentIndustry = tv_suggestion.getText().toString();
                        selectedIndustries[0] = currentIndustry;
                    }
                    if (sumRecommendations == 3) {
                        String currentIndustry = tv_suggestion.getText().toString();
                        selectedIndustries[1] = currentIndustry;
                    }
                    if (sumRecommendations == 4) {
                        String currentIndustry = tv_suggestion.getText().toString();
                        selectedIndustries[2] = currentIndustry;

                    }

                    // The third pick hides the free-text field, which stays hidden until a pick is
                    // removed from the full state.
                    if (sumRecommendations == 4) {
                        et_industry.setVisibility(View.INVISIBLE);
                    }

                } else {
                    tv_suggestion.setTextColor(ContextCompat.getColor(ScreenSlideSenior.this, R.color.black));
                    tv_suggestion.setBackground(ContextCompat.getDrawable(ScreenSlideSenior.this, R.drawable.bg_textview_unselected));
                    unselected[0] = true;
                    sumRecommendations--;
                    removeRecommendation(tv_suggestion.getText().toString());
                }
            }
        });
    }

    /**
     * Takes an unselected industry out of its slot and moves the later picks down one slot.
     */
    private void removeRecommendation(String industry) {
        // Finds the slot by the chip's text, so the first slot with equal text is the one removed.
        int slot = Arrays.asList(selectedIndustries).indexOf(industry);
        // Moves the picks after the slot down by one. From [A, B, C], removing A copies slots 1..2
        // onto 0..1, giving [B, C, C]. Removing C (slot 2) copies nothing.
        System.arraycopy(selectedIndustries, slot + 1, selectedIndustries, slot, selectedIndustries.length - slot - 1);
        // Clears the now duplicated last slot, so [B, C, C] becomes [B, C, ""], and a later pick
        // with the counter back at 4 fills slot 2.
        selectedIndustries[selectedIndustries.length - 1] = "";
    }

    private void startTextAnimation() {
        typewriter.setCharacterDelay(30);
        typewriter.animateText("What industry are you making this resume for?");
        // The hint line starts only after the question has finished typing; the inputs appear only
        // after the hint.
        typewriter.setListener(new Typewriter.Listener() {
            @Override
            public void WritingFinished() {
                startTextAnimationOne();
            }
        });
    }

    private void startTextAnimationOne() {
        typewriterOne.setCharacterDelay(30);
        typewriterOne.animateText("You can select up to three industries.");
        typewriterOne.setListener(new Typewriter.Listener() {
            @Override
            public void WritingFinished() {
                blinkAnimation(ll_recommend);
                blinkAnimation(et_industry);
                blinkAnimation(btn_continue, btn_skip);
            }
        });
    }

    // recommendations view blink animation
    private void blinkAnimation(LinearLayout ll_recommend) {
        ll_recommend.setVisibility(View.VISIBLE);
        Animation animation = new AlphaAnimation((float) 0.0, 1); //to change visibility from invisible to visible
        animation.setDuration(300);  //0.3 second duration for each animation cycle
        animation.setStartOffset(20); //to start animation after 20 miliseconds
        animation.setRepeatMode(Animation.REVERSE); //toggle
        // A repeat count of 0 means the reverse mode never applies, so the view just fades in once
        // over 300.
        animation.setRepeatCount(0); //play animation once
        ll_recommend.startAnimation(animation);
    }

    // custom industry view blink animation
    private void blinkAnimation(EditText et_industry) {
        et_industry.setVisibility(View.VISIBLE);
        Animation animation = new AlphaAnimation((float) 0.0, 1); //to change visibility from invisible to visible
        animation.setDuration(600);  //0.6 second duration for each animation cycle
        animation.setStartOffset(20); //to start animation after 20 miliseconds
        animation.setRepeatMode(Animation.REVERSE); //toggle
        animation.setRepeatCount(0); //play animation once
        et_industry.startAnimation(animation);
    }

    // continue and skip button blink animation
    private void blinkAnimation(Button btn_continue, Button btn_skip) {
        btn_continue.setVisibility(View.VISIBLE);
        btn_skip.setVisibility(View.VISIBLE);
        Animation animation = new AlphaAnimation((float) 0.0, 1); //to change visibility from invisible to visible
        animation.setDuration(1000);  //1 second duration for each animation cycle
        animation.setStartOffset(20); //to start animation after 20 miliseconds
        animation.setRepeatMode(Animation.REVERSE); //toggle
        animation.setRepeatCount(0); //play animation once
        // Both buttons run one shared Animation instance, so they fade in together.
        btn_continue.startAnimation(animation);
        btn_skip.startAnimation(animation);
    }
}
