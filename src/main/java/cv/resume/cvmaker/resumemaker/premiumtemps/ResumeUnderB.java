/*
 * Builds a one-profile resume as an HTML document and shows it in a WebView, with three buttons
 * that each hand that WebView to Downloadandshare.createWebPrintJob. onCreate reads the
 * "profileID" extra and uses it to load the profile row, the section-title row and seven section
 * lists from their database helpers into fields. It then appends HTML to one StringBuilder in
 * document order: the stylesheet, a sidebar with photo, contact, languages, references and skill
 * names, a portfolio block with name and objective, then a main section with skills and levels,
 * education, experience, achievements and other entries. Desktop mode is switched on before the
 * HTML is loaded. On API 32 and below the buttons first check write-storage permission through
 * isStoragePermissionGranted.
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
 * Activity that renders the resume for the profile id passed in its launching intent; all of its
 * state is filled once in onCreate.
 */
public class ResumeUnderB extends Activity {

    /**
     * Three image views used as buttons; each click listener makes the same permission check and
     * print call.
     */
    ImageView downloadfab,emailfab,sharefab;
    /**
     * Helper that turns the rendered WebView into a print job written under directory[0].
     */
    Downloadandshare downloadandshare = new Downloadandshare();
    WebView webView;
    /**
     * Keeps a reference to this Activity so the anonymous click listeners can pass it to the print
     * helper.
     */
    Activity activity = this;
    /**
     * One app-specific Downloads/ResumeBuilder folder per external storage volume; every button
     * uses only index 0, the primary volume.
     */
    File[] directory;
    /**
     * Section headings from the titles table; each one is inserted into the h3 of its section.
     */
    private String titleObjective, titleEducation, titleAchievement, titleLanguage, titleReference, titleSkill, titleExperience, titleContactInfo, titleOthers ;
    /**
     * Starts empty and is replaced in onCreate by the database result; the size checks later
     * decide whether a section is written at all.
     */
    private List<EducationPOJO> educationPOJOList = new ArrayList<>();
    private List<AchievementsPOJO> achievementsPOJOList = new ArrayList<>();
    private List<LanguagePOJO> languagePOJOList = new ArrayList<>();
    private List<OtherPOJO> otherPOJOList = new ArrayList<>();
    private List<ReferencePOJO> referencePOJOList = new ArrayList<>();
    private List<SkillPOJO> skillPOJOList = new ArrayList<>();
    private List<ExperiencePOJO> experiencePOJOList = new ArrayList<>();
    /**
     * Swaps the platform part of the user agent for a desktop one and turns wide-viewport layout
     * on or off to match, then reloads. For example "Mozilla/5.0 (Linux; Android 13; X)
     * AppleWebKit/537.36" becomes "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36".
     */
    public void setDesktopMode(WebView webView, boolean enabled) {
        String newUserAgent = webView.getSettings().getUserAgentString();
        if (enabled) {
            try {

                String ua = webView.getSettings().getUserAgentString();
                // Takes the text from the first "(" through the first ")". If the agent has no
                // parentheses, indexOf gives -1, substring throws, and the catch leaves the agent
                // unchanged.
                String androidOSString = webView.getSettings().getUserAgentString().substring(ua.indexOf("("), ua.indexOf(")") + 1);
                newUserAgent = webView.getSettings().getUserAgentString().replace(androidOSString, "(X11; Linux x86_64)");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A null user agent makes the WebView fall back to its default one.
            newUserAgent = null;
        }
        webView.getSettings().setUserAgentString(newUserAgent);
        // Wide viewport plus overview mode let the page lay out at its CSS width (210mm A4) and
        // zoom out to fit the screen.
        webView.getSettings().setUseWideViewPort(enabled);
        webView.getSettings().setLoadWithOverviewMode(enabled);
        // Reloads whatever the WebView holds now; in onCreate this runs before the resume HTML is
        // loaded.
        webView.reload();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain downloadfab, emailfab, sharefab and webView, because they are
        // looked up by id right after.
        setContentView(R.layout.activity_resume_one);

        downloadfab = findViewById(R.id.downloadfab);
        emailfab = findViewById(R.id.emailfab);
        sharefab = findViewById(R.id.sharefab);

        webView = findViewById(R.id.webView);

        directory = ContextCompat.getExternalFilesDirs(this, Environment.DIRECTORY_DOWNLOADS+"/ResumeBuilder/");
        DBProfileTable dbProfileTable = new DBProfileTable(this);

        // getExtras() is dereferenced directly, so the intent must carry extras; if the
        // "profileID" key is absent, getInt returns 0.
        int Profile_Id = getIntent().getExtras().getInt("profileID");
        // Getters are called on this profile and on the titles row below without null checks, so
        // both rows must exist for the id.
        ProfilingPOJO profilingPOJO = dbProfileTable.getItemByProfileid(Profile_Id);
        DBTitles dbTitles = new DBTitles(this);
        TitlesPOJO titlesPOJO = dbTitles.getItemByProfileid(Profile_Id);
        titleObjective = titlesPOJO.getObjectiveTitle();
        titleEducation = titlesPOJO.getEducationTitle();
        titleAchievement = titlesPOJO.getAchievementTitle();
        titleLanguage = titlesPOJO.getLanguageTitle();
        titleReference = titlesPOJO.getReferenceTitle();
        titleSkill = titlesPOJO.getSkillTitle();
        titleExperience = titlesPOJO.getExperienceTitle();
        titleContactInfo = titlesPOJO.getContactTitle();
        titleOthers = titlesPOJO.getOtherTitle();


        // Each section list is loaded for the same profile id, and an empty result simply drops
        // that section from the HTML.
        educationPOJOList = new DBEducation(this).getListItemsByProfileID(Profile_Id);
        achievementsPOJOList=new DBAchievements(this).getListItemsByProfileID(Profile_Id);
        languagePOJOList = new DBLanguage(this).getListItemsByProfileID(Profile_Id);
        otherPOJOList = new DBOther(this).getListItemsByProfileID(Profile_Id);
        referencePOJOList = new DBReference(this).getListItemsByProfileID(Profile_Id);
        skillPOJOList = new DBSkills(this).getListItemsByProfileID(Profile_Id);
        experiencePOJOList = new DBExperience(this).getListItemsByProfileID(Profile_Id);

        // On API 32 and below, saving needs WRITE_EXTERNAL_STORAGE. If it is missing, the check
        // itself asks for it and the toast shows, so the user taps again after granting. Above API
        // 32 the print job starts at once.
        downloadfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT <= 32) {
                    if (isStoragePermissionGranted()) {
                        downloadandshare.createWebPrintJob(directory[0], activity, webView);

                    } else {
                        Toast.makeText(ResumeUnderB.this, R.string.save_permission, Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    downloadandshare.createWebPrintJob(directory[0], activity, webView);
                }
            }




        });
        // Performs exactly the same check and print call as the download button.
        emailfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT <= 32) {
                    if (isStoragePermissionGranted()) {
                        downloadandshare.createWebPrintJob(directory[0], activity, webView);

                    } else {
                        Toast.makeText(ResumeUnderB.this, R.string.save_permission, Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    downloadandshare.createWebPrintJob(directory[0], activity, webView);
                }
            }
        });

        // Also performs the same check and print call as the download button.
        sharefab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT <= 32) {
                    if (isStoragePermissionGranted()) {
                        downloadandshare.createWebPrintJob(directory[0], activity, webView);

                    } else {
                        Toast.makeText(ResumeUnderB.this, R.string.save_permission, Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    downloadandshare.createWebPrintJob(directory[0], activity, webView);
                }



            }
        });
        // Decodes the stored photo bytes; if this gives no bitmap, imageUri stays null.
        Bitmap photoBitmap = BitmapConversions.getImage(profilingPOJO.getPhotoImage());
        Uri imageUri = null;
        if (photoBitmap != null) {
            // Converts the bitmap into a Uri that becomes the src of the img tag.
            imageUri = BitmapConversions.BitmapToUriLogo(this, photoBitmap);
        }


        // Collects the whole document; fragments are appended in DOM order, so every open tag must
        // be closed by a later append.
        StringBuilder s = new StringBuilder();
        // Applied before the HTML is loaded, so the A4-wide page is laid out at desktop width
        // instead of the phone width.
        setDesktopMode(webView, true);

        // Even static chunks go through String.format, so literal percent signs in the CSS are
        // written as %% (100%% comes out as 100%) and a lone % here would throw. The sidebar is
        // absolutely positioned at 250px, and the portfolio's 280px and the section's 275px left
        // margins keep content to its right.
        s.append(String.format("<!DOCTYPE html>\n" +
                "<html lang=\"en\">\n" +
                "<head>\n" +
                "    <meta charset=\"UTF-8\">\n" +
                "       <title>Document</title>\n" +
                "\t   \n" +
                "\t   \n" +
                "\t   <style>\n" +
                "\t   \n" +
                "\t   *{\n" +
                "    margin: 0px;\n" +
                "    padding: 0px;\n" +
                "    box-sizing: border-box;\n" +
                "}\n" +
                "body {\n" +
                "    background: #ffffff; \n" +
                "    font-family: Arial, Helvetica, sans-serif;\n" +
                "}\n" +
                "page{\n" +
                "    background: #fff;\n" +
                "    display: block;\n" +
                "    margin: 0 auto;\n" +
                "    margin-bottom: 5mm;\n" +
                "    margin-top: 5mm;\n" +
                "    padding: 10px;\n" +
                "}\n" +
                "page[size=\"A4\"] {  \n" +
                "    width: 210mm;\n" +
                "    height: auto;\n" +
                "}\n" +
                "@page {\n" +
                "    size: 210mm 297mm;\n" +
                "    margin: 0; \n" +
                "  \n" +
                "}\n" +
                "@media print { /* Print settings */\n" +
                "    html, body, page {\n" +
                "      width: 210mm;\n" +
                "      margin: 0 !important; \n" +
                "      padding: 0 !important;\n" +
                "    }\n" +
                "}\n" +
                "header{\n" +
                "    width: 100%%;  \n" +
                "}\n" +
                ".logoimg {\n" +
                "\twidth: 20%%;\n" +
                "}\n" +
                "\n" +
                "/* Portfolio*/\n" +
                ".portfolio{\n" +
                "    height: 180px;\n" +
                "    display: flex;\n" +
                "    flex-direction: column;\n" +
                "    justify-content: center;\n" +
                "    align-items: center;\n" +
                "    margin-left: 280px;\n" +
                "    margin-right: 20px;\n" +
                "    background-color: #FFFFFF;\n" +
                "    color: #000000;  \n" +
                "    border-radius: 10px; \n" +
                "}\n" +
                ".portfolio h1{\n" +
                "    font-size: 25px;\n" +
                "    font-weight: 300;\n" +
                "    text-transform: uppercase;\n" +
                "    margin-bottom: -18px;\n" +
                "}\n" +
                ".portfolio hr{\n" +
                "    border: none;\n" +
                "    background-color: #000000;\n" +
                "    height: 2px;\n" +
                "    width: 135px;\n" +
                "    margin: 10px;\n" +
                "}\n" +
                ".portfolio p{\n" +
                "    margin-top: 5px;\n" +
                "    font-size: 20px;\n" +
                "}\n" +
                "/* Sidebar setting*/\n" +
                ".sidebar{\n" +
                "    position: absolute;\n" +
                "    background-color: #223e50;\n" +
                "    width: 250px;\n" +
                "    height: auto;\n" +
                "    color: #ffffff;\n" +
                "}\n" +
                ".sidebar img {\n" +
                "    margin: 25px 0px 0px 0px;\n" +
                "    width: 75%%;\n" +
                "    border: 10px solid #3b8d98;\n" +
                "    border-radius: 100%%;\n" +
                "}\n" +
                ".sidebar .image{\n" +
                "    text-align: center;\n" +
                "}\n" +
                ".sidebar .custom{\n" +
                "    margin: auto;\n" +
                "    margin: 50px;\n" +
                "    width: 75%%;\n" +
                "}\n" +
                ".sidebar hr{\n" +
                "    border: none;\n" +
                "    background-color: #ffffff;\n" +
                "    height: 2px;\n" +
                "    width: 50%%;\n" +
                "    margin: 10PX 0px 10px 0px;\n" +
                "}\n" +
                "h3{\n" +
                "    padding-bottom: 3px;\n" +
                "    border-bottom-style: solid;\n" +
                "    border-bottom-width: 1px;\n" +
                "    width: fit-content;\n" +
                "}\n" +
                "p{\n" +
                "    font-size: 12px;\n" +
                "}\n" +
                ".list ul{\n" +
                "    list-style-type: none;\n" +
                "    display: block;\n" +
                "    margin: auto;\n" +
                "    padding-top: 10px;\n" +
                "}\n" +
                ".list ul li{\n" +
                "    font-size: 12px;\n" +
                "    line-height: 20px;\n" +
                "}\n" +
                ".list ul li i{\n" +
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
                "\n" +
                "/*Main section*/\n" +
                "section {\n" +
                "    margin: 25px 0px 0px 275px;\n" +
                "    color: #00535c;\n" +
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
                "    width: 25%%;\n" +
                "    background-color: #3b8d98;\n" +
                "    border: none;\n" +
                "    border-radius: 10px;\n" +
                "}\n" +
                "h4{\n" +
                "    padding-top: 5px;\n" +
                "}\n" +
                ".right{\n" +
                "    float: right;\n" +
                "    margin: 0px 50px 0px 0px;\n" +
                "}\n" +
                "\t   \n" +
                "\t   </style>\n" +
                "</head>\n" +
                "<body>\n" +
                "        <header>\n" +
                "            <div class=\"sidebar\">\n"));


        // The photo is written only when the show flag is 1 and image bytes are stored; otherwise
        // the sidebar starts directly with the contact block.
        if (profilingPOJO.getProfilePictureShow() == 1 && profilingPOJO.getPhotoImage() != null) {


            s.append(String.format("<div class=\"image\">"));

            s.append(String.format("<img class=\"logoimg\" id=\"profile\" src=\"%s\">",imageUri));
            s.append(String.format("</div>"));

        }


        // Joins the four address parts with ", "; an empty part still leaves its separator, for
        // example "5 Main St, , 10001, Spain".
        String profileAddress=profilingPOJO.getProfileAddress()+", "+profilingPOJO.getProfileCity()+", "+profilingPOJO.getProfileZipCode()+", "+profilingPOJO.getProfileCountry();
        // Opens the contact div and its ul. Phone, email, address and website each become one list
        // item, and 381 closes both the list and the div.
        s.append(String.format(" <div class=\"contact custom list\">\n" +
                "                        <h3>%s</h3>\n" +
                "                        \n" +
                "                    <ul>\n" +
                "                        <li><i class=\"fa fa-phone fa-lg\"></i>%s &nbsp;</li>\n" +
                "                        <li><i class=\"fa fa-envelope\"></i>%s &nbsp;</li>\n" +
                "                        <li><i class=\"fa fa-map-marker fa-lg\"></i>%s &nbsp;</li>\n" +
                "                        <li><i class=\"fa fa-globe fa-lg\"></i>%s &nbsp;</li>", titleContactInfo, profilingPOJO.getProfilePhoneNo(),profilingPOJO.getProfileEmail(),profileAddress,profilingPOJO.getProfileWebsite()));


       s.append(String.format("</ul>\n" +"                </div>"));

        // The languages block is written only when languages exist; each name is a bold paragraph.
        if(languagePOJOList.size()!=0)
        {
            s.append(String.format("<div class=\"language custom\">\n" +
                    "                    <h3>%s</h3>",titleLanguage));
            for (LanguagePOJO languagePOJO : languagePOJOList) {
                s.append(String.format(
                        "<p><b>%s</b></p>",
                        languagePOJO.getLanguageName()
                ));
            }
            s.append(String.format("</div>\n"));

        }


        // Each reference becomes the name as h4 followed by email, mobile, designation and
        // organization as bold paragraphs. The inline height:auto lets the block grow with the
        // number of entries.
        if (referencePOJOList.size()!=0) {

            s.append(String.format("  <div class=\"skills custom list\" style=\"height:auto;\">\n" +
                    "                        <h3>%s</h3>",titleReference ));
            for (ReferencePOJO r : referencePOJOList) {
                s.append(String.format("<h4>%s</h4>\n" +
                                "                        <p><b>%s</b></p>\n" +
                                "                        <p><b>%s</b></p>\n" +
                                "                        <p><b>%s</b></p>\n" +
                                "                        <p><b>%s</b></p>\n" ,
                        r.getReferenceName(), r.getReferenceEmail(),r.getReferenceMobileNo(),r.getReferenceDesignation(),r.getReferenceOrganization()));
            }
            s.append(String.format("</div>"));
        }

        // The sidebar lists skill names only; the levels are shown in the main section further
        // down.
        if (skillPOJOList.size()!=0) {
            s.append(String.format("<div class=\"skills custom list\">\n" +
                    "                    <h3>%s</h3>" ,titleSkill));
            if(skillPOJOList.size()!=0)

                for(SkillPOJO skillPOJO: skillPOJOList){

                    s.append(String.format("<ul>\n" +
                            "                        <li>%s</li>",skillPOJO.getSkillName()));
                }

            s.append(String.format(" </ul>\n" +
                    "                </div>\n"));

        }

        // Closes the sidebar. The name and objective are written after it, so they sit to its
        // right inside the header.
        s.append(String.format( "            </div>\n" +
                " <div class=\"portfolio\">\n" +
                "                <h1>%s</h1></br>\n" +
                "                <hr>\n" +" \t<p style=\"height: fit-content; font-size: 12px;\">%s</p><hr>",profilingPOJO.getProfileInName(),profilingPOJO.getProfileObjective()));

        // Closes the portfolio div and the header, then opens the main section that all later
        // blocks go into.
        s.append(String.format(" </div>\n" +
                "        </header>\n" +
                " <section>"
                ));


        // Repeats the skills in the main column with the level in parentheses, for example "Java
        // (Expert)". The inline height:auto overrides the fixed 200px height that the stylesheet
        // gives section divs.
        if(skillPOJOList.size()!=0)
        {
            s.append(String.format(  "<div style=\"height:auto;\">\n" +
                    "                    <h3>%s</h3>",titleSkill));

            if(skillPOJOList.size()!=0)

                for (SkillPOJO skillPOJO: skillPOJOList ) {

                    s.append(String.format("<p>%s (%s)</p>",skillPOJO.getSkillName(),skillPOJO.getSkillLevel()));



                }

            s.append(String.format("  </div>\n"));
        }



        // Each education entry is a heading of school, city and state joined by commas, with the
        // graduation date floated right and the field of study below.
        if (educationPOJOList.size() != 0) {

            s.append(String.format("            <div style=\"height:auto;\">\n" +
                    "            <h3>%s</h3>",titleEducation
            ));

            for (EducationPOJO educationPOJO : educationPOJOList) {


                s.append(String.format(""+
                                "   \n" +
                                "            <h4>%s"+","+"%s"+","+"%s </h4>\n"+
                                "\t\t\t <h6 class=\"right\"> %s</h6>\n" +
                                "\t\t\t\t<h6>%s </h6>\n"+
                                "\t\t\t",
                        educationPOJO.getAcademicSchoolName(),educationPOJO.getAcademicCity(),educationPOJO.getAcademicState(),
                        educationPOJO.getAcademicGraduationDate(), educationPOJO.getAcademicFieldOfStudy()
                ));

            }
            s.append(String.format(" </div>"
            ));
        }

        // Each experience entry shows "start- end" floated right, then a line such as "Developer
        // At Acme ,Madrid,Madrid".
        if (experiencePOJOList.size()!=0) {
            s.append(String.format( "<div style=\"height:auto;\">\n" +
                    "            <h3>%s</h3>",titleExperience));

            for (ExperiencePOJO experiencePOJO: experiencePOJOList) {

                s.append(String.format( "<h6 class=\"right\">%s"+"-"+" %s</h6>\n" +
                                "            <h6>%s"+" At "+"%s"+" ,"+"%s"+","+"%s</h6>\n" +
                                "\t\t\t",
                        experiencePOJO.getExperience_start_date(), experiencePOJO.getExperience_end_date(),
                        experiencePOJO.getExperience_job_title(),
                        experiencePOJO.getExperience_employer(), experiencePOJO.getExperience_city(), experiencePOJO.getExperience_state()
                ));

                // The description paragraph is added only when it is non-empty; isEmpty is called
                // directly, so the getter must not return null.
                if (!experiencePOJO.getExperience_job_description().isEmpty()) {
                    s.append(String.format( "\t<p>%s</p>",experiencePOJO.getExperience_job_description()
                    ));
                }

            }
            s.append(String.format(
                    "</div>\n"
            ));
        }

        // Each achievement detail becomes its own paragraph under the achievements heading.
        if (achievementsPOJOList.size()!=0) {

            s.append(String.format("\t\t      <div style=\"height:auto;\">\n" +
                    "            <h3>%s</h3>",titleAchievement
            ));

            for (AchievementsPOJO achievementsPOJO:achievementsPOJOList ) {

                s.append(String.format(
                        "<p class=\"school-date\">%s </p>",

                        achievementsPOJO.getAchievementDetail()
                ));
            }

            s.append(String.format("</div>\n"
            ));
        }
        // Each other entry is written as its title in h5 followed by its detail paragraph.
        if (otherPOJOList.size()!=0) {
            s.append(String.format("<div  style=\"height:auto;\">\n" +
                    "            <h3>%s</h3>",titleOthers));
            for (OtherPOJO otherPOJO : otherPOJOList) {
                s.append(String.format(

                        " <h5>%s</h5>\n" +
                                "            <p>%s </p>\n" +
                                "  ", otherPOJO.getOtherTitle(), otherPOJO.getOtherDetail()
                ));
            }

            s.append(String.format(" </div>\n"));
        }
        // Closes the section opened at 436 and ends the document.
        s.append(String.format(
                "        </section>\n" +
                "</body>\n" +
                        "</html>"
        ));

        // Loads the built string as UTF-8 HTML with no base URL; this is the only place the resume
        // content reaches the WebView.
        webView.loadDataWithBaseURL(null, s.toString(), "text/html", "utf-8", null);
    }



    /**
     * Returns true when the write permission is held or the device is below API 23. Otherwise it
     * fires a permission request with request code 1 and returns false at once, without waiting
     * for the user's answer.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            int result = this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (result == PackageManager.PERMISSION_GRANTED) {
                Log.v("Granted", "Permission is granted");
                return true;
            } else {
                Log.v("Revoked", "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {  //permission is automatically granted on sdk<23 upon installation
            Log.v("Granted", "Permission is granted");
            return true;
        }
    }
}
