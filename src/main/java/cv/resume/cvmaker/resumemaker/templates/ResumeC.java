/*
 * Shows one stored resume profile as an HTML page in a WebView. The activity reads the profile,
 * its section titles and seven record lists by the "profileID" intent extra, builds the page as
 * one string with accentColor spliced into its CSS, and loads it after forcing a desktop user
 * agent. The download, email and share buttons pass the WebView and the first app-specific
 * downloads folder to Downloadandshare; on API 32 and below they first need storage permission. A
 * colour picked in the dialog flows through onResult into newColor, which updates the static
 * accentColor, saves it to TinyDB and calls recreate(). The rebuilt onCreate then calls
 * loadSavedColor before building the HTML, so it must stay ahead of the string building.
 */
package cv.resume.cvmaker.resumemaker.templates;

import android.Manifest;
import android.annotation.SuppressLint;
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

/**
 * Renders resume template C as HTML in a WebView. The accent color lives in the static accentColor,
 * so a recreate() rebuilds the page with the last picked color.
 */
public class ResumeC extends AppCompatActivity implements SimpleDialog.OnDialogResultListener {
    /**
     * One helper serves all three action buttons; each call gets the target folder, this activity
     * and the WebView whose content is exported.
     */
    Downloadandshare downloadandshare = new Downloadandshare();
    ImageView downloadfab;
    ImageView emailfab;

    ImageView sharefab;
    /**
     * Inside the anonymous click listeners `this` is the listener, so they use this field to pass
     * the activity to the helper.
     */
    Activity activity = this;

    WebView webView;
    /**
     * Holds "#RRGGBB" with no alpha and is joined straight into the CSS before String.format runs,
     * so it must not contain a '%' sign; the "#%06X" values written to it never do. Because it is
     * static, every instance in the process shares it.
     */
    private static String accentColor = "#FF9C01";
    /**
     * One entry per storage volume, filled in onCreate; the buttons only use index 0, the primary
     * volume.
     */
    File[] directory;
    /**
     * Assigned in loadSavedColor; newColor writes through its own TinyDB instance instead.
     */
    TinyDB tinyDB;

