/*
 * Renders one stored resume profile as a styled two-column HTML page in a WebView and offers
 * buttons to save, email or share it. onCreate reads profileID from the launching intent. It then
 * loads the profile, its custom section titles and seven lists of entries from their database
 * helpers. Next it appends HTML fragments to one StringBuilder in page order: a fixed stylesheet
 * and the sidebar with photo, contact, languages and skills, then a header with the name and a
 * main column with the objective and the remaining sections. The finished string is loaded into
 * the WebView after setDesktopMode has switched it to a desktop user agent and wide viewport. The
 * three buttons pass that WebView and the first external downloads folder to Downloadandshare, but
 * only once isStoragePermissionGranted returns true.
 */
package cv.resume.cvmaker.resumemaker.premiumtemps;

import android.Manifest;
import android.app.Activity;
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
 * Activity whose state is filled once in onCreate: titles and lists are read from the database
 * before any HTML is built, and the WebView then holds the rendered page that the buttons act on.
 */
public class ResumeUnderC extends Activity {

    /**
     * Image views used as buttons; each click handler checks storage permission before handing the
     * WebView to Downloadandshare.
     */
    ImageView downloadfab;
    ImageView emailfab;
    ImageView sharefab;
    boolean isFABOpen = false;
    /**
     * Shared helper that carries out the print-to-file, email and share actions on the loaded
     * WebView.
     */
    Downloadandshare downloadandshare = new Downloadandshare();
    /**
     * Result of getExternalFilesDirs for the app's Downloads/ResumeBuilder folder; index 0, the
     * primary storage location, is the one every action receives.
     */
    File[] directory;
    WebView webView;
    /**
     * Keeps the activity reference for the anonymous click listeners, where this would mean the
     * listener itself.
     */
    Activity activity = this;

    /**
     * These start empty and are replaced in onCreate by the lists the database helpers return; an
     * empty list makes its section disappear from the page.
     */
    private List<EducationPOJO> educationPOJOList = new ArrayList<>();
    private List<AchievementsPOJO> achievementsPOJOList = new ArrayList<>();
    private List<LanguagePOJO> languagePOJOList = new ArrayList<>();
    private List<OtherPOJO> otherPOJOList = new ArrayList<>();
    private List<ReferencePOJO> referencePOJOList = new ArrayList<>();
    private List<SkillPOJO> skillPOJOList = new ArrayList<>();
    private List<ExperiencePOJO> experiencePOJOList = new ArrayList<>();
    /**
     * Per-profile headings read from DBTitles and used as the h3 text of each section, so the page
     * shows whatever labels the user stored.
     */
    private String titleObjective, titleEducation, titleLanguage, titleAchievement, titleReference, titleSkill
            ,titleExperience,titleContactInfo,titleOthers;

