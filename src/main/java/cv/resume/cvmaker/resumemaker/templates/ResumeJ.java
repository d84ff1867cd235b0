/*
 * Builds a one-page resume as an HTML string from one profile's database records and shows it in a
 * WebView. The download, email and share buttons pass that WebView and the first external
 * downloads directory to Downloadandshare. onCreate reads the profile id, loads the section titles
 * and each section list, writes the CSS with the current accent colour, then appends the sidebar
 * blocks, the header portfolio and the main-section blocks, skipping any list that is empty. A
 * colour picked in SimpleColorDialog reaches onResult and then newColor, which saves it to TinyDB
 * and recreates the activity; loadSavedColor reads it back before the page is built.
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

/**
 * Renders the selected profile as an HTML resume in a WebView and hands that WebView to
 * Downloadandshare for saving, emailing or sharing. The template colour lives in the static
 * accentColor and is spliced into the page on every onCreate.
 */
public class ResumeJ extends AppCompatActivity implements SimpleDialog.OnDialogResultListener {
    WebView webView;
    /**
     * A single helper per activity instance, shared by all three button listeners.
     */
    Downloadandshare downloadandshare = new Downloadandshare();
    /**
     * Filled from getExternalFilesDirs with one entry per storage volume. The buttons always use
     * index 0, the primary volume.
     */
    File[] directory;
    /**
     * Lets the anonymous click listeners pass the activity along, because inside them `this` means
     * the listener.
     */
    Activity activity = this;

    ImageView emailfab, sharefab, downloadfab;
    /**
     * Static so the value survives recreate(). newColor writes it and then rebuilds the activity,
     * and the next onCreate builds its CSS from it. In a new process loadSavedColor sets it from
     * TinyDB.
     */
    private static String accentColor = "#3B8D98";
    /**
     * Assigned in loadSavedColor. newColor writes through a new TinyDB of its own instead of this
     * field.
     */
    TinyDB tinyDB;


