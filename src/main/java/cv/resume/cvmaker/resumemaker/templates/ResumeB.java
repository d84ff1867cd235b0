/*
 * Shows one stored profile as a styled resume page in a WebView and lets the user save, email or
 * share it. onCreate reads the profile id from the launching intent and loads that profile, its
 * section titles and each section's list from the database classes. It builds an HTML page in a
 * StringBuilder and loads it into the WebView. The three action buttons pass the primary downloads
 * folder, this activity and the WebView to Downloadandshare. The heading colour lives in the
 * static accentColor. The colour dialog's result reaches onResult, and newColor changes that
 * colour, saves it and recreates the activity so onCreate builds the page again.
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
 * Implements the SimpleDialog result listener so the colour picker shown from onCreate returns its
 * choice to onResult in this activity.
 */
public class ResumeB extends AppCompatActivity implements SimpleDialog.OnDialogResultListener {
    /**
     * Filled from getExternalFilesDirs in onCreate. Only index 0, the first returned location, is
     * ever passed on to Downloadandshare.
     */
    File[] directory;
    WebView webView;
    TinyDB tinyDB;
    ImageView downloadfab, emailfab, sharefab;
    boolean isFABOpen = false;
    /**
     * One helper instance is shared by all three action buttons, which build the PDF, email
     * attachment or share payload from the current WebView content.
     */
    Downloadandshare downloadandshare = new Downloadandshare();
    /**
     * Kept so the anonymous click listeners can pass the activity itself, since "this" inside them
     * refers to the listener object.
     */
    Activity activity = this;

