/*
 * Second setup slide: four lines are typed one after another, each started from the previous
 * line's WritingFinished callback. Once the last line finishes, the name field and the Continue
 * button are made visible and fade in. Continue stores the entered text as the user name in TinyDB
 * and opens ScreenSliderThree. The name is stored even when it is empty.
 */
package cv.resume.cvmaker.resumemaker.collectionsecreen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.mukesh.tinydb.TinyDB;

import cv.resume.cvmaker.resumemaker.R;
import cv.resume.cvmaker.resumemaker.resume.StaticVariables;

public class ScreenSlideTwo extends AppCompatActivity {

    private EditText et_name;
    private Button btn_continue;
    private Typewriter typewriter, typewriterOne, typewriterTwo, typewriterThree;

    private TinyDB tinyDB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_slide_two);

        tinyDB = new TinyDB(this);

        typewriter = findViewById(R.id.typewriter);
        typewriterOne = findViewById(R.id.typewriterOne);
        typewriterTwo = findViewById(R.id.typewriterTwo);
        typewriterThree = findViewById(R.id.typewriterThree);

        btn_continue = findViewById(R.id.btn_continue);
        et_name = findViewById(R.id.et_name);

        // call text animation function
        startTextAnimation();

        // The button is tappable only after the last typed line has made it visible. This screen
        // is not finished, so Back returns here.
        btn_continue.setOnClickListener(view -> {
            String userName = et_name.getText().toString();
            // Saves the field text as it is, with no trimming or empty check; an empty string is
            // stored when nothing was typed.
            tinyDB.putString(StaticVariables.userNameKey, userName);
            startActivity(new Intent(ScreenSlideTwo.this, ScreenSliderThree.class));
        });
    }

    /**
     * Title first, then the three numbered steps, each starting when the one before finishes, so
     * they never type at the same time.
     */
    private void startTextAnimation() {
        typewriter.setCharacterDelay(30);
        typewriter.animateText("How to Create a Job-Winning Resume");
        typewriter.setListener(new Typewriter.Listener() {
            @Override
            public void WritingFinished() {
                startTextAnimationOne();
            }
        });
    }

    private void startTextAnimationOne() {
        typewriterOne.setCharacterDelay(30);
        typewriterOne.animateText("1. Choose a professionally designed template");
        typewriterOne.setListener(new Typewriter.Listener() {
            @Override
            public void WritingFinished() {
                startTextAnimationTwo();
            }
        });
    }

    private void startTextAnimationTwo() {
        typewriterTwo.setCharacterDelay(30);
        typewriterTwo.animateText("2. Fill out each section using our expert suggestions");
        typewriterTwo.setListener(new Typewriter.Listener() {
            @Override
            public void WritingFinished() {
                startTextAnimationThree();
            }
        });
    }

    private void startTextAnimationThree() {
        typewriterThree.setCharacterDelay(30);
        typewriterThree.animateText("3. Tailor your resume with a few clicks for any job");
        typewriterThree.setListener(new Typewriter.Listener() {
            @Override
            public void WritingFinished() {
                // The inputs appear only after the third step has been typed in full.
                blinkAnimation(et_name);
                blinkAnimation(btn_continue);
            }
        });
    }

    private void blinkAnimation(Button btn_continue) {
        btn_continue.setVisibility(View.VISIBLE);
        Animation animation = new AlphaAnimation((float) 0.0, 1); //to change visibility from invisible to visible
        animation.setDuration(300);  //0.3 second duration for each animation cycle
        animation.setStartOffset(20); //to start animation after 20 miliseconds
        animation.setRepeatMode(Animation.REVERSE); //toggle
        // With no repeat, the REVERSE mode never applies, so the view simply fades in once over
        // 300.
        animation.setRepeatCount(0); //play animation once
        btn_continue.startAnimation(animation);
    }

    private void blinkAnimation(EditText et_name) {
        // name field blink animation
        et_name.setVisibility(View.VISIBLE);
        Animation animation = new AlphaAnimation((float) 0.0, 1); //to change visibility from invisible to visible
        animation.setDuration(300);  //0.3 second duration for each animation cycle
        animation.setStartOffset(20); //to start animation after 20 miliseconds
        animation.setRepeatMode(Animation.REVERSE); //toggle
        animation.setRepeatCount(0); //play animation once
        et_name.startAnimation(animation);
    }
}
