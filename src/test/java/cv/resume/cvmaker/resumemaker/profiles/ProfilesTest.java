/*
 * Drives the profile screens under Robolectric: NewProfile, AddNewProfile, the ResumeSection hub,
 * ProfileDetails, AddObjective and TitleSettingSection. Robolectric only records the activities
 * these screens start, so each step reads the recorded intent with getNextStartedActivity and
 * builds the next activity from it by hand. That carries the profileID extra from one screen to
 * the next just as the app passes it. The results are checked twice: once on the widgets, and once
 * through DBProfileTable and DBTitles, which open the same database the activities write. The
 * helpers addProfile, showProfiles and openProfileDetails hold the call sequences that several
 * tests repeat.
 */
package cv.resume.cvmaker.resumemaker.profiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.canhub.cropper.CropImageActivity;

import cv.resume.cvmaker.resumemaker.HtmlTextEditor;
import cv.resume.cvmaker.resumemaker.R;
import cv.resume.cvmaker.resumemaker.resume.NewProfile;
import cv.resume.cvmaker.resumemaker.resume.ProfileDetails;
import cv.resume.cvmaker.resumemaker.resume.ResumeSection;
import cv.resume.cvmaker.resumemaker.resume.achievements.AddAchievement;
import cv.resume.cvmaker.resumemaker.resume.addProfile.AddNewProfile;
import cv.resume.cvmaker.resumemaker.resume.addProfile.BitmapConversions;
import cv.resume.cvmaker.resumemaker.resume.addProfile.database.DBProfileTable;
import cv.resume.cvmaker.resumemaker.resume.addProfile.pojo.ProfilingPOJO;
import cv.resume.cvmaker.resumemaker.resume.addothers.AddOther;
import cv.resume.cvmaker.resumemaker.resume.education.AddEducation;
import cv.resume.cvmaker.resumemaker.resume.experience.AddExperience;
import cv.resume.cvmaker.resumemaker.resume.language.AddLanguage;
import cv.resume.cvmaker.resumemaker.resume.objective.AddObjective;
import cv.resume.cvmaker.resumemaker.resume.preview.PreviewTemplate;
import cv.resume.cvmaker.resumemaker.resume.reference.AddReference;
import cv.resume.cvmaker.resumemaker.resume.skills.AddSkill;
import cv.resume.cvmaker.resumemaker.resume.titles.TitleSettingSection;
import cv.resume.cvmaker.resumemaker.resume.titles.database.DBTitles;
import cv.resume.cvmaker.resumemaker.resume.titles.pojo.TitlesPOJO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Robolectric gives each test method a fresh application, so the profile database starts empty
 * every time; the first test relies on this when it checks for an empty table.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfilesTest {

    /**
     * Kept alongside the activity so that showProfiles can pause and resume the same NewProfile
     * instance and make it redraw its list.
     */
    private ActivityController<NewProfile> newProfileController;
    private NewProfile newProfile;

    /**
     * Runs before every test, so each test begins on a resumed NewProfile screen.
     */
    @Before
    public void openNewProfile() {
        // setup() takes the activity through create, start and resume, leaving it in the state a
        // user would see.
        newProfileController = Robolectric.buildActivity(NewProfile.class).setup();
        newProfile = newProfileController.get();
    }

    /** Creates a profile through AddNewProfile as the user does; returns the intent it starts. */
    private Intent addProfile(String name) {
        // The button only records an intent to start AddNewProfile, and that intent is consumed
        // here.
        newProfile.findViewById(R.id.btn_createNewCV).performClick();
        Intent intent = shadowOf(newProfile).getNextStartedActivity();
        AddNewProfile addNewProfile = Robolectric.buildActivity(AddNewProfile.class, intent).setup().get();
        ((EditText) addNewProfile.findViewById(R.id.et_profileName)).setText(name);
        addNewProfile.findViewById(R.id.btn_addNewProfile).performClick();
        // After a successful save, AddNewProfile starts the ResumeSection hub; the intent returned
        // carries the new profile's profileID, which callers pass on to later screens.
        return shadowOf(addNewProfile).getNextStartedActivity();
    }

    /**
     * Returns the profile list with its rows already created, so callers can inspect them by
     * position.
     */
    private RecyclerView showProfiles() {
        // Pausing and resuming runs NewProfile's resume path again, and that path is what makes
        // the list show the profiles added since it was set up.
        newProfileController.pause().resume();
        RecyclerView rv = newProfile.findViewById(R.id.rvlist_profile);
        // Lets any work posted to the main thread finish before the list is measured.
        shadowOf(Looper.getMainLooper()).idle();
        // A RecyclerView creates view holders only during layout; without measure and layout,
        // findViewHolderForAdapterPosition returns null. The 1000x2000 size is large enough for
        // the rows checked here.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        return rv;
    }

    /**
     * Opens the hub from the given intent and follows its profile-info button, which yields a
     * ProfileDetails screen for the same profile.
     */
    private ProfileDetails openProfileDetails(Intent openHub) {
        ResumeSection hub = Robolectric.buildActivity(ResumeSection.class, openHub).setup().get();
        hub.findViewById(R.id.btn_profileInfo).performClick();
        Intent intent = shadowOf(hub).getNextStartedActivity();
        return Robolectric.buildActivity(ProfileDetails.class, intent).setup().get();
    }

    /**
     * Native graphics mode is used so the bitmaps hold real pixels and sameAs compares actual
     * image content.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void createsTwoProfilesAndListsThemWithPicture() {
        // The first pass is done by hand instead of through addProfile so that the blank-name case
        // can be checked before any profile exists.
        newProfile.findViewById(R.id.btn_createNewCV).performClick();
        Intent intent = shadowOf(newProfile).getNextStartedActivity();
        assertEquals(AddNewProfile.class.getName(), intent.getComponent().getClassName());
        AddNewProfile addNewProfile = Robolectric.buildActivity(AddNewProfile.class, intent).setup().get();
        ((EditText) addNewProfile.findViewById(R.id.et_profileName)).setText("   ");
        addNewProfile.findViewById(R.id.btn_addNewProfile).performClick();
        assertEquals(newProfile.getString(R.string.enter_profile_name), ShadowToast.getTextOfLatestToast());
        assertFalse(addNewProfile.isFinishing());
        assertTrue(new DBProfileTable(newProfile).getListItems().isEmpty());

        // Profiles are stored in creation order, so index 0 is Alice and index 1 is Bob in the
        // assertions below.
        Intent openAlice = addProfile("Alice");
        Intent openBob = addProfile("Bob");

        List<ProfilingPOJO> saved = new DBProfileTable(newProfile).getListItems();
        assertEquals(2, saved.size());
        assertEquals(ResumeSection.class.getName(), openBob.getComponent().getClassName());
        assertEquals(saved.get(0).getProfile_id(), openAlice.getIntExtra("profileID", -1));
        assertEquals(saved.get(1).getProfile_id(), openBob.getIntExtra("profileID", -1));
        // Both the user id and the profileEditable marker are fixed values in every hub intent;
        // the delete-and-open test expects the same values when a row is tapped.
        assertEquals(1, openBob.getIntExtra("userID", -1));
        assertEquals("profileeditable", openBob.getStringExtra("profileEditable"));

        RecyclerView rv = showProfiles();
        assertEquals(2, rv.getAdapter().getItemCount());
        // Each row must show the stored name, and its picture must match, pixel for pixel, the
        // bitmap decoded from that profile's stored photo bytes.
        for (int i = 0; i < 2; i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(saved.get(i).getProfile_name(),
                    ((TextView) row.findViewById(R.id.tv_profileName)).getText().toString());
            Bitmap shown = ((BitmapDrawable) ((ImageView) row.findViewById(R.id.iv_profilePicture)).getDrawable()).getBitmap();
            assertTrue(shown.sameAs(BitmapConversions.getImage(saved.get(i).getPhotoImage())));
        }
    }

    @Test
    public void deletesAfterConfirmAndTapOpensResumeSection() {
        // Alice is created first so she sits at row 0, which is the row deleted below.
        addProfile("Alice");
        int bobId = addProfile("Bob").getIntExtra("profileID", -1);
        RecyclerView rv = showProfiles();

        // The delete icon does not remove the row straight away; it opens a confirmation dialog
        // that names the profile.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Alice", ((TextView) dialog.findViewById(R.id.profile_name)).getText().toString());
        dialog.findViewById(R.id.btn_confirm).performClick();
        // Idling after the confirm lets the posted list update run before the adapter count is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        List<ProfilingPOJO> saved = new DBProfileTable(newProfile).getListItems();
        assertEquals(1, saved.size());
        assertEquals(bobId, saved.get(0).getProfile_id());
        // The adapter drops the row at once, and the surviving row is Bob's, so his id is what a
        // tap on the row must pass.
        assertEquals(1, rv.getAdapter().getItemCount());

        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Bob", ((TextView) row.findViewById(R.id.tv_profileName)).getText().toString());
        // The tap target is the row's container view, not the whole item view.
        row.findViewById(R.id.llContainer).performClick();
        Intent intent = shadowOf(newProfile).getNextStartedActivity();
        assertEquals(ResumeSection.class.getName(), intent.getComponent().getClassName());
        assertEquals(bobId, intent.getIntExtra("profileID", -1));
        assertEquals(1, intent.getIntExtra("userID", -1));
        assertEquals("profileeditable", intent.getStringExtra("profileEditable"));
    }

    @Test
    public void hubCreatesTitlesOnceAndOpensEachEditorWithProfileId() {
        Intent openHub = addProfile("Alice");
        int profileId = openHub.getIntExtra("profileID", -1);

        ResumeSection hub = Robolectric.buildActivity(ResumeSection.class, openHub).setup().get();
        // A second hub on the same profile must not add another titles row; if it did, the size
        // check below would read 2.
        Robolectric.buildActivity(ResumeSection.class, openHub).setup();
        assertEquals("Alice", ((TextView) hub.findViewById(R.id.btn_profileName)).getText().toString());
        List<TitlesPOJO> titles = new DBTitles(hub).getListItemsByProfileID(profileId);
        assertEquals(1, titles.size());
        assertEquals(hub.getString(R.string.title_education), titles.get(0).getEducationTitle());
        assertEquals(hub.getString(R.string.title_summary), titles.get(0).getObjectiveTitle());
        // After the hub creates the titles, it marks the profile row with a flag of 1.
        assertEquals(1, new DBProfileTable(hub).getItemByProfileid(profileId).getProfileTitleCreated());

        // LinkedHashMap keeps the buttons in insertion order, so each click is paired with the
        // intent it just recorded. If a click starts nothing, getNextStartedActivity returns null
        // and getComponent throws.
        Map<Integer, Class<?>> editors = new LinkedHashMap<>();
        editors.put(R.id.btn_profileInfo, ProfileDetails.class);
        editors.put(R.id.btn_objective, AddObjective.class);
        editors.put(R.id.btn_experience, AddExperience.class);
        editors.put(R.id.btn_education, AddEducation.class);
        editors.put(R.id.btn_skills, AddSkill.class);
        editors.put(R.id.btn_language, AddLanguage.class);
        editors.put(R.id.btn_reference, AddReference.class);
        editors.put(R.id.btn_achievement, AddAchievement.class);
        editors.put(R.id.btn_addOtherSection, AddOther.class);
        editors.put(R.id.btn_addTitleSetting, TitleSettingSection.class);
        editors.put(R.id.btn_preview, PreviewTemplate.class);
        for (Map.Entry<Integer, Class<?>> editor : editors.entrySet()) {
            hub.findViewById(editor.getKey()).performClick();
            Intent intent = shadowOf(hub).getNextStartedActivity();
            assertEquals(editor.getValue().getName(), intent.getComponent().getClassName());
            assertEquals(profileId, intent.getIntExtra("profileID", -1));
        }
    }

    @Test
    public void personalDetailsAreSavedAndShownAgain() {
        // The profile name given at creation becomes profile_name, and ProfileDetails writes its
        // own name field separately.
        Intent openHub = addProfile("Alice");
        int profileId = openHub.getIntExtra("profileID", -1);

        ProfileDetails details = openProfileDetails(openHub);
        ((EditText) details.findViewById(R.id.et_profileName)).setText("Alice Smith");
        ((EditText) details.findViewById(R.id.et_city)).setText("Leeds");
        ((EditText) details.findViewById(R.id.et_email)).setText("alice@mail.example");
        ((CheckBox) details.findViewById(R.id.cb_showProfilePicture)).setChecked(true);
        // Save must also close the screen; the isFinishing check confirms that.
        details.findViewById(R.id.btn_save).performClick();
        assertTrue(details.isFinishing());

        ProfilingPOJO saved = new DBProfileTable(details).getItemByProfileid(profileId);
        // profile_name stays "Alice" even though the details name field was set to "Alice Smith",
        // because that field is stored as ProfileInName.
        assertEquals("Alice", saved.getProfile_name());
        assertEquals("Alice Smith", saved.getProfileInName());
        assertEquals("Leeds", saved.getProfileCity());
        assertEquals("alice@mail.example", saved.getProfileEmail());
        assertEquals(1, saved.getProfilePictureShow());
        // Saving the details does not clear the titles flag that the hub set when it opened.
        assertEquals(1, saved.getProfileTitleCreated());

        // A fresh ProfileDetails must load every saved field back into its widgets, including the
        // checkbox.
        ProfileDetails reopened = openProfileDetails(openHub);
        assertEquals("Alice Smith", ((EditText) reopened.findViewById(R.id.et_profileName)).getText().toString());
        assertEquals("Leeds", ((EditText) reopened.findViewById(R.id.et_city)).getText().toString());
        assertEquals("alice@mail.example", ((EditText) reopened.findViewById(R.id.et_email)).getText().toString());
        assertTrue(((CheckBox) reopened.findViewById(R.id.cb_showProfilePicture)).isChecked());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void galleryPictureIsCroppedSquareAndStored() throws Exception {
        Intent openHub = addProfile("Alice");
        int profileId = openHub.getIntExtra("profileID", -1);
        ProfileDetails details = openProfileDetails(openHub);

        // 40x20: blue edges, red centre; a centred 1:1 crop keeps only the red 20x20.
        Bitmap picture = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        // Columns 10 to 29 are painted red below. A centred square of side min(40,20)=20 starts at
        // x=(40-20)/2=10, so it covers exactly those red columns.
        picture.eraseColor(Color.BLUE);
        for (int x = 10; x < 30; x++) {
            for (int y = 0; y < 20; y++) {
                picture.setPixel(x, y, Color.RED);
            }
        }
        // The file goes in the app's cache directory so that a file Uri to it can be handed back
        // as the picked image.
        File file = new File(details.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        details.findViewById(R.id.iv_profile_picture).performClick();
        // Tapping the picture opens a dialog offering the gallery and camera buttons.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_gallery).performClick();
        // The recorded intent is a wrapper; the real ACTION_GET_CONTENT request sits in its
        // EXTRA_INTENT extra.
        ShadowActivity.IntentForResult pick = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT,
                ((Intent) pick.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // Sends back a gallery result that points at the file written above, as a picker app
        // would.
        shadowOf(details).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        // The picked image is not stored yet; ProfileDetails first starts CropImageActivity for a
        // result.
        Intent cropIntent = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), cropIntent.getComponent().getClassName());
        // Only create() is run. Whatever result code and intent the crop screen has set by then
        // are passed back to ProfileDetails.
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).create().get();
        shadowOf(details).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        details.findViewById(R.id.btn_save).performClick();
        Bitmap stored = BitmapConversions.getImage(
                new DBProfileTable(details).getItemByProfileid(profileId).getPhotoImage());
        // A 20x20 result with red at both (0,0) and (19,19) shows that the square crop kept the
        // centre and dropped both blue side bands.
        assertEquals(20, stored.getWidth());
        assertEquals(20, stored.getHeight());
        assertEquals(Color.RED, stored.getPixel(0, 0));
        assertEquals(Color.RED, stored.getPixel(19, 19));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cameraPhotoIsCroppedSquareAndStored() throws Exception {
        // FileProvider keeps the folders it resolved in a static map, while each test has its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The field is private and static; get(null) reads it without an instance.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // The cache is cleared before any FileProvider call in this test, so the output Uri the
        // camera path builds resolves against this test's folders.
        Intent openHub = addProfile("Alice");
        int profileId = openHub.getIntExtra("profileID", -1);
        ProfileDetails details = openProfileDetails(openHub);
        // The camera permission is granted up front so the click below goes on to start the
        // capture intent.
        shadowOf(details.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        details.findViewById(R.id.iv_profile_picture).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera).performClick();
        Intent capture = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera app writes a green 30x10 photo where it is told and answers with no data.
        Bitmap photo = Bitmap.createBitmap(30, 10, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        // The photo is written through the Uri the screen put in EXTRA_OUTPUT. The screen then
        // reads its image from that location, because the null result below carries no data.
        try (OutputStream out = details.getContentResolver().openOutputStream(
                capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(details).receiveResult(capture, Activity.RESULT_OK, null);

        // As with the gallery, the captured image goes through the crop screen before it is
        // stored.
        Intent cropIntent = shadowOf(details).getNextStartedActivityForResult().intent;
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).create().get();
        shadowOf(details).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        details.findViewById(R.id.btn_save).performClick();
        Bitmap stored = BitmapConversions.getImage(
                new DBProfileTable(details).getItemByProfileid(profileId).getPhotoImage());
        // A 30x10 photo cropped square yields side min(30,10)=10. The whole photo is green, so the
        // centre pixel is green wherever the crop lands.
        assertEquals(10, stored.getWidth());
        assertEquals(10, stored.getHeight());
        assertEquals(Color.GREEN, stored.getPixel(5, 5));
    }

    @Test
    public void objectiveTypedOrPickedIsSavedAsText() {
        Intent openHub = addProfile("Alice");
        int profileId = openHub.getIntExtra("profileID", -1);
        ResumeSection hub = Robolectric.buildActivity(ResumeSection.class, openHub).setup().get();
        hub.findViewById(R.id.btn_objective).performClick();
        Intent openObjective = shadowOf(hub).getNextStartedActivity();

        AddObjective objective = Robolectric.buildActivity(AddObjective.class, openObjective).setup().get();
        HtmlTextEditor editor = objective.findViewById(R.id.html_editor);
        ((EditText) editor.getChildAt(0)).setText("R&D team lead\nwith ten years");
        // The stored objective is plain text: the newline becomes a space and the ampersand is
        // kept as typed.
        objective.findViewById(R.id.btn_save).performClick();
        assertTrue(objective.isFinishing());
        assertEquals("R&D team lead with ten years",
                new DBProfileTable(hub).getItemByProfileid(profileId).getProfileObjective());

        // Reopening with the same intent shows that the saved objective is loaded back into the
        // editor.
        objective = Robolectric.buildActivity(AddObjective.class, openObjective).setup().get();
        editor = objective.findViewById(R.id.html_editor);
        assertEquals("R&D team lead with ten years", ((EditText) editor.getChildAt(0)).getText().toString());

        ((EditText) objective.findViewById(R.id.sv_skills)).setText("java");
        ListView list = objective.findViewById(R.id.listView_Skills);
        // Idling lets the search filter's posted results reach the list adapter before its count
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Layout is needed so that list.getChildAt(0) returns a row view instead of null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        assertEquals(1, list.getAdapter().getCount());
        // While search results are listed, the editor block is hidden; picking a result shows it
        // again with the chosen text.
        assertEquals(View.GONE, objective.findViewById(R.id.ll_html_editor).getVisibility());
        String preWritten = "To join a software company as a Java developer and build reliable, well-tested applications.";
        assertEquals(preWritten, ((TextView) list.getChildAt(0).findViewById(R.id.tv_skillName)).getText().toString());

        list.getChildAt(0).findViewById(R.id.rv_preSkills).performClick();
        assertEquals(View.VISIBLE, objective.findViewById(R.id.ll_html_editor).getVisibility());
        assertEquals(preWritten, ((EditText) editor.getChildAt(0)).getText().toString());
        objective.findViewById(R.id.btn_save).performClick();
        assertEquals(preWritten, new DBProfileTable(hub).getItemByProfileid(profileId).getProfileObjective());
    }

    @Test
    public void objectiveOpensAndSavesWithNoPredefinedObjectives() {
        Intent openHub = addProfile("Alice");
        ResumeSection hub = Robolectric.buildActivity(ResumeSection.class, openHub).setup().get();
        // Every predefined objective is deleted through the profile table's helper, whose database
        // also holds pre_objective.
        new DBProfileTable(hub).getWritableDatabase().execSQL("DELETE FROM pre_objective");
        hub.findViewById(R.id.btn_objective).performClick();

        AddObjective objective = Robolectric.buildActivity(AddObjective.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        ((EditText) objective.findViewById(R.id.sv_skills)).setText("java");
        // With an empty phrase table, the search still runs and lists nothing, and saving typed
        // text still works.
        assertEquals(0, ((ListView) objective.findViewById(R.id.listView_Skills)).getAdapter().getCount());
        HtmlTextEditor editor = objective.findViewById(R.id.html_editor);
        ((EditText) editor.getChildAt(0)).setText("Team lead");
        objective.findViewById(R.id.btn_save).performClick();
        assertEquals("Team lead", new DBProfileTable(hub)
                .getItemByProfileid(openHub.getIntExtra("profileID", -1)).getProfileObjective());
    }

    @Test
    public void titlesAreEditedPerProfileAndReadBack() {
        Intent openAliceHub = addProfile("Alice");
        Intent openBobHub = addProfile("Bob");
        int aliceId = openAliceHub.getIntExtra("profileID", -1);
        int bobId = openBobHub.getIntExtra("profileID", -1);
        // Alice's hub is opened only so her titles row exists; her titles are compared at the end.
        Robolectric.buildActivity(ResumeSection.class, openAliceHub).setup();
        ResumeSection bobHub = Robolectric.buildActivity(ResumeSection.class, openBobHub).setup().get();
        bobHub.findViewById(R.id.btn_addTitleSetting).performClick();
        Intent intent = shadowOf(bobHub).getNextStartedActivity();

        TitleSettingSection titles = Robolectric.buildActivity(TitleSettingSection.class, intent).setup().get();
        EditText education = titles.findViewById(R.id.et_educationTitle);
        EditText skills = titles.findViewById(R.id.et_skillsTitle);
        assertEquals(titles.getString(R.string.title_education), education.getText().toString());
        education.setText("Studies");
        ((EditText) titles.findViewById(R.id.et_experienceTitle)).setText("Work");
        // An emptied title is not stored as empty; the skills assertion below expects the default
        // title_skills string instead.
        skills.setText("");
        titles.findViewById(R.id.btn_save).performClick();
        assertTrue(titles.isFinishing());

        DBTitles dbTitles = new DBTitles(titles);
        TitlesPOJO bob = dbTitles.getItemByProfileid(bobId);
        assertEquals("Studies", bob.getEducationTitle());
        assertEquals("Work", bob.getExperienceTitle());
        assertEquals(titles.getString(R.string.title_skills), bob.getSkillTitle());
        // Editing Bob's titles leaves Alice's row unchanged.
        assertEquals(titles.getString(R.string.title_education), dbTitles.getItemByProfileid(aliceId).getEducationTitle());
    }
}
