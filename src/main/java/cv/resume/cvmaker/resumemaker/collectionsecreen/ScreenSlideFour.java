/*
 * Onboarding step that asks whether the user has made a resume before. The question is typed out
 * and both answer buttons fade in when it finishes. Picking one restyles the pair, reveals the
 * continue button and types a reply that depends on the answer. The answer only changes this
 * screen; nothing is saved or passed on when continue opens ScreenSlideFive.
 */
package cv.resume.cvmaker.resumemaker.collectionsecreen;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import cv.resume.cvmaker.resumemaker.R;

public class ScreenSlideFour extends AppCompatActivity {

    private Typewriter typewriterOne, typewriterTwo, typewriterthree;
    private Button btn_selectionOne, btn_selectionTwo, btn_continue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_slide_four);

        typewriterOne = findViewById(R.id.typewriterOne);
        typewriterTwo = findViewById(R.id.typewriterTwo);
        typewriterthree = findViewById(R.id.typewriterthree);

        btn_selectionOne = findViewById(R.id.btn_selectionOne);
        btn_selectionTwo = findViewById(R.id.btn_selectionTwo);

        btn_continue = findViewById(R.id.btn_continue);

        startTextAnimationOne();

        btn_selectionOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped button is passed first so it takes the selected style; tapping the
                // same button again repeats the styling and restarts the reply text.
                buttonSelection(btn_selectionOne, btn_selectionTwo);
                startTextAnimationThree("Good to know!", "Whether you’ve made 1 or 100 resumes, our tools can help wherever you need.");
            }
        });

        btn_selectionTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonSelection(btn_selectionTwo, btn_selectionOne);
                startTextAnimationThree("You’re in the right place.", "We’ll help you choose the best words and make sure your resume looks professional.");
            }
        });

        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ScreenSlideFour.this, ScreenSlideFive.class));
                overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom);
            }
        });
    }

    private void buttonSelection(Button b1, Button b2) {
        // The typeface is null, so only the bold or normal style changes, applied to the default
        // font.
        b1.setTypeface(null, Typeface.BOLD);
        b2.setTypeface(null, Typeface.NORMAL);

        // Sizes are in sp, the unit setTextSize(float) uses, so the chosen answer grows to 16 and
        // the other shrinks to 12.
        b1.setTextSize(16);
        b2.setTextSize(12);

        b1.setBackground(ContextCompat.getDrawable(this, R.drawable.buttong_bg));
        b2.setBackground(ContextCompat.getDrawable(this, R.drawable.buttong_bg_unselect));

        // Continue appears only once an answer has been picked, and blinks again on each later
        // pick.
        btn_continue.setVisibility(View.VISIBLE);
        blinkAnimation(btn_continue);

    }

    private void startTextAnimationOne() {

        typewriterOne.setCharacterDelay(30);
        typewriterOne.animateText("Have you ever made a resume?");
        typewriterOne.setListener(new Typewriter.Listener() {
            @Override
            public void WritingFinished() {
                // Both answer buttons appear together, only after the question has finished
                // typing.
                blinkAnimation(btn_selectionOne, btn_selectionTwo);
            }
        });
    }

    /**
     * Types the short reaction into typewriterTwo and the longer explanation into typewriterthree.
     * Their finish listeners do nothing, so no later step waits on them.
     */
    private void startTextAnimationThree(String t1, String t2) {
        typewriterTwo.setCharacterDelay(30);
        typewriterTwo.animateText(t1);
        typewriterTwo.setListener(new Typewriter.Listener() {
            @Override
            public void WritingFinished() {

            }
        });
        typewriterthree.setCharacterDelay(30);
        typewriterthree.animateText(t2);
        typewriterthree.setListener(new Typewriter.Listener() {
            @Override
            public void WritingFinished() {

            }
        });
    }

    private void blinkAnimation(Button b1, Button b2) {
        b1.setVisibility(View.VISIBLE);
        b2.setVisibility(View.VISIBLE);

        // One Animation object is started on both buttons, so they fade in together: 300 ms from
        // transparent to opaque after a 20 ms delay, played once.
        Animation blink = new AlphaAnimation(0.0f, 1.0f);
        blink.setDuration(300); //You can manage the blinking time with this parameter
        blink.setStartOffset(20);
        blink.setRepeatMode(Animation.REVERSE);
        blink.setRepeatCount(0);
        b1.startAnimation(blink);
        b2.startAnimation(blink);
    }

    /**
     * Single-button version used for continue, with the same one-shot fade.
     */
    private void blinkAnimation(Button b) {
        b.setVisibility(View.VISIBLE);

        Animation blink = new AlphaAnimation(0.0f, 1.0f);
        blink.setDuration(300); //You can manage the blinking time with this parameter
        blink.setStartOffset(20);
        blink.setRepeatMode(Animation.REVERSE);
        blink.setRepeatCount(0);
        b.startAnimation(blink);
    }

}
