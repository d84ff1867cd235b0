/*
 * Runs each resume section's list-and-form pair under Robolectric, using the hub card that
 * openFromHub follows for a newly made profile. The list screen's add button opens a form through
 * startForm; text is filled in with type, typeInEditor or answerSpeech, and save closes the form.
 * rows then redraws the list so that text can read a row, and menu drives the row's edit and
 * delete items. The profileID captured by openFromHub is what the database checks filter on, so
 * openFromHub must run before any DB read in a test. Robolectric only records started activities,
 * so each form or detail screen is built by hand from the intent its parent recorded.
 */
package cv.resume.cvmaker.resumemaker.sections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cv.resume.cvmaker.resumemaker.HtmlTextEditor;
import cv.resume.cvmaker.resumemaker.R;
import cv.resume.cvmaker.resumemaker.resume.NewProfile;
import cv.resume.cvmaker.resumemaker.resume.ResumeSection;
import cv.resume.cvmaker.resumemaker.resume.achievements.AchievementSection;
import cv.resume.cvmaker.resumemaker.resume.achievements.AddAchievement;
import cv.resume.cvmaker.resumemaker.resume.achievements.database.DBAchievements;
import cv.resume.cvmaker.resumemaker.resume.achievements.pojo.AchievementsPOJO;
import cv.resume.cvmaker.resumemaker.resume.addProfile.AddNewProfile;
import cv.resume.cvmaker.resumemaker.resume.addothers.AddOther;
import cv.resume.cvmaker.resumemaker.resume.addothers.OtherDetailSection;
import cv.resume.cvmaker.resumemaker.resume.addothers.OtherSection;
import cv.resume.cvmaker.resumemaker.resume.addothers.database.DBOther;
import cv.resume.cvmaker.resumemaker.resume.addothers.pojo.OtherPOJO;
import cv.resume.cvmaker.resumemaker.resume.education.AddEducation;
import cv.resume.cvmaker.resumemaker.resume.education.EducationSection;
import cv.resume.cvmaker.resumemaker.resume.education.database.DBEducation;
import cv.resume.cvmaker.resumemaker.resume.education.pojo.EducationPOJO;
import cv.resume.cvmaker.resumemaker.resume.experience.AddExperience;
import cv.resume.cvmaker.resumemaker.resume.experience.ExperienceDetailSection;
import cv.resume.cvmaker.resumemaker.resume.experience.ExperienceSection;
import cv.resume.cvmaker.resumemaker.resume.experience.database.DBExperience;
import cv.resume.cvmaker.resumemaker.resume.experience.pojo.ExperiencePOJO;
import cv.resume.cvmaker.resumemaker.resume.language.AddLanguage;
import cv.resume.cvmaker.resumemaker.resume.language.LanguageSection;
import cv.resume.cvmaker.resumemaker.resume.language.adapter.LanguageAdapter;
import cv.resume.cvmaker.resumemaker.resume.language.adapter.LanguageTouchHelper;
import cv.resume.cvmaker.resumemaker.resume.language.database.DBLanguage;
import cv.resume.cvmaker.resumemaker.resume.language.pojo.LanguagePOJO;
import cv.resume.cvmaker.resumemaker.resume.reference.AddReference;
import cv.resume.cvmaker.resumemaker.resume.reference.ReferenceSection;
import cv.resume.cvmaker.resumemaker.resume.reference.database.DBReference;
import cv.resume.cvmaker.resumemaker.resume.reference.pojo.ReferencePOJO;
import cv.resume.cvmaker.resumemaker.resume.skills.AddSkill;
import cv.resume.cvmaker.resumemaker.resume.skills.SkillSection;
import cv.resume.cvmaker.resumemaker.resume.skills.database.DBSkills;
import cv.resume.cvmaker.resumemaker.resume.skills.pojo.SkillPOJO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Each resume section through its list screen, opened from the section hub of a profile made
 * through NewProfile and AddNewProfile: items added through the form, one edited and one deleted
 * through the row menu, checked on the list and in the database.
 */
