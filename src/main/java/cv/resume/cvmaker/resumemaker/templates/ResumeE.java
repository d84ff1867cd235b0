/*
 * Builds one résumé layout as an HTML page from a single profile's database rows and shows it in a
 * WebView, with buttons that hand the WebView to Downloadandshare to save as PDF, email or share.
 * onCreate reads the profile, its section titles and seven per-section lists by profileID, wires
 * the buttons, applies the saved accent color, then appends HTML in a fixed order (header, info
 * bar, skills, experience, education, languages, achievements, contact, references, other) and
 * loads the result. The accent color lives in the static accentColor field and in TinyDB. Picking
 * a new color stores it and recreates the activity, so onCreate rebuilds the whole page with it.
 * On API 32 and below, each export button first checks the storage write permission.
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
import java.util.Iterator;
import java.util.List;

/**
 * Implementing SimpleDialog.OnDialogResultListener is what routes the color picker's result back
 * into onResult; the dialog is shown with StaticVariables.DIALOG_TAG, and onResult matches that
 * tag.
 */
public class ResumeE extends AppCompatActivity implements SimpleDialog.OnDialogResultListener {

    /**
     * Static so the picked color survives recreate(). It is shared by every instance of this
     * screen; after a process restart loadSavedColor sets it from TinyDB. It holds a CSS "#RRGGBB"
     * string, not an int.
     */
    private static String accentColor = "#178e17";
    /**
     * One helper instance serves all three export buttons; each call passes the primary downloads
     * folder, this activity and the WebView whose current page is exported.
     */
    Downloadandshare downloadandshare = new Downloadandshare();
    ImageView downloadfab;
    /**
     * Filled in onCreate from getExternalFilesDirs; only element 0, the primary volume's folder,
     * is used by the export handlers.
     */
    File[] directory;
    ImageView emailfab, sharefab;
    /**
     * Assigned in loadSavedColor; newColor writes through its own TinyDB instance, so both read
     * and write the same saveTemplateColorE key.
     */
    TinyDB tinyDB;
    /**
     * Alias of this for the anonymous click listeners, where a bare this would be the listener
     * object rather than the activity.
     */
    Activity activity = this;



    WebView webView;
    /**
     * Switches the WebView between a desktop-style and the default user agent, and sets wide
     * viewport and overview mode to match, so that when enabled the page is laid out at desktop
     * width and zoomed out to fit the screen.
     */
    public void setDesktopMode(WebView webView, boolean enabled) {
        String newUserAgent = webView.getSettings().getUserAgentString();

        if (enabled) {
            try {
                String toReplace = webView.getSettings().getUserAgentString();
                // Marks the first parenthesised platform segment of the current agent, including
                // both brackets, since end is one past the closing bracket.
                int start = toReplace.indexOf("(");
                int end = toReplace.indexOf(")") + 1;

                // Only that segment changes. For example "Mozilla/5.0 (Linux; Android 13; X)
                // AppleWebKit/..." becomes "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/...".
                newUserAgent = webView.getSettings().getUserAgentString()
                        .replace(webView.getSettings().getUserAgentString()
                                .substring(start, end), "(X11; Linux x86_64)");
            } catch (Exception e) {
                // If the agent has no "(" then start is -1, and substring throws; if it has no ")"
                // then end is 0, below start, and substring throws as well. Either way the
                // exception lands here and newUserAgent keeps the unchanged agent read at the top.
                e.printStackTrace();
            }
        } else {
            // Passing null to setUserAgentString makes the WebView go back to its built-in default
            // agent.
            newUserAgent = null;
        }

        webView.getSettings().setUserAgentString(newUserAgent);
        // Both viewport flags follow the same boolean, so disabling desktop mode also returns to
        // the device-width layout.
        webView.getSettings().setUseWideViewPort(enabled);
        webView.getSettings().setLoadWithOverviewMode(enabled);
        // Reloads so the new agent and viewport settings apply to whatever is currently loaded.
        webView.reload();
    }

