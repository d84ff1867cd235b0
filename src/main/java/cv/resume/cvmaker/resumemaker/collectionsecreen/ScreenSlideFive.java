/*
 * Onboarding step that asks for the target country. Two typewriter lines are typed out, the
 * continue button fades in once the second line finishes, and a tap saves the picked country and
 * moves on to TemplatesRecommend. The country and a slide-screen value are kept in TinyDB under
 * keys from StaticVariables.
 */
package cv.resume.cvmaker.resumemaker.collectionsecreen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.hbb20.CountryCodePicker;
import com.mukesh.tinydb.TinyDB;

import cv.resume.cvmaker.resumemaker.R;
import cv.resume.cvmaker.resumemaker.resume.StaticVariables;

public class ScreenSlideFive extends AppCompatActivity {

    private Typewriter typewriterOne, typewriterTwo;
    private Button btn_continue;
    private CountryCodePicker countryPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_slide_five);

        final TinyDB tinyDB = new TinyDB(this);

        typewriterOne = findViewById(R.id.typewriterOne);
        typewriterTwo = findViewById(R.id.typewriterTwo);

        countryPicker = findViewById(R.id.countryPicker);

        btn_continue = findViewById(R.id.btn_continue);

        startTextAnimationOne();

        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name is read at tap time, so it reflects the picker's current choice rather
                // than the one shown when the screen opened.
                String selectedCountry = countryPicker.getSelectedCountryName();
                startActivity(new Intent(ScreenSlideFive.this, TemplatesRecommend.class));
                overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom);

                // Both values are written on every tap, replacing any earlier ones under the same
                // keys: the text skip under slideScreen and the country name under
                // selectedCountryForJob.
                tinyDB.putString(StaticVariables.slideScreen, "skip");
                tinyDB.putString(StaticVariables.selectedCountryForJob, selectedCountry);
            }
        });
    }

    private void startTextAnimationOne() {

        typewriterOne.setCharacterDelay(30);
        typewriterOne.animateText("Where are you focusing your job search?");
        typewriterOne.setListener(new Typewriter.Listener() {
            @Override
            public void WritingFinished() {

            }
        });

        typewriterTwo.setCharacterDelay(30);
        typewriterTwo.animateText("We'll recommend the right templates & jobs for your target country");
        typewriterTwo.setListener(new Typewriter.Listener() {
            @Override
            public void WritingFinished() {
                // The continue button is made visible here, only after the second line reports
                // that it has finished typing.
                blinkAnimation(btn_continue);
            }
        });


    }

    private void blinkAnimation(Button b) {
        b.setVisibility(View.VISIBLE);

        // Fades from transparent to opaque over 300 ms after a 20 ms delay. With a repeat count of
        // 0 it plays once, so the reverse mode never comes into play.
        Animation blink = new AlphaAnimation(0.0f, 1.0f);
        blink.setDuration(300); //You can manage the blinking time with this parameter
        blink.setStartOffset(20);
        blink.setRepeatMode(Animation.REVERSE);
        blink.setRepeatCount(0);
        b.startAnimation(blink);
    }
}
