/*
 * Loads one stored resume profile, picked by an int profile id from the launching intent, and
 * renders it as a single HTML page in a WebView. onCreate first reads the section titles and the
 * education, achievement, language, other, reference, skill and experience lists from their
 * database helpers into fields. It then builds the page in one StringBuilder: a heading block with
 * the optional photo, the name and the objective, then a flex section with a sidebar column and a
 * main column. setDesktopMode runs before the page is loaded, so the desktop user agent and
 * wide-viewport settings are already in place when the HTML arrives. Three image buttons pass the
 * WebView and the first external downloads directory to a Downloadandshare instance. Each button
 * works only after isStoragePermissionGranted returns true.
 */
package cv.resume.cvmaker.resumemaker.premiumtemps;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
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
 * Plain Activity that owns the rendered page; the WebView content is produced once, in onCreate,
 * and nothing in this class rebuilds it afterwards.
 */
public class ResumeUnderE extends Activity {
    /**
     * Three clickable images wired in onCreate to the helper's createWebPrintJob, emailfab and
     * sharefab calls; each click first passes the storage permission check.
     */
    ImageView downloadfab,emailfab,sharefab;
    WebView webView;
    /**
     * One helper instance shared by all three click handlers, so every action receives the same
     * WebView and directory.
     */
    Downloadandshare downloadandshare = new Downloadandshare();
    /**
     * Kept as a field so the anonymous click listeners can pass the Activity; inside those
     * listeners plain this would refer to the listener object.
     */
    Activity activity = this;
    /**
     * Filled from ContextCompat.getExternalFilesDirs, which returns one entry per external storage
     * volume with the primary volume first; only element 0 is ever used, by the click handlers.
     */
    File[] directory;
    /**
     * Per-profile section headings read from DBTitles in onCreate and substituted into the h3 of
     * the matching block, so renaming a section needs no change to the template.
     */
    private String titleEducation, titleOthers, titleReference, titleSkill, titleExperience, titleLanguage,
            titleAchievement, titleContactInfo, titleObjective;

    /**
     * These lists start empty but are replaced in onCreate by whatever the helpers return; the
     * template code depends on them holding all rows for the current profile before building
     * begins.
     */
    private List<EducationPOJO> educationPOJOList = new ArrayList<>();
    private List<AchievementsPOJO> achievementsPOJOList = new ArrayList<>();
    private List<LanguagePOJO> languagePOJOList = new ArrayList<>();
    private List<OtherPOJO> otherPOJOList = new ArrayList<>();
    private List<ReferencePOJO> referencePOJOList = new ArrayList<>();
    private List<SkillPOJO> skillPOJOList = new ArrayList<>();
    private List<ExperiencePOJO> experiencePOJOList = new ArrayList<>();

