/*
 * Builds a one-profile resume as an HTML page and shows it in a WebView, with image buttons that
 * hand that WebView to a Downloadandshare helper. onCreate reads the int extra "profileID" and
 * loads the matching profile row, the section headings and seven lists of entries into fields. It
 * then assembles the HTML in a StringBuilder, putting each list section in only when its list is
 * non-empty. Desktop mode is switched on before the page is loaded. The download, email and share
 * buttons each pass the first app-specific downloads directory, the activity and the WebView to
 * the helper, but only after isStoragePermissionGranted returns true.
 */
package cv.resume.cvmaker.resumemaker.premiumtemps;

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

public class ResumeUnderD extends Activity {

    ImageView downloadfab;
    ImageView emailfab;
    ImageView sharefab;
    /**
     * Filled once in onCreate from getExternalFilesDirs; the button handlers only ever use index
     * 0.
     */
    File[] directory;
    WebView webView;
    boolean isFABOpen = false;
    Downloadandshare downloadandshare = new Downloadandshare();
    /**
     * Kept as a field so the anonymous click listeners can pass the activity, since inside those
     * listeners `this` is the listener.
     */
    Activity activity = this;
    /**
     * Section headings read from the titles table for this profile; each one becomes the h3 text
     * of its section in the generated page.
     */
    private String titleObjective;
    private String titleEducation;
    private String titleAchievement;
    private String titleLanguage;
    private String titleReference;
    private String titleSkill;
    private String titleExperience;
    private String titleContactInfo;
    private String titleOthers;
    /**
     * These start empty and are replaced in onCreate by the rows stored for the profile; a list
     * that stays empty leaves its whole section out of the HTML.
     */
    private List<EducationPOJO> educationPOJOList =new ArrayList<>();
    private List<AchievementsPOJO> achievementsPOJOList =new ArrayList<>();
    private List<LanguagePOJO> languagePOJOList =new ArrayList<>();
    private List<OtherPOJO> otherPOJOList =new ArrayList<>();
    private List<ReferencePOJO> referencePOJOList =new ArrayList<>();
    private List<SkillPOJO> skillPOJOList =new ArrayList<>();
    private List<ExperiencePOJO> experiencePOJOList =new ArrayList<>();

