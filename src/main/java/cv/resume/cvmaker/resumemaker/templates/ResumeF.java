/*
 * Shows one stored resume profile as a styled HTML page in a WebView and lets the user save, email
 * or share it and change its accent color. onCreate reads the profile id from the intent extras
 * and loads the profile, the section titles and each section's list from their database helpers.
 * It then builds the page in a StringBuilder and loads it into the WebView. The accent color sits
 * in a static field that loadSavedColor fills from TinyDB before the HTML is built. A color picked
 * in the dialog reaches onResult, which sets the field, restarts the activity so onCreate rebuilds
 * the page, and stores the value. The download, email and share buttons pass the WebView and the
 * first external downloads directory to Downloadandshare, with a storage permission check on SDK
 * 32 and below.
 */
package cv.resume.cvmaker.resumemaker.templates;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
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
import java.util.Iterator;
import java.util.List;

/**
 * Implements the dialog result listener so the color picker's choice comes back to onResult. All
 * page content is produced once per onCreate, so a change of data or color needs the activity
 * rebuilt.
 */
public class ResumeF  extends AppCompatActivity implements SimpleDialog.OnDialogResultListener {

    /**
     * Result of getExternalFilesDirs for the app's Downloads/ResumeBuilder/ folder. Only the first
     * entry is handed on to Downloadandshare as the output folder.
     */
    File[] directory;
    /**
     * Holds the generated page. The same view is passed to Downloadandshare, so printing, mailing
     * and sharing all work from what is shown here.
     */
    WebView webView;
    ImageView downloadfab, emailfab, sharefab;
    /**
     * One helper instance, reused by all three action buttons.
     */
    Downloadandshare downloadandshare = new Downloadandshare();
    /**
     * Kept so the anonymous click listeners can pass the activity without writing ResumeF.this.
     */
    Activity activity = this;

    /**
     * Assigned in loadSavedColor; newColor opens its own TinyDB rather than using this field.
     */
    TinyDB tinyDB;

