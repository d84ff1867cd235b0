/*
 * Builds and shows one saved resume profile as a two-column HTML page. onCreate reads the int
 * extra "profileID", loads that profile's row, section headings and section lists from the
 * database helpers, and builds the page's markup in a StringBuilder. The markup goes in this
 * order: styles, the name, a main column (objective, experience, education, achievements, others),
 * a sidebar (contact, languages, skills, references), then the closing tags. The result is loaded
 * into a WebView switched to desktop mode. Three image views pass that same WebView to a
 * Downloadandshare helper to save, email or share it, each gated by isStoragePermissionGranted.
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

public class ResumeUnderF  extends Activity {


    /**
     * These three views are the save, email and share buttons; their click listeners are attached
     * in onCreate.
     */
    ImageView downloadfab;
    ImageView emailfab;
    ImageView sharefab;
    boolean isFABOpen = false;
    /**
     * Holds the generated resume page, and is passed to every Downloadandshare call, so saved,
     * emailed and shared output all come from what this WebView renders.
     */
    WebView webView;
    Downloadandshare downloadandshare = new Downloadandshare();
    /**
     * App-specific external folders from getExternalFilesDirs, one per storage volume; only entry
     * 0 is ever passed on as the output location.
     */
    File[] directory;
    /**
     * Lets the anonymous click listeners pass the activity, since inside them "this" is the
     * listener.
     */
    Activity activity = this;

    /**
     * Switches the WebView between a desktop-style and the default user agent and viewport, then
     * reloads so the settings take effect.
     */
    public void setDesktopMode(WebView webView, boolean enabled) {
        String newUserAgent = webView.getSettings().getUserAgentString();
        if (enabled) {
            try {
                String ua = webView.getSettings().getUserAgentString();
                // Cuts out the first parenthesised platform token, brackets included; for a user
                // agent like "Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/..." this gives
                // "(Linux; Android 10; K)".
                String androidOSString = webView.getSettings().getUserAgentString().substring(ua.indexOf("("), ua.indexOf(")") + 1);
                // Swaps that token for a desktop Linux one so content is served and laid out as
                // for a desktop browser; replace changes every occurrence of the token.
                newUserAgent = webView.getSettings().getUserAgentString().replace(androidOSString, "(X11; Linux x86_64)");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Passing null to setUserAgentString restores the WebView's default user agent.
            newUserAgent = null;
        }

        webView.getSettings().setUserAgentString(newUserAgent);
        // A wide viewport plus overview mode lays the page out at desktop width and zooms out to
        // fit the screen; both are turned off together when disabling.
        webView.getSettings().setUseWideViewPort(enabled);
        webView.getSettings().setLoadWithOverviewMode(enabled);
        webView.reload();
    }


    /**
     * Each section list is replaced in onCreate with the rows stored for the profile; an empty
     * list leaves that whole section out of the page.
     */
    private List<EducationPOJO> educationPOJOList = new ArrayList<>();

    private List<AchievementsPOJO> achievementsPOJOList = new ArrayList<>();

    private List<LanguagePOJO> languagePOJOList = new ArrayList<>();

    private List<OtherPOJO> otherPOJOList = new ArrayList<>();

    private List<ReferencePOJO> referencePOJOList = new ArrayList<>();

    private List<SkillPOJO> skillPOJOList = new ArrayList<>();

    private List<ExperiencePOJO> experiencePOJOList = new ArrayList<>();

    /**
     * Section headings read from the titles row and inserted into the page as-is; they label each
     * block instead of fixed text.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls below, which look up the buttons and WebView in
        // this layout.
        setContentView(R.layout.activity_resume_one);


        downloadfab = findViewById(R.id.downloadfab);
        emailfab = findViewById(R.id.emailfab);
        sharefab = findViewById(R.id.sharefab);
        webView = findViewById(R.id.webView);
        // Resolves a ResumeBuilder subfolder of the app's own Downloads directory on each external
        // volume.
        directory = ContextCompat.getExternalFilesDirs(this, Environment.DIRECTORY_DOWNLOADS + "/ResumeBuilder/");

        DBProfileTable dbProfileTable = new DBProfileTable(ResumeUnderF.this);



        // The starting intent must carry extras: getExtras() is dereferenced directly, and a
        // missing "profileID" key makes getInt return 0.
        int profile_id =getIntent().getExtras().getInt("profileID");



        // This single row supplies the name, objective, photo and all contact fields used further
        // down.
        ProfilingPOJO profilingPOJO = dbProfileTable.getItemByProfileid(profile_id);

        DBTitles dbTitles = new DBTitles(ResumeUnderF.this);

        // The titles row is dereferenced immediately, so a row must exist for this profile id.
        TitlesPOJO titlesPOJO = dbTitles.getItemByProfileid(profile_id);


        titleObjective = titlesPOJO.getObjectiveTitle();
        titleEducation = titlesPOJO.getEducationTitle();
        titleAchievement = titlesPOJO.getAchievementTitle();
        titleLanguage = titlesPOJO.getLanguageTitle();
        titleReference = titlesPOJO.getReferenceTitle();
        titleSkill = titlesPOJO.getSkillTitle();
        titleExperience = titlesPOJO.getExperienceTitle();
        titleContactInfo = titlesPOJO.getContactTitle();
        titleOthers = titlesPOJO.getOtherTitle();


        DBEducation dbEducation = new DBEducation(ResumeUnderF.this);
        // Every section helper is queried with the same profile id, so all lists describe one
        // profile.
        educationPOJOList = dbEducation.getListItemsByProfileID(profile_id);

        DBAchievements dbAchievements = new DBAchievements(ResumeUnderF.this);
        achievementsPOJOList = dbAchievements.getListItemsByProfileID(profile_id);

        DBLanguage dbLanguage = new DBLanguage(ResumeUnderF.this);
        languagePOJOList = dbLanguage.getListItemsByProfileID(profile_id);

        DBOther dbOther = new DBOther(ResumeUnderF.this);
        otherPOJOList = dbOther.getListItemsByProfileID(profile_id);

        DBReference  dbReference = new DBReference(ResumeUnderF.this);
        referencePOJOList = dbReference.getListItemsByProfileID(profile_id);

        DBSkills dbSkills = new DBSkills(ResumeUnderF.this);
        skillPOJOList = dbSkills.getListItemsByProfileID(profile_id);

        DBExperience  dbExperience = new DBExperience(ResumeUnderF.this);
        experiencePOJOList = dbExperience.getListItemsByProfileID(profile_id);

        // All three listeners share one pattern: if permission is granted, hand the first download
        // folder, the activity and the WebView to the helper; otherwise show the save_permission
        // toast.
        downloadfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When permission is missing, the check itself starts the system request and
                // returns false, so this tap does nothing more and the user has to tap again after
                // granting.
                if (isStoragePermissionGranted()) {
                    downloadandshare.createWebPrintJob(directory[0], activity, webView);
                } else {
                    Toast.makeText(ResumeUnderF.this, R.string.save_permission, Toast.LENGTH_LONG).show();
                }
            }
        });

        emailfab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (isStoragePermissionGranted()) {
                    downloadandshare.emailfab(directory[0], activity, webView);
                } else {
                    Toast.makeText(ResumeUnderF.this, R.string.save_permission, Toast.LENGTH_LONG).show();
                }
            }
        });
        sharefab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isStoragePermissionGranted()) {
                    downloadandshare.sharefab(directory[0], activity, webView);
                } else {
                    Toast.makeText(ResumeUnderF.this, R.string.save_permission, Toast.LENGTH_LONG).show();
                }
            }
        });

        // Converts the stored photo data to a Bitmap; only a non-null result is passed on to
        // BitmapToUriLogo.
        Bitmap bitmapImage = BitmapConversions.getImage(profilingPOJO.getPhotoImage());


        if (bitmapImage != null) {
            BitmapConversions.BitmapToUriLogo(ResumeUnderF.this, bitmapImage);

        }

        String name = profilingPOJO.getProfileInName();

        String objective = profilingPOJO.getProfileObjective();

        StringBuilder resume_builder = new StringBuilder();

        // Called before any content is loaded, so its reload acts on an empty view; the page
        // loaded at the end then renders with the desktop settings already in place.
        setDesktopMode(webView, true);

        // This call to String.format has no arguments, so every literal percent sign in the CSS is
        // written as %% and comes out single, e.g. "width: 70%%;" becomes "width: 70%;". A bare
        // "%;" added to this template would make format throw.
        resume_builder.append(String.format("<!DOCTYPE html>\n" +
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
                ".container {\n" +
                "    width: 70%%;\n" +
                "    padding-left: 25px;\n" +
                "}\n" +
                " h1 {\n" +
                "    padding: 35px 0px 40px 20px;\n" +
                "    font-size: 30px;\n" +
                "    text-transform: uppercase;\n" +
                "}\n" +
                "section {\n" +
                "    display: flex;\n" +
                "    color: #000000;\n" +
                "    padding-top: 20px;\n" +
                "}\n" +
                "\n" +
                "/* Sidebar setting*/\n" +
                "\n" +
                ".sidebar {\n" +
                "    width: 35%%;\n" +
                "    height: auto;\n" +
                "    color: #000000;\n" +
                "    padding: 0px 10px 0px 20px;\n" +
                "    border-left: 1px solid gainsboro;\n" +
                "}\n" +
                "\n" +
                ".persional {\n" +
                "    margin: 10px 0px;\n" +
                "}\n" +
                "\n" +
                ".sidebar .persional p{\n" +
                "    padding: 0px 0px 0px 0px;\n" +
                "}\n" +
                "\n" +
                "\n" +
                "\n" +
                "i {\n" +
                "    margin: -3px 0px -33px -33px;\n" +
                "    background: white;\n" +
                "    padding: 5px;\n" +
                "    position: absolute;\n" +
                "}\n" +
                "\n" +
                ".sidebar .custom {\n" +
                "    padding: 0px 0px 30px 0px;\n" +
                "}\n" +
                "\n" +
                ".sidebar h3 {\n" +
                "    padding: 0px 10px 0px 0px;\n" +
                "}\n" +
                "\n" +
                "p {\n" +
                "    font-size: 12px;\n" +
                "}\n" +
                "\n" +
                ".sidebar .progress {\n" +
                "    width: 75%%;\n" +
                "    background-color: #ddd;\n" +
                "    border-radius: 100px;\n" +
                "}\n" +
                "\n" +
                ".sidebar .progress p {\n" +
                "    width: 100%%;\n" +
                "    text-align: right;\n" +
                "    padding-top: 4px;\n" +
                "    padding-bottom: 4px;\n" +
                "    color: #ffffff;\n" +
                "    border-radius: 100px;\n" +
                "    background-color: #00abff;\n" +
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
                "}\n" +
                "\n" +
                "/*Main section*/\n" +
                "\n" +
                ".main {\n" +
                "    border-left: 1px solid gainsboro;\n" +
                "}\n" +
                "\n" +
                ".main .date {\n" +
                "    color: #008cff;\n" +
                "    font-size: 13px;\n" +
                "    padding: 3px 0px;\n" +
                "}\n" +
                "\n" +
                ".main h3 {\n" +
                "    padding: 0px 0px 0px 20px;\n" +
                "    text-transform: uppercase;\n" +
                "    border-radius: 27px 0px 50px 25px;\n" +
                "    margin-left: -20px;\n" +
                "    margin-bottom: 10px;\n" +
                "}\n" +
                "\n" +
                ".main .center {\n" +
                "    padding: 0px 20px 50px 20px;\n" +
                "}\n" +
                "\n" +
                ".main p {\n" +
                "    font-size: 15px;\n" +
                "    padding: 10px 0px;\n" +
                "    text-align: justify;\n" +
                "    padding-right: 35px;\n" +
                "}    </style>\n" +
                "    <head>\n" +
                "    <link rel=\"stylesheet\" href=\"style.css\">\n" +
                "    <title>Document</title>\n" +
                "</head>\n" +
                "<body>\n"));

        resume_builder.append(String.format("<div class=\"name\">\n" +
                "        <h1>%s</h1>\n" +
                "    </div>", name));

        // Joins four fields with ", " regardless of content, so with address "1 Main St", an empty
        // city, zip "123" and country "X" the result is "1 Main St, , 123, X"; a null field shows
        // as "null".
        String address = profilingPOJO.getProfileAddress() + ", " +profilingPOJO.getProfileCity() + ", " +
                profilingPOJO.getProfileZipCode() +", " +
                profilingPOJO.getProfileCountry();

        // Opens the flex row that holds both columns, then the 70% wide main column; the main and
        // container divs are closed together before the sidebar begins.
        resume_builder.append(String.format("<section>\n" +
                "        <div class=\"container\">\n" +
                "            <div class=\"main\">"));

        // The objective block is always emitted, even when the objective text is empty.
        resume_builder.append(String.format("<div class=\"center\">\n" +
                "                    <i class=\"fas fa-pen-square\"></i>\n" +
                "                    <h3>%s</h3>\n" +
                "                    <p>%s</p>\n" +
                "                </div>", titleObjective,objective));

        // Each optional section follows the same shape: open a center block with its heading,
        // append one entry per row, then close the block.
        if(experiencePOJOList.size()!=0)
        {
            resume_builder.append(String.format("<div class=\"center\">\n" +
                    "                    <i class=\"fas fa-briefcase\"></i>\n" +
                    "                    <h3>%s</h3>", titleExperience));

            for(ExperiencePOJO experiencePOJO : experiencePOJOList)
            {
                // Each job prints "title at employer", then the city and the start to end dates as
                // date lines, then the description.
                resume_builder.append(String.format (" <h4>%s at %s</h4>\n" +
                        "                    <p class=\"date\">%s</p>\n" +
                        "                    <p class=\"date\">%s - %s </p>\n" +
                        "                    <p>%s</p>\n" ,experiencePOJO.getExperience_job_title(),experiencePOJO.getExperience_employer(),experiencePOJO.getExperience_city(),
                        experiencePOJO.getExperience_start_date(),experiencePOJO.getExperience_end_date(),experiencePOJO.getExperience_job_description()));
            }

            // Closes the center div opened for the experience heading; without it the following
            // sections would nest inside this one.
            resume_builder.append(String.format("</div>"));
        }

        if(educationPOJOList.size()!=0)
        {
            resume_builder.append(String.format("<div class=\"center\">\n" +
                    "                    <i class=\"fas fa-graduation-cap\"></i>\n" +
                    "                    <h3>%s</h3>", titleEducation));

            for(EducationPOJO educationPOJO : educationPOJOList)
            {
                // Each entry reads "field from school", then city and state on one date line and
                // the graduation date on the next.
                resume_builder.append(String.format("<h4>%s from %s </h4>\n" +
                        "                    <p class=\"date\">%s, %s</p>\n" +
                        "                    <p class=\"date\">%s</p>\n", educationPOJO.getAcademicFieldOfStudy(),educationPOJO.getAcademicSchoolName(),
                        educationPOJO.getAcademicCity(),educationPOJO.getAcademicState(),educationPOJO.getAcademicGraduationDate()));
            }

            resume_builder.append(String.format("</div>"));
        }

        if(achievementsPOJOList.size()!=0)
        {
            // Achievements and others reuse the graduation-cap icon class from education.
            resume_builder.append(String.format("<div class=\"center\">\n" +
                    "                    <i class=\"fas fa-graduation-cap\"></i>\n" +
                    "                    <h3>%s</h3>", titleAchievement));

            for (AchievementsPOJO achievementsPOJO : achievementsPOJOList) {

                // Each achievement becomes a single paragraph holding only its detail text.
                resume_builder.append(String.format("                        <p>%s</p>\n", achievementsPOJO.getAchievementDetail()));
            }

            resume_builder.append(String.format("</div>"));
        }

        if(otherPOJOList.size()!=0)
        {
            resume_builder.append(String.format("<div class=\"center\">\n" +
                    "                    <i class=\"fas fa-graduation-cap\"></i>\n" +
                    "                    <h3>%s</h3>", titleOthers));

            for(OtherPOJO otherPOJO : otherPOJOList)
            {
                // Each "other" row prints its own title as a sub-heading above its detail.
                resume_builder.append(String.format("                        <h4>%s</h4>\n" +
                        "                        <p>%s</p>\n", otherPOJO.getOtherTitle(), otherPOJO.getOtherDetail()));
            }

            resume_builder.append(String.format("</div>"));
        }

        // Closes the main column and its container, leaving the section open so the sidebar sits
        // beside them in the flex row.
        resume_builder.append(String.format("</div></div>"));

        // The sidebar is styled at 35% width and is a sibling of the 70% container inside the same
        // flex section.
        resume_builder.append(String.format("<div class=\"sidebar\">"));

        // The contact block is always rendered, with fixed English labels for phone, address,
        // email and website under the user's contact heading.
        resume_builder.append(String.format( " <div class=\"contact custom\">\n" +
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
                titleContactInfo, profilingPOJO.getProfilePhoneNo(),address, profilingPOJO.getProfileEmail(), profilingPOJO.getProfileWebsite()));

        if(languagePOJOList.size()!=0)
        {
            resume_builder.append(String.format("<div class=\"language custom\">\n" +
                    "                <h3>%s</h3>",titleLanguage));

            for(LanguagePOJO languagePOJO : languagePOJOList)
            {
                // Each language prints as bold name, a dash, then its level name.
                resume_builder.append(String.format("<p><b>%s</b> - %s</p>",languagePOJO.getLanguageName(),languagePOJO.getLanguageLevelName()));
            }

            resume_builder.append(String.format("</div>"));
        }

        if(skillPOJOList.size()!=0)
        {
            resume_builder.append(String.format("<div class=\"skills custom\">\n" +
                    "                <h3>%s</h3>", titleSkill));

            for (SkillPOJO skillPOJO : skillPOJOList)
            {
                // Maps the stored level to a bar width: 1 gives 25, 2 gives 50, 3 gives 75, and
                // both 4 and 5 give 100. Any other value leaves 0, which draws an empty bar
                // labelled "0%".
                int percent =0;

                if(skillPOJO.getSkillLevel() ==1)
                {
                     percent =25;

                }
                if(skillPOJO.getSkillLevel() ==2)
                {
                     percent =50;
                }
                if(skillPOJO.getSkillLevel() ==3)
                {
                     percent =75;

                }
                if(skillPOJO.getSkillLevel() ==4)
                {
                     percent =100;
                }
                if(skillPOJO.getSkillLevel() ==5)
                {
                     percent =100;
                }

                // The int goes through %s and the %% adds the sign, so level 3 prints "75%" on a
                // bar filled to 75% of its track.
                resume_builder.append(String.format("<p><b>%s</b></p>\n" +
                                "                <div class=\"progress\">\n" +
                                "                    <p style=\"width: %s%%;\">%s%%</p>\n" +
                                "                </div>",skillPOJO.getSkillName(), percent, percent));
            }

            resume_builder.append(String.format("</div>"));
        }

        if(referencePOJOList.size()!=0)
        {
            resume_builder.append(String.format("<div class=\"reference custom\">\n" +
                    "                <h3>%s</h3>",titleReference));

            for(ReferencePOJO referencePOJO : referencePOJOList)
            {
                // Each reference prints the name as a heading, then the designation in bold, then
                // organization, email and mobile number as separate paragraphs.
                resume_builder.append(String.format("<h4>%s</h4>\n" +
                        "                <p><b>%s</b></p>\n" +
                        "                <p>%s</p>\n" +
                        "                <p>%s</p>\n" +
                        "                <p>%s</p>", referencePOJO.getReferenceName(), referencePOJO.getReferenceDesignation(),referencePOJO.getReferenceOrganization(),
                        referencePOJO.getReferenceEmail(),referencePOJO.getReferenceMobileNo()));
            }

            resume_builder.append(String.format("</div>"));
        }

        // Closes the sidebar, then the section, body and html tags opened at the start.
        resume_builder.append(String.format("\n" +
                "    </div>\n" +
                "\n" +
                "\n" +
                "   \n" +
                "</section></body>\n" +
                "</html>"));

        // Loads the page from the string with no base URL, as UTF-8 HTML, replacing whatever the
        // WebView currently shows.
        webView.loadDataWithBaseURL(null, resume_builder.toString(), "text/html", "utf-8", null);
    }



    /*=================Permissions==================*/


    /*This method checks for Storage permissions */

    public boolean isStoragePermissionGranted() {
        // Runtime permission checks only exist from API 23; below that, the permission declared in
        // the manifest is held from install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.v("Granted", "Permission is granted");
                return true;
            } else {
                Log.v("Revoked", "Permission is revoked");
                // Uses request code 1 and returns false at once, without waiting for the user's
                // answer in the dialog.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("Granted", "Permission is granted");
            return true;
        }
    }
}
