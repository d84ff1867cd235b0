/*
 * Drives the settings screen under Robolectric and checks what each row does. The change-name
 * dialog must open prefilled with the name stored through TinyDB. An empty entry must show a toast
 * and leave the stored name alone, while a non-empty one is stored and later shown in the home
 * screen's welcome text. The contact, privacy, terms and rate rows must each start an activity
 * with the expected intent. The helpers rely on the dialog under test being the latest one shown,
 * so each step opens a new dialog through the row click.
 */
package cv.resume.cvmaker.resumemaker.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mukesh.tinydb.TinyDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cv.resume.cvmaker.resumemaker.BuildConfig;
import cv.resume.cvmaker.resumemaker.R;
import cv.resume.cvmaker.resumemaker.resume.MainActivity;
import cv.resume.cvmaker.resumemaker.resume.StaticVariables;
import cv.resume.cvmaker.resumemaker.resume.settings.SettingResume;

@RunWith(RobolectricTestRunner.class)
public class SettingResumeTest {

    /**
     * Depth-first search that returns the first EditText in child order, or null when the subtree
     * holds none, so the test finds the dialog's input by type rather than by id.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Drains the main looper after the positive click so any work the click posted, such as
     * storing the name or showing a toast, has run before the caller asserts.
     */
    private static void saveName(SettingResume settings, String name) {
        settings.findViewById(R.id.ll_changeName).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        findEditText(dialog.getWindow().getDecorView()).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void changedNameIsStoredAndGreetsOnHomeButEmptyIsRefused() {
        // The name is stored before the activity is built, so the dialog has a value to prefill
        // when it opens.
        TinyDB tinyDB = new TinyDB(RuntimeEnvironment.getApplication());
        tinyDB.putString(StaticVariables.userNameKey, "Ada");
        SettingResume settings = Robolectric.buildActivity(SettingResume.class).setup().get();

        settings.findViewById(R.id.ll_changeName).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Ada", findEditText(dialog.getWindow().getDecorView()).getText().toString());
        // Dismissed so the next helper call finds its own freshly opened dialog as the latest one.
        dialog.dismiss();

        // An empty name must be refused: the toast text is the enter-full-name string, and the
        // earlier value stays stored.
        saveName(settings, "");
        assertEquals(settings.getString(R.string.enter_full_name), ShadowToast.getTextOfLatestToast());
        assertEquals("Ada", tinyDB.getString(StaticVariables.userNameKey));

        saveName(settings, "Grace Hopper");
        assertEquals("Grace Hopper", tinyDB.getString(StaticVariables.userNameKey));

        // Advancing the main looper by three seconds lets delayed updates to the welcome text run
        // before its full string is read; the text puts a newline between the greeting and the
        // stored name.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("Welcome \nGrace Hopper", ((TextView) home.findViewById(R.id.typewriter_welcomeUser)).getText().toString());
    }

    @Test
    public void showsVersionAndOpensContactPrivacyTermsAndStore() {
        SettingResume settings = Robolectric.buildActivity(SettingResume.class).setup().get();
        assertEquals(BuildConfig.VERSION_NAME, ((TextView) settings.findViewById(R.id.tv_appVersion)).getText().toString());

        settings.findViewById(R.id.ll_contactUS).performClick();
        Intent contact = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, contact.getAction());
        assertEquals("mailto:" + StaticVariables.CONTACTEMAIL, contact.getDataString());

        // Both rows are expected to open the same page address, so one loop checks each with the
        // same constant.
        for (int row : new int[]{R.id.ll_privacyPolicy, R.id.ll_termsofUse}) {
            settings.findViewById(row).performClick();
            Intent page = shadowOf(settings).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals(StaticVariables.PRIVACY_POLICY, page.getDataString());
        }

        // Each getNextStartedActivity call consumes one started intent, so this reads only the
        // rate row's intent and not an earlier one.
        settings.findViewById(R.id.ll_rate_us).performClick();
        assertEquals("market://details?id=cv.resume.cvmaker.resumemaker",
                shadowOf(settings).getNextStartedActivity().getDataString());
    }
}
