/*
 * Loads one profile's resume data from several per-section database helpers, builds a single HTML
 * page from it with String.format, and shows it in a WebView set to a desktop-style layout.
 * onCreate does the work in order: it binds the views, resolves the Downloads-based output folder
 * and reads the profile id from the launching intent. It then loads the headings and section
 * lists, wires the download, email and share buttons, and finally assembles and loads the HTML.
 * Each button passes the first output folder, this activity and the rendered WebView to
 * Downloadandshare, but only when isStoragePermissionGranted returns true. Sections backed by a
 * list appear only when that list is non-empty, while the contact and objective sections are
 * always written.
 */
package cv.resume.cvmaker.resumemaker.premiumtemps;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cv.resume.cvmaker.resumemaker.Downloadandshare;
import cv.resume.cvmaker.resumemaker.R;
import cv.resume.cvmaker.resumemaker.resume.achievements.database.DBAchievements;
import cv.resume.cvmaker.resumemaker.resume.achievements.pojo.AchievementsPOJO;
import cv.resume.cvmaker.resumemaker.resume.addProfile.BitmapConversions;
import cv.resume.cvmaker.resumemaker.resume.addProfile.database.DBProfileTable;
import cv.resume.cvmaker.resumemaker.resume.addProfile.pojo.ProfilingPOJO;
import cv.resume.cvmaker.resumemaker.resume.addothers.database.DBOther;
import cv.resume.cvmaker.resumemaker.resume.addothers.pojo.OtherPOJO;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends the plain Activity, so isStoragePermissionGranted calls this class's own
 * checkSelfPermission, which exists only from API 23; that is why the version guard is there.
 */
public class ResumeUnderG extends Activity {

    boolean isFABOpen = false;
    ImageView downloadfab, emailfab, sharefab;
    /**
     * One helper instance is shared by all three button listeners.
     */
    Downloadandshare downloadandshare = new Downloadandshare();
    /**
     * Holds the result of getExternalFilesDirs; only element 0, the primary storage volume, is
     * ever passed on as the output folder.
     */
    File[] directory;
    /**
     * Holds this activity so the anonymous click listeners, where "this" means the listener, can
     * pass the Activity to Downloadandshare.
     */
    Activity activity;
    /**
     * Receives the generated HTML, and the same view is handed to Downloadandshare on each button
     * press.
     */
    WebView webView;
    /**
     * Section headings are per profile, read from DBTitles in onCreate, and fill the h3 of the
     * matching section.
     */
    private String titleExperience;
    private String titleLanguage;
    private String titleSkill;
    /**
     * Replaced in onCreate by the lists the database helpers return; the empty lists exist only
     * until then.
     */
    private List<EducationPOJO> educationPOJOList = new ArrayList<>();
    private List<AchievementsPOJO> achievementsPOJOList = new ArrayList<>();
    private List<LanguagePOJO> languagePOJOList = new ArrayList<>();
    private List<OtherPOJO> otherPOJOList = new ArrayList<>();
    private List<ReferencePOJO> referencePOJOList = new ArrayList<>();
    private List<SkillPOJO> skillPOJOList = new ArrayList<>();
    private List<ExperiencePOJO> experiencePOJOList = new ArrayList<>();
    private String titleAchievement;
    private String titleContactInfo;
    private String titleEducation;
    private String titleObjective;
    private String titleOthers;
    private String titleReference;

    // Swaps the platform part of the user agent for a desktop one so the page lays out at desktop width.
    public void setDesktopMode(WebView webView, boolean enabled) {

        // Starts as the current agent, so a parse failure below still writes back the unchanged
        // agent.
        String newUserAgent = webView.getSettings().getUserAgentString();

        if (enabled) {

            try {

                String ua = webView.getSettings().getUserAgentString();

                // Takes the first parenthesised group, parentheses included, which holds the
                // platform details. Example: "Mozilla/5.0 (Linux; Android 13; wv)
                // AppleWebKit/537.36" yields "(Linux; Android 13; wv)". With no "(" or ")",
                // indexOf gives -1 and substring throws, landing in the catch.
                String androidOSString = webView.getSettings().getUserAgentString().substring(ua.indexOf("("), ua.indexOf(")") + 1);

                // replace swaps every occurrence of that group, so the example becomes
                // "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36", which pages read as a
                // desktop browser.
                newUserAgent = webView.getSettings().getUserAgentString().replace(androidOSString, "(X11; Linux x86_64)");

            } catch (Exception e) {

                // The failure is only logged; newUserAgent still holds the original string, so the
                // viewport settings below are applied with the unchanged agent.
                e.printStackTrace();

            }

        } else {

            // A null agent makes WebSettings fall back to the WebView's default agent.
            newUserAgent = null;

        }

        webView.getSettings().setUserAgentString(newUserAgent);
        // Wide viewport plus overview mode lay the page out at a wide width and then zoom out so
        // the full width fits the screen; both follow the same flag as the agent.
        webView.getSettings().setUseWideViewPort(enabled);
        webView.getSettings().setLoadWithOverviewMode(enabled);
        // Reload makes the new settings apply to anything already loaded; onCreate calls this
        // before any HTML exists, and its later loadDataWithBaseURL uses these settings.
        webView.reload();

    }

