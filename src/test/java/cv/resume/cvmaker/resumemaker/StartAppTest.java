/*
 * Checks that starting the app's launcher activity opens the first onboarding screen and leaves
 * resume.db on disk. The activity is looked up from the manifest's MAIN/LAUNCHER entry, not named
 * in the code, so the test follows whichever activity is registered there.
 */
package cv.resume.cvmaker.resumemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Starts the app as the launcher does: resolves the MAIN/LAUNCHER activity from the manifest,
 * sets it going and prints its first screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void launcherOpensFirstOnboardingScreen() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(BuildConfig.APPLICATION_ID);
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0);
        // Exactly one launcher entry must match this package, so get(0) is the only candidate.
        assertEquals(1, found.size());
        Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);

        // setup() runs the activity through create, start and resume, so its first screen is
        // populated before it is read.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        TextView setup = activity.findViewById(R.id.tv_setup);
        System.out.println("Started " + launcher.getSimpleName() + ": \"" + setup.getText() + "\"");
        assertEquals("Setting up for you", setup.getText().toString());
        // The file has to exist once the launcher has started, before any database helper in this
        // test is used.
        assertTrue(activity.getDatabasePath("resume.db").exists());
    }
}
