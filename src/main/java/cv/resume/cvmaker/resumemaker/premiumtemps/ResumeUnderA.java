/*
 * Shows one stored resume profile as a two-column HTML page in a WebView and lets the user turn
 * that page into a file. onCreate reads the profile id from the launching intent and loads the
 * profile row and its section titles. It then loads each section's list from its database helper,
 * builds the page in a StringBuilder and loads it into the WebView once. The left column holds the
 * objective, skills and languages, and the right column holds education and experience; a list
 * section is written only when its list is non-empty. Each of the three buttons hands the first
 * downloads directory, this activity and the WebView to Downloadandshare.createWebPrintJob, behind
 * a storage-permission check on SDK 32 and below.
 */
package cv.resume.cvmaker.resumemaker.premiumtemps;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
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
 * Renders one profile's resume and expects an int extra named "profileID" in its launching intent,
 * because onCreate reads it from getExtras() with no fallback.
 */
public class ResumeUnderA extends Activity {

    /**
     * Image views used as the download, email and share buttons; all three are bound in onCreate
     * from the activity_resume_one layout.
     */
    ImageView downloadfab;
    ImageView emailfab;
    ImageView sharefab;
    WebView webView;
    /**
     * One app-specific Downloads/ResumeBuilder folder per storage volume; only index 0, the
     * primary volume, is ever passed to the print job.
     */
    File[] directory;
    Downloadandshare downloadandshare = new Downloadandshare();
    /**
     * Kept so the anonymous click listeners can pass the activity, since "this" inside them refers
     * to the listener, not the activity.
     */
    Activity activity = this;
    /**
     * Each section list starts empty and is replaced in onCreate by the list its database helper
     * returns for the profile id.
     */
    private List<EducationPOJO> educationPOJOList = new ArrayList<>();

    private List<AchievementsPOJO> achievementsPOJOList = new ArrayList<>();
    private List<LanguagePOJO> languagePOJOList = new ArrayList<>();
    private List<OtherPOJO> otherPOJOList = new ArrayList<>();
    private List<ReferencePOJO> referencePOJOList = new ArrayList<>();
    private List<SkillPOJO> skillPOJOList = new ArrayList<>();
    private List<ExperiencePOJO> experiencePOJOList = new ArrayList<>();

    /**
     * Section headings read from the profile's titles row; each is substituted into the h tag that
     * opens its section on the page.
     */
    private String titleObjective;
    private String titleContactInfo;
    private String titleEducation;
    private String titleAchievement;
    private String titleLanguage;
    private String titleReference;
    private String titleSkill;
    private String titleExperience;
    /**
     * Set only when the profile has at least one "other" entry; otherwise it stays null.
     */
    private String titleOthers;
    /**
     * Switches the WebView between a desktop-style user agent with a wide viewport and the default
     * mobile behaviour. The change then takes effect through a reload.
     */
    public void setDesktopMode(WebView webView, boolean enabled) {
        String newUserAgent = webView.getSettings().getUserAgentString();
        if (enabled) {
            try {
                String ua = webView.getSettings().getUserAgentString();
                // Takes everything from the first "(" through the first ")" inclusive; for an
                // agent like "Mozilla/5.0 (Linux; Android 13) AppleWebKit/537.36" the result is
                // "(Linux; Android 13)".
                String androidOSString = webView.getSettings().getUserAgentString().substring(ua.indexOf("("), ua.indexOf(")") + 1);
                // replace swaps every occurrence of that platform part, turning the example into
                // "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36".
                newUserAgent = webView.getSettings().getUserAgentString().replace(androidOSString, "(X11; Linux x86_64)");
            } catch (Exception e) {
                // If the agent has no "(" or has no ")" after it, substring throws and lands here,
                // so newUserAgent keeps the unchanged agent and the settings below still apply.
                e.printStackTrace();
            }
        } else {
            // A null agent makes the WebView fall back to its built-in default user agent.
            newUserAgent = null;
        }
        webView.getSettings().setUserAgentString(newUserAgent);
        // Wide viewport plus overview mode lay the page out on a wide desktop-style viewport and
        // zoom out so its full width fits on screen, keeping the fixed-pixel columns intact.
        webView.getSettings().setUseWideViewPort(enabled);
        webView.getSettings().setLoadWithOverviewMode(enabled);
        // Reloads so the new agent and viewport settings apply to whatever is loaded.
        webView.reload();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume_one);