    /**
     * Switches the WebView between a desktop and a default presentation. Enabling it rewrites the
     * user agent so that the platform part looks like desktop Linux, turns on wide viewport and
     * overview mode so the page lays out at its own width and is zoomed out to fit, and then
     * reloads. Disabling it passes null, which WebSettings treats as a return to the default user
     * agent.
     */
    public  void setDesktopMode(WebView wv, boolean enabled) {

        String userAgent = wv.getSettings()
                .getUserAgentString();
        if (enabled) {
            try {
                String ua = wv.getSettings()
                        .getUserAgentString();
                // Takes the text from the first "(" through the first ")" inclusive. For example,
                // "Mozilla/5.0 (Linux; Android 10; X) AppleWebKit/537.36" yields "(Linux; Android
                // 10; X)", and the replace below turns the whole string into "Mozilla/5.0 (X11;
                // Linux x86_64) AppleWebKit/537.36".
                String androidOSString = wv.getSettings().getUserAgentString()
                        .substring(ua.indexOf("("),ua.indexOf(")") + 1);
                userAgent = wv.getSettings().getUserAgentString()
                        .replace(androidOSString, "(X11; Linux x86_64)");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            userAgent = null;
        }


        wv.getSettings() .setUserAgentString(userAgent);
        wv.getSettings().setUseWideViewPort(enabled);
        wv.getSettings().setLoadWithOverviewMode(enabled);
        // In onCreate this runs before any content is loaded; the settings it applied stay on the
        // WebView and govern the later loadDataWithBaseURL call.
        wv.reload();

    }
    boolean isFABOpen = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must supply the downloadfab, emailfab, sharefab and webView ids looked up
        // below.
        setContentView(R.layout.activity_resume_one);

        downloadfab = findViewById(R.id.downloadfab);
        emailfab = findViewById(R.id.emailfab);
        sharefab  = findViewById(R.id.sharefab);
        webView = findViewById(R.id.webView);
        // Resolves an app-specific folder named ResumeBuilder inside the Downloads area of each
        // external volume.
        directory =  ContextCompat.getExternalFilesDirs(ResumeUnderE.this,Environment.DIRECTORY_DOWNLOADS+  "/ResumeBuilder/");


        DBProfileTable dbProfileTable = new DBProfileTable(this);
        // get intent data
        Intent intent = getIntent();
        // Precondition: the launching intent must carry an int extra named "profileID". getInt
        // yields 0 when that key is missing from the extras, and getExtras itself is null when the
        // intent has no extras at all.
        final int profileId = intent.getExtras().getInt("profileID");
        // The profile row is used directly below for the photo, name, objective and contact
        // fields, so it has to exist for this id.
        ProfilingPOJO profilingPOJO = dbProfileTable.getItemByProfileid(profileId);

        DBTitles titleDB = new DBTitles(this);
        // Every title field below comes from this single row, so the titles row for the profile
        // must exist as well.
        TitlesPOJO titlesPOJO = titleDB.getItemByProfileid(profileId);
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
        // Each helper call replaces the empty list from the field declaration with that profile's
        // rows; an empty result simply drops the section from the page.
        educationPOJOList = dbEducation.getListItemsByProfileID(profileId);

        DBAchievements dbAchievements = new DBAchievements(this);
        achievementsPOJOList = dbAchievements.getListItemsByProfileID(profileId);

        DBLanguage dbLanguage = new DBLanguage(this);
        languagePOJOList = dbLanguage.getListItemsByProfileID(profileId);

        DBOther dbOther = new DBOther(this);
        otherPOJOList = dbOther.getListItemsByProfileID(profileId);

        DBReference dbReference = new DBReference(this);
        referencePOJOList = dbReference.getListItemsByProfileID(profileId);

        DBSkills dbSkills = new DBSkills(this);
        skillPOJOList = dbSkills.getListItemsByProfileID(profileId);
        DBExperience dbExperience = new DBExperience(this);
        experiencePOJOList = dbExperience.getListItemsByProfileID(profileId);
        // All three handlers share one pattern. If permission is present they act on directory[0]
        // and the current WebView; otherwise they show the save_permission toast.
        downloadfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When permission is missing, the check also starts the system request and returns
                // false at once. This click therefore only shows the toast, and the user has to
                // tap again after granting.
                if (isStoragePermissionGranted()) {
                    downloadandshare.createWebPrintJob(directory[0],activity,webView);
                } else {
                    Toast.makeText(ResumeUnderE.this, R.string.save_permission, Toast.LENGTH_LONG).show();
                }

            }
        });
        emailfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isStoragePermissionGranted()){
                    // Same directory and WebView as the download action; only the helper method
                    // differs.
                    downloadandshare.emailfab(directory[0],activity,webView);
                }
                else {
                    Toast.makeText(ResumeUnderE.this, R.string.save_permission, Toast.LENGTH_LONG).show();
                }

            }
        });
        sharefab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isStoragePermissionGranted()){
                    // Same inputs again, handed to the helper's share path.
                    downloadandshare.sharefab(directory[0],activity,webView);
                }
                else {
                    Toast.makeText(ResumeUnderE.this, R.string.save_permission, Toast.LENGTH_LONG).show();
                }

            }
        });


        Uri photoUri = null;

        // photoUri stays null when the stored bytes decode to no bitmap. The check at the photo tag
        // tests the raw bytes, not the decoded image.
        byte[] bytes = profilingPOJO.getPhotoImage();
        // Decodes the stored photo bytes. Only a successful decode is turned into a Uri, and that
        // Uri becomes the img src in the heading block.
        Bitmap image = BitmapConversions.getImage(profilingPOJO.getPhotoImage());
        if (image != null) {
            photoUri = BitmapConversions.BitmapToUriLogo(ResumeUnderE.this, image);
        }
        // The whole page is built in this one builder, in document order. Opening and closing div
        // tags are appended in separate calls further down, so moving one block means moving its
        // matching close as well.
        StringBuilder builder = new StringBuilder();
        // Must run before loadDataWithBaseURL so the page is laid out with the desktop user agent
        // and wide viewport from the start.
        setDesktopMode(webView,true);
        // The template goes through String.format, so every literal percent sign in the CSS is
        // doubled; "width: 100%%" comes out as "width: 100%". Any new CSS added here needs the
        // same doubling, or format will misread the percent sign. The heading is absolutely
        // positioned, so the 300px top padding on the sidebar and main blocks reserves the space
        // it covers.
        builder.append(String.format("<!DOCTYPE html>\n" +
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
                "   \n" +
                "}\n" +
                "\n" +
                "/* Portfolio*/\n" +
                "\n" +
                ".heading {\n" +
                "    width: 100%%;\n" +
                "    margin: 50px auto;\n" +
                "    position: absolute;\n" +
                "}\n" +
                "\n" +
                ".portfolio {\n" +
                "    background-color: #e6e6e6;\n" +
                "    WIDTH: 90%%;\n" +
                "    padding: 40px;\n" +
                "    color: #000000;\n" +
                "    margin: auto;\n" +
                "    display: flex;\n" +
                "}\n" +
                "\n" +
                ".portfolio i {\n" +
                "    padding: 5px;\n" +
                "    border-radius: 100%%;\n" +
                "    color: #000000;\n" +
                "    border: 1px solid #000000;\n" +
                "}\n" +
                "\n" +
                ".portfolio p {\n" +
                "    font-size: 14px;\n" +
                "    padding: 0px 25px 0px 0px;\n" +
                "}\n" +
                "\n" +
                ".portfolio .image {\n" +
                "    width: 32%%;\n" +
                "}\n" +
                "\n" +
                ".portfolio img {\n" +
                "    width: 170px;\n" +
                "    height: 170px;\n" +
                "    z-index: 1;\n" +
                "    border-radius: 50%%;\n" +
                "}\n" +
                "\n" +
                ".portfolio .detail {\n" +
                "    width: 68%%;\n" +
                "}\n" +
                "\n" +
                ".portfolio hr {\n" +
                "    width: 100px;\n" +
                "    margin: 10px 10px 10px 0px;\n" +
                "    height: 3px;\n" +
                "    border: none;\n" +
                "    border-radius: 100px;\n" +
                "    background: linear-gradient(to right, rgb(159 159 159) 75%%, rgb(57 200 255) 37.5%%)\n" +
                "}\n" +
                "\n" +
                ".portfolio span {\n" +
                "    color: #339fd3;\n" +
                "}\n" +
                "\n" +
                ".portfolio h1 {\n" +
                "    font-size: 37px;\n" +
                "    font-weight: bold;\n" +
                "    text-transform: uppercase;\n" +
                "    letter-spacing: 5px;\n" +
                "}\n" +
                "\n" +
                ".portfolio h3 {\n" +
                "    font-size: 25px;\n" +
                "}\n" +
                "\n" +
                ".portfolio span {\n" +
                "    font-weight: 100;\n" +
                "}\n" +
                "\n" +
                ".container {\n" +
                "    width: 70%%;\n" +
                "}\n" +
                "\n" +
                "/* Sidebar setting*/\n" +
                "\n" +
                ".sidebar {\n" +
                "    background-color: #2d3f4e;\n" +
                "    width: 50%%;\n" +
                "    height: auto;\n" +
                "    margin-left: 0px;\n" +
                "    color: #ffffff;\n" +
                "    padding-top: 300px;\n" +
                "}\n" +
                "\n" +
                ".sidebar .custom {\n" +
                "    margin: auto;\n" +
                "    width: 70%%;\n" +
                "    padding: 10px 0px 7px 15px;\n" +
                "}\n" +
                "\n" +
                ".sidebar h3 {\n" +
                "    width: 95%%;\n" +
                "    margin: 20px 0px 0px 0px;\n" +
                "    padding: 10px 10px 10px 0px;\n" +
                "    color: #ffffff;\n" +
                "    border-radius: 0px 10px 10px 0px;\n" +
                "}\n" +
                "\n" +
                "\n" +
                ".sidebar hr {\n" +
                "    position: absolute;\n" +
                "    top: 19px;\n" +
                "    right: 10px;\n" +
                "    height: 3px;\n" +
                "    border: none;\n" +
                "    border-radius: 100px;\n" +
                "    width: 35%%;\n" +
                "    background: linear-gradient(to right, rgb(159 159 159) 80%%, rgb(57 200 255) 37.5%%)\n" +
                "}\n" +
                "\n" +
                "p {\n" +
                "    font-size: 12px;\n" +
                "}\n" +
                "\n" +
                ".sidebar ul {\n" +
                "    list-style-type: none;\n" +
                "    display: block;\n" +
                "    margin: auto;\n" +
                "}\n" +
                "\n" +
                ".sidebar ul li {\n" +
                "    line-height: 28px;\n" +
                "    font-size: 12px;\n" +
                "}\n" +
                "\n" +
                ".sidebar ul li i {\n" +
                "    padding: 5px;\n" +
                "    border-radius: 100%%;\n" +
                "    color: #e3e3e3;\n" +
                "    border: 1px solid #f1f1f1;\n" +
                "}\n" +
                "\n" +
                ".sidebar p {\n" +
                "    padding: 5px 0px;\n" +
                "    font-size: 12px;\n" +
                "}\n" +
                "\n" +
                ".sidebar b {\n" +
                "    font-size: 14px;\n" +
                "}\n" +
                "\n" +
                "/*Main section*/\n" +
                "\n" +
                ".main {\n" +
                "    padding-top: 300px;\n" +
                "}\n" +
                "\n" +
                ".main h3 {\n" +
                "    padding: 10px 20px;\n" +
                "    text-transform: uppercase;\n" +
                "    border-radius: 27px 0px 50px 25px;\n" +
                "    color: #339fd3;\n" +
                "    position: relative;\n" +
                "    margin-left: -20px;\n" +
                "}\n" +
                "\n" +
                ".main hr {\n" +
                "    position: absolute;\n" +
                "    /* top: 45px; */\n" +
                "    bottom: 25px;\n" +
                "    right: 70px;\n" +
                "    height: 3px;\n" +
                "    border: none;\n" +
                "    border-radius: 100px;\n" +
                "    width: 50%%;\n" +
                "    background: linear-gradient(to right, rgb(159 159 159) 90%%, rgb(57 200 255) 37.5%%)\n" +
                "}\n" +
                "\n" +
                ".main .content {\n" +
                "    padding: 25px 0px 0px 50px;\n" +
                "}\n" +
                "\n" +
                "section {\n" +
                "    display: flex;\n" +
                "    color: #000000;\n" +
                "}\n" +
                "\n" +
                ".main p {\n" +
                "    padding: 6px 0px;\n" +
                "    text-align: justify;\n" +
                "    padding-right: 35px;\n" +
                "}    </style>\n" +
                "    <head>\n" +
                "    <link rel=\"stylesheet\" href=\"style.css\">\n" +
                "    <title>Document</title>\n" +
                "</head>\n" +
                "<body>\n" +
                "\n" +
                "<div class=\"heading\"><div class=\"portfolio\">"
                ));
        // The photo block appears only when the profile's show flag equals 1 and stored bytes
        // exist. Without it, the detail block is the only child of the portfolio flex row.
        if (profilingPOJO.getProfilePictureShow() == 1) {
            if (bytes != null) {
                builder.append(String.format(
                        "<div class=\"image\"><img src=\"%s\" ></div>", photoUri));
            }
        }
        // The name and objective go straight into the markup as they are stored, with no escaping
        // applied here.
        builder.append(String.format(
                "            <div class=\"detail\">\n" +
                        "               <h1>%s</span></h1>\n" +
                        "                <hr>\n" +
                        "                <p>%s</p>\n" +
                        "            </div>", profilingPOJO.getProfileInName(), profilingPOJO.getProfileObjective()
        ));
        builder.append(String.format(
                "</div></div>"));
        // Joins the four address parts with ", ". For example, "12 Main St", "Springfield",
        // "12345", "Country" becomes "12 Main St, Springfield, 12345, Country". Concatenation
        // turns a null part into the text null.
        String address = profilingPOJO.getProfileAddress()+", "+profilingPOJO.getProfileCity()+", "+profilingPOJO.getProfileZipCode()+", "+profilingPOJO.getProfileCountry();
        // The section is a flex container (see the section rule in the CSS), so the sidebar div
        // and the container div that follow sit side by side as two columns.
        builder.append(String.format(
                "<section>"));
        builder.append(String.format(
                "<div class=\"sidebar\">"));
        // The contact block is always written, whatever the field values. Its list order is phone,
        // email, joined address, website.
        builder.append(String.format(
                "            <div class=\"contact custom\">\n" +
                        "                <div class=\"horizontal-rule\">\n" +
                        "                    <h3>%s</h3>\n" +
                        "                    <hr>\n" +
                        "                </div>\n" +
                        "                <ul>\n" +
                        "                    <li>%s</li>\n" +
                        "                    <li>%s</li>\n" +
                        "                    <li>%s</li>\n" +
                        "                    <li>%s</li>\n" +
                        "                </ul>\n" +
                        "            </div>", titleContactInfo, profilingPOJO.getProfilePhoneNo(),
                profilingPOJO.getProfileEmail(),address, profilingPOJO.getProfileWebsite()
        ));

        // Each optional sidebar or main block is appended only for a non-empty list, so a profile
        // with no rows gets no empty heading.
        if (languagePOJOList.size() != 0) {
            builder.append(String.format(
                    "<div class=\"language custom\">\n" +
                            "<div class=\"horizontal-rule\">\n" +
                            "                    <h3>%s</h3>\n" +
                            "                    <hr>\n" +
                            "                </div>", titleLanguage));
            for (LanguagePOJO languagePOJO : languagePOJOList) {
                // One line per language, e.g. a name of English and a level of Fluent gives
                // "<b>English</b> - Fluent".
                builder.append(String.format(
                        "<p><b>%s</b> - %s</p>", languagePOJO.getLanguageName(),
                        languagePOJO.getLanguageLevelName()));
            }
            builder.append(String.format(
                    "</div>"));
        }

        if (skillPOJOList.size() != 0) {
            builder.append(String.format(
                    "<div class=\"skills custom\">\n" +
                            "<div class=\"horizontal-rule\">\n" +
                            "                    <h3>%s</h3>\n" +
                            "                    <hr>\n" +
                            "                </div>", titleSkill));
            for (SkillPOJO skillPOJO : skillPOJOList) {
                // Skills use the same name-dash-level line as languages, one per row.
                builder.append(String.format(
                        "<p><b>%s</b> - %s</p>", skillPOJO.getSkillName(),
                        skillPOJO.getSkillLevelName()));
            }
            builder.append(String.format(
                    "</div>"));
        }



        if (referencePOJOList.size() != 0) {
            builder.append(String.format(
                    "<div class=\"reference custom\">\n" +
                            "<div class=\"horizontal-rule\">\n" +
                            "                    <h3>%s</h3>\n" +
                            "                    <hr>\n" +
                            "                </div>\n", titleReference));

            for (ReferencePOJO referencePOJO : referencePOJOList) {
                // Each reference gives a name heading, then designation in bold, organization,
                // email and mobile number as separate paragraphs.
                builder.append(String.format(
                        "<h4>%s</h4>\n" +
                                "                <p><b>%s</b></p>\n" +
                                "                <p>%s</p>\n" +
                                "                <p>%s</p>\n" +
                                "                <p>%s</p>", referencePOJO.getReferenceName(), referencePOJO.getReferenceDesignation(),
                        referencePOJO.getReferenceOrganization(), referencePOJO.getReferenceEmail(), referencePOJO.getReferenceMobileNo()));
            }
            builder.append(String.format(
                    "</div>"));
        }


        // Closes the sidebar div opened before the contact block; everything after this lands in
        // the right-hand column.
        builder.append(String.format(
                "</div>"));
        builder.append(String.format(
                " <div class=\"container\">"));


        builder.append(String.format(
                "<header>"));

        // The main div carries the 300px top padding and the h3 and hr styling used by the four
        // main-column blocks below.
        builder.append(String.format(
                " <div class=\"main\">\n"));

        if (educationPOJOList.size() != 0) {
            builder.append(String.format(
                    "<div class=\"content\">\n" +
                            "                    <div class=\"horizontal-rule\">\n" +
                            "                            <h3>%s</h3>\n" +
                            "                            <hr>\n" +
                            "                        </div>", titleEducation));
            for (EducationPOJO educationPOJO : educationPOJOList) {
                // The school line joins name, city and state with commas, e.g. "School
                // ,City,State". Field of study and graduation date follow as h5 and h6.
                builder.append(String.format(
                        "<h4>%s ,%s,%s</h4>\n" +
                                "                        <h5>%s</h5>\n" +
                                "                        <h6>%s</h6>", educationPOJO.getAcademicSchoolName(),
                        educationPOJO.getAcademicCity(), educationPOJO.getAcademicState(),
                        educationPOJO.getAcademicFieldOfStudy(), educationPOJO.getAcademicGraduationDate()));
            }
            builder.append(String.format(
                    "</div>"));
        }

        if (experiencePOJOList.size() != 0) {
            builder.append(String.format(
                    "<div class=\"content\">\n" +
                            "                    <div class=\"horizontal-rule\">\n" +
                            "                            <h3>%s</h3>\n" +
                            "                            <hr>\n" +
                            "                        </div>", titleExperience));
            for (ExperiencePOJO experiencePOJO : experiencePOJOList) {
                // Renders a title line such as "Engineer at Employer City" and a dash-joined date
                // line such as "2019-2021", followed by the description paragraph.
                builder.append(String.format(
                        "<h4>%s at %s %s</h4>\n" +
                                "                        <h6>%s-%s</h6>\n" +
                                "                        <p>%s </p>", experiencePOJO.getExperience_job_title(),experiencePOJO.getExperience_employer(),
                        experiencePOJO.getExperience_city(), experiencePOJO.getExperience_start_date(), experiencePOJO.getExperience_end_date(),
                        experiencePOJO.getExperience_job_description()));
            }
            builder.append(String.format(
                    "</div>"));
        }
        if (achievementsPOJOList.size() != 0) {
            builder.append(String.format(
                    " <div class=\"content\">\n" +
                            "                     <div class=\"horizontal-rule\">\n" +
                            "                            <h3>%s</h3>\n" +
                            "                            <hr>\n" +
                            "                        </div>", titleAchievement));
            for (AchievementsPOJO achievementsPOJO : achievementsPOJOList) {
                // Achievements carry only a detail text, one paragraph per row, with no per-item
                // heading.
                builder.append(String.format(
                        "<p>%s</p>", achievementsPOJO.getAchievementDetail()));
            }
            builder.append(String.format(
                    "</div>"));
        }
        if (otherPOJOList.size() != 0) {
            builder.append(String.format(
                    " <div class=\"content\">\n" +
                            "                   <div class=\"horizontal-rule\">\n" +
                            "                            <h3>%s</h3>\n" +
                            "                            <hr>\n" +
                            "                        </div>", titleOthers));
            for (OtherPOJO otherPOJO : otherPOJOList) {
                // Other entries use their own stored title as an h4 heading above the detail
                // paragraph.
                builder.append(String.format(
                        "<h4>%s</h4>\n" +
                                "                       <p>%s</p>", otherPOJO.getOtherTitle(), otherPOJO.getOtherDetail()));
            }
            builder.append(String.format(
                    "</div>"));
        }

        // Closes the main div; the next append closes the container and then the section, body and
        // html.
        builder.append(String.format(
                "</div>"));
        builder.append(String.format(
                "\n" +
                        "    </div>\n" +
                        "\n" +
                        "\n" +
                        "   \n" +
                        "</section></body>\n" +
                        "</html>"));




        // Loads the finished page as an in-memory string with UTF-8 encoding. With a null base URL
        // WebView uses about:blank, so the page's styling comes from its inline style block.
        webView.loadDataWithBaseURL(null, builder.toString(), "text/html", "utf-8", null);
    }

    /**
     * Returns whether WRITE_EXTERNAL_STORAGE is held. On API 23 and above, a missing permission
     * triggers a request with code 1 and returns false without waiting for the user's answer.
     * Below 23 it returns true.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("Granted","Permission is granted");
                return true;
            } else {
                Log.v("Revoked","Permission is revoked");
                // Request code 1 identifies this request in any permission-result callback;
                // nothing in this class reads that result.
                ActivityCompat.requestPermissions( ResumeUnderE.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
                return false;
            }
        }else {  //permission is automatically granted on sdk<23 upon installation
            Log.v("Granted","Permission is granted");
            return true;
        }
    }
}
