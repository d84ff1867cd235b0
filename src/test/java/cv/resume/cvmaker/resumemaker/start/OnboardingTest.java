/*
 * Robolectric tests that walk the onboarding activities without real waiting. Typewriter text is
 * advanced by running the paused main looper forward in virtual seconds. Each step's next screen
 * is read from the shadow's started-intent queue, and that intent is used to build the following
 * activity. The full run chains every step, so the name and country entered early must appear on
 * the home screen. The other tests build single steps to check branching by experience level, the
 * industry pick limit, template highlighting and the returning-user path. Choices are checked
 * through TinyDB values, which persist for the rest of a test.
 */
package cv.resume.cvmaker.resumemaker.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.hbb20.CountryCodePicker;
import com.mukesh.tinydb.TinyDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cv.resume.cvmaker.resumemaker.R;
import cv.resume.cvmaker.resumemaker.collectionsecreen.ScreenSlideFive;
import cv.resume.cvmaker.resumemaker.collectionsecreen.ScreenSlideFour;
import cv.resume.cvmaker.resumemaker.collectionsecreen.ScreenSlideOne;
import cv.resume.cvmaker.resumemaker.collectionsecreen.ScreenSlideSenior;
import cv.resume.cvmaker.resumemaker.collectionsecreen.ScreenSlideTwo;
import cv.resume.cvmaker.resumemaker.collectionsecreen.ScreenSliderThree;
import cv.resume.cvmaker.resumemaker.collectionsecreen.TemplatesRecommend;
import cv.resume.cvmaker.resumemaker.resume.MainActivity;
import cv.resume.cvmaker.resumemaker.resume.StaticVariables;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    /**
     * Moves the main looper's clock ahead by the given seconds and runs the delayed posts that
     * fall due, such as typewriter steps; the time must cover an animation before its buttons are
     * clicked.
     */
    private static void typeOut(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** ScreenSlideOne goes on from its own thread after about a second. */
    private static Intent startedAfterPause(Activity activity) throws InterruptedException {
        // Polls in real time, up to 50 rounds of 100 ms (about 5 s), because a background thread
        // is not driven by the looper clock. Each round runs whatever it posted to the main
        // looper. If nothing starts in that window this returns null, and the caller's
        // getComponent then throws.
        Intent started = null;
        for (int i = 0; i < 50 && started == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(activity).getNextStartedActivity();
        }
        return started;
    }

    /**
     * Runs pending main-looper work and then removes the next started intent, returning null if
     * the step started nothing.
     */
    private static Intent next(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstStartRunsThroughOnboardingToGreetingHome() throws Exception {
        ScreenSlideOne one = Robolectric.buildActivity(ScreenSlideOne.class).setup().get();
        // Creating the first slide leaves a resume.db database file behind.
        assertTrue(one.getDatabasePath("resume.db").exists());
        typeOut(10);
        // Ten virtual seconds are enough for the last typewriter line to finish.
        assertEquals("30000+ USA Jobs", ((TextView) one.findViewById(R.id.typewriterFive)).getText().toString());
        assertNotNull(((LottieAnimationView) one.findViewById(R.id.animationFive)).getComposition());
        Intent intent = startedAfterPause(one);
        assertEquals(ScreenSlideTwo.class.getName(), intent.getComponent().getClassName());

        // Building from the recorded intent passes along any extras the previous step set.
        ScreenSlideTwo two = Robolectric.buildActivity(ScreenSlideTwo.class, intent).setup().get();
        typeOut(10);
        EditText name = two.findViewById(R.id.et_name);
        assertEquals(View.VISIBLE, name.getVisibility());
        name.setText("Ada Lovelace");
        two.findViewById(R.id.btn_continue).performClick();
        intent = next(two);
        assertEquals(ScreenSliderThree.class.getName(), intent.getComponent().getClassName());

        ScreenSliderThree three = Robolectric.buildActivity(ScreenSliderThree.class, intent).setup().get();
        typeOut(5);
        // btn_selectionThree is the mid-level choice; the wait after it lets typewriterFour finish
        // its reply before continue is pressed.
        three.findViewById(R.id.btn_selectionThree).performClick();
        typeOut(5);
        assertEquals("Got it! We’ll help take your resume to the next level.",
                ((TextView) three.findViewById(R.id.typewriterFour)).getText().toString());
        three.findViewById(R.id.btn_continue).performClick();
        intent = next(three);
        assertEquals(ScreenSlideSenior.class.getName(), intent.getComponent().getClassName());

        ScreenSlideSenior senior = Robolectric.buildActivity(ScreenSlideSenior.class, intent).setup().get();
        typeOut(5);
        // Picks fill the recommendation keys in click order: suggestion9 goes to key one as
        // Information Technology and suggestion3 to key two as Customer Service.
        senior.findViewById(R.id.tv_suggestion9).performClick();
        senior.findViewById(R.id.tv_suggestion3).performClick();
        senior.findViewById(R.id.btn_continue).performClick();
        intent = next(senior);
        assertEquals(ScreenSlideFive.class.getName(), intent.getComponent().getClassName());
        TinyDB tinyDB = new TinyDB(RuntimeEnvironment.getApplication());
        assertEquals("Information Technology", tinyDB.getString(StaticVariables.recommendationKeyOne));
        assertEquals("Customer Service", tinyDB.getString(StaticVariables.recommendationKeyTwo));

        ScreenSlideFive five = Robolectric.buildActivity(ScreenSlideFive.class, intent).setup().get();
        typeOut(5);
        CountryCodePicker picker = five.findViewById(R.id.countryPicker);
        // Setting a country is what makes continue visible on this step.
        picker.setCountryForNameCode("US");
        Button continueFive = five.findViewById(R.id.btn_continue);
        assertEquals(View.VISIBLE, continueFive.getVisibility());
        continueFive.performClick();
        intent = next(five);
        assertEquals(TemplatesRecommend.class.getName(), intent.getComponent().getClassName());

        TemplatesRecommend templates = Robolectric.buildActivity(TemplatesRecommend.class, intent).setup().get();
        typeOut(5);
        // The label repeats the level chosen on step three.
        assertEquals("mid-level", ((TextView) templates.findViewById(R.id.typewriterTwo)).getText().toString());
        templates.findViewById(R.id.btn_continue).performClick();
        intent = next(templates);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());

        MainActivity home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        typeOut(3);
        TextView greeting = home.findViewById(R.id.typewriter_welcomeUser);
        assertEquals(View.VISIBLE, greeting.getVisibility());
        // The greeting puts the name typed on step two after a newline.
        assertEquals("Welcome \nAda Lovelace", greeting.getText().toString());
        assertEquals(picker.getSelectedCountryName(),
                ((TextView) home.findViewById(R.id.tv_selectedCountyName)).getText().toString());
    }

    @Test
    public void experienceLevelPicksTheNextScreen() {
        // The three arrays pair by index: button i must lead to expected[i] and store labels[i]
        // under "getHistory". For example, entry-level goes to ScreenSlideFour, while mid-level
        // and senior both go to ScreenSlideSenior.
        Class<?>[] expected = {ScreenSlideFive.class, ScreenSlideFour.class, ScreenSlideSenior.class, ScreenSlideSenior.class};
        int[] buttons = {R.id.btn_selectionOne, R.id.btn_selectionTwo, R.id.btn_selectionThree, R.id.btn_selectionFour};
        String[] labels = {"no Experience", "entry-level", "mid-level", "senior"};
        for (int i = 0; i < buttons.length; i++) {
            // A new activity is built in each round; "getHistory" persists, so each round's check
            // relies on the click overwriting it.
            ScreenSliderThree three = Robolectric.buildActivity(ScreenSliderThree.class).setup().get();
            typeOut(5);
            three.findViewById(buttons[i]).performClick();
            three.findViewById(R.id.btn_continue).performClick();
            assertEquals(expected[i].getName(), next(three).getComponent().getClassName());
            assertEquals(labels[i], new TinyDB(three).getString("getHistory"));
        }
    }

    @Test
    public void industryStepStoresTheShownPicksAndSkipGoesOn() {
        ScreenSlideSenior senior = Robolectric.buildActivity(ScreenSlideSenior.class).setup().get();
        typeOut(5);
        TinyDB tinyDB = new TinyDB(senior);
        senior.findViewById(R.id.tv_suggestion1).performClick();
        senior.findViewById(R.id.tv_suggestion2).performClick();
        senior.findViewById(R.id.tv_suggestion3).performClick();
        // At the limit of three, unselect the middle pick; then unselect the later of the two left.
        senior.findViewById(R.id.tv_suggestion2).performClick();
        senior.findViewById(R.id.btn_continue).performClick();
        // The remaining picks close up in order, suggestion1 then suggestion3, so key two holds
        // Customer Service and key three is empty.
        assertEquals("Accounting", tinyDB.getString(StaticVariables.recommendationKeyOne));
        assertEquals("Customer Service", tinyDB.getString(StaticVariables.recommendationKeyTwo));
        assertEquals("", tinyDB.getString(StaticVariables.recommendationKeyThree));
        // Unselecting suggestion3 leaves Accounting alone in key one.
        senior.findViewById(R.id.tv_suggestion3).performClick();
        senior.findViewById(R.id.btn_continue).performClick();
        assertEquals("Accounting", tinyDB.getString(StaticVariables.recommendationKeyOne));
        assertEquals("", tinyDB.getString(StaticVariables.recommendationKeyTwo));
        // The continue clicks queued intents; clearing them makes next() return only what skip
        // starts.
        shadowOf(senior).clearNextStartedActivities();

        // Skip moves on to ScreenSlideFive and also empties the stored picks.
        senior.findViewById(R.id.btn_skip).performClick();
        assertEquals(ScreenSlideFive.class.getName(), next(senior).getComponent().getClassName());
        assertEquals("", tinyDB.getString(StaticVariables.recommendationKeyOne));
    }

    @Test
    public void recommendedTemplateTapsHighlightAndStoreOneCard() {
        TemplatesRecommend templates = Robolectric.buildActivity(TemplatesRecommend.class).setup().get();
        typeOut(5);
        RecyclerView rv = templates.findViewById(R.id.recycler_view);
        // findViewHolderForAdapterPosition returns null for unbound positions, so the first two
        // cards must already be laid out after setup.
        View first = rv.findViewHolderForAdapterPosition(0).itemView;
        View second = rv.findViewHolderForAdapterPosition(1).itemView;
        TinyDB tinyDB = new TinyDB(templates);

        // Tapping the second card moves the highlight off the first, so only one card shows the
        // recommend frame.
        first.findViewById(R.id.item_image).performClick();
        second.findViewById(R.id.item_image).performClick();
        assertEquals(R.drawable.buttong_bg_transparent, frameOf(first));
        assertEquals(R.drawable.buttong_bg_recommend, frameOf(second));
        templates.findViewById(R.id.btn_continue).performClick();
        // The stored template is the drawable resource id the second card's image was created
        // from.
        assertEquals(shadowOf(((ImageView) second.findViewById(R.id.item_image)).getDrawable()).getCreatedFromResId(),
                tinyDB.getInt(StaticVariables.selectedTemplate));

        // A second tap on the highlighted card clears it, and no template is stored.
        second.findViewById(R.id.item_image).performClick();
        assertEquals(R.drawable.buttong_bg_transparent, frameOf(second));
        templates.findViewById(R.id.btn_continue).performClick();
        assertEquals(0, tinyDB.getInt(StaticVariables.selectedTemplate));
    }

    /**
     * Returns the drawable resource id that the card's overlay background was created from, which
     * tells the highlighted frame apart from the plain one.
     */
    private static int frameOf(View card) {
        return shadowOf(card.findViewById(R.id.transparent_view).getBackground()).getCreatedFromResId();
    }

    @Test
    public void laterStartSkipsToHome() throws Exception {
        // Marking slides as skipped and storing a name before the build makes the first slide take
        // the returning-user branch.
        TinyDB tinyDB = new TinyDB(RuntimeEnvironment.getApplication());
        tinyDB.putString(StaticVariables.slideScreen, "skip");
        tinyDB.putString(StaticVariables.userNameKey, "Ada");

        ScreenSlideOne one = Robolectric.buildActivity(ScreenSlideOne.class).setup().get();
        assertEquals("Welcome Back! \nSetting up for you", ((TextView) one.findViewById(R.id.tv_setup)).getText().toString());
        TextView name = one.findViewById(R.id.tv_name);
        assertEquals(View.VISIBLE, name.getVisibility());
        assertEquals("Ada", name.getText().toString());
        typeOut(10);
        // A returning user goes straight to MainActivity instead of ScreenSlideTwo.
        Intent intent = startedAfterPause(one);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
    }
}
