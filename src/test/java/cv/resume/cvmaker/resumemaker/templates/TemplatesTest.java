/*
 * Runs every resume template activity under Robolectric against profiles written straight into the
 * app's databases, and reads back the HTML each one loads into its WebView. The tests check the
 * page content: every section and custom title appears unless the template leaves it out by
 * design, fields land in their own elements, and empty sections keep the layout in place. They
 * also check the picked accent colour, which is stored per template and survives a reset of the
 * static field. The download, email and share buttons must write PDFs that the app's FileProvider
 * serves back, and the downloads list must open them or show a toast when no viewer exists.
 * Robolectric gives each test its own files, so the provider cache is cleared before each test.
 */
package cv.resume.cvmaker.resumemaker.templates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static java.util.Map.entry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.mukesh.tinydb.TinyDB;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import cv.resume.cvmaker.resumemaker.R;
import cv.resume.cvmaker.resumemaker.premiumtemps.ResumeUnderA;
import cv.resume.cvmaker.resumemaker.premiumtemps.ResumeUnderB;
import cv.resume.cvmaker.resumemaker.premiumtemps.ResumeUnderC;
import cv.resume.cvmaker.resumemaker.premiumtemps.ResumeUnderD;
import cv.resume.cvmaker.resumemaker.premiumtemps.ResumeUnderE;
import cv.resume.cvmaker.resumemaker.premiumtemps.ResumeUnderF;
import cv.resume.cvmaker.resumemaker.premiumtemps.ResumeUnderG;
import cv.resume.cvmaker.resumemaker.premiumtemps.ResumeUnderH;
import cv.resume.cvmaker.resumemaker.resume.NewProfile;
import cv.resume.cvmaker.resumemaker.resume.StaticVariables;
import cv.resume.cvmaker.resumemaker.resume.achievements.database.DBAchievements;
import cv.resume.cvmaker.resumemaker.resume.achievements.pojo.AchievementsPOJO;
import cv.resume.cvmaker.resumemaker.resume.addProfile.BitmapConversions;
import cv.resume.cvmaker.resumemaker.resume.addProfile.database.DBProfileTable;
import cv.resume.cvmaker.resumemaker.resume.addProfile.pojo.ProfilingPOJO;
import cv.resume.cvmaker.resumemaker.resume.addothers.database.DBOther;
import cv.resume.cvmaker.resumemaker.resume.addothers.pojo.OtherPOJO;
import cv.resume.cvmaker.resumemaker.resume.download.Downloads;
import cv.resume.cvmaker.resumemaker.resume.education.database.DBEducation;
import cv.resume.cvmaker.resumemaker.resume.education.pojo.EducationPOJO;
import cv.resume.cvmaker.resumemaker.resume.experience.database.DBExperience;
import cv.resume.cvmaker.resumemaker.resume.experience.pojo.ExperiencePOJO;
import cv.resume.cvmaker.resumemaker.resume.language.database.DBLanguage;
import cv.resume.cvmaker.resumemaker.resume.language.pojo.LanguagePOJO;
import cv.resume.cvmaker.resumemaker.resume.reference.database.DBReference;
import cv.resume.cvmaker.resumemaker.resume.reference.pojo.ReferencePOJO;
import cv.resume.cvmaker.resumemaker.resume.skills.database.DBSkills;
import cv.resume.cvmaker.resumemaker.resume.skills.pojo.SkillPOJO;
import cv.resume.cvmaker.resumemaker.resume.titles.database.DBTitles;
import cv.resume.cvmaker.resumemaker.resume.titles.pojo.TitlesPOJO;

@RunWith(RobolectricTestRunner.class)
public class TemplatesTest {

    /**
     * Authority every PDF content URI must carry.
     */
    private static final String PROVIDER = "cv.resume.cvmaker.resumemaker.provider";

