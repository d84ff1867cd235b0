/*
 * Builds a one-page HTML resume for one stored profile, shows it in a WebView, and lets the user
 * export or share it and pick its accent color. onCreate reads the profileID extra and loads the
 * profile, its section titles and seven section lists from their stores. It wires the buttons and
 * loads the saved color, then assembles the page in a StringBuilder and hands it to the WebView.
 * The header and contact block are always written; every other section is written only when its
 * list has entries. A chosen color goes from onResult to newColor, which stores it in the static
 * accentColor and in TinyDB and then recreates the activity, so onCreate rebuilds the page with
 * it.
 */
package cv.resume.cvmaker.resumemaker.templates;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mukesh.tinydb.TinyDB;

import cv.resume.cvmaker.resumemaker.Downloadandshare;
import cv.resume.cvmaker.resumemaker.R;
import cv.resume.cvmaker.resumemaker.resume.StaticVariables;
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

import eltos.simpledialogfragment.SimpleDialog;
import eltos.simpledialogfragment.color.SimpleColorDialog;

import java.io.File;
import java.util.List;

public class ResumeN extends AppCompatActivity implements SimpleDialog.OnDialogResultListener {
    ImageView downloadfab, emailfab, sharefab;
    /**
     * One helper instance serves all three action buttons, which pass it the same directory[0],
     * activity and webView.
     */
    Downloadandshare downloadandshare = new Downloadandshare();
    /**
     * Filled once in onCreate. The button handlers only ever read index 0, the first storage
     * volume's app-specific folder.
     */
    File[] directory;
    /**
     * Kept as a field so the anonymous click listeners can pass the activity; inside them, this is
     * the listener, not the activity.
     */
    Activity activity = this;
    /**
     * Static so that it outlives recreate(): newColor stores the picked color here and the rebuilt
     * activity writes it into the page CSS. It starts as "#FFD900"; in a new process
     * loadSavedColor sets it from the saved color.
     */
    private static String accentColor = "#FFD900";
    WebView webView;
    /**
     * Assigned in loadSavedColor. newColor uses its own local TinyDB instead of this field.
     */
    TinyDB tinyDB;