@RunWith(RobolectricTestRunner.class)
public class ResumeSectionsTest {

    /**
     * Set by openFromHub from the section intent; until that call it holds 0.
     */
    private int profileID;

    /** Makes a profile as a user does and returns the intent the hub card starts. */
    private Intent openFromHub(int cardId) {
        // The NewProfile instance is not kept; AddNewProfile is then built without an intent, and
        // its save starts the hub with the new profile's id.
        Robolectric.buildActivity(NewProfile.class).setup();
        AddNewProfile add = Robolectric.buildActivity(AddNewProfile.class).setup().get();
        ((EditText) add.findViewById(R.id.et_profileName)).setText("Jane Doe");
        add.findViewById(R.id.btn_addNewProfile).performClick();
        ResumeSection hub = Robolectric.buildActivity(ResumeSection.class,
                shadowOf(add).getNextStartedActivity()).setup().get();
        hub.findViewById(cardId).performClick();
        Intent list = shadowOf(hub).getNextStartedActivity();
        // The hub forwards the profile's id to every section it opens, so the section intent is a
        // direct source for it.
        profileID = list.getIntExtra("profileID", -1);
        return list;
    }

    /**
     * The controller is returned rather than the activity so callers can pause and resume the
     * form, which re-reads text written by a detail screen.
     */
    private <T extends Activity> ActivityController<T> startForm(Activity list, Class<T> form) {
        list.findViewById(R.id.btn_add).performClick();
        return Robolectric.buildActivity(form, shadowOf(list).getNextStartedActivity()).setup();
    }

    /** The list screen as it shows again after a form closes. */
    private RecyclerView rows(ActivityController<?> list) {
        // Resuming the list screen is what makes it show items saved since it was set up. Without
        // this step the counts would still reflect the earlier load.
        list.pause().resume();
        RecyclerView rv = list.get().findViewById(R.id.rvlist);
        layout(rv);
        return rv;
    }

    /**
     * Exact 1000x2000 specs let a RecyclerView or ListView lay out its rows; otherwise holders and
     * children are null.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 2000);
    }

    private static String text(RecyclerView rv, int position, int id) {
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Picks an item of the row's menu; returns what the edit item started, if anything. */
    private static Intent menu(RecyclerView rv, int position, int itemId) {
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_modification).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void typeInEditor(Activity activity, String text) {
        HtmlTextEditor editor = activity.findViewById(R.id.html_editor);
        ((EditText) editor.getChildAt(0)).setText(text);
    }

