/*
 * Asks the user how much work experience they have, using typed-out prompts and four option
 * buttons, then routes to the next onboarding screen. Two typewriter lines run in a chain, with
 * the second starting when the first finishes, and the option buttons are made visible and faded
 * in when the second completes. Tapping an option restyles the four buttons, types a matching
 * description into the third and fourth lines, and records the level in selectedLevel. Continue
 * reads that field to pick the next screen and saves the matching label with TinyDB under
 * "getHistory".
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

import com.mukesh.tinydb.TinyDB;

import cv.resume.cvmaker.resumemaker.R;

public class ScreenSliderThree extends AppCompatActivity {
    /**
     * typewriterOne and typewriterTwo carry the fixed question, while typewriterthree and
     * typewriterFour show the description for whichever option was tapped last.
     */
    private Typewriter typewriterOne,typewriterTwo,typewriterthree,typewriterFour;
    /**
     * btn_continue is made visible by buttonSelection, so it appears as soon as any option is
     * tapped.
     */
    private Button btn_selectionOne,btn_selectionTwo,btn_selectionThree,btn_selectionFour,btn_continue;
    /**
     * Indexed by selectedLevel, so the order must match the four button handlers (0 no experience
     * through 3 senior). The chosen entry is saved under "getHistory" and typed out on
     * TemplatesRecommend.
     */
    private final String[] selection = {"no Experience", "entry-level", "mid-level", "senior"};
    /**
     * Starts at 0, the "no Experience" entry. Each option handler overwrites it only after
     * restyling the buttons and retyping the description.
     */
    private int selectedLevel = 0;
    private TinyDB tinyDB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_slider_three);

        tinyDB = new TinyDB(this);

        typewriterOne = findViewById(R.id.typewriterOne);
        typewriterTwo = findViewById(R.id.typewriterTwo);
        typewriterthree = findViewById(R.id.typewriterthree);
        typewriterFour = findViewById(R.id.typewriterFour);
        btn_selectionOne = findViewById(R.id.btn_selectionOne);
        btn_selectionTwo = findViewById(R.id.btn_selectionTwo);
        btn_selectionThree = findViewById(R.id.btn_selectionThree);
        btn_selectionFour = findViewById(R.id.btn_selectionFour);
        btn_continue = findViewById(R.id.btn_continue);

        // Starts the prompt chain. The option buttons are revealed at the end of that chain, not
        // here.
        startTextAnimationOne();

        //no experience
        btn_selectionOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped button is always passed first. The order of the other three does not
                // matter, because they all get the same unselected style.
                buttonSelection(btn_selectionOne,btn_selectionTwo,btn_selectionThree,btn_selectionFour);
                // Tapping again restarts both description lines from empty, because animateText
                // clears the text and cancels any pending tick.
                startTextAnimationThree("Typically less than 6 months experience",
                        "We've got you! We'll help you find relevant experience to fill in your resume.");
                selectedLevel = 0;
            }
        });

        //entry level
        btn_selectionTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonSelection(btn_selectionTwo,btn_selectionOne,btn_selectionThree,btn_selectionFour);
                startTextAnimationThree("Typically 6 months to 3 years experience",
                        "Welcome! We’ll make this easy and point you in the right direction.");
                selectedLevel = 1;
            }
        });

        //mid level
        btn_selectionThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonSelection(btn_selectionThree,btn_selectionTwo,btn_selectionOne,btn_selectionFour);
                startTextAnimationThree("Typically 3-10 years experience",
                        "Got it! We’ll help take your resume to the next level.");
                selectedLevel = 2;
            }
        });

        //senior level
        btn_selectionFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonSelection(btn_selectionFour,btn_selectionTwo,btn_selectionThree,btn_selectionOne);
                startTextAnimationThree("Typically 10+ years experience",
                        "Great! We’ll help you frame your experience to show off your expertise.");
                selectedLevel = 3;
            }
        });

        //continue to next
        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Level 0 leads to ScreenSlideFive, 1 to ScreenSlideFour, and both 2 and 3 to
                // ScreenSlideSenior. Any other value would do nothing, but the handlers only ever
                // set 0 to 3.
                if(selectedLevel == 0){
                    startActivity(new Intent(ScreenSliderThree.this, ScreenSlideFive.class));
                    overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom);

                    tinyDB.putString("getHistory",selection[selectedLevel]);
                }else if(selectedLevel == 1){
                    startActivity(new Intent(ScreenSliderThree.this, ScreenSlideFour.class));
                    overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom);

                    tinyDB.putString("getHistory",selection[selectedLevel]);
                }else if(selectedLevel == 2){
                    startActivity(new Intent(ScreenSliderThree.this, ScreenSlideSenior.class));
                    overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom);

                    // The saved string is selection[selectedLevel], so level 2 stores "mid-level"
                    // while level 3 stores "senior", even though both open the same screen. Only
                    // the stored label tells them apart afterwards.
                    tinyDB.putString("getHistory",selection[selectedLevel]);
                }else if(selectedLevel == 3){
                    startActivity(new Intent(ScreenSliderThree.this, ScreenSlideSenior.class));
                    overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom);

                    tinyDB.putString("getHistory",selection[selectedLevel]);
                }
            }
        });

    }

    /**
     * Gives selected the bold, 16sp look with the selected background, and gives the other three a
     * normal, 12sp look with the unselected background. Every call resets all four buttons, so
     * only one looks selected at a time.
     */
    private void buttonSelection(Button selected, Button one, Button two, Button three){
        selected.setTypeface(null, Typeface.BOLD);
        one.setTypeface(null, Typeface.NORMAL);
        two.setTypeface(null, Typeface.NORMAL);
        three.setTypeface(null, Typeface.NORMAL);

        // setTextSize with a single argument is in scaled pixels (sp).
        selected.setTextSize(16);
        one.setTextSize(12);
        two.setTextSize(12);
        three.setTextSize(12);

        selected.setBackground(ContextCompat.getDrawable(this,R.drawable.buttong_bg));
        one.setBackground(ContextCompat.getDrawable(this,R.drawable.buttong_bg_unselect));
        two.setBackground(ContextCompat.getDrawable(this,R.drawable.buttong_bg_unselect));
        three.setBackground(ContextCompat.getDrawable(this,R.drawable.buttong_bg_unselect));

        // The Continue fade-in replays on every option tap, not just the first one.
        btn_continue.setVisibility(View.VISIBLE);
        blinkAnimation(btn_continue);
    }

    /**
     * First link of the chain: its listener starts startTextAnimationTwo once every character is
     * shown. Setting the listener after animateText still works, because the first tick is posted
     * with a delay.
     */
    private void startTextAnimationOne() {
        typewriterOne.setCharacterDelay(30);
        typewriterOne.animateText("How much work experience do you have?");
        typewriterOne.setListener(new Typewriter.Listener() {
            @Override
            public void WritingFinished() {
                startTextAnimationTwo();
            }
        });
    }

    private void startTextAnimationTwo() {
        typewriterTwo.setCharacterDelay(30);
        typewriterTwo.animateText("We can give you better advice and guidance if we know.");
        typewriterTwo.setListener(new Typewriter.Listener() {
            @Override
            public void WritingFinished() {
                // The chain ends here: the four options become visible and fade in together.
                blinkAnimation(btn_selectionOne,btn_selectionTwo,btn_selectionThree,btn_selectionFour);
            }
        });
    }


    /**
     * Both description lines type at the same time rather than in sequence. Each gets a no-op
     * listener, because Typewriter calls its listener when the text completes.
     */
    private void startTextAnimationThree(String txt, String txt2) {
        typewriterthree.setCharacterDelay(30);
        typewriterthree.animateText(txt);
        typewriterthree.setListener(new Typewriter.Listener() {
            @Override
            public void WritingFinished() {
                //do nothing
            }
        });

        typewriterFour.setCharacterDelay(30);
        typewriterFour.animateText(txt2);
        typewriterFour.setListener(new Typewriter.Listener() {
            @Override
            public void WritingFinished() {
                //do nothing
            }
        });
    }

    //buttons blink animation
    private void blinkAnimation(Button btn1, Button btn2, Button btn3, Button btn4) {
        btn1.setVisibility(View.VISIBLE);
        btn2.setVisibility(View.VISIBLE);
        btn3.setVisibility(View.VISIBLE);
        btn4.setVisibility(View.VISIBLE);


        // One shared Animation drives all four buttons, so they go from transparent to opaque
        // together: a 20 ms wait, then a 300 ms fade. With a repeat count of 0 it plays once, so
        // REVERSE only matters if repeats are added.
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(300); //You can manage the time of the blink with this parameter
        anim.setStartOffset(20);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(0);

        btn1.startAnimation(anim);
        btn2.startAnimation(anim);
        btn3.startAnimation(anim);
        btn4.startAnimation(anim);
    }

    /**
     * Single-button form used for Continue, with the same timing as the four-button version.
     */
    private void blinkAnimation(Button btn) {
        btn.setVisibility(View.VISIBLE);

        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(300); //You can manage the time of the blink with this parameter
        anim.setStartOffset(20);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(0);

        btn.startAnimation(anim);
    }

}