    /**
     * Enabling desktop mode rewrites the first parenthesised platform part of the user agent, for
     * example "Mozilla/5.0 (Linux; Android 10) AppleWebKit" becomes "Mozilla/5.0 (X11; Linux
     * x86_64) AppleWebKit", and turns on the wide viewport and overview mode.
     */
    public void setDesktopMode(WebView webView, boolean enabled) {
        String newUserAgent = webView.getSettings().getUserAgentString();

        if (enabled) {
            try {
                String ua = webView.getSettings().getUserAgentString();
                // The +1 keeps the closing parenthesis in the cut text, so the replacement swaps
                // the whole "(...)" group. If the string has no "(" then indexOf gives -1,
                // substring throws, and the catch leaves the original user agent in place.
                String androidOSString = webView.getSettings().getUserAgentString().substring(ua.indexOf("("), ua.indexOf(")") + 1);
                newUserAgent = webView.getSettings().getUserAgentString().replace(androidOSString, "(X11; Linux x86_64)");
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Passing null to setUserAgentString makes WebView fall back to its default user
            // agent.
            newUserAgent = null;
        }

        webView.getSettings().setUserAgentString(newUserAgent);
        webView.getSettings().setUseWideViewPort(enabled);
        webView.getSettings().setLoadWithOverviewMode(enabled);
        // Reload so that whatever is currently loaded is rendered again with the changed settings.
        webView.reload();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_resume_one);
        downloadfab = findViewById(R.id.downloadfab);
        emailfab = findViewById(R.id.emailfab);
        sharefab = findViewById(R.id.sharefab);
        webView = findViewById(R.id.webView);
        // The app-specific Download/ResumeBuilder/ folder on each storage volume; the first entry
        // is the primary volume.
        directory = ContextCompat.getExternalFilesDirs(ResumeUnderD.this, Environment.DIRECTORY_DOWNLOADS + "/ResumeBuilder/");
        ProfilingPOJO profiling;
        DBProfileTable dbProfileTable = new DBProfileTable(this);
        // The launching intent must carry extras; if the "profileID" key is missing, getInt yields
        // 0 and every lookup below uses id 0.
        int id = getIntent().getExtras().getInt("profileID");

        // The profile supplies the header, the objective and the contact block, and it is
        // dereferenced below without a check, so a row must exist for this id.
        profiling = dbProfileTable.getItemByProfileid(id);

        DBTitles dbTitles = new DBTitles(this);
        // One titles row per profile; all nine headings are copied into fields before any HTML is
        // written.
        TitlesPOJO titlesPOJO = dbTitles.getItemByProfileid(id);

        titleObjective = titlesPOJO.getObjectiveTitle();
        titleEducation = titlesPOJO.getEducationTitle();
        titleAchievement = titlesPOJO.getAchievementTitle();
        titleLanguage = titlesPOJO.getLanguageTitle();
        titleReference = titlesPOJO.getReferenceTitle();
        titleSkill = titlesPOJO.getSkillTitle();
        titleExperience = titlesPOJO.getExperienceTitle();
        titleContactInfo = titlesPOJO.getContactTitle();
        titleOthers  = titlesPOJO.getOtherTitle();

        // Each helper returns the rows for this profile id. The seven loads are independent of
        // each other, but all of them must finish before the HTML below is built from the fields.
        DBEducation dbEducation = new DBEducation(this);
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

        // All three buttons follow one pattern: check the permission first, run the helper call
        // only if it is granted, and otherwise show a toast. A denied check has already sent a
        // permission request, and the action is not retried here, so the user taps again after
        // granting.
        downloadfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isStoragePermissionGranted()) {
                    // The WebView holding the rendered resume is what gets handed over, so this
                    // only makes sense after loadDataWithBaseURL at the end of onCreate has run.
                    downloadandshare.createWebPrintJob(directory[0], activity, webView);
                } else {
                    Toast.makeText(ResumeUnderD.this, R.string.save_permission, Toast.LENGTH_LONG).show();
                }


            }
        });
        emailfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isStoragePermissionGranted()) {
                    downloadandshare.emailfab(directory[0], activity, webView);
                } else {
                    Toast.makeText(ResumeUnderD.this, R.string.save_permission, Toast.LENGTH_LONG).show();
                }
            }
        });
        sharefab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isStoragePermissionGranted()) {
                    downloadandshare.sharefab(directory[0], activity, webView);
                } else {
                    Toast.makeText(ResumeUnderD.this, R.string.save_permission, Toast.LENGTH_LONG).show();
                }
            }
        });

        // The stored photo bytes are decoded to a bitmap, and only a non-null result is passed to
        // BitmapToUriLogo together with this activity.
        Bitmap photoBitmap = BitmapConversions.getImage(profiling.getPhotoImage());
        if (photoBitmap != null) {
            BitmapConversions.BitmapToUriLogo(this, photoBitmap);

        }


        // The page is appended in this order: head and styles, a header with name and email, then
        // the main column (objective, experience, education, achievements, others), then the
        // sidebar (contact, languages, skills, references), then the closing tags.
        StringBuilder html = new StringBuilder();
        // Applied before the content is loaded, so the reload inside setDesktopMode acts on the
        // old content and the new page then lays out with the wide viewport.
        setDesktopMode(webView, true);
        // String.format is used even without arguments, so every literal percent sign in the CSS
        // must be written "%%"; "width: 80%%" is output as "width: 80%", and a single "%" would
        // make format throw.
        html.append(String.format("<!DOCTYPE html>\n" +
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
                "}\n" +
                "\n" +
                "section{\n" +
                "    text-align: center;\n" +
                "}\n" +
                "/* Portfolio*/\n" +
                "\n" +
                ".portfolio {\n" +
                "    padding: 5%% 0%% 3%% 0px;\n" +
                "    color: #000000;\n" +
                "}\n" +
                "\n" +
                ".portfolio h1 {\n" +
                "    font-size: 45px;\n" +
                "    font-weight: bold;\n" +
                "    text-transform: uppercase;\n" +
                "}\n" +
                "\n" +
                "/*Main section*/\n" +
                "\n" +
                ".main h3 {\n" +
                "    padding: 10px 0px 10px 0px;\n" +
                "    text-transform: uppercase;\n" +
                "    font-size: 22px;\n" +
                "    font-style: italic;\n" +
                "    margin: 0px 0px 10px 0px;\n" +
                "    border-bottom: dotted;\n" +
                "}\n" +
                "\n" +
                "/*  .row {\n" +
                "    display: flex;\n" +
                "} \n" +
                "\n" +
                ".inline {\n" +
                "    padding: 0px 30px 0px 0px;\n" +
                "    width: 80%%;\n" +
                "}\n" +
                "\n" +
                ".bloc {\n" +
                "    width: 17%%;\n" +
                "    text-align: right;\n" +
                "} */\n" +
                "\n" +
                ".main .center {\n" +
                "    padding: 15px 85px 15px 85px;\n" +
                "}\n" +
                "\n" +
                ".date {\n" +
                "    font-size: 14px;\n" +
                "    font-style: italic;\n" +
                "}\n" +
                "\n" +
                "h4 {\n" +
                "    margin: 10px 0px;\n" +
                "}\n" +
                "\n" +
                "\n" +
                "h4.info {\n" +
                "    width: 12%%;\n" +
                "}\n" +
                "\n" +
                "\n" +
                "\n" +
                ".main .contact p {\n" +
                "    padding: 10px;\n" +
                "}\n" +
                "\n" +
                ".main p {\n" +
                "    padding: 0px 0px 20px 0px;\n" +
                "}    </style>\n" +
                "    <head>\n" +
                "    <link rel=\"stylesheet\" href=\"style.css\">\n" +
                "    <title>Document</title>\n" +
                "</head>\n" +
                "<body>\n"));
        html.append(String.format("<section>\n" +
                "        <div class=\"container\">\n" +
                "            <div class=\"heading\">"));
        // Name and email fill the two %s slots; a null value is printed as the text "null".
        html.append(String.format("<div class=\"portfolio\">\n" +
                "                    <h1>%s</h1>\n" +
                "                    <p>%s</p>\n" +
                "                </div>\n" +
                "            </div>", profiling.getProfileInName(), profiling.getProfileEmail()));
        // Joined with ", " separators, so "12 Main St", "Springfield", "12345", "US" gives "12
        // Main St, Springfield, 12345, US". Empty parts still keep their commas, and null parts
        // appear as "null".
        String address = profiling.getProfileAddress() + ", " + profiling.getProfileCity() + ", " + profiling.getProfileZipCode() + ", " + profiling.getProfileCountry();
        // Opens the main column; its two divs are closed by the "</div></div>" appended after the
        // others section.
        html.append(String.format("<section>\n" +
                "        <div class=\"container\">\n" +
                "            <div class=\"main\">"));
        // The objective block is always written, even when the objective text is empty.
        html.append(String.format("<div class=\"center\">\n" +
                "                    <i class=\"fas fa-pen-square\"></i>\n" +
                "                    <h3>%s</h3>\n" +
                "                    <p>%s</p>\n" +
                "                </div>", titleObjective, profiling.getProfileObjective()));
        // Each experience row gives a heading "job title at employer", a city line, a "start -
        // end" date line and the description, for example "Engineer at Acme" followed by "2019 -
        // 2021".
        if (experiencePOJOList.size() != 0) {
            html.append(String.format("<div class=\"center\">\n" +
                    "                    <i class=\"fas fa-briefcase\"></i>\n" +
                    "                    <h3>%s</h3>", titleExperience));

            for (ExperiencePOJO experiencePOJO : experiencePOJOList) {
                html.append(String.format(" <h4>%s at %s</h4>\n" +
                                "                    <p class=\"date\">%s</p>\n" +
                                "                    <p class=\"date\">%s - %s </p>\n" +
                                "                    <p>%s</p>\n",
                        experiencePOJO.getExperience_job_title(), experiencePOJO.getExperience_employer(),
                        experiencePOJO.getExperience_city(),
                        experiencePOJO.getExperience_start_date(), experiencePOJO.getExperience_end_date(),
                        experiencePOJO.getExperience_job_description()));
            }
            // Closes the center div opened for the experience heading above; each optional section
            // opens and closes its own div.
            html.append(String.format("</div>"));
        }
        if (educationPOJOList.size() != 0) {
            html.append(String.format("<div class=\"center\">\n" +
                    "                    <i class=\"fas fa-graduation-cap\"></i>\n" +
                    "                    <h3>%s</h3>", titleEducation));
            for (EducationPOJO educationPOJO : educationPOJOList) {
                // Each education row reads "field from school", then "city, state", then the
                // graduation date.
                html.append(String.format("<h4>%s from %s </h4>\n" +
                                "                    <p class=\"date\">%s, %s</p>\n" +
                                "                    <p class=\"date\">%s</p>\n",
                        educationPOJO.getAcademicFieldOfStudy(), educationPOJO.getAcademicSchoolName(),
                        educationPOJO.getAcademicCity(), educationPOJO.getAcademicState(),
                        educationPOJO.getAcademicGraduationDate()));
            }
            html.append(String.format("</div>"));
        }
        // Achievements are plain paragraphs under their heading, one per row.
        if (achievementsPOJOList.size() != 0) {
            html.append(String.format("<div class=\"center\">\n" +
                    "                    <i class=\"fas fa-graduation-cap\"></i>\n" +
                    "                    <h3>%s</h3>", titleAchievement));
            for (AchievementsPOJO achievementsPOJO : achievementsPOJOList) {
                html.append(String.format("                        <p>%s</p>\n",
                        achievementsPOJO.getAchievementDetail()));
            }
            html.append(String.format("</div>"));
        }
        // Each other-section row has its own h4 title followed by its detail text.
        if (otherPOJOList.size() != 0) {
            html.append(String.format("<div class=\"center\">\n" +
                    "                    <i class=\"fas fa-graduation-cap\"></i>\n" +
                    "                    <h3>%s</h3>", titleOthers));
            for (OtherPOJO otherPOJO : otherPOJOList) {
                html.append(String.format("                        <h4>%s</h4>\n" +
                                "                        <p>%s</p>\n",
                        otherPOJO.getOtherTitle(), otherPOJO.getOtherDetail()));
            }
            html.append(String.format("</div>"));
        }
        html.append(String.format("</div></div>"));
        // The sidebar div stays open through the contact, language, skill and reference blocks and
        // is closed by the first "</div>" of the final append.
        html.append(String.format("<div class=\"sidebar\">"));
        // The contact block is always written, with phone, the joined address, email and website
        // in that order after the contact heading.
        html.append(String.format(" <div class=\"contact custom\">\n" +
                        "                <h3>%s</h3>\n" +
                        "\n" +
                        "                <div class=\"persional\">\n" +
                        "                    <h4>Phone</h4>\n" +
                        "                    <p>%s</p>\n" +
                        "                </div>\n" +
                        "                <div class=\"persional\">\n" +
                        "                    <h4>Address</h4>\n" +
                        "                    <p>%s</p>\n" +
                        "                </div>\n" +
                        "                <div class=\"persional\">\n" +
                        "                    <h4>Email</h4>\n" +
                        "                    <p>%s</p>\n" +
                        "                </div>\n" +
                        "               <div class=\"persional\">\n" +
                        "                    <h4>Website</h4>\n" +
                        "                    <p>%s</p>\n" +
                        "                </div>" +
                        "            </div>",
                titleContactInfo, profiling.getProfilePhoneNo(), address, profiling.getProfileEmail(), profiling.getProfileWebsite()));
        if (languagePOJOList.size() != 0) {
            html.append(String.format("<div class=\"language custom\">\n" +
                    "                <h3>%s</h3>", titleLanguage));
            for (LanguagePOJO languagePOJO : languagePOJOList) {
                // Each language is shown as "<b>name</b> - level name".
                html.append(String.format("<p><b>%s</b> - %s</p>",
                        languagePOJO.getLanguageName(), languagePOJO.getLanguageLevelName()));
            }
            html.append(String.format("</div>"));
        }
        if (skillPOJOList.size() != 0) {
            html.append(String.format("<div class=\"skills custom\">\n" +
                    "                <h3>%s</h3>", titleSkill));
            for (SkillPOJO skillPOJO : skillPOJOList) {
                // The stored skill level maps to a percentage: 1→25, 2→50, 3→75, and both 4 and
                // 5→100. Any other value, including 0, leaves 0, so a level 3 skill prints "75%".
                int percentage = 0;
                if (skillPOJO.getSkillLevel() == 1) {
                    percentage = 25;
                }
                if (skillPOJO.getSkillLevel() == 2) {
                    percentage = 50;
                }
                if (skillPOJO.getSkillLevel() == 3) {
                    percentage = 75;
                }
                if (skillPOJO.getSkillLevel() == 4) {
                    percentage = 100;
                }
                if (skillPOJO.getSkillLevel() == 5) {
                    percentage = 100;
                }
                // Here "%%" writes a literal percent after the number, and the int goes through %s
                // as its decimal text.
                html.append(String.format("<p><b>%s</b></p>\n" +
                                "                <div class=\"progress\">\n" +
                                "                    <p>%s%%</p>\n" +
                                "                </div>",
                        skillPOJO.getSkillName(), percentage));
            }
            html.append(String.format("</div>"));
        }
        if (referencePOJOList.size() != 0) {
            html.append(String.format("<div class=\"reference custom\">\n" +
                    "                <h3>%s</h3>", titleReference));
            for (ReferencePOJO referencePOJO : referencePOJOList) {
                // Each reference shows its name as a heading, then designation in bold,
                // organisation, email and mobile number on separate lines.
                html.append(String.format("<h4>%s</h4>\n" +
                                "                <p><b>%s</b></p>\n" +
                                "                <p>%s</p>\n" +
                                "                <p>%s</p>\n" +
                                "                <p>%s</p>",
                        referencePOJO.getReferenceName(), referencePOJO.getReferenceDesignation(),
                        referencePOJO.getReferenceOrganization(), referencePOJO.getReferenceEmail(),
                        referencePOJO.getReferenceMobileNo()));
            }
            html.append(String.format("</div>"));
        }
        // Closes the sidebar div and the section opened for the main column.
        html.append(String.format("\n" +
                "    </div>\n" +
                "\n" +
                "\n" +
                "   \n" +
                "</section>"));

        html.append(String.format("</body>\n" +
                "</html>"));

        // With a null base URL WebView uses about:blank as the page's base, so the layout comes
        // from the inline style block.
        webView.loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);

    }

    /**
     * On API 23 and above this checks WRITE_EXTERNAL_STORAGE at run time. On denial it fires an
     * asynchronous request with code 1 and returns false straight away, so the caller never waits
     * for the user's answer. Below 23 the permission is granted at install, so this returns true.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.v("Granted", "Permission is granted");
                return true;
            } else {

                Log.v("Revoked", "Permission is revoked");
                ActivityCompat.requestPermissions(ResumeUnderD.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation

            Log.v("Granted", "Permission is granted");
            return true;
        }
    }
}