    /**
     * Builds the whole screen synchronously on the UI thread: every database read and all HTML
     * building finish inside this call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume_one);
        downloadfab = findViewById(R.id.downloadfab);
        emailfab = findViewById(R.id.emailfab);
        sharefab = findViewById(R.id.sharefab);
        webView = findViewById(R.id.webView);

        // Returns one entry per storage volume, and the buttons always use entry 0.
        directory = ContextCompat.getExternalFilesDirs(this, Environment.DIRECTORY_DOWNLOADS + "/ResumeBuilder/");

        DBProfileTable dbProfileTable = new DBProfileTable(this);
        // The launching intent must carry an int extra "profileID", and every query below is keyed
        // by it; Bundle.getInt returns 0 when the key is absent.
        int profileid = getIntent().getExtras().getInt("profileID");
        ProfilingPOJO profilingPOJO = dbProfileTable.getItemByProfileid(profileid);

        DBTitles dbTitles = new DBTitles(this);
        // Fetches the profile's custom headings; each field set below becomes one section's h3
        // text.
        TitlesPOJO titlesPOJO = dbTitles.getItemByProfileid(profileid);
        titleObjective = titlesPOJO.getObjectiveTitle();
        titleEducation = titlesPOJO.getEducationTitle();
        titleAchievement = titlesPOJO.getAchievementTitle();
        titleLanguage = titlesPOJO.getLanguageTitle();
        titleReference = titlesPOJO.getReferenceTitle();
        titleSkill = titlesPOJO.getSkillTitle();
        titleExperience = titlesPOJO.getExperienceTitle();
        titleContactInfo = titlesPOJO.getContactTitle();
        titleOthers = titlesPOJO.getOtherTitle();


        DBEducation dbEducation = new DBEducation(this);
        // Each section list is fetched with the same profile id; an empty result drops that
        // section from the page.
        educationPOJOList = dbEducation.getListItemsByProfileID(profileid);

        DBAchievements dbAchievements = new DBAchievements(this);
        achievementsPOJOList = dbAchievements.getListItemsByProfileID(profileid);

        DBLanguage dbLanguage = new DBLanguage(this);
        languagePOJOList = dbLanguage.getListItemsByProfileID(profileid);

        DBOther dbOther = new DBOther(this);
        otherPOJOList = dbOther.getListItemsByProfileID(profileid);

        DBReference dbReference = new DBReference(this);
        referencePOJOList = dbReference.getListItemsByProfileID(profileid);

        DBSkills dbSkills = new DBSkills(this);
        skillPOJOList = dbSkills.getListItemsByProfileID(profileid);

        DBExperience dbExperience = new DBExperience(this);
        experiencePOJOList = dbExperience.getListItemsByProfileID(profileid);

        activity = this;

        // The three listeners follow one pattern: check permission, then call one Downloadandshare
        // method with the primary folder, the activity and the WebView, and otherwise show the
        // save_permission toast.
        downloadfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When permission is missing, this call also fires the system request and returns
                // false at once, so this tap shows the toast and the user must tap again after
                // granting.
                if (isStoragePermissionGranted()) {
                    downloadandshare.createWebPrintJob(directory[0], activity, webView);
                } else {
                    Toast.makeText(ResumeUnderG.this, R.string.save_permission, Toast.LENGTH_LONG).show();
                }
            }
        });

        emailfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isStoragePermissionGranted()) {
                    downloadandshare.emailfab(directory[0], activity, webView);
                } else {
                    Toast.makeText(ResumeUnderG.this, R.string.save_permission, Toast.LENGTH_LONG).show();
                }
            }
        });

        sharefab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isStoragePermissionGranted()) {
                    downloadandshare.sharefab(directory[0], activity, webView);
                } else {
                    Toast.makeText(ResumeUnderG.this, R.string.save_permission, Toast.LENGTH_LONG).show();
                }
            }
        });

        // Decodes the stored photo; only a non-null bitmap is passed on to BitmapToUriLogo.
        Bitmap photobitmap = BitmapConversions.getImage(profilingPOJO.getPhotoImage());
        if (photobitmap != null) {
            BitmapConversions.BitmapToUriLogo(this, photobitmap);
        }

        StringBuilder sb = new StringBuilder();
        // Desktop mode is set before the HTML is loaded, so the page is laid out with the wide
        // viewport from its first load.
        setDesktopMode(webView, true);
        // The stylesheet passes through String.format, so each literal percent in the CSS is
        // written as %% and comes out as a single %. A lone % here would be read as a format
        // specifier and throw. Example: "width: 18%%;" becomes "width: 18%;".
        sb.append(String.format("<!DOCTYPE html>\n" +
                "<html lang=\"en\">\n" +
                "\n" +
                "<head>\n" +
                "\n" +
                "    <style>\n" +
                "   * {\n" +
                "    margin: 0px;\n" +
                "    padding: 0px;\n" +
                "    box-sizing: border-box;\n" +
                "}\n" +
                "\n" +
                "body {\n" +
                "    font-family: Arial, Helvetica, sans-serif;\n" +
                "    background-color: #ffffff;\n" +
                "    color: #000000;\n" +
                "}\n" +
                "\n" +
                "page {\n" +
                "    background: #fff;\n" +
                "    display: block;\n" +
                "    margin: 0 auto;\n" +
                "    margin-bottom: 5mm;\n" +
                "    margin-top: 5mm;\n" +
                "}\n" +
                "\n" +
                "@page {\n" +
                "    margin: 0;\n" +
                "}\n" +
                "\n" +
                "@media print {\n" +
                "    /* Print settings */\n" +
                "    /* html,\n" +
                "    body,\n" +
                "    page {\n" +
                "        width: 210mm;\n" +
                "        height: 100%%;\n" +
                "        margin: 0 !important;\n" +
                "        padding: 0 !important;\n" +
                "        overflow: hidden;\n" +
                "    } */\n" +
                "    .sticker-two {\n" +
                "        margin: -100px 0px 0px -150px;\n" +
                "    }\n" +
                "}\n" +
                "\n" +
                ".heading {\n" +
                "    border-bottom-right-radius: 100px;\n" +
                "    position: relative;\n" +
                "}\n" +
                "\n" +
                "/* Portfolio*/\n" +
                "\n" +
                ".portfolio {\n" +
                "    padding: 5%% 0%% 3%% 7%%;\n" +
                "    color: #000000;\n" +
                "}\n" +
                "\n" +
                ".portfolio h1 {\n" +
                "    font-size: 4rem;\n" +
                "    font-weight: bold;\n" +
                "    text-transform: uppercase;\n" +
                "}\n" +
                "\n" +
                ".portfolio p {\n" +
                "    font-size: 45px;\n" +
                "}\n" +
                "\n" +
                ".portfolio span {\n" +
                "    font-weight: 100;\n" +
                "}\n" +
                "\n" +
                "/*Main section*/\n" +
                "\n" +
                ".main h3 {\n" +
                "    padding: 15px 100px;\n" +
                "    margin: 15px 0px;\n" +
                "    background: #b8b8b8;\n" +
                "    text-transform: uppercase;\n" +
                "}\n" +
                "\n" +
                ".inline {\n" +
                "    padding: 0px 30px 0px 0px;\n" +
                "    text-align: right;\n" +
                "    width: 18%%;\n" +
                "}\n" +
                "\n" +
                ".main .center {\n" +
                "    padding: 15px 0px 15px 100px;\n" +
                "}\n" +
                "\n" +
                ".date {\n" +
                "    font-size: 14px;\n" +
                "    font-style: italic;\n" +
                "    margin-top: 25px;\n" +
                "}\n" +
                "\n" +
                "h4 {\n" +
                "    margin: 10px 0px;\n" +
                "}\n" +
                "\n" +
                ".block {\n" +
                "    border-left: 1px solid #c0c0c0;\n" +
                "    padding-left: 15px;\n" +
                "    float: right;\n" +
                "    width: 81%%;\n" +
                "}\n" +
                "\n" +
                ".aline {\n" +
                "    display: flex;\n" +
                "    flex-direction: row;\n" +
                "}\n" +
                "\n" +
                "h4.info {\n" +
                "    width: 9%%;\n" +
                "}\n" +
                ".contact {\n" +
                "    display: flex;\n" +
                "    margin: -10px 0 -10px 0; \n" +
                "}\n" +
                "\n" +
                ".main .contact p{\n" +
                "    padding: 10px;\n" +
                "}\n" +
                "\n" +
                ".main p {\n" +
                "    padding: 17px 0px;\n" +
                "    text-align: justify;\n" +
                "    padding-right: 35px;\n" +
                "}    </style>\n" +
                "    <head>\n" +
                "    <link rel=\"stylesheet\" href=\"style.css\">\n" +
                "    <title>Document</title>\n" +
                "</head>\n" +
                "<body>\n"));

        sb.append(String.format("<section>"));

        sb.append(String.format("<div class=\"container\">\n" +
                "            <div class=\"heading\">"));

        // User values go in as %s arguments, not as part of the format string, so a % inside a
        // name or description is copied as-is rather than parsed.
        sb.append(String.format("            <div class=\"portfolio\">\n" +
                        "               <h1>%s</span></h1>\n" +
                        "            </div>",
                profilingPOJO.getProfileInName()));
        sb.append(String.format("</div>"));

        // Joins four profile fields with ", " in fixed order. Example: "12 Main St",
        // "Springfield", "54321", "Canada" gives "12 Main St, Springfield, 54321, Canada"; an
        // empty field still keeps its separator, producing ", ,".
        String completeAddress = profilingPOJO.getProfileAddress() + ", " + profilingPOJO.getProfileCity() + ", " + profilingPOJO.getProfileZipCode() + ", " + profilingPOJO.getProfileCountry();

        // Opens the main block; every section heading below sits inside it and takes the grey,
        // uppercase style defined for .main h3.
        sb.append(String.format("<div class=\"main\">"));

        // The contact block is always written, even when its fields are empty; the four labels are
        // fixed English text and only the heading comes from the profile's titles.
        sb.append(String.format("            <h3>%s</h3>" +
                        "                <div class=\"center\">\n" +
                        "                    <div class=\"contact\">\n" +
                        "                        <h4 class=\"info\">Address:</h4>\n" +
                        "                        <p>%s</p>\n" +
                        "                    </div>\n" +
                        "                    <div class=\"contact\">\n" +
                        "                        <h4 class=\"info\">Phone:</h4>\n" +
                        "                        <p>%s</p>\n" +
                        "                    </div>\n" +
                        "                    <div class=\"contact\">\n" +
                        "                        <h4 class=\"info\">Email:</h4>\n" +
                        "                        <p>%s</p>\n" +
                        "                    </div>\n" +
                        "                    <div class=\"contact\">\n" +
                        "                        <h4 class=\"info\">Website:</h4>\n" +
                        "                        <p>%s</p>\n" +
                        "                    </div>\n",
                titleContactInfo, completeAddress, profilingPOJO.getProfilePhoneNo(), profilingPOJO.getProfileEmail(), profilingPOJO.getProfileWebsite()));

        // Closes the center div opened in the contact block.
        sb.append(String.format("</div>"));


        // The objective section also always appears; the aline class makes its content a flex row.
        sb.append(String.format("<h3>%s</h3>\n" +
                        "                <div class=\"center aline\">\n" +
                        "                    <p>%s</p>\n" +
                        "                </div>",
                titleObjective, profilingPOJO.getProfileObjective()));


        // Rows use two columns: .inline, 18% wide and right aligned, for dates and place, and
        // .block, 81% wide with a left rule, for the main entry.
        if (educationPOJOList.size() != 0) {
            sb.append(String.format("<h3>%s</h3>\n", titleEducation));
            for (EducationPOJO educationPOJO : educationPOJOList) {
                // In this row the italic date heading shows the graduation date and the city
                // joined by " - ", the state sits under it, and the block reads "field at school".
                sb.append(String.format("<div class=\"center aline\"><div class=\"inline\">\n" +
                                "                        <h4 class=\"date\">%s - %s </h4>\n" +
                                "                        <h4>%s</h4>\n" +
                                "                    </div>" +
                                "                    <div class=\"block\">\n" +
                                "                        <h4>%s at %s </h4>\n" +
                                "</div> </div>",
                        educationPOJO.getAcademicGraduationDate(), educationPOJO.getAcademicCity(), educationPOJO.getAcademicState(), educationPOJO.getAcademicFieldOfStudy(), educationPOJO.getAcademicSchoolName()));
            }
        }

        if (experiencePOJOList.size() != 0) {
            sb.append(String.format("<h3>%s</h3>", titleExperience));

            for (ExperiencePOJO experiencePOJO : experiencePOJOList) {
                // Each experience row shows the start and end dates as a range with the city
                // below, then "job title at employer" followed by the job description paragraph.
                sb.append(String.format("<div class=\"center aline\"><div class=\"inline\">\n" +
                                "                        <h4 class=\"date\">%s - %s </h4>\n" +
                                "                        <h4>%s</h4>\n" +
                                "                    </div>" +
                                "<div class=\"block\">\n" +
                                "                        <h4>%s at %s </h4>\n" +
                                "                        <p>%s</p>\n" +
                                "                    </div></div>",
                        experiencePOJO.getExperience_start_date(), experiencePOJO.getExperience_end_date(), experiencePOJO.getExperience_city(), experiencePOJO.getExperience_job_title(), experiencePOJO.getExperience_employer(), experiencePOJO.getExperience_job_description()));
            }
        }
        if (achievementsPOJOList.size() != 0) {
            // Achievements, languages, skills, others and references each open one center/block
            // wrapper before their loop and close both divs after it, so all entries of a section
            // share one column.
            sb.append(String.format("<h3>%s</h3>\n" +
                    "                <div class=\"center aline\"><div class=\"block\">", titleAchievement));
            for (AchievementsPOJO achievementsPOJO : achievementsPOJOList) {
                sb.append(String.format("                        <p>%s</p>\n", achievementsPOJO.getAchievementDetail()));
            }
            sb.append(String.format("</div></div>"));
        }
        if (languagePOJOList.size() != 0) {
            sb.append(String.format("<h3>%s</h3>\n" +
                    "                <div class=\"center aline\">" +
                    "               <div class=\"block\">", titleLanguage));
            for (LanguagePOJO languagePOJO : languagePOJOList) {
                // Each language is written as "name - level", e.g. "French - Fluent".
                sb.append(String.format(" <h4>%s - %s</h4>\n", languagePOJO.getLanguageName(), languagePOJO.getLanguageLevelName()));
            }
            sb.append(String.format("</div></div>"));
        }
        if (skillPOJOList.size() != 0) {
            sb.append(String.format("<h3>%s</h3>\n" +
                    "<div class=\"center aline\"><div class=\"block\">", titleSkill));
            for (SkillPOJO skillPOJO : skillPOJOList) {
                // Uses the same "name - level" form as languages.
                sb.append(String.format(" <h4>%s - %s</h4>\n", skillPOJO.getSkillName(), skillPOJO.getSkillLevelName()));
            }
            sb.append(String.format("</div></div>"));
        }
        if (otherPOJOList.size() != 0) {
            sb.append(String.format("<h3>%s</h3>\n" +
                    "                <div class=\"center aline\"><div class=\"block\">", titleOthers));


            for (OtherPOJO otherPOJO : otherPOJOList) {
                // Each other entry is its title as a heading followed by its detail paragraph.
                sb.append(String.format("                        <h4>%s</h4>\n" +
                        "                        <p>%s</p>\n", otherPOJO.getOtherTitle(), otherPOJO.getOtherDetail()));
            }
            sb.append(String.format("</div></div>"));
        }
        if (referencePOJOList.size() != 0) {
            sb.append(String.format("<h3>%s</h3>\n" +
                    "                <div class=\"center aline\"><div class=\"block\">", titleReference));

            for (ReferencePOJO referencePOJO : referencePOJOList) {
                // A reference shows the name, then the designation in bold, then the organization,
                // email and mobile number, each in its own paragraph.
                sb.append(String.format("<h4>%s</h4>\n" +
                                "                <p><b>%s</b></p>\n" +
                                "                <p>%s</p>\n" +
                                "                <p>%s</p>\n" +
                                "                <p>%s</p>",
                        referencePOJO.getReferenceName(), referencePOJO.getReferenceDesignation(), referencePOJO.getReferenceOrganization(), referencePOJO.getReferenceEmail(), referencePOJO.getReferenceMobileNo()));
            }
            sb.append(String.format("</div></div>"));
        }

        // Closing fragment: one last div, then section, body and html.
        sb.append(String.format("\n" +
                "    </div>\n" +
                "\n" +
                "\n" +
                "   \n" +
                "</section></body>\n" +
                "</html>"));
        // The page is loaded straight from the string as utf-8 HTML with no base URL; the WebView
        // later handed to Downloadandshare holds this page.
        webView.loadDataWithBaseURL(null, sb.toString(), "text/html", "utf-8", null);

    }

    /**
     * Reports whether writing to external storage is allowed right now; it never waits for the
     * user's answer to a prompt.
     */
    public boolean isStoragePermissionGranted() {
        // Before API 23, permissions are granted at install time, so the check is skipped and true
        // is returned.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("Granted", "Permission is granted");
                return true;
            } else {
                Log.v("Revoked", "Permission is revoked");
                // Shows the system prompt with request code 1; the answer arrives later in a
                // callback, so this call still returns false.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {

            Log.v("Granted", "Permission is granted");
            return true;
        }
    }

}