    @Before
    public void forgetProviderRoots() throws Exception {
        // FileProvider keeps the folders it resolved in a static map, while each test has its own.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is private, so reflection opens it; without the clear, a URI could resolve
        // against a folder from an earlier test and the read-back would fail.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** A profile with one item in every section and its own title for every section. */
    private int makeProfile() {
        // A NewProfile activity serves as the Context for the database helpers.
        Context context = Robolectric.buildActivity(NewProfile.class).setup().get();
        DBProfileTable profiles = new DBProfileTable(context);
        // The picture bytes come from the app's profile drawable, so templates that show a photo
        // have real image data to encode.
        profiles.addItem(new ProfilingPOJO(1, 1, "Main", BitmapConversions.getBytes(
                BitmapConversions.VectorDrawableToBitmap(ContextCompat.getDrawable(context, R.mipmap.ic_profile_picture))),
                "Jane Roe", "1990-01-01", "1 Main St", "Springfield", "12345", "Freedonia",
                "5550100", "jane@example.org", "jane.example.org", "Aim for safe bridges", 1, 1));
        // Taking the last id right after the insert ties every section row below to this profile.
        int id = profiles.getLastId();
        // Each title is distinct and never matches item text, so a plain substring search on a
        // page proves that title was used.
        new DBTitles(context).addItem(new TitlesPOJO(id, 1, "My Schooling", "My Awards", "My Tongues",
                "My Vouchers", "My Abilities", "My Past Jobs", "My Aims", "My Contacts", "My Extras"));
        new DBExperience(context).addItem(new ExperiencePOJO(id, 1, "Acme Works", "Bridge Engineer",
                "Springfield", "IL", "2015", "2020", "Built bridges", 1));
        new DBEducation(context).addItem(new EducationPOJO(id, 1, "Northfield College", "Northfield",
                "MN", "BSc", "Civil Engineering", "2014", 1));
        new DBSkills(context).addItem(new SkillPOJO(id, 1, "Welding", 4, 1, "Expert", "4"));
        new DBLanguage(context).addItem(new LanguagePOJO(id, 1, "Portuguese", 3, 1, "Fluent"));
        new DBAchievements(context).addItem(new AchievementsPOJO(id, 1, "Regional Prize", 1));
        new DBReference(context).addItem(new ReferencePOJO(id, 1, "Carl Voucher", "Ref Manager", "Voucher Org",
                "carl@example.org", "5550101", 1));
        new DBOther(context).addItem(new OtherPOJO(id, 1, "Volunteering", "Food bank helper", 1));
        return id;
    }

    /**
     * setup() takes the template through its start-up steps with the profile id extra, and idling
     * afterwards lets the posted page load run before the HTML is read.
     */
    private static ActivityController<? extends Activity> open(Class<? extends Activity> template, int profileId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), template).putExtra("profileID", profileId);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(template, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * Returns the HTML string last passed to the WebView's loadDataWithBaseURL, which
     * Robolectric's shadow records in place of rendering it.
     */
    private static String page(Activity template) {
        return shadowOf((WebView) template.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Subfolder of the app's external Downloads directory where the download button is expected to
     * save PDFs.
     */
    private static File downloadFolder() {
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                "ResumeBuilder");
    }

    /** The Uri is the app's provider's, names the file, and reads back the PDF written there. */
    private static void assertPdfUri(Uri uri, String fileName) throws Exception {
        assertEquals("content", uri.getScheme());
        assertEquals(PROVIDER, uri.getAuthority());
        assertEquals(fileName, uri.getLastPathSegment());
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            // The first four bytes must be the PDF header, so the URI reads back a written PDF
            // rather than only a file with the right name.
            assertEquals("%PDF", new String(in.readNBytes(4), "US-ASCII"));
        }
    }

    @Test
    public void everyTemplateShowsNameSectionsAndTitles() {
        int id = makeProfile();
        // Item text from every section plus every custom title; each must appear in each page
        // unless the map below excludes it for that template.
        List<String> expected = List.of("Jane Roe", "Aim for safe bridges", "Bridge Engineer",
                "Northfield College", "Welding", "Portuguese", "Regional Prize", "Ref Manager", "Food bank helper",
                "My Schooling", "My Awards", "My Tongues", "My Vouchers", "My Abilities", "My Past Jobs",
                "My Aims", "My Contacts", "My Extras");
        // What a template leaves out by its design:
        // - the objective sits under the name, with no heading;
        // - the contact lines sit in the header, with no heading;
        // - the other section is headed by its first item's title, not the titles row.
        Map<Class<? extends Activity>, List<String>> notShown = Map.of(
                ResumeA.class, List.of("My Contacts", "My Extras"),
                ResumeE.class, List.of("My Aims"),
                ResumeF.class, List.of("My Extras"),
                ResumeJ.class, List.of("My Aims"),
                ResumeK.class, List.of("My Extras"),
                ResumeM.class, List.of("My Contacts"),
                ResumeN.class, List.of("My Aims"),
                // shows only the objective, skills, languages, education and experience
                ResumeUnderA.class, List.of("Regional Prize", "Ref Manager", "Food bank helper",
                        "My Awards", "My Vouchers", "My Contacts", "My Extras"),
                ResumeUnderB.class, List.of("My Aims"),
                ResumeUnderE.class, List.of("My Aims"));

        // Templates missing from the map fall back to an empty exclusion list and so must show
        // every expected string.
        for (Class<? extends Activity> template : Arrays.asList(ResumeA.class, ResumeB.class, ResumeC.class,
                ResumeE.class, ResumeF.class, ResumeI.class, ResumeJ.class, ResumeK.class, ResumeL.class,
                ResumeM.class, ResumeN.class, ResumeUnderA.class, ResumeUnderB.class, ResumeUnderC.class,
                ResumeUnderD.class, ResumeUnderE.class, ResumeUnderF.class, ResumeUnderG.class, ResumeUnderH.class)) {
            String html = page(open(template, id).get());
            for (String text : expected) {
                if (!notShown.getOrDefault(template, List.of()).contains(text)) {
                    assertTrue(template.getSimpleName() + " shows " + text, html.contains(text));
                }
            }
        }
    }

    @Test
    public void pickedColourIsSavedAndColoursThePage() throws Exception {
        int id = makeProfile();
        // Each template saves its colour under its own TinyDB key, so the check pairs each class
        // with its key.
        Map<Class<? extends Activity>, String> colourKeys = Map.ofEntries(
                entry(ResumeA.class, StaticVariables.saveTemplateColorA),
                entry(ResumeB.class, StaticVariables.saveTemplateColorB),
                entry(ResumeC.class, StaticVariables.saveTemplateColorC),
                entry(ResumeE.class, StaticVariables.saveTemplateColorE),
                entry(ResumeF.class, StaticVariables.saveTemplateColorF),
                entry(ResumeI.class, StaticVariables.saveTemplateColorI),
                entry(ResumeJ.class, StaticVariables.saveTemplateColorJ),
                entry(ResumeK.class, StaticVariables.saveTemplateColorK),
                entry(ResumeL.class, StaticVariables.saveTemplateColorL),
                entry(ResumeM.class, StaticVariables.saveTemplateColorM),
                entry(ResumeN.class, StaticVariables.saveTemplateColorN));

        for (Map.Entry<Class<? extends Activity>, String> template : colourKeys.entrySet()) {
            // accentColor is read with a null receiver, so it is static; its value is kept before
            // the template runs so a fresh start can be simulated afterwards.
            Field colour = template.getKey().getDeclaredField("accentColor");
            colour.setAccessible(true);
            Object fresh = colour.get(null);
            ActivityController<? extends Activity> controller = open(template.getKey(), id);
            String name = template.getKey().getSimpleName();
            // The page must not show the chosen colour before the pick, or the checks after it
            // would prove nothing.
            assertTrue(name, !page(controller.get()).contains("#9C27B0"));
            controller.get().findViewById(R.id.rl_colorPicker).performClick();
            // Row 0 is the preset #009688, row 3 is #9C27B0.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
            shadowOf(Looper.getMainLooper()).idle();

            // The stored int is the same hex colour with an FF alpha byte in front, as Android
            // colour ints carry.
            assertEquals(name, 0xFF9C27B0, new TinyDB(controller.get()).getInt(template.getValue()));
            assertTrue(name, page(controller.get()).contains("#9C27B0"));

            // A new process starts with the field's first value; the page takes the saved colour.
            colour.set(null, fresh);
            // The static field is back at its kept value here, so the colour can only come from
            // what TinyDB stored.
            assertTrue(name + " after a restart", page(open(template.getKey(), id).get()).contains("#9C27B0"));
        }
    }

    @Test
    public void everyFieldSitsInItsOwnPlace() {
        int id = makeProfile();
        // Each reference field must appear inside its own element class, so swapped values, such
        // as the phone under the email class, fail the check.
        String e = page(open(ResumeE.class, id).get());
        for (String field : List.of("refname\">Carl Voucher<", "refdesignation\">Ref Manager<",
                "refphone\">5550101<", "refemail\">carl@example.org<", "reforginization\">Voucher Org<")) {
            assertTrue(field, e.contains(field));
        }
        // This matches ResumeK's exact markup: city, state and degree joined by commas with no
        // spaces, then a heading holding field of study and year, including the line break and
        // indentation between them.
        assertTrue(page(open(ResumeK.class, id).get()).contains("Northfield,MN,BSc</span>\n            <h6>Civil Engineering - 2014"));
        // ResumeN puts the field of study first and the degree in parentheses after two spaces,
        // following a line break.
        assertTrue(page(open(ResumeN.class, id).get()).contains("<br>Civil Engineering  (BSc)"));
    }

    @Test
    public void emptySectionsLeaveSidebarAndMainSectionWhole() {
        int id = makeProfile();
        // The parent of ResumeF's schooling heading must not also hold the languages heading, so
        // the two sections are not nested in one block.
        Document f = Jsoup.parse(page(open(ResumeF.class, id).get()));
        assertFalse(f.selectFirst("h2:containsOwn(My Schooling)").parent().text().contains("My Tongues"));
        Context app = RuntimeEnvironment.getApplication();
        // References, education and skills are deleted one by one through each section's first row
        // id, leaving experience as the only full section besides languages, achievements and
        // other.
        new DBReference(app).deleteByReferenceId(new DBReference(app).getListItemsByProfileID(id).get(0).getReferenceID());
        new DBEducation(app).deleteByEducationId(new DBEducation(app).getListItemsByProfileID(id).get(0).getAcademicID());
        new DBSkills(app).deleteBySkillId(new DBSkills(app).getListItemsByProfileID(id).get(0).getSkillID());

        Document j = Jsoup.parse(page(open(ResumeJ.class, id).get()));
        // With those sections empty, ResumeJ's portfolio block must stay out of the sidebar, and
        // the experience heading must still sit inside a section element.
        assertEquals(null, j.selectFirst(".portfolio").closest(".sidebar"));
        assertTrue(j.selectFirst("h3:containsOwn(My Past Jobs)").closest("section") != null);
        Element jobs = Jsoup.parse(page(open(ResumeN.class, id).get())).selectFirst("h3:containsOwn(My Past Jobs)");
        assertEquals(null, jobs.closest(".sidebar"));
        assertTrue(jobs.closest("section") != null);
        // Removing the last experience leaves ResumeF with no experience; its languages heading
        // must still stay out of the intro block.
        new DBExperience(app).deleteByExperienceId(new DBExperience(app).getListItemsByProfileID(id).get(0).getExperience_id());
        assertEquals(null, Jsoup.parse(page(open(ResumeF.class, id).get())).selectFirst("h2:containsOwn(My Tongues)").closest(".intro"));
    }

    @Test
    public void resumeIStyleSheetHasNoStrayDeclarationsOrBraces() {
        String html = page(open(ResumeI.class, makeProfile()).get());
        // The stylesheet is cut from the opening style tag to the closing one and split on closing
        // braces. Each piece must be blank or open a rule; for "a{x}y}" the pieces are "a{x" and
        // "y", and "y" fails as a stray declaration or extra brace.
        String css = html.substring(html.indexOf("<style>"), html.indexOf("</style>"));
        for (String rule : css.split("}")) {
            assertTrue(rule, rule.isBlank() || rule.contains("{"));
        }
        // Nothing from the body onward may contain a closing brace, so no CSS text spills into the
        // visible page.
        assertTrue(!html.substring(html.indexOf("<body>")).contains("}"));
    }

    @Test
    public void resumeMEmailButtonSendsThePdf() throws Exception {
        // ResumeM gets its own email check using the same fixed file name that ResumeA uses below.
        Activity template = open(ResumeM.class, makeProfile()).get();
        template.findViewById(R.id.emailfab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent email = shadowOf(template).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertPdfUri(email.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class), "lastemailed.pdf");
    }

    @Test
    public void downloadSavesDatedPdfAndOffersToOpenIt() throws Exception {
        Activity template = open(ResumeA.class, makeProfile()).get();

        template.findViewById(R.id.downloadfab).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        File[] saved = downloadFolder().listFiles();
        // Only the file from this one download is expected, since the folder starts with nothing
        // in it.
        assertEquals(1, saved.length);
        String name = saved[0].getName();
        // Date.toString() of the save, e.g. "Tue Mar 04 10:15:30 UTC 2025.pdf"
        assertTrue(name, name.matches("[A-Z][a-z]{2} [A-Z][a-z]{2} \\d{2} \\d{2}:\\d{2}:\\d{2} \\S+ \\d{4}\\.pdf"));
        // The save is followed by a dialog asking whether to open the file; its positive button is
        // pressed next.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = shadowOf(template).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // Without the read grant, the viewer app could not open the provider URI.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertPdfUri(view.getData(), name);
    }

    @Test
    public void emailAndShareSendThePdf() throws Exception {
        Activity template = open(ResumeA.class, makeProfile()).get();

        template.findViewById(R.id.emailfab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent email = shadowOf(template).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("application/pdf", email.getType());
        // Email and share write to different fixed names, so the two URIs are checked separately.
        assertPdfUri(email.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class), "lastemailed.pdf");

        template.findViewById(R.id.sharefab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent share = shadowOf(template).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertPdfUri(share.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class), "lastshared.pdf");
    }

    @Test
    public void downloadsListsSavedPdfsAndViewsOne() throws Exception {
        // Before anything is saved, the downloads screen must show its empty-state text.
        Activity none = Robolectric.buildActivity(Downloads.class).setup().get();
        assertEquals(View.VISIBLE, none.findViewById(R.id.tv_noDownloads).getVisibility());

        Activity template = open(ResumeA.class, makeProfile()).get();
        template.findViewById(R.id.downloadfab).performClick();
        // Download and share each leave a file in the folder, which is why the list counts two.
        template.findViewById(R.id.sharefab).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Activity downloads = Robolectric.buildActivity(Downloads.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, downloads.findViewById(R.id.tv_noDownloads).getVisibility());
        RecyclerView list = downloads.findViewById(R.id.downloadsrecyclerview);
        assertEquals(2, list.getAdapter().getItemCount());

        // The name is read from the row itself, so the opened URI is matched to that row whichever
        // file the list puts first.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        String name = ((android.widget.TextView) row.findViewById(R.id.linktextview)).getText().toString();
        row.findViewById(R.id.ll_open).performClick();
        Intent view = shadowOf(downloads).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertPdfUri(view.getData(), name);
    }

    @Test
    public void withoutPdfViewerOpenSaysSo() {
        Activity template = open(ResumeA.class, makeProfile()).get();
        template.findViewById(R.id.downloadfab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // checkActivities(true) makes Robolectric throw ActivityNotFoundException when no activity
        // resolves an intent, so opening the PDF fails the way it would with no viewer installed.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one toast, the no-viewer message, must come from the dialog's open button.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(template.getString(R.string.no_pdf_viewer), ShadowToast.getTextOfLatestToast());

        Activity downloads = Robolectric.buildActivity(Downloads.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = downloads.findViewById(R.id.downloadsrecyclerview);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_open).performClick();
        // The count rises to two because the downloads row's open action must show the same
        // message on its own.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(template.getString(R.string.no_pdf_viewer), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Parses the page with Jsoup so the premium tests can check where text sits using CSS
     * selectors instead of substrings.
     */
    private static Document premiumPage(Class<? extends Activity> template, int profileId) {
        return Jsoup.parse(page(open(template, profileId).get()));
    }

    @Test
    public void premiumTemplatesKeepTheirColumnsWhenListsAreEmpty() {
        // Picture hidden; no skills, languages or education; one job and one other section.
        Context context = Robolectric.buildActivity(NewProfile.class).setup().get();
        DBProfileTable profiles = new DBProfileTable(context);
        // This profile passes null picture bytes and a final flag of 0, where the full profile
        // passes the picture and 1, and it gets no skills, languages, education, achievements or
        // references.
        profiles.addItem(new ProfilingPOJO(1, 1, "Sparse", null, "Sam Poe", "1990-01-01", "1 Main St",
                "Springfield", "12345", "Freedonia", "5550199", "sam@example.org", "sam.example.org", "Aim", 1, 0));
        int id = profiles.getLastId();
        new DBTitles(context).addItem(new TitlesPOJO(id, 1, "Schooling", "Awards", "Tongues", "Vouchers",
                "Abilities", "Past Jobs", "Aims", "Contacts", "Extras"));
        new DBExperience(context).addItem(new ExperiencePOJO(id, 1, "Acme Works", "Bridge Engineer",
                "Springfield", "IL", "2015", "2020", "Built bridges", 1));
        new DBOther(context).addItem(new OtherPOJO(id, 1, "Volunteering", "Food bank helper", 1));

        // ResumeUnderA must still put the job in the right half rather than moving it to the left
        // when the left-side lists are empty.
        Document a = premiumPage(ResumeUnderA.class, id);
        assertFalse(a.select(".left-half").text().contains("Bridge Engineer"));
        assertTrue(a.select(".right-half").text().contains("Bridge Engineer"));
        Document b = premiumPage(ResumeUnderB.class, id);
        // ResumeUnderB's sidebar must not hold the name, and its section elements must still carry
        // the job and the other-section text.
        assertFalse(b.select(".sidebar").text().contains("Sam Poe"));
        assertTrue(b.select("section").text().contains("Bridge Engineer"));
        assertTrue(b.select("section").text().contains("Food bank helper"));
        Document c = premiumPage(ResumeUnderC.class, id);
        // ResumeUnderC's sidebar must keep the phone number even with the picture and lists gone.
        assertTrue(c.select(".sidebar").text().contains("5550199"));
    }

    @Test
    public void premiumTemplatesShowEachItemOnceInItsPlace() {
        int id = makeProfile();
        // A second skill with its own values is added so templates that list skills have more than
        // one item to place.
        new DBSkills(RuntimeEnvironment.getApplication()).addItem(new SkillPOJO(id, 2, "Knitting", 2, 2, "Good", "2"));

        String languages = premiumPage(ResumeUnderA.class, id).text();
        // A language printed once has equal first and last positions in the page text.
        assertEquals(languages.indexOf("Portuguese"), languages.lastIndexOf("Portuguese"));
        assertTrue(premiumPage(ResumeUnderB.class, id).select("section").text().contains("Welding"));
        for (Class<? extends Activity> template : Arrays.asList(ResumeUnderD.class, ResumeUnderF.class)) {
            String text = premiumPage(template, id).text();
            // ResumeUnderD and ResumeUnderF must join the job's city and years in this form.
            assertTrue(template.getSimpleName(), text.contains("Springfield 2015 - 2020"));
        }
        // No double quote may show in ResumeUnderE's visible text, so markup quotes do not leak
        // into the rendered page.
        assertFalse(premiumPage(ResumeUnderE.class, id).text().contains("\""));
        for (Class<? extends Activity> template : Arrays.asList(ResumeUnderF.class, ResumeUnderH.class)) {
            // The width is read from the inline style of the last progress paragraph in
            // ResumeUnderF and ResumeUnderH, and must be exactly half.
            String bar = premiumPage(template, id).select(".progress p").last().attr("style");
            assertTrue(template.getSimpleName(), bar.contains("width: 50%"));
        }
    }
}