    /**
     * Switches the WebView between desktop-like rendering and the default. When enabled, it
     * replaces the first parenthesised platform part of the current user agent, so Mozilla/5.0
     * (Linux; Android 10; Pixel) AppleWebKit... becomes Mozilla/5.0 (X11; Linux x86_64)
     * AppleWebKit.... When disabled, it passes null, which restores the WebView default agent.
     * Wide viewport and overview mode follow the same flag.
     */
    public void setDesktopMode(WebView webView, boolean enabled) {

        String newUserAgent = webView.getSettings().getUserAgentString();
        if (enabled) {
            try {
                String ua = webView.getSettings().getUserAgentString();
                // Takes the span from the first opening to the first closing parenthesis,
                // inclusive. If either is missing, indexOf gives -1 and substring throws; the
                // catch below logs it, and newUserAgent keeps the unchanged agent read above.
                String androidOSString = webView.getSettings().getUserAgentString().substring(ua.indexOf("("), ua.indexOf(")") + 1);
                // replace swaps every occurrence of that span, not only the first one.
                newUserAgent = webView.getSettings().getUserAgentString().replace(androidOSString, "(X11; Linux x86_64)");

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            newUserAgent = null;
        }


        // The settings are applied before the reload, so the reloaded content uses the new agent
        // and viewport.
        webView.getSettings().setUserAgentString(newUserAgent);
        webView.getSettings().setUseWideViewPort(enabled);
        webView.getSettings().setLoadWithOverviewMode(enabled);


        // In onCreate this runs before any HTML is loaded, so the settings are already in place
        // for the later loadDataWithBaseURL.
        webView.reload();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume_one);

        // The views must be looked up after setContentView; the button ids and webView come from
        // the activity_resume_one layout.
        downloadfab = findViewById(R.id.downloadfab);
        emailfab = findViewById(R.id.emailfab);
        sharefab = findViewById(R.id.sharefab);
        webView = findViewById(R.id.webView);

        // Resolves app-specific external folders for Downloads/ResumeBuilder, one per storage
        // volume; the array is kept for the click handlers.
        directory = ContextCompat.getExternalFilesDirs(this, Environment.DIRECTORY_DOWNLOADS + "/ResumeBuilder/");

        DBProfileTable dbProfileTable = new DBProfileTable(this);
        // Requires the launching intent to carry extras; if the profileID key is absent,
        // Bundle.getInt returns 0 and every lookup below uses that id.
        int id = getIntent().getExtras().getInt("profileID");

        // The same id keys the profile, the titles and every section table, so all queries below
        // read rows belonging to one profile.
        ProfilingPOJO profilingPOJO = dbProfileTable.getItemByProfileid(id);

        DBTitles dbTitles = new DBTitles(this);
        TitlesPOJO titlesPOJO = dbTitles.getItemByProfileid(id);

        // Headings are copied into fields before the HTML is built; each later section heading
        // uses one of them.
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
        // Each helper returns the rows for this profile, and the loops below emit entries in
        // exactly that list order.
        educationPOJOList = dbEducation.getListItemsByProfileID(id);

        DBAchievements dbAchievements = new DBAchievements(this);
        achievementsPOJOList = dbAchievements.getListItemsByProfileID(id);

        DBLanguage dbLanguage = new DBLanguage(this);
        languagePOJOList = dbLanguage.getListItemsByProfileID(id);

        DBOther dbOther = new DBOther(this);
        otherPOJOList = dbOther.getListItemsByProfileID(id);

        DBReference dbReference = new DBReference(this);
        referencePOJOList = dbReference.getListItemsByProfileID(id);

        DBSkills dbSkills = new DBSkills(this);
        skillPOJOList = dbSkills.getListItemsByProfileID(id);

        DBExperience dbExperience = new DBExperience(this);
        experiencePOJOList = dbExperience.getListItemsByProfileID(id);


        // All three listeners follow one pattern. With permission held, they pass directory[0],
        // this activity and the WebView to the matching Downloadandshare method; otherwise they
        // show the save_permission message. A first tap without permission also starts the system
        // request, so the action needs a second tap after granting.
        downloadfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isStoragePermissionGranted()) {
                    // The WebView passed here is the one that holds the generated resume page.
                    downloadandshare.createWebPrintJob(directory[0], activity, webView);

                } else {
                    Toast.makeText(ResumeUnderC.this, R.string.save_permission, Toast.LENGTH_LONG).show();
                }
            }
        });
        emailfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same gate as the download button; the email action receives the same folder and
                // WebView.
                if (isStoragePermissionGranted()) {
                    downloadandshare.emailfab(directory[0], activity, webView);
                } else {
                    Toast.makeText(ResumeUnderC.this, R.string.save_permission, Toast.LENGTH_LONG).show();
                }

            }
        });
        sharefab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isStoragePermissionGranted()) {
                    downloadandshare.sharefab(directory[0], activity, webView);
                } else {
                    Toast.makeText(ResumeUnderC.this, R.string.save_permission, Toast.LENGTH_LONG).show();
                }

            }
        });

        // Decodes the stored photo to a Bitmap and, only when that succeeds, turns it into a Uri
        // the img tag can reference; otherwise logouri stays null.
        final Bitmap bitmap = BitmapConversions.getImage(profilingPOJO.getPhotoImage());
        Uri logouri = null;
        if (bitmap != null) {
            logouri = BitmapConversions.BitmapToUriLogo(ResumeUnderC.this, bitmap);
        }
        StringBuilder resumeDataString = new StringBuilder();
        // Called before the page is built and loaded, so the desktop agent and wide viewport are
        // in effect when the HTML renders.
        setDesktopMode(webView, true);
        // First fragment: the full stylesheet, the head, and the opening of the section and
        // sidebar. Because it passes through String.format, every literal percent sign in the CSS
        // is written as %% (75%%, 50%%); a single % would make format throw or consume a missing
        // argument. The string has no placeholders, so no arguments follow.
        resumeDataString.append(String.format("<!DOCTYPE html>\n" +
                "<html lang=\"en\">\n" +
                "\n" +
                "<head>\n" +
                "\n" +
                "    <style>\n" +
                "    * {\n" +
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
                ".heading {\n" +
                "    background: linear-gradient( 292deg, #1d566a, #678d9b);\n" +
                "    border-bottom-right-radius: 100px;\n" +
                "    position: relative;\n" +
                "}\n" +
                "\n" +
                ".heading:before {\n" +
                "    content: \"\\A\";\n" +
                "    border-style: solid;\n" +
                "    border-width: 100px 100px 0px 0;\n" +
                "    border-color: transparent white transparent transparent;\n" +
                "    position: absolute;\n" +
                "    bottom: 0px;\n" +
                "    right: 0px;\n" +
                "}\n" +
                "\n" +
                ".sidebar .progress {\n" +
                "    width: 75%%;\n" +
                "    margin: auto;\n" +
                "    background-color: #ddd;\n" +
                "    border-radius: 100px;\n" +
                "}\n" +
                "\n" +
                ".sidebar .progress p {\n" +
                "    width: 75%%;\n" +
                "    text-align: right;\n" +
                "    padding-top: 4px;\n" +
                "    padding-bottom: 2px;\n" +
                "    color: white;\n" +
                "    border-radius: 100px;\n" +
                "    background: linear-gradient( 292deg, #1d566a, #678d9b);\n" +
                "}\n" +
                "\n" +
                ".inline {\n" +
                "    display: flex;\n" +
                "}\n" +
                "\n" +
                "/* Portfolio*/\n" +
                "\n" +
                ".portfolio {\n" +
                "    padding: 50px 0px 50px 50px ;\n" +
                "    color: #ffffff;\n" +
                "}\n" +
                "\n" +
                ".portfolio h1 {\n" +
                "    font-size: 45px;\n" +
                "    font-weight: bold;\n" +
                "    text-transform: uppercase;\n" +
                "}\n" +
                "\n" +
                ".portfolio p {\n" +
                "    font-size: 35px;\n" +
                "}\n" +
                "\n" +
                ".portfolio span {\n" +
                "    font-weight: 100;\n" +
                "}\n" +
                "\n" +
                ".container {\n" +
                "    width: 100%%;\n" +
                "}\n" +
                "\n" +
                "/* Sidebar setting*/\n" +
                "\n" +
                ".sidebar {\n" +
                "    background-color: #293d3e;\n" +
                "    width: 350px;\n" +
                "    height: auto;\n" +
                "    margin-left: 0px;\n" +
                "    color: #ffffff;\n" +
                "}\n" +
                "\n" +
                ".sidebar .image {\n" +
                "    width: 275px;\n" +
                "    margin-bottom: 50px;\n" +
                "    position: relative;\n" +
                "    display: flex;\n" +
                "    justify-content: center;\n" +
                "}\n" +
                "\n" +
                ".sidebar img {\n" +
                "    width: 210px;\n" +
                "    z-index: 1;\n" +
                "    border-radius: 50%%;\n" +
                "    margin-top: 40px;\n" +
                "}\n" +
                "\n" +
                ".sticker-one {\n" +
                "    background: linear-gradient( 292deg, #455050, #4d6c78);\n" +
                "    position: absolute;\n" +
                "    top: 10px;\n" +
                "    left: 20px;\n" +
                "    height: 50px;\n" +
                "    width: 50px;\n" +
                "    border-radius: 100%%;\n" +
                "}\n" +
                "\n" +
                ".sticker-two {\n" +
                "    background: linear-gradient( 292deg, #1d566a, #678d9b);\n" +
                "    position: absolute;\n" +
                "    top: 165px;\n" +
                "    left: 190px;\n" +
                "    height: 75px;\n" +
                "    width: 75px;\n" +
                "    border-radius: 100%%;\n" +
                "}\n" +
                "\n" +
                ".sidebar .custom {\n" +
                "    margin: auto;\n" +
                "    width: 70%%;\n" +
                "    padding: 10px 0px 7px 0px;\n" +
                "}\n" +
                "\n" +
                ".sidebar h3 {\n" +
                "    width: 95%%;\n" +
                "    margin: 20px 0px 0px 0px;\n" +
                "    padding: 10px 10px 10px 0px;\n" +
                "    color: #ffffff;\n" +
                "    background: linear-gradient( 292deg, #1d566a, #678d9b);\n" +
                "    text-align: center;\n" +
                "    border-radius: 0px 10px 10px 0px;\n" +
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
                "    padding: 6px 0px;\n" +
                "    font-size: 12px;\n" +
                "}\n" +
                "\n" +
                ".sidebar b {\n" +
                "    font-size: 14px;\n" +
                "    padding: 0px 13px 0px 0px;\n" +
                "}\n" +
                "\n" +
                "/*Main section*/\n" +
                "\n" +
                ".main h3 {\n" +
                "    background: linear-gradient( 292deg, #1d566a, #678d9b);\n" +
                "    padding: 15px 20px;\n" +
                "    text-transform: uppercase;\n" +
                "    border-radius: 27px 0px 50px 25px;\n" +
                "    color: white;\n" +
                "    position: relative;\n" +
                "    margin-left: -20px;\n" +
                "    margin-bottom: 10px;\n" +
                "}\n" +
                "\n" +
                ".main h3:before {\n" +
                "    content: \"\\A\";\n" +
                "    border-style: solid;\n" +
                "    border-width: 50px 50px 0px 33px;\n" +
                "    border-color: transparent #1f586c transparent transparent;\n" +
                "    position: absolute;\n" +
                "    top: -49px;\n" +
                "    right: 0px;\n" +
                "}\n" +
                "\n" +
                ".main div {\n" +
                "    padding: 25px 0px 0px 50px;\n" +
                "}\n" +
                "\n" +
                "section {\n" +
                "    display: flex;\n" +
                "    color: #000000;\n" +
                "}\n" +
                "\n" +
                ".main p {\n" +
                "    padding: 10px 0px;\n" +
                "    text-align: justify;\n" +
                "    padding-right: 35px;\n" +
                "}" +
                "    </style>\n" +
                "    <title>Document</title>\n" +
                "</head>\n" +
                "\n" +
                "<body>\n" +
                "\n" +
                "<section><div class=\"sidebar\"><div class=\"sticker-one\"></div>"));

        /*
         * Add profile image here
         */

        if (profilingPOJO.getProfilePictureShow()==1) {

            // The photo block appears only when the profile flag equals 1 and photo data is
            // stored; otherwise the sidebar goes straight to the second sticker. The src is the
            // string form of logouri from above.
            if (profilingPOJO.getPhotoImage()!=null) {
                resumeDataString
                        .append(String.format("<div class=\"image\"><img src=\"%s\" ></div>", logouri));
            }
        }

        resumeDataString
                .append(String.format("<div class=\"sticker-two\"></div>\n"));

        // Joins four address parts with a comma and space, for example 12 Main St, Springfield,
        // 12345, USA; Java concatenation writes a null part as the text null.
        String address = profilingPOJO.getProfileAddress()+", "+profilingPOJO.getProfileCity()+", "+
                profilingPOJO.getProfileZipCode()+", "
                +profilingPOJO.getProfileCountry();

        // The contact block is always emitted: phone, email, address and website in that order,
        // one list item each, indented by an em space.
        resumeDataString
                .append(String.format("<h3>%s</h3>\n" +
                                "            <div class=\"contact custom\">\n" +
                                "                <ul>\n" +
                                "                    <li>&emsp;%s</li>\n" +
                                "                    <li>&emsp;%s</li>\n" +
                                "                    <li>&emsp;%s</li>\n" +
                                "                    <li>&emsp;%s </li>\n" +
                                "                </ul>\n" +
                                "            </div>",titleContactInfo, profilingPOJO.getProfilePhoneNo(),profilingPOJO.getProfileEmail(),address,profilingPOJO.getProfileWebsite()));

        // Languages and skills go in the sidebar. Each heading and its entries appear only when
        // the list is non-empty, and each entry reads name - level, for example French -
        // Intermediate.
        if (languagePOJOList.size()!=0) {
            resumeDataString
                    .append(String.format("<h3>%s</h3>",titleLanguage));

            for (LanguagePOJO pojo : languagePOJOList) {
                resumeDataString
                        .append(String.format("<div class=\"language custom\">\n" +
                                "                <div class=\"inline\">\n" +
                                "                <p><b>%s - %s</b></p>\n" +
                                "            </div>\n" +
                                "\t\t\t</div>",pojo.getLanguageName(),pojo.getLanguageLevelName()));
            }
        }
        if (skillPOJOList.size()!=0) {
            resumeDataString
                    .append(String.format("<h3>%s</h3>",titleSkill));
            for (SkillPOJO pojo : skillPOJOList) {
                resumeDataString
                        .append(String.format("<div class=\"skills custom\">\n" +
                                "                <div class=\"inline\">\n" +
                                "                <p><b>%s - %s</b></p>\n" +
                                "            </div>\n" +
                                "\t\t\t</div>",pojo.getSkillName(),pojo.getSkillLevelName()));
            }
        }

        // Closes the sidebar div opened in the first template; everything after this goes into the
        // right-hand container.
        resumeDataString
                .append(String.format("</div>"));

        resumeDataString
                .append(String.format(" <div class=\"container\"><header>"));

        // The name sits in the coloured heading band, and the portfolio h1 rule renders it in
        // uppercase.
        resumeDataString
                .append(String.format(" <div class=\"heading\">\n" +
                                "                    <div class=\"portfolio\">\n" +
                                "                        <h1>%s</h1>\n" +
                                "                    </div>\n" +
                                "                </div>",profilingPOJO.getProfileInName()));

        resumeDataString
                .append(String.format("<div class=\"main\">"));

        // The objective is emitted unconditionally under its custom title; String.format writes a
        // null objective as the text null.
        resumeDataString
                .append(String.format("<div>\n" +
                                "                        <h3>%s</h3>\n" +
                                "                        <p>%s</p>\n" +
                                "                    </div>",titleObjective,profilingPOJO.getProfileObjective()));


        // Each main section below has the same shape. A wrapper div and h3 title are opened only
        // for a non-empty list, one fragment is appended per entry, and the wrapper is closed
        // after the loop, so an empty list adds nothing.
        if (educationPOJOList.size()!=0) {
            resumeDataString
                    .append(String.format("<div> <h3>%s</h3>\n",titleEducation));

            for (EducationPOJO pojo : educationPOJOList) {
                // Per school: name and city in h4, field of study in h5, graduation date in h6.
                resumeDataString
                        .append(String.format("<h4>%s, %s</h4>\n" +
                                        "                        <h5>%s</h5>\n" +
                                        "                        <h6>%s</h6></p>",pojo.getAcademicSchoolName(), pojo.getAcademicCity(),
                                pojo.getAcademicFieldOfStudy()
                                , pojo.getAcademicGraduationDate()));
            }
            resumeDataString
                    .append(String.format("</div>"));
        }

        if (experiencePOJOList.size()!=0) {
            resumeDataString
                    .append(String.format("<div> <h3>%s</h3>\n",titleExperience));


            for (ExperiencePOJO pojo : experiencePOJOList) {
                // Per job: the title, then employer and city after at, then the date range as from
                // start to end, then the description paragraph.
                resumeDataString
                        .append(String.format("<h4>%s</h4>\n" +
                                "                        <h6>at %s, %s</h6>\n" +
                                "                        <h6>from %s to %s</h6>\n" +
                                "                       <p>%s</p>", pojo.getExperience_job_title(),pojo.getExperience_employer(),pojo.getExperience_city(),
                                pojo.getExperience_start_date(), pojo.getExperience_end_date(),
                                pojo.getExperience_job_description()));
            }

            resumeDataString
                    .append(String.format("</div>"));
        }

        if (achievementsPOJOList.size()!=0) {
            resumeDataString
                    .append(String.format("<div> <h3>%s</h3>\n",titleAchievement));

            for (AchievementsPOJO pojo : achievementsPOJOList) {
                // Achievements are plain paragraphs with no heading per entry.
                resumeDataString
                        .append(String.format("<p>%s</p>",pojo.getAchievementDetail()));
            }
            resumeDataString
                    .append(String.format("</div>"));
        }

        if (otherPOJOList.size()!=0) {
            resumeDataString
                    .append(String.format("<div> <h3>%s</h3>\n",titleOthers));

            for (OtherPOJO pojo : otherPOJOList) {
                // Each entry carries its own heading from getOtherTitle, separate from the section
                // heading titleOthers.
                resumeDataString
                        .append(String.format("<h4>%s</h4>\n" +
                                "                       <p>%s</p>", pojo.getOtherTitle(), pojo.getOtherDetail()));
            }
            resumeDataString
                    .append(String.format("</div>"));
        }

        if (referencePOJOList.size()!=0) {
            resumeDataString
                    .append(String.format("<div> <h3>%s</h3>\n",titleReference));
            for (ReferencePOJO pojo : referencePOJOList) {
                // Per reference: name in h5, then designation - organization and email - mobile
                // number as two h6 lines.
                resumeDataString
                        .append(String.format("<h5>%s</h5>\n" +
                                        "                       <h6>%s - %s" +
                                        "</h6>" +
                                        "                       <h6>%s - %s</h6></p>"
                                ,pojo.getReferenceName(), pojo.getReferenceDesignation(), pojo.getReferenceOrganization(), pojo.getReferenceEmail(), pojo.getReferenceMobileNo()));
            }

            resumeDataString
                    .append(String.format("</div>"));
        }


        // Closes the main column div opened before the objective.
        resumeDataString
                .append(String.format("</div>"));

        // This fragment and the following one finish the right-hand container, then end the
        // section, body and html opened in the first template.
        resumeDataString
                        .append(String.format("</div>"));

        resumeDataString
                .append(String.format("\n" +
                        "    </div>\n" +
                        "\n" +
                        "\n" +
                        "   \n" +
                        "</section></body>\n" +
                        "</html>"));

        // With a null base URL, the page loads with about:blank as its base. The HTML is passed as
        // text/html in UTF-8, so non-ASCII names and titles render as stored.
        webView.loadDataWithBaseURL(null, resumeDataString.toString(), "text/html", "utf-8", null);

    }

    /**
     * Returns true only when writing to external storage is allowed right now. On API 23 and
     * later, a missing grant triggers the system request with code 1 and returns false at once
     * without waiting for the answer, so the caller shows its message and the user has to repeat
     * the action.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("Granted", "Permission is granted");
                return true;
            } else {
                Log.v("Revoked", "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("Granted", "Permission is granted");
            return true;
        }
    }
}