    /**
     * Order matters here: the views and data are read first, listeners are attached,
     * loadSavedColor sets accentColor, and only then is the HTML built, because the stylesheet
     * takes accentColor's value at the moment it is formatted.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume_one);
        downloadfab = findViewById(R.id.downloadfab);
        emailfab = findViewById(R.id.emailfab);
        sharefab = findViewById(R.id.sharefab);
        webView = findViewById(R.id.webView);

         // Returns one folder per external storage volume, each ending in the ResumeBuilder
         // subfolder of Downloads; index 0 is the primary volume.
         directory = ContextCompat.getExternalFilesDirs(this, Environment.DIRECTORY_DOWNLOADS + "/ResumeBuilder/");

        DBProfileTable dbProfileTable = new DBProfileTable(this);
        // The launching intent must carry extras; if the profileID key is absent, Bundle.getInt
        // returns 0 and every lookup below uses that id.
        int profileID = getIntent().getExtras().getInt("profileID");
        // Every later query is keyed by this same profileID, so the header, contact lines and
        // every section describe one profile.
        ProfilingPOJO profilingPOJO = dbProfileTable.getItemByProfileid(profileID);
        DBTitles titlesDB = new DBTitles(this);
        // The custom heading text for each section comes from this row; each heading string is
        // inserted with %s above its section's entries.
        TitlesPOJO titlesPOJO = titlesDB.getItemByProfileid(profileID);
        titlesPOJO.getObjectiveTitle();
        String strEducationTiltle = titlesPOJO.getEducationTitle();
        String strAcheivmentTiltle = titlesPOJO.getAchievementTitle();
        String strLanguageTiltle = titlesPOJO.getLanguageTitle();
        String strReferenceTiltle = titlesPOJO.getReferenceTitle();
        String strSkillTiltle = titlesPOJO.getSkillTitle();
        String strExperienceTiltle = titlesPOJO.getExperienceTitle();
        String strContactTiltle = titlesPOJO.getContactTitle();
        String strOtherTiltle = titlesPOJO.getOtherTitle();
        // Each list is read once, up front. A section whose list is empty is left out of the page
        // altogether, heading included.
        List<EducationPOJO> listEducation = new DBEducation(this).getListItemsByProfileID(profileID);
        List<AchievementsPOJO> listAcheivments = new DBAchievements(this).getListItemsByProfileID(profileID);
        List<LanguagePOJO> listLanguage = new DBLanguage(this).getListItemsByProfileID(profileID);
        List<OtherPOJO> listOther = new DBOther(this).getListItemsByProfileID(profileID);
        List<ReferencePOJO> listReference = new DBReference(this).getListItemsByProfileID(profileID);
        List<SkillPOJO> listSkill = new DBSkills(this).getListItemsByProfileID(profileID);
        List<ExperiencePOJO> listExperience = new DBExperience(this).getListItemsByProfileID(profileID);
        // Saves the rendered page through createWebPrintJob; the page must already be loaded in
        // webView, since that is what gets printed.
        downloadfab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // On API 32 and lower the write permission is checked first. Higher levels skip
                // the check and export straight away.
                if (Build.VERSION.SDK_INT<=32) {
                    if (isStoragePermissionGranted()) {
                        // On a denied permission isStoragePermissionGranted has already shown the
                        // system request and returned false, so the export runs only on a later
                        // tap after the user grants it.
                        downloadandshare.createWebPrintJob(directory[0], activity, webView);
                    } else {
                        Toast.makeText(ResumeE.this, R.string.save_permission, Toast.LENGTH_LONG).show();
                    }
                }else{
                    downloadandshare.createWebPrintJob( directory[0],activity,webView);

                }

            }
        });
        // Same permission gate as the download button, but hands the page to the email path of
        // Downloadandshare.
        emailfab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
if(Build.VERSION.SDK_INT <=32){

                if (isStoragePermissionGranted()) {
                    downloadandshare.emailfab(directory[0], activity, webView);
                } else {
                    Toast.makeText(ResumeE.this, R.string.save_permission, Toast.LENGTH_LONG).show();
                }}else{

    downloadandshare.emailfab(directory[0],activity,webView);
}

            }
        });
        // Same permission gate again, for the share path.
        sharefab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

if(Build.VERSION.SDK_INT <=32){
                if (isStoragePermissionGranted()) {
                    downloadandshare.sharefab(directory[0], activity,webView);
                } else {
                    Toast.makeText(ResumeE.this, R.string.save_permission, Toast.LENGTH_LONG).show();
                }}else{
  downloadandshare.sharefab(directory[0],activity,webView);
}

            }
        });

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Same as the system back action.
                ResumeE.this.onBackPressed();
            }
        });

        Toast.makeText(activity,"Please wait loading design.....!",Toast.LENGTH_SHORT).show();

        // A null bitmap means no usable stored photo; profilePhoto then stays null.
        Bitmap profilePicturebitmap = BitmapConversions.getImage(profilingPOJO.getPhotoImage());
        Uri  profilePhoto=null;

if(profilePicturebitmap!=null){
         // Turns the bitmap into a Uri; its string form becomes the img src in the header further
         // down.
         profilePhoto = BitmapConversions.BitmapToUriLogo(this, profilePicturebitmap);
}

        // The top bar color is applied before the page is built. The page itself uses the static
        // accentColor value.
        loadSavedColor();

        // Opens the color dialog; the chosen color comes back through onResult, not through this
        // listener.
        RelativeLayout rl_color_picker = findViewById(R.id.rl_colorPicker);
        rl_color_picker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // allowCustom lets the user enter a color outside the presets, and 0xFF009688 is
                // the color preselected when the dialog opens.
                SimpleColorDialog.build()
                        .title("Pick Color")
                        .allowCustom(true)
                        .colorPreset(0xFF009688)
                        .show(ResumeE.this, StaticVariables.DIALOG_TAG);
            }
        });

        //html text...

        StringBuilder stringBuilder = new StringBuilder();

            // Applied before any HTML is loaded, so the résumé is laid out at desktop width rather
            // than phone width.
            setDesktopMode(webView, true);


        // Every %s in this stylesheet takes the accent color, and there are exactly seven: skill
        // chip background, job title, "strong" badge, date badge, the two print overrides, and the
        // reference name color. Adding a placeholder means adding one more accentColor argument. A
        // literal percent sign here must stay doubled (%%) or String.format throws. Colors written
        // out directly, such as the green dashes before the headings, do not follow the picked
        // color.
        stringBuilder.append(String.format("<!DOCTYPE html>\n" +
"<html>\n" +
"<head>\n" +
"	<title>templatethree</title>\n" +
"		<link rel=\"stylesheet\" href=\"https://use.fontawesome.com/releases/v5.7.2/css/all.css\" integrity=\"sha384-fnmOCqbTlWIlj8LyTjo7mOUStjsKC4pOpQbqyi7RrhN7udi9RwhKkMHpvLbHG9Sr\" crossorigin=\"anonymous\">\n" +
"		<style>\n" +
"img#profile {\n" +
"    width: 120px;\n" +
"    height: auto;\n" +
"    margin-left: 56px;\n" +
"    margin-top: 23px;\n" +
"}\n" +
"\n" +
"\n" +
".headercoltwo {\n" +
"    float: right;\n" +
"    width: 80%%;\n" +
"}\n" +
"\n" +
".headercolone {\n" +
"    width: 20%%;\n" +
"    float: left;\n" +
"}\n" +
"\n" +
"p#objectives {\n" +
"    width: 90%%;\n" +
"    margin: -10px 0px !important;\n" +
"}\n" +
"\n" +
".header{\n" +
"\n" +
"    /*background-image: url(bg.jpg);*/\n" +
"    height: 194px;\n" +
"\n" +
"}\n" +
"\n" +
".infobar {\n" +
"    height: 42px;\n" +
"    background: gainsboro;\n" +
"}\n" +
"\n" +
"ul.infoul {\n" +
"    display: inline-flex;\n" +
"    margin: 13px 0px;\n" +
"    list-style: none;\n" +
"}\n" +
".infoul li {\n" +
"    margin: 0px 18px;\n" +
"}\n" +
"\n" +
"h2#skillstitle {\n" +
"    text-indent: 56px;\n" +
"    font-size: 16px;\n" +
"    color: #000000;\n" +
"    font-weight: bolder;\n" +
"}\n" +
"ul.skillsul {\n" +
"    margin: 0px 5px;\n" +
"    list-style: none;\n" +
"    display: inline-flex;\n" +
"}\n" +
"\n" +
".skillsul li {\n" +
"    background: %s;\n" +
"    margin: 0px 10px;\n" +
"    padding: 9px;\n" +
"    color: white;\n" +
"    font-size: 14px;\n" +
"    border-radius: 5px;\n" +
"}\n" +
"\n" +
".experiencerow {\n" +
"    margin: 0px 58px;\n" +
"}\n" +
"p#jobtitle {\n" +
"    font-size: 16px;\n" +
"    font-family: sans-serif;\n" +
"    font-weight: bolder;\n" +
"    color: %s;\n" +
"    margin: 5px !important;\n" +
"}\n" +
"strong {\n" +
"    font-size: 14px;\n" +
"    font-weight: bolder;\n" +
"    color: white;\n" +
"    padding: 2px 8px;\n" +
"    margin: 6px;\n" +
"    background: %s;\n" +
"}\n" +
"\n" +
".inrow {\n" +
"    display: inline-flex;\n" +
"    margin: 5px;\n" +
"}\n" +
"\n" +
"p#companyname {\n" +
"    margin: 6px;\n" +
"    font-size: 18px;\n" +
"}\n" +
"\n" +
"p#institutename {\n" +
"    margin: 6px;\n" +
"    font-size: 18px;\n" +
"    text-indent: 12px;\n" +
"}\n" +
"\n" +
"p#date {\n" +
"    float: right;\n" +
"    margin: 2px 5px;\n" +
"    background: %s;\n" +
"    padding: 6px;\n" +
"    color: white;\n" +
"}\n" +
"\n" +
"p#jobdesc {\n" +
"    margin: 7px 21px;\n" +
"    font-size: 14px;\n" +
"    font-family: sans-serif;\n" +
"    width: 77%%;\n" +
"    text-align: justify;\n" +
"    letter-spacing: 0px;\n" +
"    word-spacing: 0px;\n" +
"}\n" +
"h2#skillstitle::before {\n" +
"    content: '----';\n" +
"    color: green;\n" +
"    font-size: 26px;\n" +
"}\n" +
"@page{\n" +
"margin-left: 0px;\n" +
"margin-right: 0px;\n" +
"margin-top: 10px;\n" +
"margin-bottom: 10px;\n" +
"}\n" +
"\n" +
"@media print{\n" +
"\n" +
"	h2#skillstitle {\n" +
"    text-indent: 16px;\n" +
"    font-size: 16px;\n" +
"    color: #000000;\n" +
"    font-weight: bolder;\n" +
"}\n" +
"ul.skillsul {\n" +
"    margin: 0px 0px;\n" +
"    list-style: none;\n" +
"    display: inline-flex;\n" +
"}\n" +
"\n" +
".skillsul li {\n" +
"    background: %s;\n" +
"    margin: 0px 5px;\n" +
"    padding: 9px;\n" +
"    color: white;\n" +
"    font-size: 14px;\n" +
"    border-radius: 5px;\n" +
"}\n" +
"\n" +
"\n" +
"\n" +
"img#profile {\n" +
"    width: 120px;\n" +
"    height: auto;\n" +
"    margin-left: 26px;\n" +
"    margin-top: 23px;\n" +
"}\n" +
"\n" +
"\n" +
".headercoltwo {\n" +
"    float: right;\n" +
"    width: 80%%;\n" +
"height:auto;}\n" +
"\n" +
".headercolone {\n" +
"    width: 20%%;\n" +
"    float: left;\n" +
"}\n" +
"\n" +
"p#objectives {\n" +
"    width: 90%%;\n" +
"height:100%%;    margin: -10px 0px !important;\n" +
"}\n" +
"\n" +
"\n" +
"ul.infoul {\n" +
"    display: inline-flex;\n" +
"    margin: 0px 20px;\n" +
"    list-style: none;\n" +
"    padding: 10px 0px;\n" +
"}\n" +
".infoul li {\n" +
"    margin: 0px 10px;\n" +
"}\n" +
"\n" +
"p#jobtitle {\n" +
"    font-size: 18px;\n" +
"    font-family: sans-serif;\n" +
"    font-weight: bolder;\n" +
"    color: %s;\n" +
"    margin: 10px !important;\n" +
"}\n" +
"\n" +
"p#companyname {\n" +
"    margin: 0px;\n" +
"    font-size: 18px;\n" +
"}\n" +
"\n" +
"\n" +
"\n" +
"}\n" +
"\n" +
"\n" +
".row1 {\n" +
"    width: 30%%;\n" +
"    margin: 10px 71px;\n" +
"    float: left;\n" +
"}\n" +
"\n" +
".row2 {\n" +
"    width: 45%%;\n" +
"    float: right;\n" +
"}\n" +
"\n" +
".referances {\n" +
"    width: 100%%;\n" +
"}\n" +
".refone {\n" +
"    width: 40%%;\n" +
"    float: left;\n" +
"}\n" +
".reftwo {\n" +
"margin:0px    width: 40%%;\n" +
"    float: right;\n" +
"}\n" +
".row5 {\n" +
"    margin: 0px 0px 0px 71px;\n" +
"}\n" +
".row6 {\n" +
"    margin: 0px 71px 0px 71px;\n" +
"}\n" +
"p.refname {\n" +
"    font-size: 18px;\n" +
"    font-family: sans-serif;\n" +
"    font-weight: bolder;\n" +
"    color: %s;\n" +
"    margin: 5px !important;\n" +
"}\n" +
"\n" +
"p.refdesignation {\n" +
"    \n" +
"    font-family: sans-serif;\n" +
"    margin: 5px !important;\n" +
"}\n" +
"\n" +
"p.refphone {\n" +
"   \n" +
"    font-family: sans-serif;\n" +
"    margin: 5px !important;\n" +
"}\n" +
"\n" +
"p.refemail {\n" +
"   \n" +
"    font-family: sans-serif;\n" +
"    margin: 5px !important;\n" +
"}\n" +
"\n" +
"p.reforginization {\n" +
"\n" +
"    font-family: sans-serif;\n" +
"    margin: 5px !important;\n" +
"}\n" +
"</style>\n" +
"</head>\n" +
"\n" +
"\n" +
"<body>\n" +
"\n" +
"	<div class=\"header\">\n" +
"		<div class=\"headercolone\">", accentColor, accentColor, accentColor, accentColor, accentColor, accentColor, accentColor));

        // A flag value of 1 turns the photo on; any other value leaves the left header column
        // empty.
        if (profilingPOJO.getProfilePictureShow() == 1) {

            if (profilingPOJO.getPhotoImage() != null) {

                // profilePhoto's toString is written straight into the src attribute.
                stringBuilder.append(String.format("<img id=\"profile\" src=\"%s\">", profilePhoto));
            }

        }

               // String.format with no arguments only copies the literal here, but a percent sign
               // added to this text or to the other argument-less formats would need doubling
               // (%%).
               stringBuilder.append(String.format( "\t</div>\n" +
                       "\n" +
                       "		<div class=\"headercoltwo\">"));

                    // Name and objective fill the right header column; both are inserted as given,
                    // so an empty value gives an empty h1 or paragraph.
                    stringBuilder.append(String.format("<div class=\"headercoltwo\">\n" +
                            "			<h1 id=\"name\">%s</h1>\n" +
                            "			<p id=\"objectives\">%s</p>\n" +
                            "		</div>\n" +
                            "		\n" +
                            "\n" +
                            "	</div>", profilingPOJO.getProfileInName(), profilingPOJO.getProfileObjective()));

        // The info bar appears when the name or the date of birth is non-empty; within it each
        // field then has its own empty check.
        if ((!profilingPOJO.getProfileInName().isEmpty()) || (!profilingPOJO.getProfileDateOfBirth().isEmpty()) ) {

                            stringBuilder.append(String.format("</div>\n" +
                                    "		\n" +
                                    "\n" +
                                    "	</div>\n" +
                                    "	\n" +
                                    "	<div class=\"infobar\">\n" +
                                    "		<ul class=\"infoul\">"));

            // Each filled field adds one li to the horizontal infoul row.
            if (!profilingPOJO.getProfileEmail().isEmpty()) {
                stringBuilder.append(String.format("<li>%s</li>", profilingPOJO.getProfileEmail()));
            }

            if (!profilingPOJO.getProfileDateOfBirth().isEmpty()) {

                                    stringBuilder.append(String.format("<li> %s</li>", profilingPOJO.getProfileDateOfBirth()));
            }
            if (!profilingPOJO.getProfileAddress().isEmpty()) {
                // Only the street address is tested. City, zip code and country are joined after
                // it with ", " whatever they hold, so "12 Main St", "Leeds", "LS1", "UK" renders
                // as "12 Main St, Leeds, LS1, UK".
                stringBuilder.append(String.format("<li>%s</li>", profilingPOJO.getProfileAddress() + ", " + profilingPOJO.getProfileCity() + ", " + profilingPOJO.getProfileZipCode() + ", " + profilingPOJO.getProfileCountry()));
            }
                                stringBuilder.append(String.format("</ul>\n" +
                                        "		\n" +
                                        "	</div>\n" +
                                        "	"));

        }

        // Skills render as colored chips in an inline-flex list; the background of each chip is
        // the accent color taken from the stylesheet.
        if (listSkill.size() != 0) {
                                stringBuilder.append(String.format("\n" +
                                        "	<div class=\"skills\">\n" +
                                        "\n" +
                                        "		<h2 id=\"skillstitle\">   %s</h2>\n" +
                                        "		<ul class=\"skillsul\">", strSkillTiltle));

            Iterator<SkillPOJO> it = listSkill.iterator();
             SkillPOJO skillPOJO = null;
            if (listSkill.size() != 0) {
                while (it.hasNext()) {
                    skillPOJO = it.next();

                                        // One li per skill, in list order, carrying only the skill
                                        // name.
                                        stringBuilder.append(String.format("	<li>%s</li>", skillPOJO.getSkillName()));


                }
            }
                                stringBuilder.append(String.format("	</ul>\n" +
                                        "		\n" +
                                        "	</div>\n" +
                                        "\n" +
                                        "\n" +
                                        "\n" +
                                        "\n" +
                                        "\n" +
                                        "	<div class=\"borderline\"></div>"));
        }

        // Reuses the skillstitle heading style, so this section gets the same dash prefix and font
        // as the others.
        if (listExperience.size() != 0) {
                                stringBuilder.append(String.format("<div class=\"experience\">\n" +
                                        "		\n" +
                                        "			<h2 id=\"skillstitle\">   %s</h2>\n" +
                                        "\n" +
                                        "			<div class=\"experiencerow\">", strExperienceTiltle));


            ExperiencePOJO experiencePOJO = null;

                                // All experience entries sit inside a single article element
                                // opened here.
                                stringBuilder.append(String.format("\n<article>\n"));

            Iterator<ExperiencePOJO> it2 = listExperience.iterator();
            if (listExperience.size() != 0) {
                while (it2.hasNext()) {
                    experiencePOJO = it2.next();

                                        // Per entry: the title in the accent color followed by an
                                        // "AT" badge, then employer, city and state joined by
                                        // commas, and the date badge "start -end". For example
                                        // "Engineer", "Acme", "Leeds", "WY", "2019", "2023" gives
                                        // "Acme,Leeds,WY" and "2019 -2023".
                                        stringBuilder.append(String.format("<div class=\"inrow\"><p id=\"jobtitle\">%s<strong>AT</strong> </p> <p id=\"companyname\">%s,%s,%s</p>\n" +
                                                        "					\n" +
                                                        "				</div>\n" +
                                                        "					\n" +
                                                        "					<p id=\"date\">%s -%s</p>",
                                                experiencePOJO.getExperience_job_title(), experiencePOJO.getExperience_employer(),
                                                experiencePOJO.getExperience_city(), experiencePOJO.getExperience_state(), experiencePOJO.getExperience_start_date(), experiencePOJO.getExperience_end_date()));
                    // The description paragraph is added only when the text is non-empty, so
                    // entries without one end at the date badge.
                    if (!experiencePOJO.getExperience_job_description().isEmpty()) {
                                                stringBuilder.append(String.format("<p id=\"jobdesc\">%s</p>\n", experiencePOJO.getExperience_job_description()));
                    }
                }
            }

                                stringBuilder.append(String.format(
                                        "	</div>\n" +
                                        "\n" +
                                        "			<div class=\"experiencerow\">\n" +
                                        "				\n" +
                                        "				\n" +
                                        "			</div>\n" +
                                        "\n" +
                                        "\n" +
                                        "\n" +
                                        "\n" +
                                        "	</div>"));
        }


        // Education

        if (listEducation.size() != 0) {
                                // Education takes the experience layout: heading, then a row
                                // container with one block per entry.
                                stringBuilder.append(String.format("<div class=\"experience\">\n" +
                                        "		\n" +
                                        "			<h2 id=\"skillstitle\">   %s</h2>\n" +
                                        "\n" +
                                        "			\n" +
                                        "\n" +
                                        "			<div class=\"experiencerow\">\n" +
                                        "				\n" +
                                        "				<div class=\"inroweducation\">", strEducationTiltle));


            EducationPOJO educationPOJO = null;
            Iterator<EducationPOJO> it1 = listEducation.iterator();

            while (it1.hasNext()) {
                educationPOJO = it1.next();

                                    // Per entry: a "FROM" badge before school, city and state,
                                    // then the graduation date badge, then the field of study in
                                    // the jobtitle style, so it is shown in the accent color.
                                    stringBuilder.append(String.format("	 <div class=\"inrow\"><p id=\"institutename\"> <strong>FROM</strong>%s ,%s,%s</p>\n" +
                                                    "				</div>\n" +
                                                    "	<p id=\"date\">%s </p>" +
                                                    "				\t<p id=\"jobtitle\">%s</p>\n",
                                            educationPOJO.getAcademicSchoolName(), educationPOJO.getAcademicCity(), educationPOJO.getAcademicState(),
                                            educationPOJO.getAcademicGraduationDate(), educationPOJO.getAcademicFieldOfStudy()));
            }
                                stringBuilder.append(String.format( "\n" +
                                        "			</div>\n" +
                                        "\n" +
                                        "\n" +
                                        "			\n" +
                                        "			</div>\n" +
                                        "\n" +
                                        "		</div>\n"));

        }


        // language

        if (listLanguage.size() != 0) {
                                // Languages use the same chip list markup as skills, so they pick
                                // up the accent chip background too.
                                stringBuilder.append(String.format( "<div class=\"skills\">\n" +
                                        "\n" +
                                        "		<h2 id=\"skillstitle\">   %s</h2>\n" +
                                        "		<ul class=\"skillsul\">", strLanguageTiltle));
            LanguagePOJO languagePOJO = null;
            Iterator<LanguagePOJO> it3 = listLanguage.iterator();
            while (it3.hasNext()) {
                languagePOJO = it3.next();
                                    stringBuilder.append(String.format(  "<li>%s</li>\n", languagePOJO.getLanguageName()));
            }
                                stringBuilder.append(String.format(	"	\n" +
                                        "		</ul>\n" +
                                        "		\n" +
                                        "	</div>\n"));

        }
        // Acheivement


        if (listAcheivments.size() != 0) {
                                // Achievements reuse the experience container, with one justified
                                // paragraph per entry.
                                stringBuilder.append(String.format(  "<div class=\"experience\">\n" +
                                        "		\n" +
                                        "			<h2 id=\"skillstitle\">   %s</h2>\n" +
                                        "\n" +
                                        "			<div class=\"experiencerow\">", strAcheivmentTiltle));
            AchievementsPOJO achievementsPOJO = null;
            Iterator<AchievementsPOJO> it5 = listAcheivments.iterator();
            while (it5.hasNext()) {
                achievementsPOJO = it5.next();
                                    // Only the detail text is shown; each achievement becomes one
                                    // jobdesc paragraph.
                                    stringBuilder.append(String.format(	  "<p id=\"jobdesc\">%s</p>\n",
                                            achievementsPOJO.getAchievementDetail()));
            }

                                stringBuilder.append(String.format(  "\n" +
                                        "			</div>\n" +
                                        "\n" +
                                        "	</div>"));

        }


        // Contact

        if ((!profilingPOJO.getProfileInName().isEmpty()) || (!profilingPOJO.getProfileDateOfBirth().isEmpty()) ) {

                                // Takes the same condition as the info bar, so the contact section
                                // and the info bar appear together or not at all.
                                stringBuilder.append(String.format("<section>\n" +
                                        "<div class=\"sectionTitle\">\n" +
                                        "			<h2 id=\"skillstitle\">   %s</h2>\n" +
                                        "</div>\n" +
                                        "<div class=\"experiencerow\">\n" +
                                        "<ul class=\"keypersonal\">\n", strContactTiltle));


            // Fields are labelled in bold and listed in this order: name, date of birth, address.
            if (!profilingPOJO.getProfileInName().isEmpty()) {
                stringBuilder.append(String.format("<li><span style=\"font-weight:bold;\">Full Name:</span> %s</li>\n", profilingPOJO.getProfileInName()));
            }

            if (!profilingPOJO.getProfileDateOfBirth().isEmpty()) {

                                    stringBuilder.append(String.format( "<li><span style=\"font-weight:bold;\">Date Of Birth:</span> %s</li>\n", profilingPOJO.getProfileDateOfBirth()));
            }
            if (!profilingPOJO.getProfileAddress().isEmpty()) {
                // The address line joins its four parts the same way as in the info bar: only the
                // street address decides whether it appears.
                stringBuilder.append(String.format("<li><span style=\"font-weight:bold;\">Address:</span> %s</li>\n", profilingPOJO.getProfileAddress() + ", " + profilingPOJO.getProfileCity() + ", " + profilingPOJO.getProfileZipCode() + ", " + profilingPOJO.getProfileCountry()));
            }
                                stringBuilder.append(String.format(   "</ul>\n" +
                                        "</div>\n" +
                                        "<div class=\"clear\"></div>\n" +
                                        "</section>\n"));

        }


        // refrence

                            stringBuilder.append(String.format( "	<div class=\"referances\">\n"));

        // References and the other section share the referances wrapper opened just above; refone
        // floats left and reftwo floats right, which places them side by side.
        ReferencePOJO referencePOJO = null;
        if (listReference.size() != 0) {

            Iterator<ReferencePOJO> it4 = listReference.iterator();
                            // The left column and its heading are written only when at least one
                            // reference exists.
                            stringBuilder.append(String.format("\n\n<div class=\"refone\">" +
                                    "	<h2 id=\"skillstitle\">   %s</h2>\n" +
                                    "\n" +
                                    "		\n" +
                                    "		<div class=\"row5\">", strReferenceTiltle));
            while (it4.hasNext()) {
                referencePOJO = it4.next();
                                // Each reference prints five paragraphs (name in the accent color,
                                // designation, phone, email, organization) followed by a line
                                // break, with every field inserted even when empty.
                                stringBuilder.append(String.format(	"	<p class=\"refname\">%s</p><p class=\"refdesignation\">%s</p>" +
                                                "<p class=\"refphone\">%s</p>\n" +
                                                "			<p class=\"refemail\">%s</p>\n" +
                                                "			<p class=\"reforginization\">%s</p><br>",
                                        referencePOJO.getReferenceName(), referencePOJO.getReferenceDesignation(), referencePOJO.getReferenceMobileNo(), referencePOJO.getReferenceEmail(), referencePOJO.getReferenceOrganization()));
            }

                                stringBuilder.append(String.format("\n\n</div>" +
                                        "	</div>"));

        }

        // other

        OtherPOJO otherPOJO = null;
        // The right column holds free-form title and detail pairs; it is skipped when the list is
        // empty.
        if (listOther.size() != 0) {

            Iterator<OtherPOJO> it4 = listOther.iterator();
                                stringBuilder.append(String.format("\n" +
                                        "<div class=\"reftwo\">" +
                                        "	<h2 id=\"skillstitle\">   %s</h2>\n" +
                                        "		<div class=\"row6\">", strOtherTiltle));
            while (it4.hasNext()) {
                otherPOJO = it4.next();
                                // The title is bold, and the detail is placed after a line break
                                // inside the same paragraph.
                                stringBuilder.append(String.format( "<p><span style=\"font-weight:bold;\">%s</span> <br>%s</p>",
                                        otherPOJO.getOtherTitle(), otherPOJO.getOtherDetail()));
            }

                                stringBuilder.append(String.format("\n\n	</div>" +
                                        "	</div>"));

        }
                // The closing tags are written whatever sections were included above.
                stringBuilder.append(String.format("</div>"));
                stringBuilder.append(String.format("</div>\n" +
                        "\n" +
                        "\n" +
                        "		\n" +
                        "\n" +
                        "	</div>\n" +
                        "\n" +
                        "</body>\n" +
                        "</html>"));


        // A null base URL means relative links have no page origin to resolve against; the Font
        // Awesome stylesheet uses an absolute https address, and the photo uses the Uri string
        // built earlier.
        webView.loadDataWithBaseURL(null, stringBuilder.toString(), "text/html", "utf-8", null);



    }

    /**
     * Reads the saved color and applies it to the native top bar; when a color is saved, it also
     * replaces the static accentColor, as the comment inside explains.
     */
    private void loadSavedColor() {
        tinyDB = new TinyDB(this);
        RelativeLayout rlTopActionBar = findViewById(R.id.rl_master_top);
        // This colors the native top bar, and a saved color also goes into the static accentColor
        // field that the HTML page takes its color from.
        if (tinyDB.getInt(StaticVariables.saveTemplateColorE) != 0) {
            // A stored 0 counts as no saved color. newColor always sets the top byte, so a saved
            // black is stored as 0xFF000000, which is non-zero and still counts as saved.
            int color = tinyDB.getInt(StaticVariables.saveTemplateColorE);
            rlTopActionBar.setBackground(new ColorDrawable(color));
            // Drops the alpha byte and writes six uppercase hex digits, e.g. 0xFF009688 gives
            // "#009688".
            accentColor = String.format("#%06X", (0xFFFFFF & color));
        } else {
            // With no saved color the bar uses the templateColorE resource, and accentColor keeps
            // whatever it already holds: the initial green, or a value set earlier in this
            // process.
            rlTopActionBar.setBackgroundColor(getColor(R.color.templateColorE));
        }
    }


    /**
     * Applies a picked color: updates the page color, rebuilds the screen and saves the color.
     */
    private void newColor(int color) {

        // Set before recreate so the static value is ready for the rebuilt page; the same ARGB to
        // "#RRGGBB" conversion as in loadSavedColor.
        accentColor = String.format("#%06X", (0xFFFFFF & color));
        // Recreating the activity reruns onCreate, which regenerates the entire HTML page with the
        // new accentColor.
        recreate();
        TinyDB tinydb = new TinyDB(this);
        // The << is evaluated before |, so this ORs in 0xFF000000 and forces full opacity;
        // 0x009688 is saved as 0xFF009688. This also keeps the stored value non-zero for
        // loadSavedColor's check.
        tinydb.putInt(StaticVariables.saveTemplateColorE, color | 0xFF << 24);
    }

    /**
     * Handles only a positive result from the color dialog; returns true to mark it consumed and
     * false for any other tag or button.
     */
    @Override
    public boolean onResult(String dialogTag, int which, Bundle extras) {

        // The tag must match the one used when the dialog was shown; cancel or neutral buttons
        // fall through and leave the color as it was.
        if (StaticVariables.DIALOG_TAG.equals(dialogTag) && which == BUTTON_POSITIVE) {
            newColor(extras.getInt(SimpleColorDialog.COLOR));
            Handler handler = new Handler();

            // A COLORS array, when the dialog supplies one, is applied entry by entry after the
            // single COLOR.
            int[] colors = extras.getIntArray(SimpleColorDialog.COLORS);
            if (colors != null)
                for (int i = 0; i < colors.length; i++) {
                    int c = colors[i];
                    // Entry i runs i seconds later (0 ms, 1000 ms, 2000 ms...), each one
                    // recreating the screen and saving, so the last entry is the color that
                    // remains saved.
                    handler.postDelayed(() -> newColor(c), i * 1000);
                }
            return true;
        }
        return false;
    }

    /**
     * Returns whether WRITE_EXTERNAL_STORAGE is held. If it is not held, the method asks for it
     * and returns false at once without waiting for the answer.
     */
    public boolean isStoragePermissionGranted() {
        // Runtime permission checks exist only from API 23 (M) up; below that the install-time
        // grant is enough.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("Granted", "Permission is granted");
                return true;
            } else {
                Log.v("Revoked", "Permission is revoked");
                // Request code 1; the user's answer arrives asynchronously, after this method has
                // already returned false.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("Granted", "Permission is granted");
            // Pre-M devices grant declared permissions at install, so this branch always reports
            // true.
            return true;
        }
    }


}
