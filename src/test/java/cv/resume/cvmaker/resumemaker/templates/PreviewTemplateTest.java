/*
 * Opens the template carousel for a profile and checks that it holds thirteen thumbnails and that
 * tapping each one, in list order, starts the matching template activity with the same profile id
 * passed on.
 */
package cv.resume.cvmaker.resumemaker.templates;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cv.resume.cvmaker.resumemaker.R;
import cv.resume.cvmaker.resumemaker.premiumtemps.ResumeUnderG;
import cv.resume.cvmaker.resumemaker.premiumtemps.ResumeUnderH;
import cv.resume.cvmaker.resumemaker.resume.preview.PreviewTemplate;

@RunWith(RobolectricTestRunner.class)
public class PreviewTemplateTest {

    @Test
    public void eachThumbnailOpensItsTemplateForTheProfile() {
        List<Class<? extends Activity>> expected = List.of(ResumeA.class, ResumeB.class, ResumeC.class,
                ResumeE.class, ResumeF.class, ResumeUnderG.class, ResumeUnderH.class, ResumeI.class,
                ResumeJ.class, ResumeK.class, ResumeL.class, ResumeM.class, ResumeN.class);
        // Seven differs from the default of 0 that getIntExtra returns when the extra is missing,
        // so a dropped id fails the check.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewTemplate.class)
                .putExtra("profileID", 7);
        Activity activity = Robolectric.buildActivity(PreviewTemplate.class, intent).setup().get();
        RecyclerView carousel = activity.findViewById(R.id.recycler_view);
        // The list is measured and laid out 20000 pixels wide so every item gets a bound view
        // holder; findViewHolderForAdapterPosition returns null for positions that were never laid
        // out.
        carousel.measure(View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        carousel.layout(0, 0, 20000, 1000);

        assertEquals(13, carousel.getAdapter().getItemCount());
        for (int i = 0; i < expected.size(); i++) {
            carousel.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_image).performClick();
            // Idling after each tap, then taking exactly one started intent, keeps each assertion
            // tied to the thumbnail just tapped.
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals("position " + i, expected.get(i).getName(), started.getComponent().getClassName());
            assertEquals(7, started.getIntExtra("profileID", 0));
        }
    }
}