    /**
     * When enabled, cuts the first bracketed part of the user agent, from the first "(" through
     * the first ")", and puts "(X11; Linux x86_64)" in its place. For example "Mozilla/5.0 (Linux;
     * Android 13) AppleWebKit" becomes "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit". When the
     * string has no "(", indexOf gives -1 and substring throws; the catch then leaves the original
     * agent in place. When disabled, a null agent makes WebSettings fall back to its default
     * agent.
     */
    public void setDesktopMode(WebView webView, boolean enabled) {
        String newUserAgent = webView.getSettings().getUserAgentString();
        if (enabled) {
            try {
                String ua = webView.getSettings().getUserAgentString();
                String androidOSString = webView.getSettings().getUserAgentString().substring(ua.indexOf("("), ua.indexOf(")") + 1);
                newUserAgent = webView.getSettings().getUserAgentString().replace(androidOSString, "(X11; Linux x86_64)");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            newUserAgent = null;
        }
        webView.getSettings().setUserAgentString(newUserAgent);
        // A wide viewport plus overview mode lets the page lay out at its declared width and then
        // zooms out to fit the screen, which keeps the 210mm A4 page from being squeezed.
        webView.getSettings().setUseWideViewPort(enabled);
        webView.getSettings().setLoadWithOverviewMode(enabled);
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
        // Asks for the Downloads/ResumeBuilder folder under each volume's app-specific external
        // files directory. The array is ordered with primary storage first.
        directory = ContextCompat.getExternalFilesDirs(this, Environment.DIRECTORY_DOWNLOADS + "/ResumeBuilder/");

        DBProfileTable dbProfileTable = new DBProfileTable(this);
        // Precondition: the launching intent must carry extras, or getExtras() returns null and
        // this line throws. If the key is absent, getInt returns 0.
        int profileID = getIntent().getExtras().getInt("profileID");

        //get Profile
        ProfilingPOJO profilingPOJO = dbProfileTable.getItemByProfileid(profileID);
        //get Titles
        DBTitles dbTitles = new DBTitles(this);
        // The section headings are stored per profile, and each one becomes the h3 of its section
        // below. contactTitle is always used; the others are used only when their list has
        // entries.
        TitlesPOJO titlePOJO = dbTitles.getItemByProfileid(profileID);
        String objectiveTitle = titlePOJO.getObjectiveTitle();
        String educationTitle = titlePOJO.getEducationTitle();
        String achievementTitle = titlePOJO.getAchievementTitle();
        String languageTitle = titlePOJO.getLanguageTitle();
        String referenceTitle = titlePOJO.getReferenceTitle();
        String skillTitle = titlePOJO.getSkillTitle();
        String experienceTitle = titlePOJO.getExperienceTitle();
        String contactTitle = titlePOJO.getContactTitle();
        String otherTitle = titlePOJO.getOtherTitle();

        //get Educations
        DBEducation dbEducation = new DBEducation(this);
        List<EducationPOJO> educationLists = dbEducation.getListItemsByProfileID(profileID);

        //get Achievements
        DBAchievements dbAchievements = new DBAchievements(this);
        List<AchievementsPOJO> achievementLists = dbAchievements.getListItemsByProfileID(profileID);

        //get Language
        DBLanguage dbLanguage = new DBLanguage(this);
        List<LanguagePOJO> languageLists = dbLanguage.getListItemsByProfileID(profileID);

        //get Other Details
        DBOther dbOther = new DBOther(this);
        List<OtherPOJO> othersLists = dbOther.getListItemsByProfileID(profileID);

        //get Reference
        DBReference dbReference = new DBReference(this);
        List<ReferencePOJO> referenceLists = dbReference.getListItemsByProfileID(profileID);

        //getSkills
        DBSkills dbSkills = new DBSkills(this);
        List<SkillPOJO> skillLists = dbSkills.getListItemsByProfileID(profileID);

        //get Experience
        DBExperience dbExperience = new DBExperience(this);
        List<ExperiencePOJO> experienceLists = dbExperience.getListItemsByProfileID(profileID);

        downloadfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On API 32 and below, the legacy write permission is checked first.
                // isStoragePermissionGranted also fires the permission request, so a first tap
                // without the permission only shows the toast and a later tap does the export.
                // From API 33 the check is skipped.
                if (Build.VERSION.SDK_INT <= 32){
                    if (isStoragePermissionGranted()){
                        downloadandshare.createWebPrintJob(directory[0],activity,webView);

                    }else {
                        Toast.makeText(ResumeN.this, R.string.save_permission, Toast.LENGTH_LONG).show();
                    }
                }else {
                    downloadandshare.createWebPrintJob(directory[0],activity,webView);
                }
            }
        });
        // Goes through the same permission gate and the same createWebPrintJob call as the
        // download button.
        emailfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT <= 32){
                    if (isStoragePermissionGranted()){
                        downloadandshare.createWebPrintJob(directory[0],activity,webView);

                    }else {
                        Toast.makeText(ResumeN.this, R.string.save_permission, Toast.LENGTH_LONG).show();
                    }
                }else {
                    downloadandshare.createWebPrintJob(directory[0],activity,webView);
                }
            }
        });
        // Same permission gate as the other two buttons, but hands the arguments to
        // downloadandshare.sharefab.
        sharefab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT <= 32){
                    if (isStoragePermissionGranted()){
                        downloadandshare.sharefab(directory[0],activity,webView);

                    }else {
                        Toast.makeText(ResumeN.this, R.string.save_permission, Toast.LENGTH_LONG).show();
                    }
                }else {
                    downloadandshare.sharefab(directory[0],activity,webView);
                }
            }
        });

        ImageView btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });

        // show image
        Uri fileUri = null;
        // The stored photo goes through BitmapConversions.getImage. Only when that yields a bitmap
        // is it turned into a Uri, which later becomes the img src. Otherwise fileUri stays null.
        Bitmap photoImage = BitmapConversions.getImage(profilingPOJO.getPhotoImage());
        if (photoImage != null) {
            fileUri = BitmapConversions.BitmapToUriLogo(this, photoImage);
        }

        // Must run before the HTML is built: the style block reads accentColor, and this call may
        // set it from the saved value.
        loadSavedColor();

        RelativeLayout rl_colorPicker = findViewById(R.id.rl_colorPicker);
        rl_colorPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pick comes back through onResult under StaticVariables.DIALOG_TAG.
                // allowCustom lets the user enter a color outside the palette, and 0xFF009688 is
                // preselected.
                SimpleColorDialog.build()
                        .title("Pick Color")
                        .allowCustom(true)
                        .colorPreset(0xFF009688)
                        .show(ResumeN.this,StaticVariables.DIALOG_TAG);

            }
        });

        // The page is built in order: head and style, header with optional photo and name, sidebar
        // (contact, language, reference, skills), then the main section (education, experience,
        // achievements, other). Each opening tag must be matched by a later closing append.
        StringBuilder htmlString = new StringBuilder();
        // Called before any content is loaded, so the agent and viewport settings are already in
        // place when loadDataWithBaseURL runs at the end of onCreate.
        this.setDesktopMode(webView, true);
        // The template goes through String.format with no arguments, so each literal percent must
        // be written as "%%". For example "70%%" reaches the page as "70%". accentColor is
        // concatenated in before formatting, which works only while it never contains '%'. The
        // "#RRGGBB" values set here never do.
        htmlString.append(String.format("<!DOCTYPE html>\n" +
                "<html lang=\"en\">\n" +
                "<head>\n" +
                "\n" +
                "    \n" +
                "     <title>Document</title>\n" +
                "\n" +
                "<style>\n" +
                "\n" +
                "\n" +
                ".{\n" +
                "    margin: 0;\n" +
                "    padding: 0;\n" +
                "    box-sizing: border-box;\n" +
                "}\n" +
                "body{\n" +
                "    background-color: #d6d6d6;\n" +
                "    font-family: Arial, Helvetica, sans-serif;\n" +
                "}\n" +
                "page{\n" +
                "    background: #434343;\n" +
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
                "      width: 210mm;\n" +
                "      height: 100%%;\n" +
                "      margin: 0 !important; \n" +
                "      padding: 0 !important;\n" +
                "      overflow: hidden; \n" +
                "    }\n" +
                "}\n" +
                "header{\n" +
                "    background-color: " + accentColor + ";\n" +
                "    height: 250px;\n" +
                "}\n" +
                "img{\n" +
                "    height: 70%%;\n" +
                "    width: 20%%;\n" +
                "    float: right;\n" +
                "}\n" +
                "/* portfolio setting */\n" +
                ".portfolio{\n" +
                "    padding: 40px 0px 0px 25px;\n" +
                "    height: 100%%;\n" +
                "    width: 65%%;\n" +
                "    color: #434343;\n" +
                "}\n" +
                ".portfolio h1{\n" +
                "    font-size: 35px;\n" +
                "    font-weight: 800;\n" +
                "}\n" +
                ".portfolio h4{\n" +
                "    width: fit-content;\n" +
                "    padding: 6px;\n" +
                "    background-color: #434343;\n" +
                "    color: " + accentColor + ";\n" +
                "}\n" +
                ".portfolio p{\n" +
                "    padding: 20px 100px 0px 0px;\n" +
                "    text-align: justify;\n" +
                "}\n" +
                "/* Main Container  */\n" +
                ".container{\n" +
                "    background-color: #434343;\n" +
                "    display: flex; \n" +
                "}\n" +
                "/* Sidebar setting*/\n" +
                ".sidebar{\n" +
                "    background-color:  #434343;\n" +
                "    width: 260px;\n" +
                "    color: #ffffff;\n" +
                "    border-right: 1px solid white;\n" +
                "}\n" +
                ".sidebar .custom{\n" +
                "    margin: 50px 30px;\n" +
                "}\n" +
                "span\n" +
                "h3{\n" +
                "    font-size: 25px;\n" +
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
                ".logoimg {\n" +
                "\twidth: 20%%;\n" +
                "}\n" +
                "\n" +
                ".list ul li{\n" +
                "    font-size: 12px;\n" +
                "    line-height: 20px;\n" +
                "}\n" +
                "i{\n" +
                "    padding-right: 5px;\n" +
                "    margin: 5px 10px 0px 0px;\n" +
                "    padding: 10px;\n" +
                "    border-radius: 100%%;\n" +
                "    color: #4d4d4d;\n" +
                "    background-color: " + accentColor + ";\n" +
                "}\n" +
                ".sidebar p{\n" +
                "    padding: 6px 0px;\n" +
                "    font-size: 12px;\n" +
                "}\n" +
                ".sidebar b{\n" +
                "    font-size: 14px;\n" +
                "}\n" +
                "\n" +
                "/* Main Section  */\n" +
                "section {\n" +
                "    margin: 50px 0px 0px 30px;\n" +
                "    color: #ffffff;\n" +
                "    width: 60%%;\n" +
                "}\n" +
                "section div{\n" +
                "    margin-bottom: 50px;\n" +
                "    \n" +
                "}\n" +
                "section div p{\n" +
                "    padding: 10px 0px;\n" +
                "    text-align: justify;\n" +
                "    padding-right: 35px;\n" +
                "}\n" +
                "hr{\n" +
                "    height: 2px;\n" +
                "    background: #c39191;\n" +
                "    border: none;\n" +
                "    margin-bottom: 10px;\n" +
                "    background: linear-gradient(to right, #c3c3c3 90%%,"+ accentColor +" 30%%);\n" +
                "}\n" +
                ".right{\n" +
                "    float: right;\n" +
                "}\n" +
                ".sidebar span, h4{\n" +
                "    color: " + accentColor + ";\n" +
                "}\n" +
                "\n" +
                "</style>\n" +
                "\n" +
                "    </head>\n" +
                "<body>\n" +
                "        <header>\n" +

                ""));
        // The photo is shown only when the profile's show flag is exactly 1 and a photo is stored.
        // If a photo is stored but getImage yields no bitmap, fileUri is null and %s writes the
        // text null into src.
        if (profilingPOJO.getProfilePictureShow() == 1) {
            if (profilingPOJO.getPhotoImage() != null) {
                htmlString.append(String.format(" <img class=\"logoimg\" src=\"%s\" alt=\"\">", fileUri));

            }
        }

        // Name and objective are passed as format arguments, not as part of the pattern, so a '%'
        // inside them needs no doubling.
        htmlString.append(String.format("        <div class=\"portfolio\">\n" +
                        "            <h1>%s</h1>\n" +
                        "            <p><b>%s</b></p>\n" +
                        "        </div>"
                , profilingPOJO.getProfileInName()
                , profilingPOJO.getProfileObjective()));

        // The four fields are joined with ", " whatever their content. For example address "A",
        // city "B", an empty zip and country "C" give "A, B, , C". A null field shows up as the
        // text null.
        String address = profilingPOJO.getProfileAddress() + ", " + profilingPOJO.getProfileCity() + ", " + profilingPOJO.getProfileZipCode() + ", " + profilingPOJO.getProfileCountry();

        // Closes the header and opens the flex container and the left sidebar. The contact list is
        // always written, in the order phone, email, joined address, website.
        htmlString.append(String.format("    </header>\n" +
                        "        <div class=\"container\">\n" +
                        "        <div class=\"sidebar\">\n" +
                        "            <div class=\"contact custom list\">\n" +
                        "                    <h3>%s</h3>\n" +
                        "                    <hr>\n" +
                        "                <ul>\n" +
                        "                    <li>&nbsp;%s</li>\n" +
                        "                    <li></i>&nbsp;%s</li>\n" +
                        "                    <li>&nbsp;%s</li>\n" +
                        "                    <li>&nbsp;%s</li>\n" +
                        "                </ul>\n" +
                        "            </div>"
                , contactTitle
                , profilingPOJO.getProfilePhoneNo()
                , profilingPOJO.getProfileEmail()
                , address
                , profilingPOJO.getProfileWebsite()));

        // Each language becomes one bold paragraph under the heading. The wrapping div is opened
        // and closed only inside this branch, so an empty list leaves no trace in the sidebar.
        if (languageLists.size() != 0) {
            htmlString.append(String.format("<div class=\"language custom\">\n" +
                    "                <h3>%s</h3>\n" +
                    "                <hr>", languageTitle));

            for (LanguagePOJO languagePOJO : languageLists) {
                htmlString.append(String.format("<p><b>%s</b></p>", languagePOJO.getLanguageName()));

            }
            htmlString.append(String.format(" </div>"));
        }

        // Each reference writes five lines in a fixed order: name as h4, then designation in bold,
        // organization, email and mobile number.
        if (referenceLists.size() != 0) {
            htmlString.append(String.format("  <div class=\"reference custom\">\n" +
                    "                    <h3>%s</h3>\n" +
                    "                    <hr>", referenceTitle));

            for (ReferencePOJO referencePOJO : referenceLists) {
                htmlString.append(String.format(" <h4>%s</h4>\n" +
                                "                    <p><b>%s</b></p>\n" +
                                "                    <p>%s</p>\n" +
                                "                    <p>&nbsp;%s</i></i></p>\n" +
                                "                    <p> &nbsp;%s</i></p>"
                        , referencePOJO.getReferenceName(), referencePOJO.getReferenceDesignation(),
                        referencePOJO.getReferenceOrganization(), referencePOJO.getReferenceEmail(),
                        referencePOJO.getReferenceMobileNo()));
            }

            htmlString.append(String.format(" </div>"));
        }
        // Each skill becomes one list item inside the ul opened here. The ul and div are closed
        // after the loop.
        if (skillLists.size() != 0) {
            htmlString.append(String.format("<div class=\"skills custom list\">\n" +
                    "                <h3>%s</h3>\n" +
                    "                <hr>\n" +
                    "                <ul>", skillTitle));

            if (skillLists.size() != 0) {
                for (SkillPOJO skillPOJO : skillLists) {
                    htmlString.append(String.format(" <li>%s</span></li>", skillPOJO.getSkillName()));
                }
            }

            htmlString.append(String.format("    </ul>\n" +
                    "            </div>\n"));
        }
        // Closes the sidebar and opens the main section, whichever lists have entries.
        htmlString.append(String.format("        </div>\n" +
                "   <section>\n"));

        // Each education entry shows the school, city and state joined by commas, then a line
        // break. For example school "S", city "C", state "T", field "F" and degree "D" give "S,C,T
        // .<br>F  (D)".
        if (educationLists.size() != 0) {
            htmlString.append(String.format("            <div>\n" +
                    "                <h3>%s</h3>\n" +
                    "                <hr>", educationTitle));

            for (EducationPOJO educationPOJO : educationLists) {

                // The graduation date goes in the right-aligned paragraph. After the line break
                // come the field of study, then the degree name in brackets.
                htmlString.append(String.format(" <p class=\"right\">%s</p>\n" +
                                "                <h4>%s,%s,%s .<br>%s  (%s) </h4>\n" +
                                "              \n"
                        , educationPOJO.getAcademicGraduationDate(), educationPOJO.getAcademicSchoolName(),
                        educationPOJO.getAcademicCity(), educationPOJO.getAcademicState(),
                        educationPOJO.getAcademicFieldOfStudy(), educationPOJO.getAcademicDegreeName()));
            }

            htmlString.append(String.format("</div>"));
        }

        // Each job writes a right-aligned "start -  end" date line, then a heading like "Title At
        // Employer ,City,State". Both dates are written as stored.
        if (experienceLists.size() != 0) {
            htmlString.append(String.format("<div>\n" +
                    "                <h3>%s</h3>\n" +
                    "                <hr>", experienceTitle));


            for (ExperiencePOJO experiencePOJO : experienceLists) {
                htmlString.append(String.format(" <p class=\"right\">%s -  %s</p>\n" +
                                "                <h4>%s At %s ,%s,%s  </h4>"
                        , experiencePOJO.getExperience_start_date(), experiencePOJO.getExperience_end_date(),
                        experiencePOJO.getExperience_job_title(), experiencePOJO.getExperience_employer(),
                        experiencePOJO.getExperience_city(), experiencePOJO.getExperience_state()));

                // The description paragraph is added only for a non-empty description. Since
                // isEmpty is called on it directly, the getter must return a non-null string.
                if (!experiencePOJO.getExperience_job_description().isEmpty()) {
                    htmlString.append(String.format("  <p>%s</p>\n" +
                            "                ", experiencePOJO.getExperience_job_description()));

                }
            }

            htmlString.append(String.format("</div>"));
        }

        // Each achievement becomes a single paragraph holding its detail text, with no title of
        // its own.
        if (achievementLists.size() != 0) {
            htmlString.append(String.format(" <div>\n" +
                    "                <h3>%s</h3>\n" +
                    "                <hr>", achievementTitle));

            for (AchievementsPOJO achievementsPOJO : achievementLists) {
                htmlString.append(String.format("<p >%s</p>", achievementsPOJO.getAchievementDetail()));
            }

            htmlString.append(String.format("  </div>"));
        }

        // Each entry in the other section prints its own title in bold, then a line break and its
        // detail, in one paragraph.
        if (othersLists.size() != 0) {
            htmlString.append(String.format("<div>\n" +
                    "                <h3>%s</h3>\n" +
                    "                <hr>", otherTitle));

            for (OtherPOJO otherPOJO : othersLists) {
                htmlString.append(String.format("<p><span style=\"font-weight:bold;\">%s</span> <br>%s</p>"
                        , otherPOJO.getOtherTitle(), otherPOJO.getOtherDetail()));
            }

            htmlString.append(String.format("  </div>"));
        }

        // Closes the main section, the flex container, body and html. These close tags are
        // appended whichever sections were written.
        htmlString.append(String.format("</section>\n" +
                "    </div>\n" +
                "</body>\n" +
                "</html>"));

        // With a null base URL the markup is loaded as text/html in UTF-8. This is the only place
        // the built page reaches the WebView.
        webView.loadDataWithBaseURL(null, htmlString.toString(), "text/html", "utf-8", null);
    }

    /**
     * Tints the top bar (rl_master_top) and sets the static accentColor, where the page colors come
     * from.
     */
    private void loadSavedColor() {
        // newColor always stores its color with the alpha byte forced to 0xFF, so a saved value is
        // never 0. A 0 from getInt therefore means no color has been saved yet.
        tinyDB = new TinyDB(ResumeN.this);
        RelativeLayout rl_toolbar = findViewById(R.id.rl_master_top);
        if (tinyDB.getInt(StaticVariables.saveTemplateColorN) != 0) {
            int color = tinyDB.getInt(StaticVariables.saveTemplateColorN);
            rl_toolbar.setBackground(new ColorDrawable(color));
            // Keeps only the low 24 bits and prints them as six uppercase hex digits. For example
            // the saved int 0xFF009688 becomes "#009688".
            accentColor = String.format("#%06X", (0xFFFFFF & color));
        } else {
            // With no saved color, only the top bar gets the resource color. accentColor keeps
            // whatever the static already holds, which is "#FFD900" in a fresh process.
            rl_toolbar.setBackgroundColor(getColor(R.color.templateColorN));
        }
    }

    private void newColor(@ColorInt int color) {
        // Same conversion as in loadSavedColor, so the page picks up this color straight from the
        // static, without reading TinyDB. For example 0xFFE91E63 becomes "#E91E63".
        accentColor = String.format("#%06X", (0xFFFFFF & color));
        // recreate() runs onCreate again, which rebuilds the whole HTML with the new static
        // accentColor. The put below still runs in this call.
        recreate();
        TinyDB tinyDB = new TinyDB(ResumeN.this);
        // The OR forces full alpha before saving. For example a picked 0x00009688 is saved as
        // 0xFF009688 (a negative Java int), which keeps the saved value nonzero for the check in
        // loadSavedColor.
        tinyDB.putInt( StaticVariables.saveTemplateColorN,  color | 0xFF000000);
    }

    @Override
    public boolean onResult(@NonNull String dialogTag, int which, @NonNull Bundle extras) {
        // Only a positive button press on this activity's color dialog is handled. Any other tag
        // or button returns false, leaving the result unhandled here.
        if (StaticVariables.DIALOG_TAG.equals(dialogTag) && which == BUTTON_POSITIVE) {
            newColor(extras.getInt(SimpleColorDialog.COLOR));
            // The Handler is bound to the calling thread's looper, the main thread here, so each
            // delayed newColor runs on the UI thread.
            Handler handler = new Handler();
            int[] colorArray = extras.getIntArray(SimpleColorDialog.COLORS);
            if (colorArray != null) for (int i = 0; i < colorArray.length; i++) {
                int color = colorArray[i];
                // Entry i runs after i*1000 ms. For example a three-entry array applies colors at
                // 0, 1000 and 2000 ms. Each call recreates the activity and overwrites the saved
                // color, so the last entry is the one that stays.
                handler.postDelayed(() -> newColor(color), i * 1000);
            }
            return true;
        }
        return false;
    }

    /**
     * From API 23 the check is made at runtime. When the permission is missing, it requests it
     * with request code 1 and returns false at once, without waiting for the answer. The callers
     * then show a toast, and a granted answer only takes effect on the next tap, when the check
     * runs again.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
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