        downloadfab=findViewById(R.id.downloadfab);
        emailfab=findViewById(R.id.emailfab);
        sharefab=findViewById(R.id.sharefab);
        webView=findViewById(R.id.webView);
        // getExternalFilesDirs returns one entry per storage volume and creates the ResumeBuilder
        // subfolder where it can.
        directory = ContextCompat.getExternalFilesDirs(this,Environment.DIRECTORY_DOWNLOADS+"/ResumeBuilder/");


        DBProfileTable dbProfileTable=new DBProfileTable(this);
        // getExtras() must be non-null here; if the profileID key is absent, getInt returns 0.
        int profileID=getIntent().getExtras().getInt("profileID");

        // Profile row supplying the name, phone, email, address and objective for the page header
        // and first section.
        ProfilingPOJO profilingPOJO=dbProfileTable.getItemByProfileid(profileID);

        /*get title*/
        DBTitles dbTitles = new DBTitles(this);
        // Titles row for the same profile; its getters feed the heading fields, which must be set
        // before the HTML below uses them.
        TitlesPOJO titlesPOJO = dbTitles.getItemByProfileid(profileID);

        titleObjective=titlesPOJO.getObjectiveTitle();
        titleEducation=titlesPOJO.getEducationTitle();
        titleAchievement=titlesPOJO.getAchievementTitle();
        titleLanguage=titlesPOJO.getLanguageTitle();
        titleReference=titlesPOJO.getReferenceTitle();
        titleSkill=titlesPOJO.getSkillTitle();
        titleExperience=titlesPOJO.getExperienceTitle();
        titleContactInfo=titlesPOJO.getContactTitle();
        //======get all list

        DBEducation dbEducation = new DBEducation(this);
        // Each helper is queried with the same profile id, so all sections on the page belong to
        // one profile.
        educationPOJOList = dbEducation.getListItemsByProfileID(profileID);

        DBAchievements dbAchievements = new DBAchievements(this);
        achievementsPOJOList = dbAchievements.getListItemsByProfileID(profileID);

        DBLanguage dbLanguage=new DBLanguage(this);
        languagePOJOList = dbLanguage.getListItemsByProfileID(profileID);
        DBOther dbOther = new DBOther(this);
        otherPOJOList = dbOther.getListItemsByProfileID(profileID);

        DBReference dbReference = new DBReference(this);
        referencePOJOList = dbReference.getListItemsByProfileID(profileID);

        DBSkills dbSkills = new DBSkills(this);
        skillPOJOList = dbSkills.getListItemsByProfileID(profileID);
        DBExperience dbExperience = new DBExperience(this);
        experiencePOJOList = dbExperience.getListItemsByProfileID(profileID);

        // A single "other" row for the profile; only its title is read, and only when the "other"
        // list is non-empty.
        OtherPOJO otherPOJO = dbOther.getItemByProfileid(profileID);

        /*title*/
        if(otherPOJOList.size()!=0)
        {
            titleOthers = otherPOJO.getOtherTitle();
        }