    /**
     * Replies with two results; the forms under test are expected to take only the first, since
     * "something else" never appears in any stored text.
     */
    private static void answerSpeech(Activity activity, String spoken) {
        activity.findViewById(R.id.btn_stt).performClick();
        Intent asked = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        // List.of needs Java 9 or later; it is copied into an ArrayList because
        // putStringArrayListExtra takes that type.
        ArrayList<String> results = new ArrayList<>(List.of(spoken, "something else"));
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, results));
    }

    /**
     * Every form in these tests must close itself once the save succeeds.
     */
    private static void save(Activity form) {
        form.findViewById(R.id.btn_save).performClick();
        assertTrue(form.isFinishing());
    }

    @Test
    public void experience_addedWithSpokenTextAndPhrase_editedAndDeleted() {
        ActivityController<AddExperience> list =
                Robolectric.buildActivity(AddExperience.class, openFromHub(R.id.btn_experience)).setup();

        ActivityController<ExperienceSection> first = startForm(list.get(), ExperienceSection.class);
        type(first.get(), R.id.et_employer, "Acme");
        type(first.get(), R.id.et_job_title, "Developer");
        type(first.get(), R.id.et_start_date, "2019");
        // The job description is edited on a separate ExperienceDetailSection screen opened from
        // this card.
        first.get().findViewById(R.id.cv_job_description).performClick();
        ExperienceDetailSection detail = Robolectric.buildActivity(ExperienceDetailSection.class,
                shadowOf(first.get()).getNextStartedActivity()).setup().get();
        answerSpeech(detail, "Built the billing system");
        ListView phrases = detail.findViewById(R.id.listView_Skills);
        // A query with no match empties the phrase list; "rota" matches exactly one predefined
        // phrase.
        type(detail, R.id.sv_skills, "zzz");
        assertEquals(0, phrases.getAdapter().getCount());
        type(detail, R.id.sv_skills, "rota");
        assertEquals(1, phrases.getAdapter().getCount());
        layout(phrases);
        // Picking a phrase appends it to the spoken text, joined by "<br>", as the stored
        // description checked at the end shows.
        phrases.getChildAt(0).findViewById(R.id.rv_preSkills).performClick();
        save(detail);
        // The form reloads the description on resume. It shows the first 40 characters: "Built the
        // billing system" (24) + "<br>" (4) + "Managed a te" (12) = 40.
        first.pause().resume();
        assertEquals("Built the billing system<br>Managed a te",
                ((TextView) first.get().findViewById(R.id.tv_job_description)).getText().toString());
        save(first.get());

        ExperienceSection second = startForm(list.get(), ExperienceSection.class).get();
        type(second, R.id.et_employer, "Globex");
        ((CheckBox) second.findViewById(R.id.cb_presentwork)).setChecked(true);
        second.findViewById(R.id.cv_job_description).performClick();
        ExperienceDetailSection leftWithBack = Robolectric.buildActivity(ExperienceDetailSection.class,
                shadowOf(second).getNextStartedActivity()).setup().get();
        typeInEditor(leftWithBack, "Ran support\nTrained staff");
        // Leaving with back still stores the typed text: the DB check below finds the newline
        // turned into "<br>".
        leftWithBack.onBackPressed();
        save(second);

        RecyclerView rv = rows(list);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("Acme", text(rv, 0, R.id.tv_employer));
        assertEquals("Globex", text(rv, 1, R.id.tv_employer));
        assertEquals("Present", text(rv, 1, R.id.tv_date));
        assertEquals("Ran support<br>Trained staff", new DBExperience(list.get())
                .getListItemsByProfileID(profileID).get(1).getExperience_job_description());

        ActivityController<ExperienceSection> edit = Robolectric.buildActivity(ExperienceSection.class,
                menu(rv, 0, R.id.item_edit)).setup();
        assertEquals("Developer", ((EditText) edit.get().findViewById(R.id.et_job_title)).getText().toString());
        type(edit.get(), R.id.et_job_title, "Lead Developer");
        // The description screen saved in between keeps the typed title.
        edit.get().findViewById(R.id.cv_job_description).performClick();
        save(Robolectric.buildActivity(ExperienceDetailSection.class,
                shadowOf(edit.get()).getNextStartedActivity()).setup().get());
        // Resuming after the detail screen saves must keep the title typed before it opened; the
        // stored "Lead Developer" below confirms this.
        edit.pause().resume();
        save(edit.get());

        rv = rows(list);
        // Row 1, Globex, is deleted, and the adapter count drops at once, without another resume.
        menu(rv, 1, R.id.item_delete);
        assertEquals(1, rv.getAdapter().getItemCount());

        List<ExperiencePOJO> stored = new DBExperience(list.get()).getListItemsByProfileID(profileID);
        assertEquals(1, stored.size());
        assertEquals("Lead Developer", stored.get(0).getExperience_job_title());
        assertEquals("Built the billing system<br>Managed a team of eight staff and organised the weekly rota.",
                stored.get(0).getExperience_job_description());
        // Reloading the list shows the delete was persisted, not just removed from the adapter.
        assertEquals(1, rows(list).getAdapter().getItemCount());
    }

    @Test
    public void education_addedEditedAndDeleted() {
        ActivityController<AddEducation> list =
                Robolectric.buildActivity(AddEducation.class, openFromHub(R.id.btn_education)).setup();

        EducationSection first = startForm(list.get(), EducationSection.class).get();
        type(first, R.id.et_schoolName, "City College");
        // The first school has no field of study; the second has one, which the view-reuse check
        // relies on.
        type(first, R.id.et_city, "Leeds");
        type(first, R.id.et_degreeName, "BSc");
        type(first, R.id.et_graduation_date, "2018");
        save(first);
        EducationSection second = startForm(list.get(), EducationSection.class).get();
        type(second, R.id.et_schoolName, "Open University");
        type(second, R.id.et_degreeName, "MSc");
        type(second, R.id.et_fieldOfStudy, "Computing");
        ((CheckBox) second.findViewById(R.id.cb_presentwork)).setChecked(true);
        save(second);

        RecyclerView rv = rows(list);
        assertEquals("City College", text(rv, 0, R.id.tv_schoolName));
        // A row shown without a field of study, then reused for one with it, shows the field.
        RecyclerView.Adapter adapter = rv.getAdapter();
        // A holder made outside the layout is bound first to the row without a field, then to the
        // row with one, so it shows the recycled state.
        RecyclerView.ViewHolder reused = adapter.createViewHolder(rv, 0);
        adapter.bindViewHolder(reused, 0);
        adapter.bindViewHolder(reused, 1);
        assertEquals(View.VISIBLE, reused.itemView.findViewById(R.id.tv_fieldOfStudy).getVisibility());
        assertEquals("Open University", text(rv, 1, R.id.tv_schoolName));
        assertEquals("Present", text(rv, 1, R.id.tv_graduationDate));

        EducationSection edit = Robolectric.buildActivity(EducationSection.class,
                menu(rv, 1, R.id.item_edit)).setup().get();
        assertEquals("MSc", ((EditText) edit.findViewById(R.id.et_degreeName)).getText().toString());
        type(edit, R.id.et_degreeName, "MSc Computing");
        save(edit);

        rv = rows(list);
        menu(rv, 0, R.id.item_delete);
        assertEquals(1, rv.getAdapter().getItemCount());

        List<EducationPOJO> stored = new DBEducation(list.get()).getListItemsByProfileID(profileID);
        assertEquals(1, stored.size());
        assertEquals("Open University", stored.get(0).getAcademicSchoolName());
        assertEquals("MSc Computing", stored.get(0).getAcademicDegreeName());
        // With the checkbox ticked and no date typed, the graduation date is stored as the literal
        // "Present".
        assertEquals("Present", stored.get(0).getAcademicGraduationDate());
        assertEquals("MSc Computing", text(rows(list), 0, R.id.tv_degreeName));
    }

    @Test
    public void skills_pickedFromSearchAndTyped_editKeepsLevel_deleted() {
        ActivityController<AddSkill> list =
                Robolectric.buildActivity(AddSkill.class, openFromHub(R.id.btn_skills)).setup();

        SkillSection first = startForm(list.get(), SkillSection.class).get();
        ListView phrases = first.findViewById(R.id.listView_Skills);
        TextView found = first.findViewById(R.id.tv_showSize);
        type(first, R.id.sv_skills, "zzz");
        // The counter line reads "<count> results for <query>", with no singular form at a count
        // of 1.
        assertEquals("0 results for zzz", found.getText().toString());
        type(first, R.id.sv_skills, "communication");
        assertEquals("1 results for communication", found.getText().toString());
        layout(phrases);
        // Picking the "communication" result fills the skill name with "Public Speaking".
        phrases.getChildAt(0).findViewById(R.id.rv_preSkills).performClick();
        assertEquals("Public Speaking", ((EditText) first.findViewById(R.id.et_skillName)).getText().toString());
        ((Spinner) first.findViewById(R.id.spinner)).setSelection(4);
        // Robolectric delivers spinner selection callbacks through the main looper, so idling is
        // needed before the chosen level reaches the form.
        shadowOf(Looper.getMainLooper()).idle();
        save(first);
        SkillSection second = startForm(list.get(), SkillSection.class).get();
        type(second, R.id.et_skillName, "Git");
        save(second);

        RecyclerView rv = rows(list);
        assertEquals("Public Speaking", text(rv, 0, R.id.tv_skillName));
        assertEquals("Expert", text(rv, 0, R.id.tv_skillLevelName));
        assertEquals("Git", text(rv, 1, R.id.tv_skillName));
        // A skill saved without touching the spinner gets "Novice".
        assertEquals("Novice", text(rv, 1, R.id.tv_skillLevelName));

        SkillSection edit = Robolectric.buildActivity(SkillSection.class, menu(rv, 0, R.id.item_edit)).setup().get();
        type(edit, R.id.et_skillName, "Presenting");
        // Another level picked, then the saved one (first entry) picked again.
        Spinner level = edit.findViewById(R.id.spinner);
        level.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        // The stored result stays "Expert" with five stars, so position 0 in the edit form's
        // spinner is the saved level, not Novice as in a new form.
        level.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        save(edit);

        rv = rows(list);
        menu(rv, 1, R.id.item_delete);
        assertEquals(1, rv.getAdapter().getItemCount());

        List<SkillPOJO> stored = new DBSkills(list.get()).getListItemsByProfileID(profileID);
        assertEquals(1, stored.size());
        assertEquals("Presenting", stored.get(0).getSkillName());
        assertEquals("Expert", stored.get(0).getSkillLevelName());
        assertEquals("★★★★★", stored.get(0).getSkillLevelStars());
    }

    @Test
    public void languages_addedEditedAndDeleted() {
        ActivityController<AddLanguage> list =
                Robolectric.buildActivity(AddLanguage.class, openFromHub(R.id.btn_language)).setup();

        LanguageSection first = startForm(list.get(), LanguageSection.class).get();
        type(first, R.id.et_languageName, "English");
        ((Spinner) first.findViewById(R.id.spinner)).setSelection(4);
        shadowOf(Looper.getMainLooper()).idle();
        save(first);
        LanguageSection second = startForm(list.get(), LanguageSection.class).get();
        type(second, R.id.et_languageName, "French");
        save(second);

        RecyclerView rv = rows(list);
        assertEquals("English", text(rv, 0, R.id.tv_languageName));
        assertEquals("Native Speaker", text(rv, 0, R.id.tv_languageLevel));
        assertEquals("French", text(rv, 1, R.id.tv_languageName));
        assertEquals("Basic", text(rv, 1, R.id.tv_languageLevel));

        LanguageSection edit = Robolectric.buildActivity(LanguageSection.class,
                menu(rv, 1, R.id.item_edit)).setup().get();
        ((Spinner) edit.findViewById(R.id.spinner)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        save(edit);

        rv = rows(list);
        assertEquals("Fluent", text(rv, 1, R.id.tv_languageLevel));
        menu(rv, 0, R.id.item_delete);
        assertEquals(1, rv.getAdapter().getItemCount());

        List<LanguagePOJO> stored = new DBLanguage(list.get()).getListItemsByProfileID(profileID);
        assertEquals(1, stored.size());
        assertEquals("French", stored.get(0).getLanguageName());
        assertEquals(2, stored.get(0).getLanguageLevel());
        assertEquals("Fluent", stored.get(0).getLanguageLevelName());
    }

    @Test
    public void references_addedEditedAndDeleted() {
        ActivityController<AddReference> list =
                Robolectric.buildActivity(AddReference.class, openFromHub(R.id.btn_reference)).setup();

        ReferenceSection first = startForm(list.get(), ReferenceSection.class).get();
        type(first, R.id.et_referenceName, "Ann Lee");
        type(first, R.id.et_referenceDesignation, "Manager");
        type(first, R.id.et_referenceOrganization, "Acme");
        type(first, R.id.et_referenceEmail, "ann@acme.example");
        save(first);
        ReferenceSection second = startForm(list.get(), ReferenceSection.class).get();
        type(second, R.id.et_referenceName, "Bob Ray");
        // Bob Ray has no designation, so only his organisation is checked on the row.
        type(second, R.id.et_referenceOrganization, "Globex");
        save(second);

        RecyclerView rv = rows(list);
        assertEquals("Ann Lee", text(rv, 0, R.id.tv_referenceName));
        assertEquals("Manager", text(rv, 0, R.id.tv_referenceDesignation));
        assertEquals("Bob Ray", text(rv, 1, R.id.tv_referenceName));
        assertEquals("Globex", text(rv, 1, R.id.tv_referenceOrganization));

        ReferenceSection edit = Robolectric.buildActivity(ReferenceSection.class,
                menu(rv, 0, R.id.item_edit)).setup().get();
        // The edit form loads fields that the row does not show, such as the email.
        assertEquals("ann@acme.example", ((EditText) edit.findViewById(R.id.et_referenceEmail)).getText().toString());
        type(edit, R.id.et_referenceDesignation, "Director");
        save(edit);

        rv = rows(list);
        assertEquals("Director", text(rv, 0, R.id.tv_referenceDesignation));
        menu(rv, 1, R.id.item_delete);
        assertEquals(1, rv.getAdapter().getItemCount());

        List<ReferencePOJO> stored = new DBReference(list.get()).getListItemsByProfileID(profileID);
        assertEquals(1, stored.size());
        assertEquals("Ann Lee", stored.get(0).getReferenceName());
        assertEquals("Director", stored.get(0).getReferenceDesignation());
        assertEquals("ann@acme.example", stored.get(0).getReferenceEmail());
    }

    @Test
    public void achievements_spokenAndTyped_editedAndDeleted_speechMissingShowsMessage() {
        ActivityController<AddAchievement> list =
                Robolectric.buildActivity(AddAchievement.class, openFromHub(R.id.btn_achievement)).setup();

        AchievementSection first = startForm(list.get(), AchievementSection.class).get();
        answerSpeech(first, "Employee of the year");
        save(first);
        AchievementSection second = startForm(list.get(), AchievementSection.class).get();
        // With activity checking on, starting an intent that no activity handles throws in
        // Robolectric, which simulates a device without speech recognition; the screen must answer
        // with the speech_not_supported toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        second.findViewById(R.id.btn_stt).performClick();
        assertEquals(second.getString(R.string.speech_not_supported), ShadowToast.getTextOfLatestToast());
        // Checking is switched off again so that the later starts of forms and the save are not
        // affected.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        typeInEditor(second, "Won the regional hackathon with a team of four in under two days");
        save(second);

        RecyclerView rv = rows(list);
        assertEquals("Employee of the year", text(rv, 0, R.id.tv_achievementName));
        // Like the experience description, the row shows the first 40 characters of the detail.
        assertEquals("Won the regional hackathon with a team o", text(rv, 1, R.id.tv_achievementName));

        AchievementSection edit = Robolectric.buildActivity(AchievementSection.class,
                menu(rv, 0, R.id.item_edit)).setup().get();
        typeInEditor(edit, "Employee of the year 2021");
        save(edit);

        rv = rows(list);
        // Shown again several times, the list still has a single drag helper.
        assertEquals(1, rv.getItemDecorationCount());
        menu(rv, 1, R.id.item_delete);
        assertEquals(1, rv.getAdapter().getItemCount());

        List<AchievementsPOJO> stored = new DBAchievements(list.get()).getListItemsByProfileID(profileID);
        assertEquals(1, stored.size());
        assertEquals("Employee of the year 2021", stored.get(0).getAchievementDetail());
    }

    @Test
    public void others_addedWithDetail_detailEditedInPlace_deleted() {
        ActivityController<AddOther> list =
                Robolectric.buildActivity(AddOther.class, openFromHub(R.id.btn_addOtherSection)).setup();

        ActivityController<OtherSection> first = startForm(list.get(), OtherSection.class);
        type(first.get(), R.id.et_otherTitle, "Volunteering");
        first.get().findViewById(R.id.cv_otherDetail).performClick();
        OtherDetailSection detail = Robolectric.buildActivity(OtherDetailSection.class,
                shadowOf(first.get()).getNextStartedActivity()).setup().get();
        typeInEditor(detail, "Food bank helper");
        save(detail);
        first.pause().resume();
        // After the detail screen saves, resuming the form shows the detail text.
        assertEquals("Food bank helper", ((TextView) first.get().findViewById(R.id.et_otherDetail)).getText().toString());
        save(first.get());
        OtherSection second = startForm(list.get(), OtherSection.class).get();
        type(second, R.id.et_otherTitle, "Hobbies");
        save(second);

        RecyclerView rv = rows(list);
        assertEquals("Volunteering", text(rv, 0, R.id.tv_otherTitle));
        assertEquals("Food bank helper", text(rv, 0, R.id.tv_otherDetail));
        assertEquals("Hobbies", text(rv, 1, R.id.tv_otherTitle));
        // An item saved without ever opening the detail screen shows an empty detail on its row.
        assertEquals("", text(rv, 1, R.id.tv_otherDetail));

        ActivityController<OtherSection> edit = Robolectric.buildActivity(OtherSection.class,
                menu(rv, 0, R.id.item_edit)).setup();
        type(edit.get(), R.id.et_otherTitle, "Volunteer work");
        edit.get().findViewById(R.id.cv_otherDetail).performClick();
        OtherDetailSection editDetail = Robolectric.buildActivity(OtherDetailSection.class,
                shadowOf(edit.get()).getNextStartedActivity()).setup().get();
        HtmlTextEditor editor = editDetail.findViewById(R.id.html_editor);
        // The detail screen opens prefilled with the stored text, read back through the editor's
        // getText.
        assertEquals("Food bank helper", editor.getText());
        typeInEditor(editDetail, "Food bank\nteam lead");
        save(editDetail);
        // The detail screen writes to the database itself, before the form is saved, with the
        // newline stored as "<br>".
        assertEquals("Food bank<br>team lead", new DBOther(list.get()).getListItemsByProfileID(profileID).get(0).getOtherDetail());
        edit.pause().resume();
        // The form shows the stored "<br>" as a space.
        assertEquals("Food bank team lead", ((TextView) edit.get().findViewById(R.id.et_otherDetail)).getText().toString());
        save(edit.get());

        rv = rows(list);
        menu(rv, 1, R.id.item_delete);
        assertEquals(1, rv.getAdapter().getItemCount());

        List<OtherPOJO> stored = new DBOther(list.get()).getListItemsByProfileID(profileID);
        assertEquals(1, stored.size());
        assertEquals("Volunteer work", stored.get(0).getOtherTitle());
        assertEquals("Food bank<br>team lead", stored.get(0).getOtherDetail());
    }

    @Test
    public void dragMoveSavesNewOrder() {
        ActivityController<AddLanguage> list =
                Robolectric.buildActivity(AddLanguage.class, openFromHub(R.id.btn_language)).setup();
        // All three languages are saved with the default level, so only their order matters here.
        for (String name : new String[]{"English", "French", "German"}) {
            LanguageSection form = startForm(list.get(), LanguageSection.class).get();
            type(form, R.id.et_languageName, name);
            save(form);
        }
        RecyclerView rv = rows(list);

        // The helper is built directly on the list's adapter, because the drag gesture is driven
        // by calling its callbacks.
        LanguageTouchHelper helper = new LanguageTouchHelper((LanguageAdapter) rv.getAdapter());
        RecyclerView.ViewHolder dragged = rv.findViewHolderForAdapterPosition(2);
        // Moving the holder at position 2 onto position 0 gives German, English, French.
        helper.onMove(rv, dragged, rv.findViewHolderForAdapterPosition(0));
        // clearView ends the drag, and the new order is read back from the database right after
        // it.
        helper.clearView(rv, dragged);

        List<LanguagePOJO> stored = new DBLanguage(list.get()).getListItemsByProfileID(profileID);
        assertEquals("German", stored.get(0).getLanguageName());
        assertEquals("English", stored.get(1).getLanguageName());
        assertEquals("French", stored.get(2).getLanguageName());
        // Positions are saved as order values 0 to 2, in list order, and a fresh reload shows
        // German first.
        assertEquals(0, stored.get(0).getOrderBy());
        assertEquals(2, stored.get(2).getOrderBy());
        assertEquals("German", text(rows(list), 0, R.id.tv_languageName));
    }
}