    /**
     * With enabled set, this swaps the first parenthesised platform part of the user agent for a
     * Linux desktop one. For example, "Mozilla/5.0 (Linux; Android 13; X) AppleWebKit/..." becomes
     * "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/...". It also turns wide viewport and overview
     * mode on, so the fixed pixel widths in the template are laid out as on a desktop and scaled
     * to fit. When disabled, a null user agent makes WebSettings fall back to its default.
     */
    public  void setDesktopMode(@NonNull WebView webView, boolean enabled) {
        String newUserAgent = webView.getSettings().getUserAgentString();

        try {
            if (enabled) {
                String defaultUserAgentStringPart = webView.getSettings().getUserAgentString();
                // If the agent has no "(" or ")", indexOf returns -1 and substring throws. The
                // catch below then leaves newUserAgent at the unchanged value read above, so the
                // WebView keeps its current agent.
                int defaultAgentStringPartStartInd = defaultUserAgentStringPart.indexOf("(");
                int defaultAgentStringPartEndInd = defaultUserAgentStringPart.indexOf(")");

                String desktopAgentStringPart =
                        "(X11; Linux x86_64)";

                String headerUserAgentString = webView.getSettings().getUserAgentString();

                // String.replace swaps every occurrence of the matched segment, not just the
                // first, though a user agent normally holds only one parenthesised platform part.
                newUserAgent = headerUserAgentString.replace(
                        headerUserAgentString.substring(defaultAgentStringPartStartInd, defaultAgentStringPartEndInd + 1),
                        desktopAgentStringPart
                );
            } else {
                newUserAgent = null;
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        webView.getSettings().setUserAgentString(newUserAgent);
        webView.getSettings().setUseWideViewPort(enabled);
        webView.getSettings().setLoadWithOverviewMode(enabled);

        // In onCreate this runs before any content is loaded, so the reload hits an empty view.
        // The new settings take effect on the loadDataWithBaseURL call at the end of onCreate.
        webView.reload();
    }

    @SuppressLint({"SetJavaScriptEnabled", "ResourceAsColor"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume_one);


        downloadfab = findViewById(R.id.downloadfab);
        emailfab = findViewById(R.id.emailfab);
        sharefab = findViewById(R.id.sharefab);


        webView = findViewById(R.id.webView);




        // Yields app-specific folders ending in the "ResumeBuilder" subfolder of Downloads, one
        // per volume. The buttons use only directory[0].
        directory = ContextCompat.getExternalFilesDirs(this, Environment.DIRECTORY_DOWNLOADS + "/ResumeBuilder/");

        // The caller must start this activity with extras holding "profileID". getExtras() is null
        // when no extras were passed, and a missing key reads as 0.
        int profileId = getIntent().getExtras().getInt("profileID");

        DBProfileTable dbProfileTable = new DBProfileTable(this);

        // The profile and titles rows are dereferenced without null checks, so both must exist for
        // this id.
        ProfilingPOJO profilingPOJO = dbProfileTable.getItemByProfileid(profileId);

        TitlesPOJO titlesPOJO = new DBTitles(this).getItemByProfileid(profileId);

        String objectiveTitle = titlesPOJO.getObjectiveTitle();
        String educationTitle = titlesPOJO.getEducationTitle();
        String achievementTitle = titlesPOJO.getAchievementTitle();
        String languageTitle = titlesPOJO.getLanguageTitle();
        String referenceTitle = titlesPOJO.getReferenceTitle();
        String skillTitle = titlesPOJO.getSkillTitle();
        String experienceTitle = titlesPOJO.getExperienceTitle();
        String contactTitle = titlesPOJO.getContactTitle();
        String otherTitle = titlesPOJO.getOtherTitle();


        // Each list is checked for size below, and its section is left out of the page when the
        // list is empty.
        List<EducationPOJO> educationlist = new DBEducation(this).getListItemsByProfileID(profileId);
        List<AchievementsPOJO> achievementslist = new DBAchievements(this).getListItemsByProfileID(profileId);
        List<LanguagePOJO> languagelist = new DBLanguage(this).getListItemsByProfileID(profileId);
        List<OtherPOJO> otherslist = new DBOther(this).getListItemsByProfileID(profileId);
        List<ReferencePOJO> referencelist = new DBReference(this).getListItemsByProfileID(profileId);
        List<SkillPOJO> skillslist = new DBSkills(this).getListItemsByProfileID(profileId);
        List<ExperiencePOJO> experiencelist = new DBExperience(this).getListItemsByProfileID(profileId);

        // From API 33 up the export runs with no permission check. Below that,
        // isStoragePermissionGranted may open the system prompt and return false at once, so the
        // first tap only shows the toast and a later tap, once granted, runs the export.
        downloadfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT > 32) {
                    downloadandshare.createWebPrintJob(directory[0], activity, webView);
                }else {
                    if (isStoragePermissionGranted()) {
                        downloadandshare.createWebPrintJob(directory[0], activity, webView);
                    } else {
                        Toast.makeText(ResumeC.this, R.string.save_permission, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // Same permission gate as the download button, but it hands the page to the helper's email
        // flow.
        emailfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT > 32) {
                     downloadandshare.emailfab(directory[0], activity, webView);
                }else {
                    if (isStoragePermissionGranted()) {
                        downloadandshare.emailfab(directory[0], activity, webView);
                    } else {
                        Toast.makeText(ResumeC.this, R.string.save_permission, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // Same permission gate again, for the helper's share flow.
        sharefab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT > 32) {
                    downloadandshare.sharefab(directory[0], activity, webView);
                }else {
                    if (isStoragePermissionGranted()) {
                        downloadandshare.sharefab(directory[0], activity, webView);

                    } else {
                        Toast.makeText(ResumeC.this, R.string.save_permission, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        ImageView backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Uri uri = null;
        Bitmap bitmap = null;

        // The stored photo bytes are turned into a Bitmap. A URI is made only when that succeeds,
        // and the URI becomes the img src in the header.
        bitmap = BitmapConversions.getImage(profilingPOJO.getPhotoImage());

        if(bitmap != null) {
            uri = BitmapConversions.BitmapToUriLogo(this, bitmap);

        }

        // Must run before the HTML is built, because accentColor is copied into the CSS string at
        // build time; calling it later would leave the page in the previous colour.
        loadSavedColor();

        RelativeLayout rlColorPicker = findViewById(R.id.rl_colorPicker);

        rlColorPicker.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View view) {
                // The dialog opens under DIALOG_TAG, and onResult matches that tag to apply the
                // colour. 0xFF009688 is only the colour preselected when the dialog opens.
                SimpleColorDialog.build()
                        .title("Pick Color")
                        .allowCustom(true)
                        .colorPreset(0xFF009688)
                        .show(ResumeC.this, StaticVariables.DIALOG_TAG);
            }
        });


        StringBuilder html1 = new StringBuilder();
        // Called before any content exists; the user agent and viewport settings made here apply
        // to the HTML loaded at the end of onCreate.
        setDesktopMode(webView,true);
        // The whole head is passed through String.format with no arguments, so literal percent
        // signs are written as %% (the string "100%%" renders as 100%). accentColor is
        // concatenated in before formatting, in six places: name bar, sidebar headings, spans,
        // icons, h3 bars and h4 text.
        html1.append(String.format("<!DOCTYPE html>\n" +
                "<html lang=\"en\">\n" +
                "<head>\n" +
                "   \n" +
                "   <style>\n" +
                "\n" +
                "\n" +
                "\n" +
                "\n" +
                "*{\n" +
                "    margin: 0;\n" +
                "    padding: 0;\n" +
                "    box-sizing: border-box;\n" +
                "}\n" +
                "body{\n" +
                "    background-color: #ffffff;\n" +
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
                "    height: auto;\n" +
                "}\n" +
                "@page {\n" +
                "    /* size: 210mm 297mm; */\n" +
                "    margin: 0; \n" +
                "  \n" +
                "}\n" +
                "@media print { /* Print settings */\n" +
                "    html, body, page {\n" +
                "      width: 210mm;\n" +
                "     height: auto;      margin: 0 !important; \n" +
                "      padding: 0 !important;\n" +
                "      overflow: hidden; \n" +
                "    }\n" +
                "}\n" +
                "header{\n" +
                "    background-color: #ffffff;\n" +
                "    height: 250px;\n" +
                "    display: flex;\n" +
                "    color:#fff;\n" +
                "}\n" +
                ".image{\n" +
                "    z-index: 1;\n" +
                "}\n" +
                "img{\n" +
                "    width: 250px;\n" +
                "    border-radius: 100%%;\n" +
                "    margin: 40px 0px 0px 35px;\n" +
                "    border: 10px solid #000000;\n" +
                "}\n" +
                ".name{\n" +
                "    width: 630px;\n" +
                "    background-color: " + accentColor + ";\n" +
                "    height: fit-content;\n" +
                "    margin: 110px 0px 0px -120px;\n" +
                "    padding: 15px 0px 15px 215px;\n" +
                "}\n" +
                "/* Sidebar Setting  */\n" +
                ".sidebar{\n" +
                "    width: 300px;\n" +
                "    height: 100%%;\n" +
                "    padding-top: 250px;\n" +
                "    float: right;\n" +
                "    margin-top: -250px;\n" +
                "    margin-right: 0px;\n" +
                "    background-color: #29292b;\n" +
                "    color: #fff;\n" +
                "}\n" +
                ".sidebar h2{\n" +
                "    margin: auto;\n" +
                "    font-size: 20px;\n" +
                "    text-align: center;\n" +
                "    width: 100%%;\n" +
                "    padding: 7px 5px;\n" +
                "    border: 1px solid " + accentColor + ";\n" +
                "    margin-bottom: 20px;\n" +
                "}\n" +
                ".custom {\n" +
                "    margin: auto;\n" +
                "    width: 75%%;\n" +
                "    padding: 15px 0px;\n" +
                "}\n" +
                ".sidebar ul {\n" +
                "    list-style-type: none;\n" +
                "}\n" +
                ".sidebar ul li{\n" +
                "    font-size: 13px;\n" +
                "    line-height: 25px;\n" +
                "}\n" +
                "span{\n" +
                "    color: " + accentColor + ";\n" +
                "}\n" +
                "p{\n" +
                "    font-size: 12px;\n" +
                "    padding: 6px 0px;\n" +
                "}\n" +
                "i{\n" +
                "    font-size: 15px;\n" +
                "    margin: 5px 10px 0px 0px;\n" +
                "    padding: 10px;\n" +
                "    border-radius: 100%%;\n" +
                "    color: #29292b;\n" +
                "    background-color: " + accentColor + ";\n" +
                "}\n" +
                ".sidebar b{\n" +
                "    font-size: 14px;\n" +
                "}\n" +
                "/* Main section */\n" +
                "section{\n" +
                "    margin-top: 50px;\n" +
                "    width: 475px;\n" +
                "}\n" +
                ".sections{\n" +
                "    margin: 0px 0px;\n" +
                "    padding: 35px;\n" +
                "    height: auto;\n" +
                "}\n" +
                "h3{\n" +
                "    font-size: 20px;\n" +
                "    background-color: "+ accentColor+ ";\n" +
                "    width: 475px;\n" +
                "    text-align: left;\n" +
                "    padding: 10px;\n" +
                "    letter-spacing: 3px;\n" +
                "    margin: 20px 0px 20px -35px;\n" +
                "}\n" +
                "section h4{\n" +
                "    color: "+ accentColor+ ";\n" +
                "    \n" +
                "}\n" +
                ".right{\n" +
                "    float: right;\n" +
                "}\n" +
                "\n" +
                "\n" +
                "   </style>\n" +
                "   \n" +
                "    <title>Document</title>\n" +
                "</head>\n" +
                "<body>\n" +
                "   \n" +
                "        <header>\n"));

        // The photo shows only when the profile's show flag is 1 and photo bytes exist; the header
        // then holds the image followed by the name bar.
        if(profilingPOJO.getProfilePictureShow() == 1 && profilingPOJO.getPhotoImage() != null) {
            html1.append(String.format("<div class=\"image\">"));
            html1.append(String.format("     <img src=\"%s\" alt=\"image\">\n" +
                "        </div>", uri));
        }

        // The name bar follows in the same header row.
        html1.append(String.format("<div class=\"name\">\n" +
                "            <h1>%s</h1>\n" +
                "          </div>", profilingPOJO.getProfileInName()));
        // Closes the header and opens the right-floated sidebar; the sidebar div stays open
        // through the optional language, achievement, skill and reference blocks. Contact lines
        // come in a fixed order: phone, email, address, website.
        html1.append(String.format("</header>\n" +
                "        <div class=\"sidebar\">\n" +
                "            <div class=\"heading custom\">\n" +
                "                <h2>%s</h2>\n" +
                "                <ul>\n" +
                "                    <li>&nbsp;%s</li>\n" +
                "                    <li>&nbsp;%s</li>\n" +
                "                    <li>&nbsp;%s</li>\n" +
                "                    <li>&nbsp;%s</li>\n" +
                "                </ul>\n" +
                "            </div>", contactTitle, profilingPOJO.getProfilePhoneNo(), profilingPOJO.getProfileEmail(), profilingPOJO.getProfileAddress(), profilingPOJO.getProfileWebsite()));

        // Languages are listed one bold paragraph per entry, under the user's own section title.
        if(languagelist.size() != 0) {
            html1.append(String.format(" <div class=\"custom\">\n" +
                    "                <h2>%s</h2>", languageTitle));
            for (LanguagePOJO l : languagelist) {
                html1.append(String.format("<p><b>%s</b></span></p>", l.getLanguageName()));
            }
            html1.append(String.format(" </div>"));
        }

        // Achievements use the same one-bold-paragraph layout as languages.
        if(achievementslist.size() != 0) {

            html1.append(String.format(" <div class=\"custom\">\n" +
                "                <h2>%s</h2>", achievementTitle));
            for (AchievementsPOJO a : achievementslist) {
                html1.append(String.format("<p><b>%s</b></span></p>", a.getAchievementDetail()));
            }
            html1.append(String.format(" </div>"));
        }


        // Skills go into the sidebar's unstyled list, one li per skill, sized by the ".sidebar ul
        // li" rule.
        if(skillslist.size() != 0) {
            html1.append(String.format("<div class=\"skills custom\">\n" +
                    "                <h2>%s</h2>\n" +
                    "                <ul>", skillTitle));

            if (skillslist.size() != 0) {

                for (SkillPOJO s : skillslist) {
                    html1.append(String.format(" <li>%s</li>", s.getSkillName()));
                }
            }

        // This closing markup sits inside the outer size check, so the ul and div are opened and
        // closed together.
        html1.append(String.format("      </ul>\n" +
                "            </div>\n"));
    }

        // Each reference emits five fields in order: name as h4, designation in bold,
        // organization, email and mobile number, followed by a line break.
        if(referencelist.size() != 0) {
            html1.append(String.format("            <div class=\"reference custom\">\n" +
                    "                    <h2>%s</h2>", referenceTitle));

            for (ReferencePOJO r : referencelist) {

                html1.append(String.format(" <h4>%s</h4>\n" +
                        "                    <p><b>%s</b></p>\n" +
                        "                    <p>%s</p>\n" +
                        "                    <p>&nbsp;%s</i></i></p>\n" +
                        "                    <p> &nbsp;%s</i></p><br>", r.getReferenceName(), r.getReferenceDesignation(), r.getReferenceOrganization(), r.getReferenceEmail(), r.getReferenceMobileNo()));
            }

            html1.append(String.format(" </div>"));
        }

        // Close the sidebar and open the main section
        html1.append(String.format("        </div>\n" +
                "        <section>\n"));

        // The objective block is always written, even when its text is empty, while the list
        // sections below are skipped when empty.
        html1.append(String.format("<div class=\"sections\">\n" +
                "                <h3>%s</h3>\n" +
                "                <p> %s </p>\n" +
                "            </div>", objectiveTitle,profilingPOJO.getProfileObjective()));


        // Each education entry floats the graduation date right, then one h4 with school, city and
        // state, a break, and field of study followed by the degree in parentheses.
        if(educationlist.size() != 0) {
            html1.append(String.format("<div class=\"sections\">\n" +
                    "                <h3>%s</h3>", educationTitle));
            for (EducationPOJO e : educationlist) {
                html1.append(String.format(" <p class=\"right\">%s</p>\n" +
                                "                <h4>%s,%s,%s .<br>%s  (%s) </h4><br>\n" +
                                "              \n",
                        e.getAcademicGraduationDate(), e.getAcademicSchoolName(), e.getAcademicCity(), e.getAcademicState(), e.getAcademicFieldOfStudy(), e.getAcademicDegreeName()));
            }
            html1.append(String.format("</div>"));

        }

        // Experience entries float "start -  end" to the right, then an h4 with "title At employer
        // ,city,state".
        if(experiencelist.size() != 0) {
            html1.append(String.format("<div class=\"sections\">\n" +
                    "                <h3>%s</h3>", experienceTitle));
            for (ExperiencePOJO ex : experiencelist) {
                html1.append(String.format(" <p class=\"right\">%s -  %s</p>\n" +
                        "                <h4>%s At %s ,%s,%s  </h4>", ex.getExperience_start_date(), ex.getExperience_end_date(), ex.getExperience_job_title(), ex.getExperience_employer(), ex.getExperience_city(), ex.getExperience_state()));
                // The description paragraph is added only for non-empty text; a null description
                // would throw here, so stored descriptions must be non-null.
                if(!ex.getExperience_job_description().isEmpty())
                    html1.append(String.format("  <p>%s</p>\n" +
                            "                ", ex.getExperience_job_description()));
            }
            html1.append(String.format("</div>"));
        }

        // Each other entry shows its own title in bold, which overrides the span accent colour's
        // weight only, then its detail text after a line break.
        if(otherslist.size() != 0) {
            html1.append(String.format("<div class=\"sections\">\n" +
                    "                <h3>%s</h3>", otherTitle));
            for (OtherPOJO ot : otherslist) {
                html1.append(String.format("<p><span style=\"font-weight:bold;\">%s</span> <br>%s</p>", ot.getOtherTitle(), ot.getOtherDetail()));
            }
            html1.append(String.format("  </div>"));
        }



        // Closes the main section, body and document; the sidebar was closed before the section
        // opened.
        html1.append(String.format("  </section>\n" +
                "</body>\n" +
                "</html>"));

        // Renders the built string as UTF-8 HTML with no base or history URL, so the only image
        // source is the URI built from the profile photo.
        webView.loadDataWithBaseURL(null, html1.toString(), "text/html", "utf-8", null);


    }

    /**
     * This colors the native top bar from the saved value, or from the template's default resource
     * when nothing is saved. A saved colour also goes into accentColor, which drives the HTML.
     */
    private void loadSavedColor() {
        // Zero from getInt is treated as "nothing saved". newColor always stores the colour with
        // alpha forced to 0xFF, so even saved black (0xFF000000) is non-zero and is restored.
        tinyDB = new TinyDB(this);
        RelativeLayout master = findViewById(R.id.rl_master_top);
        if (tinyDB.getInt(StaticVariables.saveTemplateColorC) != 0) {
            int color = tinyDB.getInt(StaticVariables.saveTemplateColorC);
            // The top bar uses the full ARGB value, while the page gets only the RGB part below.
            master.setBackground(new ColorDrawable(color));
            // The mask drops alpha and %06X pads to six hex digits; for example, 0xFF009688 &
            // 0xFFFFFF = 0x009688 gives "#009688".
            accentColor = String.format("#%06X", (0xFFFFFF & color));
        } else {
            // With nothing saved, accentColor keeps its current static value: "#FF9C01" in a fresh
            // process, or whatever was set earlier in this one.
            master.setBackgroundColor(getColor(R.color.templateColorC));
        }
    }



    /**
     * Applies a picked colour: the RGB part goes into accentColor, the activity is recreated so
     * onCreate rebuilds the page, and the colour is saved with alpha forced opaque. For example,
     * 0x80123456 gives "#123456" on the page and stores 0xFF123456.
     */
    private void newColor(int newColor) {
        accentColor = String.format("#%06X", (0xFFFFFF & newColor));
        // recreate() only schedules the rebuild on the main thread, so the save on the next line
        // finishes before the new instance's loadSavedColor reads it.
        recreate();

        new TinyDB(this).putInt(StaticVariables.saveTemplateColorC, newColor | 0xFF000000);
    }

    @Override
    public boolean onResult(@NonNull String dialogTag, int which, @NonNull Bundle extras){
        // Acts only on the positive button of the dialog opened with DIALOG_TAG; any other result
        // returns false.
        if(StaticVariables.DIALOG_TAG.equals(dialogTag) && which == BUTTON_POSITIVE){
            newColor((extras.getInt(SimpleColorDialog.COLOR)));
            Handler handler = new Handler();
            // When the dialog returns several colours, each is applied at i*1000 ms (0, 1000, 2000
            // ms…). Each call recreates the activity, so the last colour in the array stays shown
            // and saved.
            int[] colors = extras.getIntArray(SimpleColorDialog.COLORS);


            if (colors != null)
                for(int i = 0; i < colors.length; i++){
                    final int arg = colors[i];
                    // The Handler is bound to the thread running onResult, so these delayed calls
                    // run on that same thread's looper.
                    handler.postDelayed(() -> newColor(arg), i*1000);
                }
            return true;
        }
        return false;
    }

    /**
     * Checks WRITE_EXTERNAL_STORAGE on API 23 and above. When it is missing, this asks for it with
     * request code 1 and returns false right away, without waiting for the user's answer.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("Granted","Permission is granted");
                return true;
            } else {

                Log.v("Revoked","Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        }
        else { //permission is automatically granted on sdk<23 upon installation

            Log.v("Granted","Permission is granted");
            return true;
        }
    }
}