    /**
     * Switches the WebView between a desktop-style and a default rendering, so the 210mm A4 page
     * lays out at full width instead of being squeezed into a phone layout. onCreate only calls it
     * with enabled set to true.
     */
    public void setDesktopMode(WebView webView, boolean enabled) {
        String newUserAgent = webView.getSettings().getUserAgentString();
        if (enabled) {
            // If the user agent has no "(" then indexOf returns -1 and substring throws. The
            // exception is caught and newUserAgent keeps the unchanged current string. The same
            // happens if ")" comes before "(".
            try {
                String ua = webView.getSettings().getUserAgentString();
                // Replace the platform part "(...)" of the user agent with a desktop one
                String desktopUserAgent = webView.getSettings().getUserAgentString().replace(ua.substring(ua.indexOf("("), ua.indexOf(")") + 1),
                        "(X11; Linux x86_64)");
                // For example, "Mozilla/5.0 (Linux; Android; device) AppleWebKit/..." becomes
                // "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/...". Because replace acts on every
                // match, any repeat of the same bracketed text changes too.
                newUserAgent = desktopUserAgent;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            // Passing null to setUserAgentString restores the WebView's default user agent.
            newUserAgent = null;
        }
        webView.getSettings().setUserAgentString(newUserAgent);
        // With a wide viewport and overview mode, the page lays out at its CSS width and is then
        // zoomed out to fit the screen. Both are switched off again when the mode is disabled.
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

        directory = ContextCompat.getExternalFilesDirs(this, Environment.DIRECTORY_DOWNLOADS + "/ResumeBuilder/");

        DBProfileTable dbProfileTable = new DBProfileTable(this);
        // The launching intent must carry extras with a "profileID" int. Bundle.getInt returns 0
        // when the key is absent, and every query below uses this id.
        int profileid = getIntent().getExtras().getInt("profileID");
        // This record and the titles record are dereferenced below without a null check, so the id
        // must match an existing profile.
        ProfilingPOJO profileRecord = dbProfileTable.getItemByProfileid(profileid);
        TitlesPOJO titlesPOJO = new DBTitles(this).getItemByProfileid(profileid);
        titlesPOJO.getObjectiveTitle();
        String education_title = titlesPOJO.getEducationTitle();
        String achievements_title = titlesPOJO.getAchievementTitle();
        String language_title = titlesPOJO.getLanguageTitle();
        String reference_title = titlesPOJO.getReferenceTitle();
        String skills_title = titlesPOJO.getSkillTitle();
        String experience_title = titlesPOJO.getExperienceTitle();
        String contact_title = titlesPOJO.getContactTitle();
        String other_title = titlesPOJO.getOtherTitle();

        // Each list drives one block of the page. An empty list leaves its heading and container
        // out entirely, because each block checks size() != 0.
        List<EducationPOJO> educationPOJOList = new DBEducation(this).getListItemsByProfileID(profileid);
        List<AchievementsPOJO> achievementsPOJOList = new DBAchievements(this).getListItemsByProfileID(profileid);
        List<LanguagePOJO> languagePOJOList = new DBLanguage(this).getListItemsByProfileID(profileid);
        List<OtherPOJO> otherPOJOList = new DBOther(this).getListItemsByProfileID(profileid);
        List<ReferencePOJO> referencePOJOList = new DBReference(this).getListItemsByProfileID(profileid);
        List<SkillPOJO> skillPOJOS = new DBSkills(this).getListItemsByProfileID(profileid);
        List<ExperiencePOJO> experiencePOJOList = new DBExperience(this).getListItemsByProfileID(profileid);

        downloadfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On API 32 and lower the write permission is checked first. On newer versions the
                // print job runs directly into the app-specific directory.
                // isStoragePermissionGranted starts a request and returns false when the
                // permission is missing, so the first tap shows the toast and the user must tap
                // again after granting.
                if (Build.VERSION.SDK_INT <= 32) {
                    if (isStoragePermissionGranted()) {
                        downloadandshare.createWebPrintJob(directory[0], activity, webView);
                    } else {
                        Toast.makeText(ResumeJ.this, R.string.save_permission, Toast.LENGTH_LONG).show();
                    }
                } else {
                    downloadandshare.createWebPrintJob(directory[0], activity, webView);
                }
            }
        });
        // Same permission gate as the download button, but it hands off to
        // Downloadandshare.emailfab.
        emailfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT <= 32) {
                    if (isStoragePermissionGranted()) {
                        downloadandshare.emailfab(directory[0], activity, webView);
                    } else {
                        Toast.makeText(ResumeJ.this, R.string.save_permission, Toast.LENGTH_LONG).show();
                    }
                } else {
                    downloadandshare.emailfab(directory[0], activity, webView);
                }
            }
        });
        // Same permission gate again, handing off to Downloadandshare.sharefab.
        sharefab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT <= 32) {
                    if (isStoragePermissionGranted()) {
                        downloadandshare.sharefab(directory[0], activity, webView);
                    } else {
                        Toast.makeText(ResumeJ.this, R.string.save_permission, Toast.LENGTH_LONG).show();
                    }
                } else {
                    downloadandshare.sharefab(directory[0], activity, webView);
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

        Uri profileImageUri = null;
        // The stored photo bytes are decoded into a bitmap. When that succeeds, the bitmap is
        // turned into a Uri whose text later fills the img src at the photo block.
        Bitmap bitmap = BitmapConversions.getImage(profileRecord.getPhotoImage());
        if (bitmap != null) {
            profileImageUri = BitmapConversions.BitmapToUriLogo(this, bitmap);
        }

        // This must run before the HTML is built. It is the step that loads a saved colour into
        // the static accentColor that the CSS concatenation reads.
        loadSavedColor();
        RelativeLayout rl_colorPicker = findViewById(R.id.rl_colorPicker);
        rl_colorPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is delivered to onResult under StaticVariables.DIALOG_TAG. The preset
                // 0xFF009688 only preselects a colour in the dialog and does not change the page
                // until a colour is confirmed.
                SimpleColorDialog.build()
                        .title("Pick Color")
                        .allowCustom(true)
                        .colorPreset(0xFF009688)
                        .show(ResumeJ.this, StaticVariables.DIALOG_TAG);
            }
        });

        StringBuilder html = new StringBuilder();
        // Runs before loadDataWithBaseURL so the settings are already in place when the generated
        // page loads.
        setDesktopMode(webView, true);
        // The whole template goes through String.format, so every literal percent sign must be
        // written as %%. accentColor is concatenated into the format string itself, so it must never
        // contain '%'. The "#RRGGBB" from newColor meets this.
        html.append(String.format("<!DOCTYPE html>\n" +
                "<html lang=\"en\">\n" +
                "<head>\n" +
                "    <meta charset=\"UTF-8\">\n" +
                "    <style>\n" +
                "\t\n" +
                "\t\n" +
                "\t\n" +
                "\t*{\n" +
                "    margin: 0px;\n" +
                "    padding: 0px;\n" +
                "    box-sizing: border-box;\n" +
                "}\n" +
                "body {\n" +
                "    background: #ffffff; \n" +
                "    font-family: Arial, Helvetica, sans-serif;\n" +
                "}page{\n" +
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
                "    size: auto 297mm;\n" +
                "    margin: 0; \n" +
                "  \n" +
                "}\n" +
                "@media print { /* Print settings */\n" +
                "    html, body, page {\n" +
                "      width: auto;\n" +
                "      height: auto;\n" +
                "      margin: 0 !important; \n" +
                "      padding: 0 !important;\n" +
                "      overflow: hidden; \n" +
                "    }\n" +
                "}\n" +
                "header{\n" +
                "    background-color: " + accentColor + ";\n" +
                "    width: 100%%;  \n" +
                "}\n" +
                "/* Portfolio*/\n" +
                ".portfolio{\n" +
                "    height: 180px;\n" +
                "    display: flex;\n" +
                "    flex-direction: column;\n" +
                "    justify-content: center;\n" +
                "    align-items: flex-start;\n" +
                "    margin-left: 32%%;\n" +
                "    margin-right: 6%%;\n" +
                "    color: #ffffff;   \n" +
                "}\n" +
                ".portfolio h1{\n" +
                "    font-size: 2.2rem;\n" +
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
                "    background-color: " + accentColor + ";\n" +
                "    width: 250px;\n" +
                "    height: auto;\n" +
                "    margin-left: 25px;\n" +
                "    color: #ffffff;\n" +
                "    text-align: right;\n" +
                "}\n" +
                ".sidebar img{\n" +
                "    margin: 25px 0px 0px 0px;\n" +
                "    width: 75%%;\n" +
                "    border: 10px solid " + accentColor + ";\n" +
                "}\n" +
                ".sidebar .image{\n" +
                "    text-align: center;\n" +
                "}\n" +
                ".sidebar .custom{\n" +
                "    margin: auto;\n" +
                "    padding: 40px 40px 40px 0px;\n" +
                "    border-bottom: 3px dotted " + accentColor + ";\n" +
                "}\n" +
                "h3{\n" +
                "    font-size: 24px;\n" +
                "    padding-bottom: 10px;\n" +
                "    /* letter-spacing: 3px; */\n" +
                "    color: #000;\n" +
                "}\n" +
                "p{\n" +
                "    font-size: 12px;\n" +
                "}\n" +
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
                "    width: 90%%;\n" +
                "    background-color: " + accentColor + ";\n" +
                "    border: none;\n" +
                "    border-radius: 10px;\n" +
                "}\n" +
                "\t\n" +
                "\t\n" +
                "\t\n" +
                "\t\n" +
                "\t</style>\n" +
                "    \n" +
                "      \n" +
                "    <title>Document</title>\n" +
                "</head>\n" +
                "<body>\n" +
                "        <header>\n" +
                "            <div class=\"sidebar\">\n"));

        // The photo block is written only when the show flag is exactly 1 and photo bytes are
        // stored. Otherwise the sidebar starts straight with the contact block.
        if ((profileRecord.getProfilePictureShow() == 1) && (profileRecord.getPhotoImage() != null)) {

            html.append(String.format("<div class=\"image\">"));
            html.append(String.format("<img src=\"%s\" alt=\"image\">\n" +
                    "            </div>", profileImageUri));
        }
        // Joins four address fields with ", ". For example, "12 Main St", "Springfield", "12345"
        // and "Country" give "12 Main St, Springfield, 12345, Country". An empty field leaves a
        // bare ", , " in the text.
        String combinedAddress = profileRecord.getProfileAddress() + ", " + profileRecord.getProfileCity() + ", " + profileRecord.getProfileZipCode() + ", " + profileRecord.getProfileCountry();
        html.append(String.format("<div class=\"contact custom\">\n" +
                "                        <h3>%s</h3>\n" +
                "                    <ul>\n" +
                "                        <li>%s </li>\n" +
                "                        <li>%s</li>\n" +
                "                        <li>%s </li>\n", contact_title, profileRecord.getProfilePhoneNo(), profileRecord.getProfileEmail(), combinedAddress));
        html.append(String.format(" </ul>\n" +
                "                </div>"));

        // Language names print in bold paragraphs. The skills block below reuses the same
        // "language custom" classes, so both get the sidebar padding and the dotted bottom border.
        if (languagePOJOList.size() != 0) {
            html.append(String.format(" <div class=\"language custom\">\n" +
                    "                    <h3>%s</h3>", language_title));
            for (LanguagePOJO languagePOJO : languagePOJOList) {
                html.append(String.format("<p><b>%s</b></p>", languagePOJO.getLanguageName()));
            }
            html.append(String.format("</div>\n"));
        }

        if (skillPOJOS.size() != 0) {
            html.append(String.format(" <div class=\"language custom\">\n" +
                    "                    <h3>%s</h3>", skills_title));
            for (SkillPOJO skillPOJO : skillPOJOS) {

                html.append(String.format("<p>%s</p>", skillPOJO.getSkillName()));
            }
            html.append(String.format("</div>\n"));
        }

        // Each reference adds a name heading and four h6 lines: designation in bold, organisation,
        // mobile number and email. The inline height:auto and margin let the block grow with the
        // number of references.
        if (referencePOJOList.size() != 0) {
            html.append(String.format("<div  class=\"skills custom\" style=\"margin-bottom:20px; height:auto;\">\n" +
                    "                        <h3 style =\"float:center;\">%s</h3>  ", reference_title));

            for (ReferencePOJO referencePOJO : referencePOJOList) {

                html.append(String.format("<h4>%s</h4>\n" +
                                "                        <h6><b>%s</b></h6>\n" +
                                "                        <h6>%s</h6>\n" +
                                "                        <h6>%s </h6>\n" +
                                "                        <h6>%s </h6>",
                        referencePOJO.getReferenceName(), referencePOJO.getReferenceDesignation(), referencePOJO.getReferenceOrganization(), referencePOJO.getReferenceMobileNo(), referencePOJO.getReferenceEmail()));
            }

            html.append(String.format("</div>\n"));
        }
        // Closes the sidebar, with or without references.
        html.append(String.format("            </div>"));

        // The portfolio sits inside the header after the sidebar. Because the sidebar is
        // absolutely positioned, the portfolio's 32% left margin places the name and objective to
        // the right of it on the accent-coloured band.
        html.append(String.format(" <div class=\"portfolio\">\n" +
                "                <h1>%s</h1></br>\n" +
                " \t<p style=\"height: fit-content; font-size: 12px;\">%s</p>", profileRecord.getProfileInName(), profileRecord.getProfileObjective()));
        html.append(String.format("  </div>\n" +
                "        </header> "));

        // The main section holds every block below, whichever of them are written.
        html.append(String.format("<section>\n"));
        // The section's 310px left margin clears the 250px sidebar and its 25px margin. The inline
        // height:auto overrides the 200px height that the "section div" rule sets on every div in
        // the section.
        if (educationPOJOList.size() != 0) {
            html.append(String.format("            <div  style=\" height:auto;\">\n" +
                    "            <h3>%s</h3>", education_title));
            // Each entry prints as "school,city,state." and then "field - date" in the accent
            // colour. For example, "Central High", "Springfield", "State" gives "Central
            // High,Springfield,State.".
            for (EducationPOJO educationPOJO : educationPOJOList) {
                // As above, accentColor is concatenated into the format string, while the record
                // values go in through %s.
                html.append(String.format(" <h4>%s,%s,%s. </h4>\n" +
                                "            <h6 style=\"color:\t" + accentColor + "\" ><b>%s</b> -%s </h6>",
                        educationPOJO.getAcademicSchoolName(), educationPOJO.getAcademicCity(), educationPOJO.getAcademicState(), educationPOJO.getAcademicFieldOfStudy(), educationPOJO.getAcademicGraduationDate()));
            }
            html.append(String.format(" </div>"));
        }

        if (experiencePOJOList.size() != 0) {
            html.append(String.format("<div  style=\" height:auto;\">\n" +
                    "            <h3>%s</h3>", experience_title));
            for (ExperiencePOJO experiencePOJO : experiencePOJOList) {
                // The heading reads "title at employer , city ,  state", followed by "start-end"
                // in the accent colour.
                html.append(String.format("  <h5>%s at %s , %s ,  %s</h5>\n" +
                                "\t\t\t\n" +
                                "\t\t\t <h6 style=\"color:\t" + accentColor + "\">%s-%s</h6>",
                        experiencePOJO.getExperience_job_title(), experiencePOJO.getExperience_employer(), experiencePOJO.getExperience_city(), experiencePOJO.getExperience_state(), experiencePOJO.getExperience_start_date(), experiencePOJO.getExperience_end_date()));

                // A description paragraph is added only when the text is non-empty. The getter
                // must not return null here, since isEmpty is called on it directly.
                if (!experiencePOJO.getExperience_job_description().isEmpty()) {
                    html.append(String.format("\t<p>%s</p>", experiencePOJO.getExperience_job_description()));
                }
            }
            html.append(String.format("</div>\n"));
        }

        if (otherPOJOList.size() != 0) {
            html.append(String.format("<div  style=\" height:auto;\">\n" +
                    "            <h3>%s</h3>", other_title));
            for (OtherPOJO otherPOJO : otherPOJOList) {
                html.append(String.format("  <h5>%s</h5>\n", otherPOJO.getOtherTitle()));

                // As with experience, the detail paragraph is skipped when empty, and the detail
                // must be non-null.
                if (!otherPOJO.getOtherDetail().isEmpty()) {
                    html.append(String.format("\t<p>%s</p>", otherPOJO.getOtherDetail()));
                }
            }
            html.append(String.format("</div>\n"));
        }

        // Unlike the other main-section blocks, this div has no inline height:auto, so the
        // "section div" rule gives it and the inner list div a 200px height. Its heading is an h2,
        // which no rule in the style block targets.
        if (achievementsPOJOList.size() != 0) {
            html.append(String.format("<div class=\"education-training\">\n" +
                    "<h2>%s</h2>\n" +
                    "\n" +
                    "<div class=\"school-list\">", achievements_title));
            for (AchievementsPOJO achievementsPOJO : achievementsPOJOList) {
                html.append(String.format("<p class=\"school-date\">%s </p>", achievementsPOJO.getAchievementDetail()));
            }
            html.append(String.format("</div>\n" +
                    "</div>"));
        }

        html.append(String.format(" </section>\n" +
                "</body>\n" +
                "</html>"));

        // With a null base URL the page loads as about:blank. The photo appears only if the
        // WebView can open the Uri written into the img src.
        webView.loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);
    }

    /**
     * Reads the saved template colour. A stored value of 0 means none was saved; in that case the
     * top bar gets the resource colour and accentColor keeps its current static value.
     */
    private void loadSavedColor() {
        tinyDB = new TinyDB(this);
        RelativeLayout rel_topbar = findViewById(R.id.rl_master_top);

        if (tinyDB.getInt(StaticVariables.saveTemplateColorJ) != 0) {
            int color = tinyDB.getInt(StaticVariables.saveTemplateColorJ);
            rel_topbar.setBackground(new ColorDrawable(color));
            // Masking with 0xFFFFFF drops the alpha byte before formatting. For example,
            // 0xFF009688 gives 0x009688, which becomes "#009688", the six-digit form the CSS
            // expects.
            accentColor = String.format("#%06X", 0xFFFFFF & color);
        } else {
            rel_topbar.setBackgroundColor(getColor(R.color.templateColorJ));
        }
    }

    /**
     * Applies a picked colour. It sets the static accentColor, rebuilds the activity and stores
     * the colour so later launches read it in loadSavedColor.
     */
    private void newColor(int color) {
        accentColor = String.format("#%06X", 0xFFFFFF & color);
        // This rebuilds the activity so onCreate writes the page again using the new static
        // accentColor.
        recreate();
        // The alpha is forced to 0xFF, so even black is stored as 0xFF000000 and not 0. That keeps
        // the != 0 test in loadSavedColor able to tell a saved colour from an unset one.
        new TinyDB(this).putInt(StaticVariables.saveTemplateColorJ, 0xFF000000 | color);
    }

    @Override
    public boolean onResult(String dialogTag, int which, Bundle extras) {
        // Only the positive button of the colour dialog is handled. Returning true tells the
        // dialog library the result was consumed, and any other tag or button returns false.
        if (StaticVariables.DIALOG_TAG.equals(dialogTag) && which == BUTTON_POSITIVE) {
            // new color has been selected
            newColor(extras.getInt(SimpleColorDialog.COLOR));

            // If the extras carry a COLORS array, each entry i is applied i*1000 ms later. With
            // three colours, newColor runs at 0, 1000 and 2000 ms, and each call recreates the
            // activity and overwrites the stored value, so the last entry is the one that remains.
            Handler handler = new Handler();
            int[] colors = extras.getIntArray(SimpleColorDialog.COLORS);
            if (colors != null) for (int i = 0; i < colors.length; i++) {
                final int c = colors[i];
                handler.postDelayed(() -> newColor(c), i * 1000);
            }

            return true;
        }
        return false;
    }

    /**
     * Returns true at once when WRITE_EXTERNAL_STORAGE is held or the API is below 23. Otherwise
     * it starts a permission request with request code 1 and returns false straight away, because
     * the user's answer arrives later.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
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