    // Function for webview for desktop
    public void setDesktopMode(WebView webView, boolean enabled) {
        // Starts from the current agent string, so the enabled path keeps it unchanged if the
        // replacement below fails.
        String newUserAgent = webView.getSettings().getUserAgentString();
        if (enabled) {
            try {
                String ua = webView.getSettings().getUserAgentString();
                // Cuts out the first parenthesised group, from the first "(" through the first
                // ")". For example, "Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36" yields
                // "(Linux; Android 10; K)", which is then swapped for "(X11; Linux x86_64)" so
                // pages see a desktop platform.
                String androidOSString = webView.getSettings().getUserAgentString().substring(ua.indexOf("("), ua.indexOf(")") + 1);
                newUserAgent = webView.getSettings().getUserAgentString().replace(androidOSString, "(X11; Linux x86_64)");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Passing null to setUserAgentString makes the WebView fall back to its default agent,
            // which undoes desktop mode.
            newUserAgent = null;
        }
        webView.getSettings().setUserAgentString(newUserAgent);
        // Wide viewport and overview mode are switched together with the agent string, so the page
        // is laid out at its own width and shown zoomed out to fit.
        webView.getSettings().setUseWideViewPort(enabled);
        webView.getSettings().setLoadWithOverviewMode(enabled);
        // Reloads so the new settings take effect. In onCreate this runs before any content is
        // loaded, and the later loadDataWithBaseURL supplies the page.
        webView.reload();
    }

    /**
     * Builds the page in one pass. It reads the profile id, loads the data, wires the buttons and
     * applies the saved color. It then writes the HTML in this order: header, objective,
     * experience, education, skills, languages, personal details, achievements, references and
     * other. A section whose list is empty is left out entirely.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume_one);
        downloadfab = findViewById(R.id.downloadfab);
        emailfab = findViewById(R.id.emailfab);
        sharefab = findViewById(R.id.sharefab);
        webView = findViewById(R.id.webView);

        directory = ContextCompat.getExternalFilesDirs(this, Environment.DIRECTORY_DOWNLOADS + "/ResumeBuilder/");

        DBProfileTable dbProfileTable = new DBProfileTable(this);
        Bundle extras = getIntent().getExtras();
        // The launching intent must carry extras. If the "profileID" key is absent, getInt gives 0
        // and every lookup below runs for profile 0.
        int ID = extras.getInt("profileID");
        // This row supplies the header, photo, objective and personal details. Its getters are
        // called without null checks further down, so a row must exist for this id.
        ProfilingPOJO profilingPOJO = dbProfileTable.getItemByProfileid(ID);

        // get existing data of titles in database
        DBTitles dbTitles = new DBTitles(this);
        // One titles row per profile provides each section's heading text.
        TitlesPOJO titlesPOJO = dbTitles.getItemByProfileid(ID);

        // get the individual title from the titlesPOJO so we can display it
        String objTitle = titlesPOJO.getObjectiveTitle();
        String eduTitle = titlesPOJO.getEducationTitle();
        String achiTitle = titlesPOJO.getAchievementTitle();
        String langTitle = titlesPOJO.getLanguageTitle();
        String refTitle = titlesPOJO.getReferenceTitle();
        String skilTitle = titlesPOJO.getSkillTitle();
        String expTitle = titlesPOJO.getExperienceTitle();
        String perTitle = titlesPOJO.getContactTitle();
        String otherTitleT = titlesPOJO.getOtherTitle();

        DBEducation dbEducation = new DBEducation(this);
        // Each list query returns this profile's rows. The lists must be non-null because only
        // their size is tested before use.
        List<EducationPOJO> educationPOJOList = dbEducation.getListItemsByProfileID(ID);

        DBAchievements dbAchievements = new DBAchievements(this);
        List<AchievementsPOJO> achievementsPOJOList = dbAchievements.getListItemsByProfileID(ID);

        DBLanguage dbLanguage = new DBLanguage(this);
        List<LanguagePOJO> languagePOJOList = dbLanguage.getListItemsByProfileID(ID);

        DBOther dbOther = new DBOther(this);
        List<OtherPOJO> otherPOJOList = dbOther.getListItemsByProfileID(ID);
        DBReference dbReference = new DBReference(this);
        List<ReferencePOJO> referencePOJOList = dbReference.getListItemsByProfileID(ID);
        DBSkills dbSkills = new DBSkills(this);
        List<SkillPOJO> skillsPOJOList = dbSkills.getListItemsByProfileID(ID);
        DBExperience dbExperience = new DBExperience(this);
        List<ExperiencePOJO> experiencePOJOList = dbExperience.getListItemsByProfileID(ID);
        // Fetched separately from the list so its own title can head the "other" section.
        OtherPOJO otherPOJO = dbOther.getItemByProfileid(ID);
        // The heading defaults to the title from the titles row. It is replaced by this row's
        // title whenever any other rows exist. For example, a titles row of "Other" and a stored
        // row titled "Hobbies" give the heading "Hobbies".
        String otherTitle = otherTitleT;
        if (otherPOJOList.size() != 0) {
            otherTitle = otherPOJO.getOtherTitle();
        }

        downloadfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On SDK 32 and below the write permission is checked first. Above 32 the print
                // job starts without any check.
                if (Build.VERSION.SDK_INT <= 32) {
                    if (isStoragePermissionGranted()) {
                        downloadandshare.createWebPrintJob(directory[0],activity, webView);
                    }else{
                        // isStoragePermissionGranted has already launched the permission request,
                        // so this toast explains why nothing was saved. The user must tap again
                        // after granting.
                        Toast.makeText(ResumeF.this, R.string.save_permission, Toast.LENGTH_LONG).show();


                    }
                }else {
                    downloadandshare.createWebPrintJob(directory[0],activity, webView);
                 }}
        });

        // Same permission gate as the download button, but it hands the page to the email action.
        emailfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT <= 32) {
                    if (isStoragePermissionGranted()) {
                        downloadandshare.emailfab(directory[0],activity, webView);
                    }else{
                        Toast.makeText(ResumeF.this, R.string.save_permission, Toast.LENGTH_LONG).show();


                    }
                }else {
                    downloadandshare.emailfab(directory[0],activity, webView);
                }
           }
        });


        // Same permission gate again, this time for the share action.
        sharefab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT <= 32) {
                    if (isStoragePermissionGranted()) {
                        downloadandshare.sharefab(directory[0],activity, webView);
                    }else{
                        Toast.makeText(ResumeF.this, R.string.save_permission, Toast.LENGTH_LONG).show();

                    }
                }else {
                    downloadandshare.sharefab(directory[0],activity, webView);
                  }
            }
        });

        ImageView btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes through the normal back handling, so this button behaves like the system
                // back key.
                onBackPressed();
            }
        });

        // Decodes the stored photo bytes. A null bitmap leaves photoURI null.
        Bitmap bitMapPhoto = BitmapConversions.getImage(profilingPOJO.getPhotoImage());
        Uri photoURI = null;

        if (null != bitMapPhoto) {
            // Turns the bitmap into a Uri the page can use as an img source. This has to happen
            // before the header HTML is written.
            photoURI = BitmapConversions.BitmapToUriLogo(this, bitMapPhoto);
        }

        // Must run before the HTML is built, because it sets accentColor, which is spliced into
        // the stylesheet.
        loadSavedColor();

        RelativeLayout btnEditColor = findViewById(R.id.rl_colorPicker);
        btnEditColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the color picker at a preset ARGB value and allows custom colors. The
                // result comes back through onResult under StaticVariables.DIALOG_TAG.
                SimpleColorDialog.build()
                        .title("Pick Color")
                        .allowCustom(true)
                        .colorPreset(0xff009688)
                        .show(ResumeF.this, StaticVariables.DIALOG_TAG);
            }
        });



        // The page is assembled in document order in this builder and only handed to the WebView
        // at the end.
        StringBuilder html = new StringBuilder();
        // Applied before the content is loaded, so the page is first laid out under the desktop
        // agent and wide viewport.
        setDesktopMode(webView, true);
        // This text goes through String.format, so a literal percent sign must be written as %%,
        // e.g. "width: 45%%". accentColor is concatenated into the format string itself, so it must
        // never contain a %. The second group of color rules comes later in the stylesheet and
        // overrides the first for html, .resume, .name, h2 and .job-heading.
        html.append(String.format("\n" +
                "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "\t<style type=\"text/css\">\n" +
                "\t\t/* color */\n" +
                "* {\n" +
                "  font-size: 16px;\n" +
                "  font-family: sans-serif;\n" +
                "}\n" +
                "\n" +
                "html {\n" +
                "  background-color: #a08055;\n" +
                "}\n" +
                "\n" +
                ".resume {\n" +
                "  background-color: #e0dde0;\n" +
                "  border-color: #dfe2e5;\n" +
                "}\n" +
                "\n" +
                "\n" +
                ".name {\n" +
                "  color:#994400\n" +
                "}\n" +
                "\n" +
                "\n" +
                "h2 {\n" +
                "  background-color: #994400;\n" +
                "  color: white;\n" +
                "}\n" +
                "\n" +
                "\n" +
                ".job, .school-list, .intro, .header{\n" +
                "  background-color: white;\n" +
                "}\n" +
                "\n" +
                "\n" +
                ".job-heading {\n" +
                "  color: #994400;\n" +
                "}\n" +
                "/* structure */\n" +
                "html {\n" +
                "  font-family: serif;\n" +
                "}\n" +
                "\n" +
                ".resume {\n" +
                "  margin: 10px auto 10px auto;\n" +
                "  padding: 10px;\n" +
                "  max-width: 800px;\n" +
                "  border-radius: 12px;\n" +
                "}\n" +
                "\n" +
                "\n" +
                "\n" +
                ".name {\n" +
                "  font-family: sans-serif;\n" +
                "  font-size:35px;\n" +
                "}\n" +
                "\n" +
                ".job, .school-list, .intro, .header {\n" +
                "  border-radius: 12px;\n" +
                "  padding: 18px;\n" +
                "  margin-bottom: 10px;\n" +
                "  /*margin: 10px 0 10px 0;*/\n" +
                "}\n" +
                "\n" +
                ".header-name {\n" +
                "  float:left;\n" +
                "  margin:0;\n" +
                "}\n" +
                "\n" +
                ".header-contact {\n" +
                "  text-align: right;\n" +
                "}\n" +
                "\n" +
                ".overview {\n" +
                "  margin-bottom: 22px;\n" +
                "}\n" +
                "\n" +
                "h2 {\n" +
                "  font-size: 22px;\n" +
                "  text-align: center;\n" +
                "  border-radius: 25px 25px 0 0;\n" +
                "  width: 45%%;\n" +
                "  padding-top: 10px;\n" +
                "  padding-bottom: 10px;\n" +
                "  margin-bottom:0;\n" +
                "\n" +
                "}\n" +
                "\n" +
                "h2 + .job, h2 + .school-list{\n" +
                "  margin-top: 0;\n" +
                "  border-top-left-radius: 0;\n" +
                "}\n" +
                "\n" +
                "p {\n" +
                "  margin: 0;\n" +
                "  padding: 0;\n" +
                "}\n" +
                "\n" +
                ".job-title {\n" +
                "  margin: 0;\n" +
                "  padding: 0;\n" +
                "  font-family: sans-serif;\n" +
                "  font-size: 20px;\n" +
                "}\n" +
                "\n" +
                ".job-date {\n" +
                "  font-size:18px;\n" +
                "  text-align: right;\n" +
                "  float: right;\n" +
                "  margin: 0;\n" +
                "  padding: 0;\n" +
                "}\n" +
                "\n" +
                ".job-name {\n" +
                "  padding: 0;\n" +
                "  font-family: sans-serif;\n" +
                "  font-size: 16px;\n" +
                "}\n" +
                "\n" +
                ".job-details {\n" +
                "  font-size: 16px;\n" +
                "  padding-left: 20px;\n" +
                "  margin-bottom:0;\n" +
                "}\n" +
                "\n" +
                "div.intro > p{\n" +
                "  padding-left: 22px;\n" +
                "  text-indent: -22px;\n" +
                "  margin-bottom:10px;\n" +
                "}\n" +
                "\n" +
                ".education-training{\n" +
                "  margin:0;\n" +
                "}\n" +
                "\n" +
                ".institution{\n" +
                "  margin: 10px;\n" +
                "\n" +
                "}\n" +
                "\n" +
                ".school-date{\n" +
                "  font-weight: bold;\n" +
                "}\n" +
                "/* theme */\n" +
                ".themebox{\n" +
                "  position: fixed;\n" +
                "  top: 10px;\n" +
                "  left: 10px;\n" +
                "}\n" +
                "\n" +
                ".theme{\n" +
                "  width: 20px;\n" +
                "  /*display: inline-block;*/\n" +
                "  height:20px;\n" +
                "  margin: 4px;\n" +
                "  background-color: white;\n" +
                "}\n" +
                "\n" +
                "\n" +
                "#color0{\n" +
                "  background: lightblue;\n" +
                "\n" +
                "}\n" +
                "\n" +
                "#color1{\n" +
                "  background: blue;\n" +
                "}\n" +
                "\n" +
                "#color2{\n" +
                "  background: navy;\n" +
                "}\n" +
                "\n" +
                "#theme0{\n" +
                "  background-color: purple;\n" +
                "}\n" +
                "\n" +
                "#theme1{\n" +
                "  background-color: purple;\n" +
                "}\n" +
                "\n" +
                "* {\n" +
                "  font-size: 16px;\n" +
                "  font-family: sans-serif;\n" +
                "}\n" +
                "\n" +
                "html {\n" +
                "  background-color: #d9dff2; /* #ccccff */\n" +
                "  box-shadow: 10px 10px grey;\n" +
                "}\n" +
                "\n" +
                ".resume {\n" +
                "  background-color: #bec9e9; /* #aaaaff */\n" +
                "  border-color: #dfe2e5;\n" +
                "}\n" +
                "\n" +
                "\n" +
                ".name {\n" +
                "  color:"+accentColor+";\n" +
                "}\n" +
                "\n" +
                "\n" +
                "h2 {\n" +
                "  background-color: "+accentColor+"; /* #1133cc */\n" +
                "  color: white;\n" +
                "}\n" +
                "\n" +
                "\n" +
                ".job, .school-list, .intro, .header{\n" +
                "  background-color: white;\n" +
                "  box-shadow: 6px 5px grey;\n" +
                "}\n" +
                "\n" +
                "\n" +
                ".job-heading {\n" +
                "  color: "+accentColor+"; /* #1133cc */\n" +
                "}\n" +
                "\n" +
                "strong{ color: "+accentColor+"};\n" +
                "\t</style>\n" +
                "\t<title>Basic Resume</title>\n" +
                "</head>\n" +
                "\n" +
                "<body>\n" +
                "<div class=\"resume\">\n" +
                "<div class=\"header\">\n" +
                "<div class=\"header-name\">"));

        // The profile name becomes the large header text, colored by the .name rule in
        // accentColor.
        html.append(String.format("<p class=\"name\">%s</p>  ", profilingPOJO.getProfileInName()));
        html.append(String.format(" </div>\n" +
                "\n" +
                "<div class=\"header-contact\">"));
        // The photo appears only when the show flag is exactly 1 and photo bytes are stored.
        if (profilingPOJO.getProfilePictureShow() == 1) {
            if (profilingPOJO.getPhotoImage() != null) {
                // The %% becomes a literal 50% after formatting, which rounds the 100px picture
                // into a circle.
                html.append(String.format("<img src=\"%s\" style=\"width :100px; height:100px; border-radius:50%%\">", photoURI));
            }
        }
        // Parts are joined with ", " whether or not they are blank. For example, an empty city
        // gives "12 Main St, , 5000, Country".
        String address = profilingPOJO.getProfileAddress() + ", " + profilingPOJO.getProfileCity() + ", " + profilingPOJO.getProfileZipCode() + ", " + profilingPOJO.getProfileCountry();
        // Email, phone and the joined address each get their own paragraph in the right-aligned
        // contact column.
        html.append(String.format("<p>%s</p>\n" +
                "\n" +
                "<p>%s</p>\n" +
                "\n" +
                "<p>%s</p>", profilingPOJO.getProfileEmail(), profilingPOJO.getProfilePhoneNo(), address));
        // The intro block holds the objective and is closed here, with or without experience.
        html.append(String.format("</div>\n" +
                "</div>\n" +
                "\n" +
                "<div class=\"intro\">\n" +
                "<p><strong>%s:</strong> %s </p>\n</div>\n", objTitle, profilingPOJO.getProfileObjective()));

        // experience
        if (experiencePOJOList.size() != 0) {
            // Experience opens one work-experience wrapper and a single shared school-list box,
            // and every job is written inside that box.
            html.append(String.format("\n" +
                    "<div class=\"work-experience\">\n" +
                    "<h2>%s</h2>\n" +
                    "\n" +
                    "<div class=\"school-list\">", expTitle));


            for (ExperiencePOJO experiencePOJO : experiencePOJOList) {
                // For each job this writes a date line "start to end", the title followed by a
                // colon, and employer, city and state joined by commas. For example, "2019 to
                // 2021", "Engineer:" and " Employer, City, State".
                html.append(String.format("<p class=\"school-date\">%s to %s</p>\n" +
                        "\n" +
                        "<h3 class=\"job-title\">%s:</h3>\n" +
                        "\n" +
                        "<p class=\"job-name\"> %s, %s, %s</p>\n" +
                        "\n", experiencePOJO.getExperience_start_date(), experiencePOJO.getExperience_end_date(), experiencePOJO.getExperience_job_title(), experiencePOJO.getExperience_employer(), experiencePOJO.getExperience_city(), experiencePOJO.getExperience_state()));

                // The description is added only when non-empty. The getter must not return null,
                // since isEmpty is called on it directly.
                if (!experiencePOJO.getExperience_job_description().isEmpty()) {
                    html.append(String.format("<p>%s<p>", experiencePOJO.getExperience_job_description()));
                }
            }
            // Closes the shared school-list box and the work-experience wrapper.
            html.append(String.format("</div>\n" +
                    "</div>"));
        }
        // experience end

        // education
        if (educationPOJOList.size() != 0) {
            // Education uses an education-training wrapper. Unlike experience, each school below
            // gets its own school-list box.
            html.append(String.format("<div class=\"education-training\">\n" +
                    "<h2> %s</h2>\n" +
                    "    ", eduTitle));
            for (EducationPOJO educationPOJO : educationPOJOList) {
                // Each school gets a bold line "graduation date: school - city, state" followed by
                // the field of study.
                html.append(String.format("<div class=\"school-list\">\n" +
                        "<div class=\"institution\">\n" +
                        "<p class=\"school-date\">%s: %s - %s, %s</p>\n" +
                        "\n" +
                        "<p>%s</p>", educationPOJO.getAcademicGraduationDate(), educationPOJO.getAcademicSchoolName(), educationPOJO.getAcademicCity(), educationPOJO.getAcademicState(), educationPOJO.getAcademicFieldOfStudy()));
                // Closes this school's institution and school-list blocks, so the loop leaves the
                // wrapper balanced for the close that follows.
                html.append(String.format("</div>\n" +
                        "</div>\n"));
            }
            html.append(String.format("</div>\n"));
        }
