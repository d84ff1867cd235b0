/*
 * Robolectric tests that build the home activity and check what its cards do by reading intents
 * from the shadow activity's queue of started activities. Four cards open app screens, and share
 * and rate hand off to other apps. Before the activity is created, a TinyDB value sets the
 * job-country label. When only an https handler is registered, rating falls back to the web store
 * page. Each test builds its own activity, so none depends on another's queue.
 */
package cv.resume.cvmaker.resumemaker.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.TextView;

import com.mukesh.tinydb.TinyDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cv.resume.cvmaker.resumemaker.R;
import cv.resume.cvmaker.resumemaker.findjobs.FindJobs;
import cv.resume.cvmaker.resumemaker.resume.MainActivity;
import cv.resume.cvmaker.resumemaker.resume.NewProfile;
import cv.resume.cvmaker.resumemaker.resume.StaticVariables;
import cv.resume.cvmaker.resumemaker.resume.download.Downloads;
import cv.resume.cvmaker.resumemaker.resume.settings.SettingResume;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void cardsOpenTheirScreensShareAndRate() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // cards and screens pair up by index, so card i must open screens[i]; the loop runs to
        // cards.length, so a shorter screens array would throw ArrayIndexOutOfBoundsException.
        int[] cards = {R.id.btn_createNewCV, R.id.cv_jobs, R.id.btn_setting, R.id.cv_downloads};
        Class<?>[] screens = {NewProfile.class, FindJobs.class, SettingResume.class, Downloads.class};
        for (int i = 0; i < cards.length; i++) {
            home.findViewById(cards[i]).performClick();
            // Idling the paused main looper runs any work the click posted before the started
            // intent is read.
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so each round consumes its own
            // card's intent and the share click below sees only the chooser.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }

        home.findViewById(R.id.cv_share).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT, so the share details are
        // checked on that inner intent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // Only the start and end of the text are fixed: the share_text resource, then the store
        // query for this package id.
        assertTrue(text.startsWith(home.getString(R.string.share_text)));
        assertTrue(text.endsWith("?id=cv.resume.cvmaker.resumemaker"));

        home.findViewById(R.id.cv_rating).performClick();
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=cv.resume.cvmaker.resumemaker", rate.getDataString());
    }

    @Test
    public void labelShowsTheCountryPickedForJobs() {
        // The country is written before the activity is built, so the value is already stored when
        // setup runs the lifecycle that fills the label.
        new TinyDB(RuntimeEnvironment.getApplication()).putString(StaticVariables.selectedCountryForJob, "Canada");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Canada", ((TextView) home.findViewById(R.id.tv_selectedCountyName)).getText().toString());
    }

    @Test
    public void ratingWithoutStoreAppOpensStorePageInBrowser() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(browser, web);

        home.findViewById(R.id.cv_rating).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=cv.resume.cvmaker.resumemaker",
                shadowOf(home).getNextStartedActivity().getDataString());
    }
}