        // On API 32 and below, the write-storage permission must already be granted before the
        // print job starts; on API 33 and up, the job starts directly.
        downloadfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Android 12L is API level 32, so the permission check applies only up to that
                // release.
                if(Build.VERSION.SDK_INT<=32){

                    // When permission is missing, isStoragePermissionGranted has just shown the
                    // system request and returned false, so this tap only shows the toast and the
                    // user must tap again after granting.
                    if (isStoragePermissionGranted()){
                        downloadandshare.createWebPrintJob(directory[0],activity,webView);
                    }else Toast.makeText(ResumeUnderA.this, R.string.save_permission, Toast.LENGTH_LONG).show();


                }else {
                    downloadandshare.createWebPrintJob(directory[0],activity,webView);
                }

            }
        });

        // The email button runs exactly the same permission check and print-job call as the
        // download button.
        emailfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Build.VERSION.SDK_INT<=32){

                    if (isStoragePermissionGranted()){
                        downloadandshare.createWebPrintJob(directory[0],activity,webView);
                    }else Toast.makeText(ResumeUnderA.this, R.string.save_permission, Toast.LENGTH_LONG).show();


                }else {
                    downloadandshare.createWebPrintJob(directory[0],activity,webView);
                }
            }
        });

        // The share button also runs the same check and print-job call, with the same directory,
        // activity and WebView.
        sharefab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(Build.VERSION.SDK_INT<=32){

                    if (isStoragePermissionGranted()){
                        downloadandshare.createWebPrintJob(directory[0],activity,webView);
                    }else Toast.makeText(ResumeUnderA.this, R.string.save_permission, Toast.LENGTH_LONG).show();


                }else {
                    downloadandshare.createWebPrintJob(directory[0],activity,webView);
                }
            }
        });
        // The whole page is built in this one buffer and loaded once at the end; later appends
        // close tags opened in earlier ones, so any section added or removed must keep open and
        // close tags balanced.
        StringBuilder html = new StringBuilder();

        // Called before the page is loaded, so the desktop agent and wide viewport are already in
        // place when loadDataWithBaseURL runs below.
        setDesktopMode(webView, true);
        /*HTML CODE*/
        html.append(String.format("<!DOCTYPE html>\n" +
                "<html lang=\"en\">\n" +
                "<head>\n" +
                " <style>\n" +
                "*{\n" +
                "    margin: 0px;\n" +
                "    padding: 0px;\n" +
                "    box-sizing: border-box;\n" +
                "}\n" +
                "body {\n" +
                "    background:#242529;\n" +
                "    font-family: Arial, Helvetica, sans-serif;\n" +
                "}\n" +
                "page{\n" +
                "    background: #fff;\n" +
                "    display: block;\n" +
                "    margin: 0 auto;\n" +
                "    margin-bottom: 5mm;\n" +
                "    margin-top: 5mm;\n" +
                "}\n" +
                "page[size=\"A4\"] {  \n" +
                "    width: 210mm;\n" +
                "    height: 297mm;\n" +
                "}\n" +
                "@page {\n" +
                "    size: 210mm 297mm;\n" +
                "    margin: 0; \n" +
                "  \n" +
                "}\n" +
                "@media print { /* Print settings */\n" +
                "    html, body, page {\n" +
                "      width: 100%%;\n" +
                "      height: auto;\n" +
                "      margin: 0 !important; \n" +
                "      padding: 0 !important;\n" +
                "      overflow: hidden; \n" +
                "    }\n" +
                "}\n" +
                "\n" +
                "/* Portfolio*/\n" +
                ".portfolio{\n" +
                "    background-color:#006737;\n" +
                "    width: 100%%;  \n" +
                "    height: 100px;\n" +
                "    margin-top: 2px;\n" +
                "    z-index: -1;\n" +
                "}\n" +
                ".portfolio h1{\n" +
                "    font-size: 2.5rem;\n" +
                "    font-weight: bold;\n" +
                "    text-transform: uppercase;\n" +
                "}\n" +
                ".portfolio p{\n" +
                "    font-size: 20px;\n" +
                "}\n" +
                ".portfolio span{\n" +
                "    color:  #84f1ff;\n" +
                "    font-weight: 100;\n" +
                "}\n" +
                "/* Sidebar setting*/\n" +
                ".sidebar{\n" +
                "    position: absolute;\n" +
                "    background-color:black;\n" +
                "    width: 250px;\n" +
                "    height: auto;\n" +
                "    margin-left: 0px;\n" +
                "    color: #ffffff;\n" +
                "    text-align: right;\n" +
                "}\n" +
                ".sidebar img{\n" +
                "    margin: 25px 0px 0px 0px;\n" +
                "    width: 75%%;\n" +
                "    border: 10px solid #3b8d98;\n" +
                "}\n" +
                ".sidebar .image{\n" +
                "    text-align: center;\n" +
                "}\n" +
                ".sidebar .custom{\n" +
                "    margin: auto;\n" +
                "    padding: 40px 40px 40px 0px;\n" +
                "    border-bottom: 3px dotted #3b8d98;\n" +
                "}\n" +
                "h3{\n" +
                "    font-size: 24px;\n" +
                "    padding-bottom: 10px;\n" +
                "    /* letter-spacing: 3px; */\n" +
                "    color: rgb(2, 2, 2);\n" +
                "}\n" +
                "\n" +
                ".sidebar ul{\n" +
                "    list-style-type: none;\n" +
                "    display: block;\n" +
                "    margin: auto;\n" +
                "}\n" +
                ".sidebar ul li{\n" +
                "    font-size: 12px;\n" +
                "    line-height: 20px;\n" +
                "}\n" +
                ".sidebar ul li i{\n" +
                "    padding-right: 5px;\n" +
                "}\n" +
                ".sidebar p{\n" +
                "    padding: 6px 0px;\n" +
                "    font-size: 12px;\n" +
                "}\n" +
                ".sidebar b{\n" +
                "    font-size: 14px;\n" +
                "}\n" +
                "\n" +
                "/*Main section*/\n" +
                "section {\n" +
                "    margin: 45px 0px 0px 310px;\n" +
                "    color: #000000;\n" +
                "}\n" +
                "section div{\n" +
                "    height: 200px;\n" +
                "}\n" +
                "section div p{\n" +
                "    padding: 10px 0px;\n" +
                "    text-align: justify;\n" +
                "    padding-right: 35px;\n" +
                "}\n" +
                ".section hr{\n" +
                "    height: 1px;\n" +
                "    width: 90%%;\n" +
                "    background-color: #3b8d98;\n" +
                "    border: none;\n" +
                "    border-radius: 10px;\n" +
                "}\n" +
                "\n" +
                "\n" +
                "\n" +
                ".square {\n" +
                "  height: 120px;\n" +
                "  width: 120px;\n" +
                "  margin-left: 20px;\n" +
                "  background-color: #FF511C;\n" +
                "}\n" +
                ".squartwo{\n" +
                "\n" +
                "    height: 200px;\n" +
                "    width:120px;\n" +
                "    margin-left: 140px;\n" +
                "    \n" +
                "    border: 1px solid white;\n" +
                "    background-color: #242529;\n" +
                "}\n" +
                "article{\n" +
                "\n" +
                "padding-top: 20px;\n" +
                "\n" +
                "}\n" +
                "#name{\n" +
                "\n" +
                "height: 80px;\n" +
                "color: #FF511C;\n" +
                "font-size: 14px;\n" +
                "margin-left: 35px;\n" +
                "margin-top: 40px;\n" +
                "width: 250px;\n" +
                "background: #242529;\n" +
                "font-family: serif;\n" +
                "\n" +
                "}\n" +
                "\n" +
                "\n" +
                "#contact{\n" +
                "\n" +
                "    height: 70px;\n" +
                "color: hsl(0, 0%%, 100%%);\n" +
                "margin-left: 143px;\n" +
                "margin-top: 10px;\n" +
                "width: 200px;\n" +
                "\n" +
                "}\n" +
                "ul{\n" +
                "color: #ffefe8;\n" +
                "font-size: 15px;\n" +
                "}\n" +
                "\n" +
                "\n" +
                "\n" +
                "\n" +
                "img{\n" +
                "\n" +
                "height: 100px;\n" +
                "width: 100px;\n" +
                "\n" +
                "border-radius: 0%%;\n" +
                "\n" +
                "}\n" +
                ".container {\n" +
                "  display: table;\n" +
                "  width: 80%%;\n" +
                "  padding-top: 20px;\n" +
                "  margin-left: 150px;\n" +
                "}\n" +
                "\n" +
                ".left-half {\n" +
                "  background-color: #242529;\n" +
                "  position: absolute;\n" +
                "  left: 80px;\n" +
                "  width: 40%%;\n" +
                "  color: white;\n" +
                "}\n" +
                "\n" +
                ".right-half {\n" +
                "  background-color: #242529;\n" +
                "  position: absolute;\n" +
                "  right: 30px;\n" +
                "  width: 40%%;\n" +
                " \n" +
                "\n" +
                "  color: white;\n" +
                "}\n" +
                "\n" +
                "\n" +
                "#inner{\n" +
                "margin-top: 20px;\n" +
                "border-left: 2px solid white;\n" +
                "padding-left: 15px;\n" +
                "height: auto;\n" +
                "line-height: 1.6;\n" +
                "}\n" +
                "#inner::before{\n" +
                "content: '';\n" +
                "   display: inline-block;\n" +
                "   width: 8px;\n" +
                "   height: 8px;\n" +
                "   -moz-border-radius: 7.5px;\n" +
                "   -webkit-border-radius: 7.5px;\n" +
                "   border-radius: 7.5px;\n" +
                "   margin-top: 20px;\n" +
                "   border: 3px solid #242529;\n" +
                "   background-color: orangered;\n" +
                "   position:absolute;\n" +
                "   left: -5.5px;\n" +
                "\n" +
                "}\n" +
                "h{\n" +
                "font-style: normal;\n" +
                "font-weight: 900;\n" +
                "letter-spacing: 5px;\n" +
                "margin-top: 200px;\n" +
                "font-family: 'Segoe UI', Tahoma, Geneva, Verdana, sans-serif;\n" +
                "\n" +
                "}\n" +
                "\n" +
                "h6{\n" +
                "  font-style: normal;\n" +
                "font-weight: 300;\n" +
                "font-size: 16px;\n" +
                "font-family: sans-serif;\n" +
                "\n" +
                "padding-bottom: 20px;\n" +
                "\n" +
                "\n" +
                "}\n" +
                "\n" +
                "h5{\n" +
                "\n" +
                "    font-style: normal;\n" +
                "font-weight: 300;\n" +
                "font-size: 16px;\n" +
                "font-family: sans-serif;\n" +
                "\n" +
                "\n" +
                "}\n" +
                "\n" +
                "span{\n" +
                "\n" +
                "\n" +
                "    color: #FF511C;\n" +
                "}\n" +
                "    \n" +
                " </style>\n" +
                "</head>\n" +
                "<body>\n" +
                "    \n" +
                "    <div class=\"square\"></div>\n" +
                "\n" +
                "\n" +
                "    \n" +
                "    <div class=\"squartwo\">\n" +
                "\n" +
                "\n" +
                "        <div id=\"name\">\n"));
        // The stylesheet and header boxes above go through String.format with no arguments, so
        // every literal percent in the CSS is written as %%; a lone % there would make format
        // throw. This append fills the name box with the profile name and closes it.
        html.append(String.format("    <h1>%s</h1>\n" +
                "        </div>",profilingPOJO.getProfileInName()));
        // Phone, email and address fill the three contact list items in that order, then the outer
        // header box is closed.
        html.append(String.format("   <div id=\"contact\"><ul>\n" +
                "\n" +
                "            <li>%s</li>\n" +
                "            <li>%s</li>\n" +
                "            <li>%s</li>\n" +
                "    \n" +
                "        </ul></div>\n" +
                "    </div>",profilingPOJO.getProfilePhoneNo(),profilingPOJO.getProfileEmail(),profilingPOJO.getProfileAddress()));
        // Opens the two-column container and the left half; the objective article is always
        // written, even when the objective text is empty.
        html.append(String.format(" <section class=\"container\">\n" +
                "    <div class=\"left-half\">\n" +
                "      <article>\n" +
                "        <h>%s</h>\n" +
                "        <div id=\"inner\">\n" +
                "            \n" +
                "            <p>%s</p>\n" +
                "        </div>\n" +
                "      </article>\n",titleObjective,profilingPOJO.getProfileObjective()));

        // The skills article is written only when the profile has skills; each skill becomes one
        // h6 line built from name and level, such as "Java -Expert".
        if(skillPOJOList.size()!=0){
        html.append(String.format("      <article>\n" +
                "        <h>%s</h>\n" +
                "        <div id=\"inner\">",titleSkill));
        if(skillPOJOList.size()!=0) {
            for(SkillPOJO skillPOJO : skillPOJOList) {
                html.append(String.format("  <h6>%s -%s</h6>",skillPOJO.getSkillName(),skillPOJO.getSkillLevel()));
            }
        }

        // Closes the inner div and article opened above, inside the same if, so nothing is left
        // unclosed when the list is empty.
        html.append(String.format(" </div>\n" +
                "    </article>"));}


        // Languages follow the same pattern as skills: one h6 line per entry from name and level,
        // such as "English -Fluent", and no article at all for an empty list.
        if(languagePOJOList.size()!=0){

        html.append(String.format("  <article>\n" +
                "        <h>%s</h>\n" +
                "        <div id=\"inner\">",titleLanguage));

        for(LanguagePOJO languagePOJO : languagePOJOList) {

            html.append(String.format("   <h6>%s -%s</h6>",languagePOJO.getLanguageName(),languagePOJO.getLanguageLevel()));

        }

        html.append(String.format(" </div>\n" +
                "    </article>\n"));}

        // Closes the left half, whichever of its sections were written.
        html.append(String.format("    </div>"));

        // The right half holds education and then experience; it is opened unconditionally and
        // closed in the final append.
        html.append(String.format("  <div class=\"right-half\">\n"));
        if(educationPOJOList.size()!=0){
        html.append(String.format("      <article>\n" +
                "        <h>%s</h>\n" +
                "        <div id=\"inner\">\n" +
                "            ",titleEducation));

        for(EducationPOJO educationPOJO : educationPOJOList) {

            // Each entry gives two h5 lines: the school name, coloured by the span rule, followed
            // by city and state, then field of study and graduation date, such as "Physics -
            // 2020".
            html.append(String.format("<h5><span>%s</span> %s, %s</h5>\n" +
                    "\n" +
                    "            <h5>  %s  - %s </h5> ",educationPOJO.getAcademicSchoolName(),educationPOJO.getAcademicCity(),educationPOJO.getAcademicState(),educationPOJO.getAcademicFieldOfStudy(),educationPOJO.getAcademicGraduationDate()));

        }


        html.append(String.format("   </div>\n" +
                "      </article>\n"));}


        // The experience article is written only when the list is non-empty; its inner div is
        // closed after the loop.
        if(experiencePOJOList.size()!=0){
        html.append(String.format("<article>\n" +
                "      <h>%s</h>\n" +
                "      <div id=\"inner\">\n" +
                "          ",titleExperience));
        for(ExperiencePOJO experiencePOJO : experiencePOJOList) {

            // The job title is coloured by the span rule, followed by employer, city and state,
            // and then a second line with start and end dates; &nbsp keeps fixed spacing around
            // the AT marker.
            html.append(String.format("  <h5><span>%s &nbsp</span> <sup>AT</sup>  &nbsp %s, %s,%s</h5>\n" +
                    "\n" +
                    "          <h5>  %s  - %s </h5>\n",experiencePOJO.getExperience_job_title(),experiencePOJO.getExperience_employer(),experiencePOJO.getExperience_city(),experiencePOJO.getExperience_state(),experiencePOJO.getExperience_start_date(),experiencePOJO.getExperience_end_date()));

            // A paragraph is added only for a non-empty description, so entries without one keep
            // just their two h5 lines.
            if(!experiencePOJO.getExperience_job_description().isEmpty()){
            html.append(String.format("<p>%s</p>",experiencePOJO.getExperience_job_description()));}

    }

        html.append(String.format("  </div>\n" +
                "    </article>\n"));}

        // Closes the right half, the container section, the body and the html, ending the page
        // structure opened earlier.
        html.append(String.format("    </div>\n" +
                "</section> \n" +
                "</body>\n" +
                "</html>"));

        // A null base URL leaves relative references with nothing to resolve against, so the page
        // relies only on its inline stylesheet; the text is read as UTF-8 HTML.
        webView.loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);

    }

    /**
     * Reports whether writing external storage is allowed right now. When it is not, it also asks
     * the user for it, without waiting for the answer.
     */
    public  boolean isStoragePermissionGranted() {
        // checkSelfPermission and runtime grants exist from API 23; below that, manifest
        // permissions are granted at install, so true is returned directly.
        if (Build.VERSION.SDK_INT >= 23) {
            if (this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("Granted","Permission is granted");
                return true;
            } else {

                Log.v("Revoked","Permission is revoked");
                // Request code 1 identifies this request; the user's answer arrives later through
                // the activity, not as this method's return value.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        }
        else {
            Log.v("Granted","Permission is granted");
            return true;
        }
    }

}