// education end

        // skills

        if (skillsPOJOList.size() != 0) {
            // Skills share one wrapper and one box. Each skill name becomes its own bold line
            // through the school-date class.
            html.append(String.format("<div class=\"education-training\">\n" +
                    "<h2> %s </h2>\n" +
                    "\n" +
                    "<div class=\"school-list\">\n" +
                    "<div class=\"institution\">", skilTitle));
            if (skillsPOJOList.size() != 0) {
                for (Iterator<SkillPOJO> iterator = skillsPOJOList.iterator(); iterator.hasNext(); ) {
                    SkillPOJO skillsPOJO = iterator.next();
                    // The school-date class makes each skill bold; no level or rating is written,
                    // only the name.
                    html.append(String.format("<p class=\"school-date\">%s</p>", skillsPOJO.getSkillName()));
                }

            }
            html.append(String.format("\n" +
                    "</div>\n" +
                    "</div>"));
        }
        // skills end

        // languages

        if (languagePOJOList.size() != 0) {
            // Languages use the same layout as skills: one box, with one bold line per language
            // name.
            html.append(String.format("<div class=\"education-training\">\n" +
                    "<h2> %s </h2>\n" +
                    "\n" +
                    "<div class=\"school-list\">\n" +
                    "<div class=\"institution\">", langTitle));
            if (languagePOJOList.size() != 0) {
                for (Iterator<LanguagePOJO> iterator = languagePOJOList.iterator(); iterator.hasNext(); ) {
                    LanguagePOJO languagePOJO = iterator.next();
                    html.append(String.format("<p class=\"school-date\">%s</p>", languagePOJO.getLanguageName()));
                }

            }
            html.append(String.format("\n" +
                    "</div>\n" +
                    "</div>"));
        }
        // languages end

        // personal details
        if (!profilingPOJO.getProfileInName().isEmpty() || !profilingPOJO.getProfileDateOfBirth().isEmpty()) {
            // Written when either the name or the date of birth is non-empty. It uses a section
            // with an h1 heading instead of the h2 used by the other sections.
            html.append(String.format("<section>\n" +
                    "<div class=\"sectionTitle\">\n" +
                    "<h1>%s</h1>\n" +
                    "</div>\n" +
                    "<div class=\"sectionContent\">\n" +
                    "<ul class=\"keypersonal\">\n", perTitle));
            // Each item is written only when its own field is non-empty, so a profile with only a
            // date of birth gets a one-item list.
            if (!profilingPOJO.getProfileInName().isEmpty()) {
                html.append(String.format("<li><span style=\"font-weight:bold;\">Full Name:</span> %s</li>\n", profilingPOJO.getProfileInName()));
            }
            if (!profilingPOJO.getProfileDateOfBirth().isEmpty()) {
                html.append(String.format("<li><span style=\"font-weight:bold;\">Date Of Birth:</span> %s</li>\n", profilingPOJO.getProfileDateOfBirth()));
            }
            // Only the street address is tested. When it is present, city, zip code and country
            // are joined to it exactly as in the header.
            if (!profilingPOJO.getProfileAddress().isEmpty()) {
                html.append(String.format("<li><span style=\"font-weight:bold;\">Address:</span> %s</li>\n", profilingPOJO.getProfileAddress() + ", " + profilingPOJO.getProfileCity() + ", " + profilingPOJO.getProfileZipCode() + ", " + profilingPOJO.getProfileCountry()));
            }


            // Closes the list, the content div and the section, then adds a clear div after the
            // floated items.
            html.append(String.format("</ul>\n" +
                    "</div>\n" +
                    "<div class=\"clear\"></div>\n" +
                    "</section>\n"));
        }
        // personal details end


        // achievements
        if (achievementsPOJOList.size() != 0) {
            // Achievements share one box, and each detail becomes a bold line.
            html.append(String.format("<div class=\"education-training\">\n" +
                    "<h2>%s</h2>\n" +
                    "\n" +
                    "<div class=\"school-list\">", achiTitle));

            for (Iterator<AchievementsPOJO> iterator = achievementsPOJOList.iterator(); iterator.hasNext(); ) {
                AchievementsPOJO achievementsPOJO = iterator.next();
                html.append(String.format("<p class=\"school-date\">%s </p>", achievementsPOJO.getAchievementDetail()));

            }
            html.append(String.format("</div>\n" +
                    "</div>"));
        }


        // references
        if (referencePOJOList.size() != 0) {
            // References open a wrapper, a box and an institution block, which the close after the
            // loop ends.
            html.append(String.format("<div class=\"education-training\">\n" +
                    "<h2>%s</h2>\n" +
                    "\n" +
                    "<div class=\"school-list\">\n" +
                    "<div class=\"institution\">", refTitle));

            for (ReferencePOJO referencePOJO : referencePOJOList) {
                // Each reference is written as four paragraphs in this order: designation (bold),
                // organization, mobile number and email.
                html.append(String.format("<p class=\"school-date\">%s</p>\n" +
                        "\n" +
                        "<p>%s</p>\n" +
                        "\n" +
                        "\n" +
                        "<p > %s</p>\n" +
                        "\n" +
                        "<p>%s</p>", referencePOJO.getReferenceDesignation(), referencePOJO.getReferenceOrganization(),
                        referencePOJO.getReferenceMobileNo(), referencePOJO.getReferenceEmail()));

            }

            // Closes the institution block, the box and the wrapper opened for references.
            html.append(String.format("</div>\n" +
                    "</div>\n" +
                    "</div>"));
        }


        // Each other row is written with its own title in a strong tag, which the stylesheet
        // colors with accentColor, followed by its detail. This is separate from the section
        // heading chosen earlier.
        if (otherPOJOList.size() != 0) {
            // other

            html.append(String.format("<div class=\"education-training\">\n" +
                    "<h2>%s</h2>\n" +
                    "\n" +
                    "<div class=\"school-list\">\n" +
                    "<div class=\"institution\">", otherTitle));


            for (OtherPOJO otherPOJOEach : otherPOJOList) {
                html.append(String.format("\n" +
                        "\t\t\t\t<p class=\"school-date\"><strong>%s</strong> </p><p class=\"school-date\">%s</p>\n", otherPOJOEach.getOtherTitle(), otherPOJOEach.getOtherDetail()));

            }
        }
        // other end


        html.append(String.format("\n" +
                "</div>\n" +
                "\n" +
                "\n" +
                "\n" +
                "\n" +
                "\n" +
                "</div>\n" +
                "</div>\n" +
                "\n" +
                "\n" +
                "</body>\n" +
                "\n" +
                "</html>"));

        // Loads the finished string as UTF-8 HTML. With a null base URL, the WebView treats the
        // page as having a blank origin.
        webView.loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);
    }


    /**
     * The template color lives in a static field so it survives recreate(). It is shared by all
     * instances, and loadSavedColor sets it from TinyDB after a process restart. It is spliced
     * into the CSS as text such as "#374BA4".
     */
    private static String accentColor = "#374BA4";

    /**
     * Colors the top bar, from the stored value if there is one, else from the template's
     * resource color. A stored value also becomes the page color in accentColor.
     */
    private void loadSavedColor() {

        // Creates the TinyDB instance and keeps it in the field for later reads.
        tinyDB = new TinyDB(this);
        RelativeLayout masterTop = findViewById(R.id.rl_master_top);

        // Zero means no color was saved. newColor always stores the value with its alpha bits set,
        // so a saved color is never 0.
        if (tinyDB.getInt(StaticVariables.saveTemplateColorF) != 0) {

            int colorCode = tinyDB.getInt(StaticVariables.saveTemplateColorF);
            masterTop.setBackground(new ColorDrawable(colorCode));
            // For example, a stored 0xFF009688 paints the bar and gives accentColor "#009688". The
            // mask drops the alpha byte, and %06X pads to six uppercase hex digits, so 0xFF0000FF
            // gives "#0000FF".
            accentColor = String.format("#%06X", (0xFFFFFF & colorCode));

        } else {
            // With nothing saved, accentColor keeps its current value: the initial "#374BA4" or a
            // color set earlier in the same process.
            masterTop.setBackgroundColor(getColor(R.color.templateColorF));
        }
    }


    // Applies the picked color to the template and stores it as opaque
    private void newColor(int selectedColor) {
        // For example, a picked 0xFF1133CC becomes "#1133CC". Only the low 24 bits are used for
        // the CSS.
        accentColor = String.format("#%06X", (0xFFFFFF & selectedColor));
        // recreate() runs onCreate again, which rebuilds the HTML with the new accentColor, so the
        // field must be set before this call. The restart happens after this method returns, so
        // the save below still runs.
        recreate();
        // The OR forces full alpha, so the stored int is never zero and loadSavedColor's bar
        // drawable is opaque. For example, a picked 0x00123456 is saved as 0xFF123456.
        new TinyDB(this).putInt(StaticVariables.saveTemplateColorF, selectedColor | 0xff000000);
    }

    /**
     * SimpleDialog calls this with the dialog's tag and the button pressed. Only the color
     * dialog's positive button is handled, and it returns true; every other result returns false
     * to report that it was not consumed.
     */
    @Override
    public boolean onResult(@NonNull String dialogTag, int which, @NonNull Bundle extras) {

        if (StaticVariables.DIALOG_TAG.equals(dialogTag) && which == DialogInterface.BUTTON_POSITIVE) {
            // The main picked color is applied at once. If the COLOR key were absent, getInt would
            // give 0 and the accent would become "#000000".
            newColor(extras.getInt(SimpleColorDialog.COLOR));

            // apply any further picked colors one per second
            Handler h = new Handler();
            // COLORS holds extra colors when the dialog returns several. A null array means there
            // are none, and the loop is skipped.
            int[] colors = extras.getIntArray(SimpleColorDialog.COLORS);
            if (colors != null) for (int i = 0; i < colors.length; i++) {
                int color = colors[i];
                // Color i runs i*1000 ms from now: index 0 runs on the next message-loop pass and
                // index 2 about two seconds later. The local copy is needed because a lambda
                // cannot capture the changing loop variable.
                h.postDelayed(() -> newColor(color), i * 1000);
            }

            return true;
        }

        return false;
    }



    /**
     * Returns true when WRITE_EXTERNAL_STORAGE is already granted, or unconditionally below SDK
     * 23. Otherwise it starts the request and returns false at once, without waiting for the
     * user's answer.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("Granted", "Permission is granted");
                return true;
            } else {

                Log.v("Revoked", "Permission is revoked");
                // Request code 1 identifies this request in the activity's permission result
                // callback. The dialog shows after this method has already returned false.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation

            // Below SDK 23 no runtime check exists, so the result is true without consulting the
            // permission state.
            Log.v("Granted", "Permission is granted");
            return true;
        }
    }
}