    /**
     * Enabled, it swaps the parenthesised platform part of the user agent for a Linux desktop one
     * and turns on wide viewport and overview mode. The page is then laid out at desktop width and
     * zoomed out to fit. Disabled, it passes a null user agent, which WebView treats as its
     * default. Both paths reload the view.
     */
    public void setDesktopMode(WebView webView, boolean enabled) {
        String newUserAgent = webView.getSettings().getUserAgentString();
        if (enabled) {
            try {
                String ua = webView.getSettings().getUserAgentString();
                // Takes the text from the first "(" through the first ")". For "Mozilla/5.0
                // (Linux; Android 13) AppleWebKit" this is "(Linux; Android 13)", which the next
                // line replaces to give "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit".
                String androidOSString = webView.getSettings().getUserAgentString().substring(ua.indexOf("("), ua.indexOf(")") + 1);
                newUserAgent = webView.getSettings().getUserAgentString().replace(androidOSString, "(X11; Linux x86_64)");
            } catch (Exception e) {
                // If the agent has no parentheses, indexOf returns -1 and substring throws.
                // newUserAgent then keeps the unchanged agent read at the start.
                e.printStackTrace();
            }
        } else {
            newUserAgent = null;
        }

        webView.getSettings().setUserAgentString(newUserAgent);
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
        DBProfileTable dbProfileTable = new DBProfileTable(ResumeB.this);
        // Bundle.getInt returns 0 when the "profileID" key is absent, so that profile id would be
        // looked up.
        int profileid = getIntent().getExtras().getInt("profileID");
        ProfilingPOJO profileItem = dbProfileTable.getItemByProfileid(profileid);

        // These per-profile titles become the h2 headings of the sections below, so users can
        // rename sections without touching the template.
        TitlesPOJO titlesPOJO = new DBTitles(this).getItemByProfileid(profileid);
        String objectiveTitle = titlesPOJO.getObjectiveTitle();
        String educationTitle = titlesPOJO.getEducationTitle();
        String achievementTitle = titlesPOJO.getAchievementTitle();
        String languageTitle = titlesPOJO.getLanguageTitle();
        String referenceTitle = titlesPOJO.getReferenceTitle();
        String skillTitle = titlesPOJO.getSkillTitle();
        String experienceTitle = titlesPOJO.getExperienceTitle();
        String contactTitle = titlesPOJO.getContactTitle();
        String othersTitle = titlesPOJO.getOtherTitle();

        // Each list holds only the current profile's rows. A list that comes back empty makes the
        // page skip that whole section further down.
        List<EducationPOJO> educationInfoList = new DBEducation(ResumeB.this).getListItemsByProfileID(profileid);
        List<AchievementsPOJO> AchievementsInfoList = new DBAchievements(ResumeB.this).getListItemsByProfileID(profileid);
        List<LanguagePOJO> languageInfoList = new DBLanguage(ResumeB.this).getListItemsByProfileID(profileid);
        List<OtherPOJO> otherInfoList = new DBOther(this).getListItemsByProfileID(profileid);
        List<ReferencePOJO> referanceInfoList = new DBReference(this).getListItemsByProfileID(profileid);
        List<SkillPOJO> skillsInfoList = new DBSkills(ResumeB.this).getListItemsByProfileID(profileid);
        List<ExperiencePOJO> experienceInfoList = new DBExperience(ResumeB.this).getListItemsByProfileID(profileid);
        downloadfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // S_V2 is API 32. Up to that level, a denied write-storage permission stops the
                // export and shows a toast. Above it, the export runs with no permission check.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                    // isStoragePermissionGranted also starts the system permission request when
                    // the permission is missing. After granting, the user has to tap again to
                    // export.
                    if (isStoragePermissionGranted()) {
                        downloadandshare.createWebPrintJob(directory[0], activity, webView);
                    } else {
                        Toast.makeText(ResumeB.this, R.string.save_permission, Toast.LENGTH_LONG).show();
                    }
                } else {
                    downloadandshare.createWebPrintJob(directory[0], activity, webView);
                }
            }
        });
        // Same permission gate as the download button, but hands off to the email action of
        // Downloadandshare.
        emailfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                    if (isStoragePermissionGranted()) {
                        downloadandshare.emailfab(directory[0], activity, webView);
                    } else {
                        Toast.makeText(ResumeB.this, R.string.save_permission, Toast.LENGTH_LONG).show();
                    }
                } else {
                    downloadandshare.emailfab(directory[0], activity, webView);
                }
            }
        });

        // Same gate again, for the generic share action.
        sharefab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                    if (isStoragePermissionGranted()) {
                        downloadandshare.sharefab(directory[0], activity, webView);
                    } else {
                        Toast.makeText(ResumeB.this, R.string.save_permission, Toast.LENGTH_LONG).show();
                    }
                } else {
                    downloadandshare.sharefab(directory[0], activity, webView);
                }
            }
        });
        ImageView back = findViewById(R.id.btn_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Stays null when the profile has no decodable photo, which later keeps the img tag out of
        // the page.
        Uri imgUri = null;
        // converting byte to bitmap
        Bitmap imgBitmap = BitmapConversions.getImage(profileItem.getPhotoImage());
        if (imgBitmap != null) {
            // The Bitmap is turned into a Uri because the HTML can only reference the image
            // through a src URL.
            imgUri = BitmapConversions.BitmapToUriLogo(this, imgBitmap);
        }

        // Must run before the HTML head is formatted, because it sets the accentColor that the
        // heading CSS reads.
        loadSavedColor();
        RelativeLayout rl_colorPicker = findViewById(R.id.rl_colorPicker);
        // The picker opens with a teal preset and allows custom colours. Its tag is checked in
        // onResult, so results from other dialogs are ignored.
        rl_colorPicker.setOnClickListener(v -> {
            SimpleColorDialog.build()
                    .title("Pick Color")
                    .allowCustom(true)
                    .colorPreset(0xFF009688)
                    .show(ResumeB.this, StaticVariables.DIALOG_TAG);
        });
        // Inflate the Html content to WebView

        StringBuilder htmlData = new StringBuilder();
        // Called before any content is loaded, so the desktop user agent and wide viewport are in
        // place when loadDataWithBaseURL runs at the end.
        setDesktopMode(webView, true);
        // This whole head block goes through String.format, so every literal percent sign in the
        // CSS is written as %% (for example "width: 100%%" renders as 100%). A single % here would
        // be read as a format specifier and throw at runtime. accentColor is concatenated in before
        // formatting, which works only because newColor keeps it to '#' plus hex digits with no
        // '%'.
        htmlData.append(String.format("<!DOCTYPE HTML>\n" +
                "\n" +
                "<html>\n" +
                "<head>\n" +
                "    <meta charset=\"UTF-8\">\n" +
                "    <title>First M. Last</title>\n" +
                "    <style>\n" +
                "\t\n" +
                "\t\n" +
                "\t\n" +
                "\tbody {\n" +
                "    margin: 40px;\n" +
                "    font-family: \"Adobe Caslon Pro\", \"Minion Pro\", serif;\n" +
                "    font-size: 12pt;\n" +
                "}\n" +
                "\n" +
                "header {\n" +
                "    font-family: \"Trajan Pro\", serif;\n" +
                "    padding-bottom: 10px;\n" +
                "}\n" +
                "\n" +
                "header h1 {\n" +
                "    font-size: 20pt;\n" +
                "    letter-spacing: 2pt;\n" +
                "    border-bottom: 1px solid black;\n" +
                "    margin-bottom: 4px;\n" +
                "}\n" +
                "\n" +
                "header span {\n" +
                "    font-size: 10pt;\n" +
                "    float: right;\n" +
                "}\n" +
                "\n" +
                "section h2 {\n" +
                "    font-family: \"Trajan Pro\", serif;\n" +
                "    font-size: 14pt;\n" +
                "  color:" + accentColor + ";\n" +
                "}\n" +
                "\n" +
                ".logoimg {\n" +
                "\twidth: 20%%;\n" +
                "}\n" +
                "\n" +
                "section p {\n" +
                "    margin-left: 40px;\n" +
                "}\n" +
                "\n" +
                "section.coverletter {\n" +
                "    margin-top: 40px;\n" +
                "}\n" +
                "\n" +
                "section.coverletter p {\n" +
                "    margin-left: 0px;\n" +
                "}\n" +
                "\n" +
                "section ul {\n" +
                "    list-style-type: circle;\n" +
                "}\n" +
                "\n" +
                ".jobtable {\n" +
                "    display: table;\n" +
                "    width: 100%%;\n" +
                "    border-bottom: 1px solid black;\n" +
                "    margin-left: 20px;\n" +
                "}\n" +
                "\n" +
                ".edtable {\n" +
                "    display: table;\n" +
                "    width: 100%%;\n" +
                "    margin-left: 20px;\n" +
                "    padding-bottom: 15px;\n" +
                "}\n" +
                "\n" +
                ".skillstable {\n" +
                "    display: table;\n" +
                "    width: 100%%;\n" +
                "}\n" +
                "\n" +
                ".reftwo {\n" +
                "    margin:0px    width: 40%%;\n" +
                "    float: left;\n" +
                "}\n" +
                ".row6 {\n" +
                "    margin: 0px 0px 0px 0px;\n" +
                "    float: left;\n" +
                "}\n" +
                ".table {\n" +
                "    display: table;\n" +
                "    margin-left: 20px;\n" +
                "}\n" +
                "\n" +
                "p#institutename {\n" +
                "    margin: 6px;\n" +
                "    font-size: 18px;\n" +
                "    text-indent: 12px;\n" +
                "}\n" +
                ".inrow {\n" +
                "    display: inline-flex;\n" +
                "}\n" +
                "p#date {\n" +
                "    float: right;\n" +
                "    margin: 2px 5px;\n" +
                "    padding: 6px;\n" +
                "    color: black;\n" +
                "}\n" +
                ".tablerow {\n" +
                "    display: table-row;\n" +
                "\n" +
                "\n" +
                ".jobtitle {\n" +
                "    display: table-cell;\n" +
                "    font-style: italic;\n" +
                "\tfloat:left;\n" +
                "\theight:auto;\n" +
                "\t\n" +
                "\t\n" +
                "\t}\n" +
                "\n" +
                ".right {\n" +
                "    display: table-cell;\n" +
                "    text-align: right;\n" +
                "}\n" +
                "\n" +
                ".cell {\n" +
                "    display: table-cell;\n" +
                "}\n" +
                "\n" +
                ".onlinecell {\n" +
                "    font-style: italic;\n" +
                "    padding-right: 10px;\n" +
                "}\n" +
                "\n" +
                ".urlcell {\n" +
                "    display: table-cell;\n" +
                "    letter-spacing: 1px;\n" +
                "}\n" +
                "\n" +
                ".pagebreak {\n" +
                "    page-break-before: always;\n" +
                "}\n" +
                "\n" +
                "\n" +
                "\n" +
                "</style>\n" +
                "</head>\n" +
                "\n" +
                "<body>\n" +
                "    <header id=\"info\">"));
        // The photo is added only when the profile's show flag is exactly 1 and the stored photo
        // decoded to an image.
        if (profileItem.getProfilePictureShow() == 1) {
            if (imgUri != null) {
                htmlData.append(String.format(
                        "<img class=\"logoimg\" id=\"profile\" src=\"%s\">", imgUri));
            }
        }
        // Joins the four address parts with ", " whether or not each is empty. An empty city gives
        // something like "12 Main St, , 10001, US".
        String fulladdress = profileItem.getProfileAddress() + ", " + profileItem.getProfileCity() + ", " + profileItem.getProfileZipCode() + ", " + profileItem.getProfileCountry();
        // Name heading, then a right-floated span with the address and email separated by a
        // semicolon. Profile values are passed as %s arguments, so a percent sign in them is
        // printed as is.
        htmlData.append(String.format("<h1>%s</h1>\n" +
                        "        <span>%s;\n" +
                        "              %s</span>",
                profileItem.getProfileInName(), fulladdress, profileItem.getProfileEmail()));

        // The objective section is always written, even when the objective text is empty. The
        // sections after it appear only when they have data.
        htmlData.append(String.format("  <section id=\"statement\">\n" +
                "        <h2>%s</h2>\n" +
                "        <p>%s</p>\n" +
                "    </section>", objectiveTitle, profileItem.getProfileObjective()));


        if (experienceInfoList.size() != 0) {
            htmlData.append(String.format(" <section >\n" +
                    "        <h2>%s</h2>", experienceTitle));

            for (ExperiencePOJO item : experienceInfoList) {
                // Each job prints as "Title at Employer,City,State" on the left and "start - end"
                // on the right. For example, "Developer at Acme,Austin,TX" alongside "2019 -
                // 2022".
                htmlData.append(String.format("<span style=\"style:bold; float:left;\"><strong>%s</strong> at %s,%s,%s</span><br>\n" +
                                "\t\t\t\t\n" +
                                "\t\t\t\t\n" +
                                "                <span style=\"color:black; float:right; margin-bottom:10px;\"><strong> %s - %s</strong></span>\n" +
                                "\t\t\t\t",
                        item.getExperience_job_title(), item.getExperience_employer(), item.getExperience_city(), item.getExperience_state(),
                        item.getExperience_start_date(), item.getExperience_end_date()));

                // The description paragraph is left out for an empty description, so no blank
                // indented line appears under the job.
                if (!item.getExperience_job_description().isEmpty()) {
                    htmlData.append(String.format("<p>%s</p>\n", item.getExperience_job_description()));
                }
            }
            htmlData.append(String.format(" </section>"));
        }

        if (skillsInfoList.size() != 0) {
            htmlData.append(String.format("  <section id=\"skills\">\n" +
                    "        <h2>%s</h2>\n" +
                    "        <div class=\"skillstable\">\n" +
                    "            <div class=\"tablerow\">\n" +
                    "                <ul class=\"cell\">", skillTitle));
            if (skillsInfoList.size() != 0) {
                for (SkillPOJO item : skillsInfoList) {
                    // Prints each skill as name, hyphen, then the level in parentheses. A skill
                    // "Java" with level "Expert" gives "Java-(Expert)".
                    htmlData.append(String.format("<li>%s-(%s)</li>\n",
                            item.getSkillName(), item.getSkillLevel()));
                }
            }
            htmlData.append(String.format(" </ul>\n" +
                    "            </div>\n" +
                    "        </div>\n" +
                    "    </section>"));
        }

        if (educationInfoList.size() != 0) {
            htmlData.append(String.format(" <section >\n" +
                    "        <h2>%s</h2>\n    ", educationTitle));
            for (EducationPOJO item : educationInfoList) {
                // For each school, the name, city and state go in an inline row, the graduation
                // date floats right, and the field of study is printed in bold under them.
                htmlData.append(String.format("\t <div class=\"inrow\"><p id=\"institutename\"> %s, %s, %s</p>\n" +
                                "\t\t\t\t</div>\n" +
                                "\t<p id=\"date\">%s </p>" +
                                "\t\t\t\t\t<p id=\"jobtitle\"><strong>%s</strong></p>\n",
                        item.getAcademicSchoolName(), item.getAcademicCity(), item.getAcademicState(),
                        item.getAcademicGraduationDate(), item.getAcademicFieldOfStudy()));
            }

            htmlData.append(String.format("</section>"));
        }

        if (languageInfoList.size() != 0) {
            htmlData.append(String.format("<section id=\"skills\">\n" +
                    "        <h2>%s</h2>\n" +
                    "        <div class=\"skillstable\">\n" +
                    "            <div class=\"tablerow\">\n" +
                    "                <ul class=\"cell\">", languageTitle));
            // Languages reuse the skills list markup and classes, so they get the same
            // circle-bullet layout.
            for (LanguagePOJO language : languageInfoList) {
                htmlData.append(String.format("<li>%s</li>\n", language.getLanguageName()));
            }
            htmlData.append(String.format("  </ul>\n" +
                    "            </div>\n" +
                    "        </div>\n" +
                    "    </section>"));
        }

        if (AchievementsInfoList.size() != 0) {
            htmlData.append(String.format("<section id=\"statement\">\n" +
                    "        <h2>%s</h2>", achievementTitle));
            // Each achievement becomes its own paragraph, indented by the section p rule.
            for (AchievementsPOJO achievements : AchievementsInfoList) {
                htmlData.append(String.format("<p id=\"jobdesc\">%s</p>\n", achievements.getAchievementDetail()));

            }
        }

        // The contact block appears when either the name or the date of birth is present. The
        // address line inside needs one of them to be present too: a profile with only an address
        // gets no contact block.
        if (!profileItem.getProfileInName().isEmpty() || !profileItem.getProfileDateOfBirth().isEmpty()) {
            htmlData.append(String.format("<section>\n" +
                    "<div class=\"sectionTitle\">\n" +
                    "\t\t\t<h2 id=\"skillstitle\">   %s</h2>\n" +
                    "</div>\n" +
                    "<div class=\"experiencerow\">\n" +
                    "<ul class=\"keypersonal\">\n", contactTitle));

            if (!profileItem.getProfileInName().isEmpty()) {
                htmlData.append(String.format("<li><span style=\"font-weight:bold; float:left; margin-right: 40px;\">Full Name:</span> %s</li>\n", profileItem.getProfileInName()));
            }
            if (!profileItem.getProfileDateOfBirth().isEmpty()) {
                htmlData.append(String.format("<li><span style=\"font-weight:bold; float:left; margin-right: 20px;\">Date Of Birth:</span>%s</li>\n", profileItem.getProfileDateOfBirth()));
            }
            if (!profileItem.getProfileAddress().isEmpty()) {
                // Built the same way as fulladdress above, but only when the street address itself
                // is non-empty.
                String fulladdres = profileItem.getProfileAddress() + ", " + profileItem.getProfileCity() + ", " + profileItem.getProfileZipCode() + ", " + profileItem.getProfileCountry();
                htmlData.append(String.format("<li><span style=\"font-weight:bold; float:left; margin-right: 55px;\">Address:</span>%s</li>\n", fulladdres));
            }

            htmlData.append(String.format("</ul>\n" +
                    "</div>\n" +
                    "<div class=\"clear\"></div>\n" +
                    "</section>\n"));
        }

        if (referanceInfoList.size() != 0) {
            // References use a different wrapper from the other sections, an h2 inside a div, so
            // their layout comes from the inline rules and the section-independent CSS only.
            htmlData.append(String.format("<div class=\"referances\">\n" +
                    "\n" +
                    "\t<h2 id=\"skillstitle\">%s</h2>\n" +
                    "\n" +
                    "\t\t\n" +
                    "\t\t<div class=\"row1\">\n" +
                    "\t\t", referenceTitle));

            // Each reference prints its designation label and value, then phone, email and
            // organisation as separate paragraphs, in that order.
            for (ReferencePOJO item : referanceInfoList) {
                htmlData.append(String.format("\n" +
                                "\t\t\t\t<p class=\"refdesignation\"><strong>Designation :</strong> %s</p><p class=\"refphone\">%s</p>\n" +
                                "\t\t\t<p class=\"refemail\">%s</p>\n" +
                                "\t\t\t<p class=\"reforginization\">%s</p>",
                        item.getReferenceDesignation(), item.getReferenceMobileNo(), item.getReferenceEmail(),
                        item.getReferenceOrganization()));
            }
            htmlData.append(String.format("\n" +
                    "\n" +
                    "</div>" +
                    "\t</div>"));
        }

        if (otherInfoList.size() != 0) {
            // Other entries reuse the reference markup: the title in bold where the designation
            // would be, and the detail in the phone slot.
            htmlData.append(String.format("<div class=\"referances\">\n" +
                    "\n" +
                    "\t<h2 id=\"skillstitle\">%s</h2>\n" +
                    "\n" +
                    "\t\t\n" +
                    "\t\t<div class=\"row1\">\n" +
                    "\t\t", othersTitle));

            for (OtherPOJO item : otherInfoList) {
                htmlData.append(String.format("\n" +
                                "\t\t\t\t<p class=\"refdesignation\"><strong>%s</strong> </p><p class=\"refphone\">%s</p>\n",
                        item.getOtherTitle(), item.getOtherDetail()));
            }
            htmlData.append(String.format("\n" +
                    "\n" +
                    "\t</div>" +
                    "\t</div>"));
        }
        // Closes the document after the last section that was added.
        htmlData.append(String.format("</div>\n" +
                "\n" +
                "\n" +
                "\t\t\n" +
                "\n" +
                "\t</div>\n" +
                "\n" +
                "</body>\n" +
                "</html>"));
        // A null base URL loads the page as an about:blank origin, and the UTF-8 encoding matches
        // the meta charset in the head.
        webView.loadDataWithBaseURL(null, htmlData.toString(), "text/html", "utf-8", null);

    }

    /**
     * Static, so it outlives the recreate() in newColor and is read by the next onCreate when it
     * builds the section heading colour. loadSavedColor sets it from TinyDB, so a new process
     * gets the saved colour back.
     */
    private static String accentColor = "#000000";

    /**
     * Colours the native top bar behind the WebView, and puts a saved colour into the static
     * accentColor field that colours the HTML headings.
     */
    private void loadSavedColor() {
        // The TinyDB handle is also stored in the field, though newColor opens its own instance.
        tinyDB = new TinyDB(ResumeB.this);
        RelativeLayout rl_toolbar = findViewById(R.id.rl_master_top);
        // A stored 0 counts as "no colour chosen". newColor always sets the alpha byte, so even
        // black is saved as 0xFF000000 and can't be mistaken for the unset case.
        if (tinyDB.getInt(StaticVariables.saveTemplateColorB) != 0) {
            int savedColor = tinyDB.getInt(StaticVariables.saveTemplateColorB);
            rl_toolbar.setBackground(new ColorDrawable(savedColor));
            // Masking drops alpha and the format pads to six hex digits. 0xFF009688 gives
            // "#009688", and 0xFF0000FF gives "#0000FF".
            accentColor = String.format("#%06X", (0xFFFFFF & savedColor));
        } else {
            // With no saved colour, the top bar uses the template's default colour resource, while
            // accentColor keeps whatever value it already holds.
            rl_toolbar.setBackgroundColor(getColor(R.color.templateColorB));
        }
    }

    /**
     * Updates the static accent colour, asks the activity to recreate so onCreate rebuilds the
     * page and toolbar, and saves the colour with full alpha. The rebuilt activity's
     * loadSavedColor derives the same six-digit string from the saved value, because masking
     * 0xFF000000 | color gives back color's low 24 bits.
     */
    private void newColor(int color) {
        accentColor = String.format("#%06X", (0xFFFFFF & color));
        this.recreate();
        TinyDB tinydb = new TinyDB(ResumeB.this);
        tinydb.putInt(StaticVariables.saveTemplateColorB, 0xFF000000 | color);

    }

    @Override
    public boolean onResult(String dialogTag, int which, Bundle extras) {

        // Handles only a positive result from this activity's colour dialog. Any other tag or
        // button returns false so other listeners can deal with it.
        if (StaticVariables.DIALOG_TAG.equals(dialogTag) && which == BUTTON_POSITIVE) {
            // The single chosen colour is applied at once from the COLOR extra.
            newColor(extras.getInt(SimpleColorDialog.COLOR));
            final Handler handler = new Handler();
            int[] colors = extras.getIntArray(SimpleColorDialog.COLORS);
            if (colors != null) {
                // If the dialog also returned a COLORS array, each entry is applied i seconds
                // later (0 ms, 1000 ms, 2000 ms, ...). The colours show in turn, each recreating
                // the activity, and the last entry is the one left saved.
                for (int i = 0; i < colors.length; i++) {
                    final int c = colors[i];
                    handler.postDelayed(() -> newColor(c), i * 1000);
                }
            }
            return true;
        }

        return false;
    }

    /**
     * Runtime permissions began with API 23, so only from that level is the write-storage
     * permission checked and requested. Below 23 it is granted at install, and the method simply
     * reports success.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("Granted", "Permission is granted");
                return true;
            } else {

                Log.v("Revoked", "Permission is revoked");
                // Request code 1 is used, but the result callback is not handled here. The caller
                // shows a toast now, and the user must repeat the action once the permission is
                // granted.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation

            Log.v("Granted", "Permission is granted");
            return true;
        }
    }
}
