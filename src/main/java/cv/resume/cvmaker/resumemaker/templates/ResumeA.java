/*
 * Renders one stored resume profile as an HTML page in a WebView, styled in a single accent
 * colour, and lets the user export that page through Downloadandshare or recolour it. onCreate
 * wires the download, email and share buttons, reads the profile id from the launching intent,
 * restores the stored colour with loadSavedColor and then calls the static showResume. showResume
 * pulls every section from its own database table and writes the stylesheet and markup in one
 * pass. Picking a colour goes through onResult to newColor, which updates the static accentColor,
 * stores the colour with TinyDB and recreates the activity so that onCreate builds the page again.
 * The static accentColor is the only state shared by the colour code and showResume, so it must
 * hold the wanted colour before showResume runs.
 */
package cv.resume.cvmaker.resumemaker.templates;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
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
 * Implements OnDialogResultListener so that the colour dialog, shown with
 * StaticVariables.DIALOG_TAG, reports the user's choice back through onResult on this activity.
 */
public class ResumeA extends AppCompatActivity implements SimpleDialog.OnDialogResultListener {

    /**
     * The same object as this, typed as Activity, and passed as the activity argument to each of
     * the three Downloadandshare calls.
     */
    Activity activity= ResumeA.this;

    /**
     * App-specific Downloads/ResumeBuilder folders returned by getExternalFilesDirs, one entry per
     * external storage volume, filled once in onCreate. Only entry 0, the primary volume, is
     * handed to the export calls.
     */
    File[] directory;

    /**
     * Floating buttons for saving, emailing and sharing the rendered page. Each one passes the
     * same folder, activity and WebView to the matching Downloadandshare method.
     */
    ImageView downloadfab, emailfab,sharefab;

    /**
     * This is the page accent colour used by every CSS piece in showResume. Being static, it
     * survives recreate() and is shared by all instances in the process. It changes only in
     * newColor and in loadSavedColor, which restores the saved colour after a process restart.
     */
    private static String accentColor = "#0B90CB";

    /**
     * Created and read in loadSavedColor for the saved template colour. newColor writes the key
     * through a fresh TinyDB of its own rather than through this field.
     */
    TinyDB tinyDB;

    /**
     * Receives the target folder, this activity and the WebView for each of the three export
     * actions wired in onCreate.
     */
    Downloadandshare downloadandshare = new Downloadandshare();

    /**
     * Holds the generated resume page. All three export buttons pass this view, so they act on
     * whatever page showResume loaded into it last.
     */
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume_one);

        downloadfab = findViewById(R.id.downloadfab);
        emailfab = findViewById(R.id.emailfab);
        sharefab =  findViewById(R.id.sharefab);

        webView = findViewById(R.id.webView);

        // Resolved once, before any click can happen, so every export from this screen goes to the
        // same folder.
        directory = ContextCompat.getExternalFilesDirs(this, Environment.DIRECTORY_DOWNLOADS+"/ResumeBuilder/");


        // Up to API level 32 the export runs only when isStoragePermissionGranted reports the
        // write permission as granted. Otherwise a permission request is started and a toast
        // explains why nothing happened, and the user must tap again after granting. From API
        // level 33 the check is skipped and the export runs at once.
        downloadfab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                    if (Build.VERSION.SDK_INT <= 32){
                        if (isStoragePermissionGranted()) {
                            downloadandshare.createWebPrintJob(directory[0],activity,webView);
                        } else {
                            Toast.makeText(ResumeA.this, R.string.save_permission, Toast.LENGTH_LONG).show();
                        }
                    }else {
                        downloadandshare.createWebPrintJob(directory[0],activity,webView);
                    }
            } });

        // Uses the same API-level and permission gate as the download button, then hands the page
        // to the email action.
        emailfab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                    if (Build.VERSION.SDK_INT <= 32){
                        if (isStoragePermissionGranted()) {
                            downloadandshare.emailfab(directory[0],activity, webView);
                        } else {
                            Toast.makeText(ResumeA.this, R.string.save_permission, Toast.LENGTH_LONG).show();
                        }
                    }else {
                        downloadandshare.emailfab(directory[0],activity, webView);
                    }
            } });

        // Uses the same gate again, this time for the share action.
        sharefab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                    if (Build.VERSION.SDK_INT <= 32){
                        if (isStoragePermissionGranted()) {
                            downloadandshare.sharefab(directory[0],activity, webView);
                        } else {
                            Toast.makeText(ResumeA.this, R.string.save_permission, Toast.LENGTH_LONG).show();
                        }
                    }else {
                        downloadandshare.sharefab(directory[0],activity, webView);
                    }

            } });

        ImageView btn_back = findViewById(R.id.btn_back);

        // Sends the on-screen back arrow through the normal back handling, so it behaves like the
        // system back key.
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The launching intent must carry extras, because getExtras() is dereferenced without a
        // check. If the profileID key is absent, Bundle.getInt returns 0 and showResume then looks
        // up profile 0.
        int profileId = getIntent().getExtras().getInt("profileID");

        // Runs before showResume, so a colour saved in an earlier session is already in
        // accentColor when the stylesheet is written. It also colours the toolbar.
        loadSavedColor();



        // showResume is static and gets everything through its arguments. This activity serves as
        // the Context for the database helpers, and the page is built in the WebView found above.
        showResume(webView, ResumeA.this, profileId);

        RelativeLayout rl_colorPicker = findViewById(R.id.rl_colorPicker);

        // Opens the colour picker under DIALOG_TAG, which is the only tag onResult reacts to. The
        // dialog always opens with the fixed preset 0xFF009688, not with the current accentColor.
        // allowCustom(true) also lets the user enter a colour outside the palette.
        rl_colorPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SimpleColorDialog.build().title("Pick Color").allowCustom(true).colorPreset(0xFF009688).show(ResumeA.this,StaticVariables.DIALOG_TAG);

            }
        });


    }


    /**
     * This builds the whole template-A page as HTML from the stored profile data and loads it into
     * webView. It is static and takes its state only from the arguments and the static accentColor.
     * Each list section is written only when its list is non-empty, so empty sections leave no
     * heading.
     */
    public static void showResume(WebView webView, Context context, int profileId) {

        // Scratch holders that the education and experience loops overwrite for each row. Every
        // one is assigned inside its loop before being written out, so their empty starting values
        // never reach the page.
        String EduFieldOfStudy = "";
        String EduSchoolName = "";
        String EduGraduationDate = "";
        String EduCityName = "";
        String expJobTitle = "";
        String expCompanyName = "";
        String expEndDate = "";
        String expStartDate = "";
        String expJobDescription = "";


        // The profile row supplies the header (name, photo, phone, email and address parts) and
        // the objective text. It is dereferenced without a check, so a profile row must exist for
        // profileId.
        DBProfileTable dbProfileTable = new DBProfileTable(context);
        ProfilingPOJO profilePojo = dbProfileTable.getItemByProfileid(profileId);

        /*DBTitles*/
        DBTitles dbTitles = new DBTitles(context);
        // Section headings come from the profile's titles row rather than fixed text. Like the
        // profile row, it is used without a null check and must exist.
        TitlesPOJO titlesPOJO = dbTitles.getItemByProfileid(profileId);
        String objectiveTitle = titlesPOJO.getObjectiveTitle();
        String EducationTitle = titlesPOJO.getEducationTitle();
        String AchievementTitle = titlesPOJO.getAchievementTitle();
        String LanguageTitle = titlesPOJO.getLanguageTitle();
        String ReferenceTitle = titlesPOJO.getReferenceTitle();
        String SkillTitle = titlesPOJO.getSkillTitle();
        String ExperienceTitle = titlesPOJO.getExperienceTitle();
        titlesPOJO.getContactTitle();

        //get Education items from database
        DBEducation dbEducation = new DBEducation(context);
        // Every helper here gets the same Context and is queried with the same profileId, so all
        // sections describe one profile. Later code tests each list with size() or isEmpty(), so a
        // query must return an empty list rather than null when the profile has no rows.
        List<EducationPOJO> educationPojoList = dbEducation.getListItemsByProfileID(profileId);

        //get Achievement items from database
        DBAchievements dbAchievements = new DBAchievements(context);
        List<AchievementsPOJO> achievementsPOJOList = dbAchievements.getListItemsByProfileID(profileId);

        //get Language items from database
        DBLanguage dbLanguage = new DBLanguage(context);
        List<LanguagePOJO> languagePOJOList = dbLanguage.getListItemsByProfileID(profileId);
        /*get Other items from database*/
        DBOther dbOther = new DBOther(context);
        List<OtherPOJO> otherPOJOList = dbOther.getListItemsByProfileID(profileId);

        //get Reference items from database
        DBReference dbReference = new DBReference(context);
        List<ReferencePOJO> referencePOJOList = dbReference.getListItemsByProfileID(profileId);

        //get Skill items from database
        DBSkills dbSkills = new DBSkills(context);
        List<SkillPOJO> skillItemsPOJOS = dbSkills.getListItemsByProfileID(profileId);

        //get Experience items from database
        DBExperience dbExperience = new DBExperience(context);
        List<ExperiencePOJO> experiencePOJOList = dbExperience.getListItemsByProfileID(profileId);

        OtherPOJO otherPOJO = dbOther.getItemByProfileid(profileId);

        String otherTitle = null;

        // The section title is taken from the single row returned by getItemByProfileid, and only
        // when the profile has other items. When the list is empty, otherTitle stays null, but
        // the section is then skipped, so it is never printed.
        if (otherPOJOList.size() != 0) {
            otherTitle = otherPOJO.getOtherTitle();
        }

        // Decodes the stored photo bytes once. BitmapToUriLogo then turns the bitmap into a URI
        // for the img tag written further down, and it is skipped when decoding yields no bitmap.
        Bitmap photoBitmap = BitmapConversions.getImage(profilePojo.getPhotoImage());

        Uri tempUri = null;

        if (photoBitmap != null) {

            tempUri = BitmapConversions.BitmapToUriLogo(context, photoBitmap);
        }

        // The colour-dependent CSS is kept in separate pieces, css1 to css7, and spliced into the
        // fixed stylesheet wherever a rule needs the accent. css5, css6 and css7 hold bare
        // declarations that land inside rules opened by the surrounding text, so they must contain
        // no braces. accentColor is always a #RRGGBB string with no percent sign, so it passes
        // through the later String.format unchanged.
        String css1 = ".top_header {background: " + accentColor + "; padding: 30px; height: 210px;}\n";
        /*css; the pieces are formatted once together with the whole page below*/
        StringBuilder css2 = new StringBuilder();
        css2
                .append(".container_inner h3 " +
                        "{color:#000;font-size:20px;text-transform:uppercase;margin-bottom:10px;" +
                        "border-left: 6px solid " + accentColor + ";padding-left:10px;}\n");

        // Repeats the css2 heading style for the center, left and right columns. The right-column
        // rule writes its width as 100%% because this text also goes through String.format.
        StringBuilder css2Columns = new StringBuilder();
        css2Columns
                .append(".container_inner .center h3 {color:#000;font-size:20px;text-transform:uppercase;margin-bottom:10px;border-left: 6px solid" + accentColor + ";padding-left:10px;}\n" +
                                ".container_inner .left h3 {color:#000;font-size:20px;text-transform:uppercase;margin-bottom:10px;border-left: 6px solid " + accentColor + ";padding-left:10px;}\n" +
                                ".container_inner .right h3 {width:100%%;float:left;border-left: 6px solid " + accentColor + ";color: #000;font-size: 20px;margin-bottom: 10px;padding-left: 10px;text-transform: uppercase;}\n");

        // Job titles and course names are h4 elements, given the accent colour in each column and
        // inside right01 blocks.
        StringBuilder css3 = new StringBuilder();
        css3
                .append(".container_inner .center h4, .title  {color: " + accentColor + "; font-size:16px; font-weight:bold;}\n" +
                                ".container_inner .center .right01 h4, .title  {color: " + accentColor + "; font-size:16px; font-weight:bold;}\n" +
                                ".container_inner .left .right01 h4, .title  {color: " + accentColor + "; font-size:16px; font-weight:bold;}\n" +
                                ".container_inner .right .right01 h4, .title  {color: " + accentColor + "; font-size:16px; font-weight:bold;}\n");

        // Covers h4 elements placed directly in the right column, outside any right01 block.
        StringBuilder css4 = new StringBuilder();
        css4
                .append(".container_inner .right h4, .title  {color: " + accentColor + "; font-size:16px; font-weight:bold;}\n");

        // A bare declaration spliced inside the .footer h3 rule, which gives footer headings the
        // accent left bar.
        StringBuilder css5 = new StringBuilder();

        css5.append("      border-left: 6px solid " + accentColor + ";\n");

        // Spliced into the .skills-progress rule as its border.
        StringBuilder css6 = new StringBuilder();
        css6.append("  border: 3px solid " + accentColor + ";\n");

        // Used twice in the stylesheet: as the background of the round .skills-progress span badge
        // and as the background of .skill-bar-inner.
        StringBuilder css7 = new StringBuilder();
        css7.append("  background: " + accentColor + ";\n");

        StringBuilder stringBuilderJava = new StringBuilder();

        // Switches to a desktop user agent with a wide viewport before the page is loaded. The
        // fixed pixel widths in the stylesheet, such as the 720px right01 column and the 400px
        // right column, then lay out as on a desktop page, and overview mode scales the result to
        // the screen width.
        setDesktopMode(webView, true);

        // The whole stylesheet and the page opening, up to the photo slot, form one format string
        // with no arguments, spliced css pieces included. Every literal percent sign in it is
        // therefore written as %%. A lone one is read as a conversion: width:100%; would throw
        // UnknownFormatConversionException, while width:100%%; prints width:100%;.
        stringBuilderJava
                .append(String.format(("\n" +
                        "<html lang=\"en\">\n" +
                        "<head>\n" +
                        " <meta charset=\"utf-8\">\n" +
                        " <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n " +
                        "\n" +
                        "<style>\n" +
                        "\n" +
                        "\n" +
                        "/*----------intial declartaion of css start----------*/\n" +
                        "* { padding: 0; margin: 0; box-sizing: border-box; }\n" +
                        "html, body, div, span, applet, object, iframe, h1, h2, h3, h4, h5, h6, p, blockquote, pre, a, abbr, acronym, address, big, cite, code, del, dfn, em, font, img, ins, kbd, q, s, samp, small, strike, strong, sub, sup, tt, var, dl, dt, dd, ol, ul, li, fieldset, form, label, legend, table, caption, tbody, tfoot, thead, tr, th, td, select, input, option {  margin: 0; padding: 0; border: 0; outline: 0; font-size: 100%%;}\n" +
                        "article, aside, details, figcaption, figure, footer, header, hgroup, nav, section, summary { display: block; }\n" +
                        "audio, canvas, video { display: inline-block; }\n" +
                        "audio:not([controls]) { display: none; height: 0; }\n" +
                        "pre { white-space: pre; white-space: pre-wrap; word-wrap: break-word }\n" +
                        "q { quotes: none }\n" +
                        "q:before, q:after { content: ''; content: none }\n" +
                        "small { font-size: 80%% }\n" +
                        "sub, sup { font-size: 75%%; line-height: 0; position: relative; vertical-align: baseline }\n" +
                        "sup { top: -0.5em; }\n" +
                        "sub { bottom: -0.25em }\n" +
                        "nav ul, nav ol { list-style: none; list-style-image: none; }\n" +
                        "button, input, select, textarea { font-size: 100%%; margin: 0; vertical-align: baseline; }\n" +
                        "textarea { overflow: auto; vertical-align: top }\n" +
                        "table { border-collapse: collapse; border-spacing: 0; width:100%% }\n" +
                        "button, html input[type=\"button\"], input[type=\"reset\"], input[type=\"submit\"] { -webkit-appearance: none; appearance: none; cursor: pointer; }\n" +
                        "/* remember to define focus styles! */\n" +
                        ":focus { outline: 0; }\n" +
                        "ol, ul { list-style: none; }\n" +
                        "/* tables still need 'cellspacing=\"0\"' in the markup */\n" +
                        "table { border-collapse: separate; border-spacing: 0; }\n" +
                        "caption, th, td { text-align: left; font-weight: normal; }\n" +
                        "a { text-decoration: none; outline: none; transition: all 200ms ease-in-out 0s; -moz-transition: all 200ms ease-in-out 0s; -webkit-transition: all 200ms ease-in-out 0s; }\n" +
                        "a:hover { color: #f8981d; }\n" +
                        "blockquote:before, blockquote:after, q:before, q:after { content: \"\"; }\n" +
                        "blockquote, q { quotes: \"\" \"\"; }\n" +
                        "table { border: 0 none; border-collapse: collapse; border-spacing: 0; font-size:13px;  }\n" +
                        "\n" +
                        "td { vertical-align: top; }\n" +
                        "img { border: 0 none; max-width: 100%%; }\n" +
                        "/* End hide from IE Mac */ .none { display: none; } /* End Clearfix */\n" +
                        "article, aside, details, figcaption, figure, footer, header, hgroup, nav, section { display: block }\n" +
                        ".clear { clear: both; }\n" +
                        "/* For modern browsers */\n" +
                        ".cf:before, .cf:after { content: \"\"; display: table }\n" +
                        ".cf:after { clear: both; }\n" +
                        "\n" +
                        "\n" +
                        "body { margin: 0; padding: 0;  font-weight: normal;  font-size:14px; font-family: 'Open Sans', sans-serif;}\n" +
                        "#wrapper { width: 100%%; padding: 0px 0 0px 0;  margin:0 auto;   float:left;  }\n" +
                        "\n" +
                        "\n" +
                        "")
                        .concat(css2.toString())
                        .concat("\n\n" +
                                ".container_inner .left h3, .container_inner, .container_inner .right h3, .footer h3 \n" +
                                "{ \n" +
                                "  border-color: #03a9f4;\n" +
                                "}" +
                                "\n" +
                                ".footer button \n" +
                                "{    \n" +
                                "  padding: 11px;\n" +
                                "  border-radius: 50%%; \n" +
                                "  border: 2px solid #666; \n" +
                                "  margin:4px;\n" +
                                "}" +
                                "\n" +
                                "\n" +
                                "@media print\n" +
                                "{    \n" +
                                "  .footer, .footer button, .modal\n" +
                                "  {\n" +
                                "    display: none !important;\n" +
                                "  }\n" +
                                "}" +
                                "\n" +
                                "\n" +
                                "\n" +
                                ".main-text .project i,.main-text .project .text\n" +
                                "{\n" +
                                "  color:#111 !important;\n" +
                                "}\n" +
                                "\n" +
                                ".mgt_skills \n" +
                                "{\n" +
                                "  font-size: 12px;\n" +
                                "  line-height: 20px;\n" +
                                "}" +
                                "\n" +
                                "\n" +
                                ".experience .text\n" +
                                "{\n" +
                                "  color:#111 !important;\n" +
                                "  font-size: 12px;\n" +
                                "  text-align: justify;\n" +
                                "}" +
                                "\n" +
                                "\n" +
                                ".education .text\n" +
                                "{\n" +
                                "  color:#111 !important;\n" +
                                "  font-size: 12px;\n" +
                                "  text-align: justify;\n" +
                                "}" +
                                "\n" +
                                "\n" +
                                "#exactive, #coactive, #visit, #foi, #strength\n" +
                                "{\n" +
                                "  margin-left:27px !important; \n" +
                                "  color :#000;\n" +
                                "}" +
                                "\n" +
                                "#exactive li,#coactive li, #visit li, #foi li" +
                                "\n" +
                                "{\n" +
                                "  list-style:none;\n" +
                                "}" +
                                "\n" +
                                "\n" +
                                ".left02 { float:left; width:50%%; line-height: 25px; }\n" +
                                ".right02 { float:left; width:50%%; line-height: 25px;}\n" +
                                "\n" +
                                ".container  { margin:0 auto;}\n" +
                                ".container_inner {float:left;}\n" +
                                ".container_inner .center { padding:20px 5px; margin-left: 10px; float:left; color:#FFF;  }\n" +
                                ".container_inner .left { padding: 10px 0px; float:left; color:#FFF;  }\n" +
                                ".container_inner  .main-text { width:100%%; float:left;margin-bottom:25px;}\n" +
                                ".container_inner  .main-text p, #achivements { color:#000; font-size:12px; line-height:20px; padding-left:26px; text-align: justify;}\n" +
                                "#achivements, #skills {list-style:none;}\n" +
                                "#skills, #projects {margin-left:20px;}\n" +
                                ".container_inner  .main-text .left-img { text-align:left; float:left; width:100%%; margin-left:20px;}\n" +
                                ".container_inner  .main-text .right-img { text-align:right; float:left; width:350px;}\n" +
                                "\n" +
                                "")
                        .concat(css2Columns.toString())
                        .concat(".container_inner  .main-text p span { width:100%%;  font-weight:bold;}\n" +
                                "\n" +
                                ".container_inner .center .arrow {  left: 0;  position: absolute;  top: 5px;}\n" +
                                ".container_inner .left .arrow {  left: 0;  position: absolute;  top: 5px;}\n" +
                                ".container_inner .right .arrow {  left: 0;  position: absolute;  top: 5px;}\n" +
                                "\n" +
                                ".container_inner .center .common {float:left;width:100%%; padding-left:5px;margin-left:5px;position:relative;padding-bottom: 10px;}\n" +
                                ".container_inner .left .common {float:left;width:100%%; padding-left:5px;margin-left:5px;position:relative;padding-bottom: 10px;}\n" +
                                ".container_inner .right .common {float:left;width:100%%; padding-left:5px;margin-left:5px;position:relative;padding-bottom: 10px;}\n" +
                                "\n" +
                                ".container_inner .center .left01 { float:left; width:170px; padding-left:15px; margin-left: -10px;}\n" +
                                ".container_inner .left .left01 { float:left; width:130px; padding-left:0px; margin-left: -10px;}\n" +
                                ".container_inner .right .left01 { float:left; width:130px; padding-left:0px; margin-left: -10px;}\n" +
                                "\n" +
                                ".container_inner .center .right01 { float:left;  width:720px; margin-left:  25px;}\n" +
                                ".container_inner .left .right01 { float:left;  width:290px; margin-left:  25px;}\n" +
                                ".container_inner .right .right01 { float:left;  width:290px; margin-left:  25px;}\n" +
                                "\n" +
                                ".container_inner .center ul { list-style:none; display:block; margin-left:15px;}\n" +
                                ".container_inner .left ul { list-style:none; display:block; margin-left:15px;}\n" +
                                ".container_inner .right ul { list-style:none; display:block; margin-left:15px;}\n" +
                                "\n" +
                                ".container_inner .center ul li { list-style:none; display:block; line-height:20px; color:#000; font-size:14px; margin-bottom:3px;}\n" +
                                ".container_inner .left ul li { list-style:none; display:block; line-height:25px; color:#000; font-size:14px; margin-bottom:3px;}\n" +
                                ".container_inner .right ul li { list-style:none; display:block; line-height:25px; color:#000; font-size:14px; margin-bottom:3px;}\n" +
                                "\n" +
                                ".container_inner .center ul li span { font-size: 12px; font-weight:bold; width:180px; display:inline-block; }\n" +
                                ".container_inner .left ul li span { font-weight:bold; width:180px; display:inline-block; }\n" +
                                ".container_inner .right ul li span { font-weight:bold; width:180px; display:inline-block; }\n" +
                                "\n" +
                                ".container_inner .center .left01 p  {text-align: center;padding-left: 0;font-weight: bold;color: #000;font-size: 11px; width: 150px; background: #efefef; border-radius: 100px; padding: 10px;}\n" +
                                ".container_inner .left .left01 p  {text-align: center;padding-left: 0;font-weight: bold;color: #000;font-size: 11px; width: 125px; background: #efefef; border-radius: 100px; padding: 10px;}\n" +
                                ".container_inner .right .left01 p  {text-align: center;padding-left: 0;font-weight: bold;color: #000;font-size: 11px; width: 125px; background: #efefef; border-radius: 100px; padding: 10px;}\n" +
                                "\n" +
                                "")
                        .concat(css3.toString())
                        .concat("\n" +
                                "#dob,#nationality, #mstatus, #klanguage,#place,#resumedate  {font-weight:normal;}\n" +
                                "\n" +
                                ".container_inner .center h6  { color:#000; font-size:14px; }\n" +
                                ".container_inner .center .right01 h6  { color:#000; font-size:14px; }\n" +
                                ".container_inner .left .right01 h6  { color:#000; font-size:14px; }\n" +
                                ".container_inner .right .right01 h6  { color:#000; font-size:14px; }\n" +
                                "\n" +
                                ".container_inner .center .right01 p  {text-align:left; padding-left:0; color:#000; font-size:12px; margin-bottom:10px; }\n" +
                                ".container_inner .left .right01 p  {text-align:left; padding-left:0; color:#000; font-size:12px; margin-bottom:10px; }\n" +
                                ".container_inner .right .right01 p  {text-align:left; padding-left:0; color:#000; font-size:12px; margin-bottom:10px; }\n" +
                                "\n" +
                                "\n" +
                                "")
                        .concat(css4.toString())
                        .concat(".container_inner .right h6  { color:#000; font-size:14px; }\n" +
                                ".container_inner .right p  {text-align:left; padding-left:26px; color:#000; font-size:12px; }\n" +
                                "\n" +
                                "\n" +
                                ".container_inner .right { width: 400px; padding: 10px 5px; float: right; margin-left: 10px; margin-right: 10px;}\n" +
                                "  /*.container_inner .right .common { float:left; width:100%%;text-align:center; padding:30px 10px}*/\n" +
                                "  .container_inner .left h1 { font-size:36px; line-height:36px; color:#000; text-transform:uppercase; font-weight:800;}\n" +
                                "  .container_inner .left h1 span {font-size:40px; width:100%%; float:left; padding-top: 10px;}\n" +
                                "  .container_inner .left h2 { font-size:20px; margin-top:10px;display:inline-block;line-height:30px; color:#601c6a; text-transform:uppercase; font-weight:100; }\n" +
                                "\n" +
                                "  .container_inner .right ul { list-style:none; display:block; margin-left:0px;}\n" +
                                "  .container_inner .right ul li { list-style:none; display:block; color:#000; font-size:12px; font-weight:200; margin-bottom:0px; padding-left:18px; line-height:20px; float:left; width:100%%;}\n" +
                                "  .container_inner .right ul li span { font-weight:bold; width:170px;  display:inline-block; vertical-align:top;}\n" +
                                "\n" +
                                "  .container_inner .left ul { list-style:none; display:block; margin-left:0px;}\n" +
                                "  .container_inner .left ul li { list-style:none; display:block; color:#000; font-size:12px; font-weight:200; margin-bottom:0px; padding-left:18px; line-height:20px; float:left; width:100%%;}\n" +
                                "  .container_inner .left ul li span { font-weight:bold; width:170px;  display:inline-block; vertical-align:top;}\n" +
                                "\n" +
                                "")
                        .concat(css1)
                        .concat("  .top_header h1 {margin-top: 43px;font-size:36px; line-height:36px; color:#000; text-transform:uppercase; font-weight:800;}\n" +
                                "  .top_header h2 { font-size:16px; margin-top:-6px;display:inline-block;line-height:30px; color:#ffffff; text-transform:uppercase; font-weight:100; }\n" +
                                "\n" +
                                "  .container_inner .right .adress {\n" +
                                "    display: inline-block;\n" +
                                "    width: 245px;\n" +
                                "  }" +
                                "\n" +
                                "\n" +
                                "  .skill-left { float:left;\n" +
                                "    font-weight: bold;\n" +
                                "    font-size: 16px;\n" +
                                "    width: 180px;\n" +
                                "  }\n" +
                                "  .skill-right { float:left;}\n" +
                                "  .skill-right img { margin-right:2px;}\n" +
                                "\n" +
                                "  \n" +
                                "\n" +
                                "  .container_inner .left h2 span { font-size:44px; width:100%%; float:left; }\n" +
                                "\n" +
                                "  .img-about {\n" +
                                "    /*position: absolute;*/\n" +
                                "    /*top: -203px;*/\n" +
                                "    /*left: 30px;*/\n" +
                                "    float: left;\n" +
                                "    width: 150px;\n" +
                                "    height: 150px;\n" +
                                "    overflow: hidden;\n" +
                                "    margin-right: 15px;\n" +
                                "    -webkit-border-radius: 999px;\n" +
                                "    -moz-border-radius: 999px;\n" +
                                "    -ms-border-radius: 999px;\n" +
                                "    -o-border-radius: 999px;\n" +
                                "    border-radius: 999px;\n" +
                                "    border: 8px solid #fff;\n" +
                                "    -webkit-box-shadow: 0 3px 20px -1px rgba(0,0,0,0.36);\n" +
                                "    -moz-box-shadow: 0 3px 20px -1px rgba(0,0,0,0.36);\n" +
                                "    -ms-box-shadow: 0 3px 20px -1px rgba(0,0,0,0.36);\n" +
                                "    -o-box-shadow: 0 3px 20px -1px rgba(0,0,0,0.36);\n" +
                                "    box-shadow: 0 3px 20px -1px rgba(0,0,0,0.36);\n" +
                                "    z-index: 2;\n" +
                                "}" +
                                "\n" +
                                "\n" +
                                "\n" +
                                "\n" +
                                "\n" +
                                "  .footer { width:100%%; float:left;\n" +
                                "    margin-left: 10px;\n" +
                                "    margin-right: 10px;}\n" +
                                "    .footer h3 {\n" +
                                "")
                        .concat(css5.toString())
                        .concat("      color: #000;\n" +
                                "      font-size: 25px;\n" +
                                "      margin-bottom: 10px;\n" +
                                "      padding-left: 10px;\n" +
                                "      text-transform: uppercase;\n" +
                                "      width:100%%;\n" +
                                "      float:left;\n" +
                                "    }\n" +
                                "\n" +
                                "\n" +
                                "    .wraper_right_common {  float: left;    padding-right: 30px;  width: 100%%;}\n" +
                                "    .wraper_right_common p  {\n" +
                                "      color: #000;\n" +
                                "      font-size: 14px;\n" +
                                "      margin-bottom:20px;\n" +
                                "      line-height: 20px;\n" +
                                "      padding-left: 24px;\n" +
                                "    }\n" +
                                "    .wraper_right {  float: left;  width: 100%%;}\n" +
                                "    .lastfooter_left {  float: left;  }\n" +
                                "    .lastfooter_left p {  color: #999;  font-size: 14px;  margin-bottom: 10px; }\n" +
                                "    .lastfooter_left p span {  color: #000000;  float: left;  font-weight: bold;   font-size: 14px;  width: 70px;}\n" +
                                "    .lastfooter_right {  color: #FFF;  float: right;}\n" +
                                "    .lastfooter_right p {  color: #000; text-align:center !important;  font-size: 14px;  margin-bottom: 10px;}\n" +
                                "    .lastfooter_right p img {  text-align: center; width:50%%}\n" +
                                "    #loc{margin-left:20px;}\n" +
                                "    .modal {\n" +
                                "      display: none; /* Hidden by default */\n" +
                                "      position: fixed; /* Stay in place */\n" +
                                "      z-index: 1; /* Sit on top */\n" +
                                "      left: 0;\n" +
                                "      top: 0;\n" +
                                "      width: 100%%; /* Full width */\n" +
                                "      height: 100%%; /* Full height */\n" +
                                "      overflow: auto; /* Enable scroll if needed */\n" +
                                "      background-color: rgb(0,0,0); /* Fallback color */\n" +
                                "      background-color: rgba(0,0,0,0.7); /* Black w/ opacity */\n" +
                                "    }\n" +
                                "\n" +
                                "    /* Modal Content/Box */\n" +
                                "    .modal-content {\n" +
                                "      background-color: #fefefe;\n" +
                                "      margin: 12%% auto; /* 15%% from the top and centered */\n" +
                                "      padding: 11px;\n" +
                                "      border: 1px solid #888;\n" +
                                "      width: 90%%; /* Could be more or less, depending on screen size */\n" +
                                "      font-size:16px;\n" +
                                "      text-align:center;\n" +
                                "      \n" +
                                "    }\n" +
                                "\n" +
                                "    \n" +
                                "    @media print\n" +
                                "    {    \n" +
                                "      .footer, .footer button, .modal\n" +
                                "      {\n" +
                                "        display: none !important;\n" +
                                "      }\n" +
                                "    }" +
                                "\n" +
                                "    \n" +
                                "    \n" +
                                "    \n" +
                                "    @media screen and (max-width:0px){ .modal-content {max-width: 400px;     margin: 130px 10px;}  }\n" +
                                "    @media screen and (max-width:0px){body{overflow: -webkit-paged-y;} .modal-content {max-width: 356px;    margin: 130px 0px; }  }\n" +
                                "\n" +
                                "    @media screen and(max-width:0px){body{overflow: -webkit-paged-y;} .modal-content {max-width: 300px !important; }  }\n" +
                                "\n" +
                                "    .modal button{padding: 8px 25px;\n" +
                                "\n" +
                                "      background: #2196F3;\n" +
                                "      color: #fff;\n" +
                                "      font-size: 18px;\n" +
                                "      font-weight: 600;\n" +
                                "      border: none;\n" +
                                "      border-radius: 25px;\n" +
                                "      width: 100%%;\n" +
                                "      margin: 8px 4px; }\n" +
                                "\n" +
                                "      .hhelp, .hedit {\n" +
                                "        background: #222;\n" +
                                "        border: 1px solid rgb(52, 58, 64);\n" +
                                "        color: #fff;\n" +
                                "        border-radius: 60px !important;\n" +
                                "        padding: 2px 18px !important;\n" +
                                "        font-size: 18px;\n" +
                                "        margin: 8px 2px;\n" +
                                "        text-decoration: none;\n" +
                                "      }\n" +
                                "      .probutton, .proActive {\n" +
                                "        background-color: #283593 !important;\n" +
                                "      }\n" +
                                "      .hpro {\n" +
                                "        background-color: #E91E63;\n" +
                                "        padding: 4px 14px;\n" +
                                "        border-radius: 20px;\n" +
                                "        font-size: 12px !important;\n" +
                                "        animation-name: proTag;\n" +
                                "        animation-duration: 0.8s;\n" +
                                "        animation-iteration-count: infinite;\n" +
                                "      }\n" +
                                "\n" +
                                "      .footer .mycolor {\n" +
                                "        width: 15px !important;\n" +
                                "      }\n" +
                                "      .interests_val {\n" +
                                "        font-size: 12px;\n" +
                                "        line-height: 20px;\n" +
                                "      }" +
                                "\n" +
                                "\n" +
                                "/*====================================================\n" +
                                "05. Section Skills\n" +
                                "====================================================*/\n" +
                                ".skills , .references {\n" +
                                "\n" +
                                "  padding: 7px;\n" +
                                "  padding-top: 0px; \n" +
                                "  padding-left: 17px;\n" +
                                "  padding-bottom: 12px;\n" +
                                "  overflow: hidden;\n" +
                                "}\n" +
                                "\n" +
                                ".skills .container {\n" +
                                "  position: relative;\n" +
                                "  z-index: 3;\n" +
                                "}\n" +
                                "\n" +
                                ".skills-list p {\n" +
                                "  color: #fff;\n" +
                                "  margin-top: 0;\n" +
                                "  margin-bottom: 0px;\n" +
                                "}\n" +
                                "\n" +
                                ".skills-progress {\n" +
                                "  width: 100%%;\n" +
                                "  height: 11px;\n" +
                                "  margin-bottom: 15px;\n" +
                                "  position: relative;\n" +
                                "  background: #fff;\n" +
                                "")
                        .concat(css6.toString())
                        .concat("}\n" +
                                "\n" +
                                ".skills-list .skills-progress:last-child {\n" +
                                "  margin-bottom: 0;\n" +
                                "}\n" +
                                "\n" +
                                ".skills-progress span {\n" +
                                "  color: #fff;\n" +
                                "  font-weight: bold;\n" +
                                "  position: absolute;\n" +
                                "  right: -10px;\n" +
                                "")
                        .concat(css7.toString())
                        .concat("  width: 35px;\n" +
                                "  height: 35px;\n" +
                                "  text-align: center;\n" +
                                "  line-height: 34px;\n" +
                                "  border-radius: 999px;\n" +
                                "  top: -15px;\n" +
                                "  font-size: 11px;\n" +
                                "}\n" +
                                "\n" +
                                ".skill-bar-inner {\n" +
                                "")
                        .concat(css7.toString())
                        .concat("    /*background: -moz-linear-gradient(-45deg, #0066af 0%%, #239CF2 100%%);\n" +
                                "    background: -webkit-linear-gradient(-45deg, #0066af 0%%,#239CF2 100%%);\n" +
                                "    background: linear-gradient(135deg, #0066af 0%%,#239CF2 100%%);*/\n" +
                                "  }\n" +
                                "\n" +
                                "  .skill-bar-inner {\n" +
                                "    height: 5px;\n" +
                                "    width: 0%%;\n" +
                                "    position: relative;\n" +
                                "    /*-webkit-transition: 0.5s linear;\n" +
                                "    -moz-transition: 0.5s linear;\n" +
                                "    -ms-transition: 0.5s linear;\n" +
                                "    -o-transition: 0.5s linear;\n" +
                                "    transition: 0.5s linear;*/\n" +
                                "  }\n" +
                                "\n" +
                                "\n" +
                                "\n" +
                                "\n" +
                                "\n" +
                                "\n" +
                                "\n" +
                                "\n" +
                                "\n" +
                                "\n" +
                                "\n" +
                                "\n" +
                                "\n" +
                                "\n" +
                                "</style>\n" +
                                "\n" +
                                "</head>\n" +
                                "\n" +
                                "<body >\n" +
                                "  <div id=\"wrapper\" >\n" +
                                "   <div class=\"container\">\n" +
                                "    <div class=\"container_inner\">\n" +
                                "\n" +
                                "      <div class=\"top_header\">\n" +
                                "        <div class=\"main-text\">\n" +
                                "          <div class=\"left02\">\n" +
                                "            <!-- About Image -->\n")));


        // The photo is written only when the profile's show flag is exactly 1 and photo bytes are
        // stored. Any other flag value hides the photo even if one is saved.
        if (profilePojo.getProfilePictureShow() == 1 && profilePojo.getPhotoImage() != null) {

            if (profilePojo.getPhotoImage() != null) {

                String html =
                        "<div class=\"img-about\">" +
                                "  <img src=\"%s\" style=\"width :140px; height:130px; border-radius:50%% ;float: right; margin-top: 2px;\">\n" +
                                "</div>";


                // The img src is the URI made from the decoded bitmap near the top of this method.
                // This template's percent sign in border-radius is doubled because the template is
                // itself the format string.
                stringBuilderJava.append(String.format(html, tempUri));
            }
        }
        // Joins the four address parts with ", " and does not skip blank parts, so an empty part
        // leaves its separator. With address A, city C, an empty zip and country K, the line reads
        // A, C, , K.
        String Address = profilePojo.getProfileAddress() + ", " + profilePojo.getProfileCity() + ", " + profilePojo.getProfileZipCode() + ", " + profilePojo.getProfileCountry();


        // Name, phone, email and address go in as format arguments, not as part of the format
        // string, so a percent sign in user data prints as typed. The phone number gets a leading
        // "+ " here, so it should be stored without one.
        stringBuilderJava
                .append(String.format(
                        "<h1 id=\"name\">%s</h1>\n" +
                                "          </div>\n" +
                                "          <div class=\"right02\">\n" +
                                "            <ul style=\"font-size: 12px; color: #fff; text-align: right; line-height: 18px; margin-top: 101px;\">\n" +
                                "\n" +
                                "              <li>+ %s<i class=\"fa fa-phone-square\" style=\"margin-left: 10px; margin-right: 1px;font-size: 14px;\"></i></li>\n" +
                                "              <li>%s <i class=\"fa fa-envelope\" style=\"margin-left: 10px;font-size: 13px;\"></i></li>\n" +
                                "              <li>%s<i class=\"fa fa-globe\" style=\"margin-left: 10px; margin-right: 1px;font-size: 14px;\"></i></li>", profilePojo.getProfileInName(), profilePojo.getProfilePhoneNo(), profilePojo.getProfileEmail(), Address));


        // Closes the contact list, right02, main-text and top_header. The header ends here whether
        // or not a photo was written.
        stringBuilderJava
                .append(String.format(
                        "  </ul>\n" +
                                "          </div>\n" +
                                "        </div>\n" +
                                "      </div>"));


        // Opens the center column that holds every later section. Only the objective's
        // sortObective and main-text divs are closed right after this, while center stays open
        // until the closing tags at the end of the page. The objective is written even when its
        // text is empty.
        stringBuilderJava
                .append(String.format(
                        "<div class=\"center\">\n" +
                                "        <!-- START Objectives -->\n" +
                                "        <div id=\"sortObective\" class=\"sortItems\" data-sort='1'>\n" +
                                "          <div class=\"main-text\">\n" +
                                "            <h3 class=\"careerobjective\">%s </h3>\n" +
                                "            <p id=\"objective\">%s</p>\n" +
                                "", objectiveTitle, profilePojo.getProfileObjective()));

        stringBuilderJava
                .append(String.format(
                        "</div></div>"));
        //Experiences
        if (experiencePOJOList.size() != 0) {


            // Opens sortWork and the main-text experience block. Both are closed after the loop,
            // and each job inside adds its own common block.
            stringBuilderJava
                    .append(String.format(
                            "<div id=\"sortWork\" class=\"sortItems\" data-sort='2'> " +
                                    "        <div class=\"main-text experience\">  " +
                                    "        <h3 class=\"hexperience\">%s</h3> ", ExperienceTitle));

            // Each job becomes one common block: a left01 badge with "start - end" and a right01
            // column with the title and employer. For example, start S and end E give the badge S
            // - E. Rows appear in the order the query returns them.
            for (ExperiencePOJO experiencePOJO : experiencePOJOList) {

                expCompanyName = experiencePOJO.getExperience_employer();
                expEndDate = experiencePOJO.getExperience_end_date();
                expStartDate = experiencePOJO.getExperience_start_date();
                expJobDescription = experiencePOJO.getExperience_job_description();
                expJobTitle = experiencePOJO.getExperience_job_title();

                String datesFormat =
                        "<div class=\"common experience\"  id=\"work1\"> " +
                                "        <div class=\"left01\">  " +
                                "            <p>\n" +
                                "              <span id=\"orgfrom1\">%s</span> - <span id=\"orgto1\">%s</span>\n" +
                                "            </p>";

                // The dates are inserted verbatim as stored, so any date format or an empty end
                // date shows up unchanged in the badge.
                stringBuilderJava
                        .append(String.format(
                                datesFormat, expStartDate, expEndDate));

                stringBuilderJava
                        .append(String.format(
                                "</div>"));


                // The employer line starts with "At " in the accent colour. accentColor is joined
                // into this format string, which works only because it never contains a percent
                // sign.
                String jobFormat =
                        " <div class=\"right01\"> " +
                                "          <h4><span id=\"designation1\">%s</span></h4>  " +
                                "         <h6><span id=\"organization1\"><span style=\"font-weight: normal; font-size:12px; color:" + accentColor + ";\">At </span>%s</span></h6>";

                stringBuilderJava
                        .append(String.format(
                                jobFormat, expJobTitle, expCompanyName));

                // An empty description leaves out the text div entirely. The description is read
                // again from the row, and it must not be null because isEmpty() is called on it.
                if (!experiencePOJO.getExperience_job_description().isEmpty()) {

                    stringBuilderJava
                            .append(String.format(
                                    " <div class=\"text\"> %s</div>", expJobDescription));
                }

                // close right01 and the entry even without a description
                stringBuilderJava
                        .append(String.format(
                                "</div></div>"));

            }
            // Closes main-text and sortWork, which were opened before the loop.
            stringBuilderJava
                    .append(String.format(
                            "   </div> </div>"));
        }


        //Education
        if (educationPojoList.size() != 0) {


            // Opens three divs, a second center, sortObective and main-text, which are matched by
            // the three closing tags after the loop.
            stringBuilderJava
                    .append(String.format(" <div class=\\\"center\\\"><div id=\"sortObective\" class=\"sortItems\" data-sort='1'> \n" +
                            "  <div class=\"main-text\">\n" +
                            "    <h3 class=\"careerobjective\">%s </h3> \n\n", EducationTitle));

            // Each school row prints its graduation date, then the field of study as h4, then
            // "From school city." as h6. With school S and city C the line reads From S C., with a
            // plain space between the two and a trailing full stop.
            for (EducationPOJO educationPOJO : educationPojoList) {

                EduFieldOfStudy = educationPOJO.getAcademicFieldOfStudy();
                EduSchoolName = educationPOJO.getAcademicSchoolName();
                EduGraduationDate = educationPOJO.getAcademicGraduationDate();
                EduCityName = educationPOJO.getAcademicCity();

                String schoolFormat = "<p>" +
                        "<span id=\"orgfrom2\">%s</span>" +
                        "</p>\n" +
                        "         <h4 id=\"course1\">%s</h4>\n" +
                        "         <h6 id=\"university1\"><span style=\"font-weight: normal; font-size:12px; color:" + accentColor + ";\">From </span>%s %s.</h6><br>";

                stringBuilderJava
                        .append(String.format(
                                schoolFormat, EduGraduationDate, EduFieldOfStudy, EduSchoolName, EduCityName));

            }
            // Closes main-text, sortObective and the center div opened for education.
            stringBuilderJava
                    .append(String.format(
                            "</div>\n\n    \n\n</div>\n</div>"));
        }


        //Achievements...

        if (achievementsPOJOList.size() != 0) {


            // This opens five divs (sortEdu, main-text, edu, common, right01), and all
            // achievements share the one right01 column. The close after the loop must match this count.
            stringBuilderJava
                    .append(String.format("<div id=\"sortEdu\" class=\"sortItems\" data-sort='3'> \n" +
                            "  <div class=\"main-text education\">\n" +
                            "    <h3 class=\"heducation\">%s </h3> \n" +
                            "    <div class=\"edu\">\n\n" +
                            "      <div class=\"common\" id=\"et1\"> \n      \n" +
                            "        <div class=\"right01\">", AchievementTitle));

            // Each achievement becomes a plain text div in the one shared right01 column, one per
            // row, in query order.
            for (AchievementsPOJO achievementsPOJO : achievementsPOJOList) {


                String entryFormat = "<div class=\"text\">%s</div>";

                stringBuilderJava
                        .append(String.format(
                                entryFormat, achievementsPOJO.getAchievementDetail()));

            }
            stringBuilderJava
                    .append(String.format(
                            "        </div>\n" +
                                    "     </div>\n\n   \n" +
                                    " </div>\n\n</div>\n" +
                                    "</div>"));
        }


        //Skills
        if (skillItemsPOJOS.size() != 0) {


            // Opens main-text and the skills div, and both are closed after the loop. The negative
            // top margin pulls this heading up toward the section before it.
            stringBuilderJava
                    .append(String.format("<div class=\"main-text\" style=\"margin-top: -15px;\">" +
                            "  <h3 class=\"hskills\">%s</h3> \n" +
                            "<div class=\"skills\">", SkillTitle));

            // Each skill prints only its name, in bold, inside a skills-name paragraph.
            for (SkillPOJO skillPOJO : skillItemsPOJOS) {


                String entryFormat = "<p class=\"skills-name\">" +
                        "<b> %s</b>" +
                        "</p>";

                stringBuilderJava
                        .append(String.format(
                                entryFormat, skillPOJO.getSkillName()));

            }
            stringBuilderJava
                    .append(String.format(
                            "\n\t  </div>\n" +
                                    "  </div>"));
        }

        // This opens three divs (sortEdu, main-text, edu) for the language section. The closing
        // trio is added by the separate check below, so both conditions must stay the same.
        if (!languagePOJOList.isEmpty()) {

            // The opening trio written here is closed only by the separate isEmpty() check after
            // this block, not at the end of this one.
            stringBuilderJava
                    .append(String.format("<div id=\"sortEdu\" class=\"sortItems\" data-sort='3'> <div class=\"main-text education\">\n" +
                            "    <h3 class=\"heducation\">%s</h3>    <div class=\"edu\">", LanguageTitle));

            // Each language opens common and right01, writes the name in a text div and closes
            // both right away, so the entries stay balanced inside edu.
            for (LanguagePOJO languagePOJO : languagePOJOList) {


                String entryFormat = "<div class=\"common\" id=\"et1\"> <div class=\"right01\"> <div class=\"text\">%s</div>";

                stringBuilderJava
                        .append(String.format(
                                entryFormat, languagePOJO.getLanguageName()));

                stringBuilderJava
                        .append(String.format(
                                "\n\t  </div>\n" +
                                        "  </div>"));

            }
        }


        // This closes edu, main-text and sortEdu, which were opened above.
        if (!languagePOJOList.isEmpty()) {
            stringBuilderJava
                    .append(String.format("\n\t  </div>\n" +
                            "    </div>\n\n    \n\n\n  </div>"));
        }

        //References
        if (referencePOJOList.size() != 0) {


            // Opens a main-text div and the ul that holds the reference entries. The loop adds
            // four li items per reference.
            stringBuilderJava
                    .append(String.format("<div class=\"main-text\">\n\n" +
                            "  <h3  class=\"hreference reference\">%s</h3>\n\n" +
                            "            <ul style=\"margin-top: 3px;\">\n\n", ReferenceTitle));


            for (ReferencePOJO referencePOJO : referencePOJOList) {


                // The labels are fixed English text. The four values come from the row in the
                // order name, designation, email and phone, and a br separates one reference from
                // the next.
                String entryFormat = "<li> \n" +
                        "\t \n" +
                        "      <span>Name :</span>\n" +
                        "\t   \n" +
                        "      <span style=\"font-weight: normal;\">%s</span>\n" +
                        "\t  </li>\n" +
                        "\t  \n" +
                        "\t  \n" +
                        "\t  <li> \n" +
                        "\t \n" +
                        "      <span>Designation :</span>\n" +
                        "\t   \n" +
                        "      <span style=\"font-weight: normal;\">%s</span>\n" +
                        "\t  </li>\n" +
                        "     <li >\n" +
                        "      <span>Email Address :</span>\n" +
                        "\t   \n" +
                        "      <span style=\"font-weight: normal;\">%s</span>\n" +
                        "    </li>\n" +
                        "    <li>\n" +
                        "      <span>Contact Number :</span>\n" +
                        "      <span style=\"font-weight: normal;\">%s</span>\n" +
                        "    </li><br>";


                stringBuilderJava
                        .append(String.format(
                                entryFormat, referencePOJO.getReferenceName(), referencePOJO.getReferenceDesignation(), referencePOJO.getReferenceEmail(), referencePOJO.getReferenceMobileNo()));
            }
            // Closes the reference list after the last entry.
            stringBuilderJava
                    .append(String.format(
                            " </ul> \n"));

        }

        if (!otherPOJOList.isEmpty()) {


            // Opens skills-list, left02 and the foi block. The heading is otherTitle, read from
            // the single row returned by getItemByProfileid, while each entry below prints its own
            // row's title.
            stringBuilderJava
                    .append(String.format(" <div class=\"skills-list\">" +
                            "    <h3>%s</h3>\n\n" +
                            "    <div class=\"left02\">\n" +
                            "      <div id=\"foi\" class=\"mgt_skills\">", otherTitle));


            // Each row shows its title after a check icon in the accent colour, with its detail in
            // a smaller paragraph beneath. Both values are format arguments, so a percent sign in
            // them prints as typed.
            for (OtherPOJO otherPOJO1 : otherPOJOList) {


                String entryFormat = "  <h5 class=\"skills-name\" style=\"color: #000;\"><i class=\"fa fa-check-square-o\" style=\"margin-right: 10px; margin-left: -22px; color: " + accentColor + ";\"></i>" +
                        "%s" +
                        "<p style=\"color: black; font-weight: normal; font-size: 12px; margin-top: -5px; margin-left: -1px;\">" +
                        "%s</p>" +
                        "</h5>\n";

                stringBuilderJava
                        .append(String.format(
                                entryFormat, otherPOJO1.getOtherTitle(), otherPOJO1.getOtherDetail()));
            }
            // Closes the foi block. The next append closes left02 and skills-list.
            stringBuilderJava
                    .append(String.format(
                            "  </div>"));

            stringBuilderJava
                    .append(String.format(
                            "  </div>" +
                                    "  </div>"));
        }

        // These four tags close the center column opened with the objective, then container_inner,
        // container and wrapper from the page opening, followed by body and html.
        stringBuilderJava
                .append(String.format("</div>\n" +
                        "</div>\n" +
                        "</div>\n" +
                        "</div>\n" +
                        "\n" +
                        "</body>\n" +
                        "</html>"));


        // With a null base URL, the markup loads as a standalone page. It is declared as UTF-8
        // HTML so that text in any script renders as stored, and the load replaces whatever page
        // the WebView showed before.
        webView.loadDataWithBaseURL(null, stringBuilderJava.toString(), "text/html", "utf-8", null);

    }


    /**
     * Switches the WebView between a desktop-style user agent and the default one, and turns wide
     * viewport and overview mode on or off with it. When enabling, the first parenthesised part of
     * the user agent is replaced: for example, Mozilla/5.0 (Linux; Android 13) AppleWebKit/537.36
     * becomes Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36. If there are no parentheses,
     * indexOf gives -1, substring throws, the exception is caught and the user agent stays as it
     * was, while the viewport settings are still applied.
     */
    public static void setDesktopMode(WebView webView, boolean enabled) {
        String newUA = webView.getSettings().getUserAgentString();
        if (enabled) {
            try {
                String ua = webView.getSettings().getUserAgentString();
                // Takes the text from the first "(" through the first ")", inclusive. If ")" came
                // before "(", substring would throw, and the exception is handled below.
                String androidOSString = webView.getSettings().getUserAgentString().substring(ua.indexOf("("), ua.indexOf(")") + 1);
                newUA = webView.getSettings().getUserAgentString().replace(androidOSString, "(X11; Linux x86_64)");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A null user agent makes WebView fall back to its default string.
            newUA = null;
        }
        webView.getSettings().setUserAgentString(newUA);
        webView.getSettings().setUseWideViewPort(enabled);
        webView.getSettings().setLoadWithOverviewMode(enabled);
        // reload() repeats the current page under the new settings. In showResume this runs before
        // loadDataWithBaseURL, so the resume itself loads afterwards with the settings already in
        // place.
        webView.reload();
    }

    /**
     * Returns whether storage writes are allowed. On API 23 and above it checks
     * WRITE_EXTERNAL_STORAGE at run time. If the permission is not granted, it starts a request
     * with code 1 and returns false at once. Below API 23 the permission is granted at install
     * time, so it returns true.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("Granted","Permission is granted");
                return true;
            } else {

                Log.v("Revoked","Permission is revoked");
                // The request is asynchronous, so this call never sees the user's answer. The
                // current click still fails, and a later click runs the check again.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        }
        else { //permission is automatically granted on sdk<23 upon installation

            Log.v("Granted","Permission is granted");
            return true;
        }
    }

    /**
     * This colours the toolbar from the saved template colour, or from templateColorA if none has
     * been saved. A saved colour also becomes the page colour in accentColor.
     */
    private void loadSavedColor() {

        tinyDB = new TinyDB(this);

        RelativeLayout rl_toolbar = findViewById(R.id.rl_master_top);

        // A value of 0 means no colour was stored. newColor always stores the colour with alpha
        // forced to 0xFF, so any saved colour, even pure black (0xFF000000), is non-zero and
        // passes this test.
        if (tinyDB.getInt(StaticVariables.saveTemplateColorA) != 0) {
            rl_toolbar.setBackground(new ColorDrawable(tinyDB.getInt(StaticVariables.saveTemplateColorA)));
            // Drops the alpha byte and prints six upper-case hex digits. A stored 0xFF0B90CB
            // becomes #0B90CB, and 0xFF0000FF becomes #0000FF because of the zero padding.
            accentColor = String.format("#%06X", (0xFFFFFF & tinyDB.getInt(StaticVariables.saveTemplateColorA)));
        }else{

            // With nothing stored, the toolbar takes the resource colour, and accentColor keeps
            // whatever value the static field already holds in this process.
            rl_toolbar.setBackgroundColor(getColor(R.color.templateColorA));
        }

    }

    /**
     * Applies one picked colour in three steps: the page colour goes into accentColor, the
     * activity is rebuilt so that showResume runs again, and the colour is stored for later
     * launches.
     */
    private void newColor(final int newColor) {

        // The dialog's ARGB int loses its alpha here. For example, 0xFF009688 gives #009688, the
        // same form loadSavedColor produces.
        accentColor = String.format("#%06X", (0xFFFFFF & newColor));
        // recreate() only schedules the rebuild. The new onCreate then calls showResume, which
        // reads the static accentColor set just above, so the page comes back in the new colour.
        recreate();

        // The stored copy has alpha forced to 0xFF, so 0x00112233 is saved as 0xFF112233. A chosen
        // colour is therefore never stored as 0, which loadSavedColor reads as nothing saved, and
        // the toolbar's ColorDrawable is always opaque.
        new TinyDB(this).putInt(StaticVariables.saveTemplateColorA, newColor | 0xFF000000);

    }

    /**
     * Receives every SimpleDialog result for this activity. Only the positive button of the dialog
     * tagged DIALOG_TAG is handled and answered with true. Any other tag or button returns false
     * and changes nothing.
     */
    @Override
    public boolean onResult(String dialogTag, int which, Bundle extras) {
        if (StaticVariables.DIALOG_TAG.equals(dialogTag) && which == BUTTON_POSITIVE) {
            // COLOR holds the single colour the user confirmed, and it is applied at once.
            final int color = extras.getInt(SimpleColorDialog.COLOR);
            newColor(color);

            // apply each palette color one second apart
            final Handler handler = new Handler();
            // When the dialog also returns a COLORS array, entry i is applied after i seconds.
            // Three entries run at 0, 1000 and 2000 ms, each calling newColor and so triggering
            // another recreate, and the last entry ends up in both accentColor and storage. A null
            // array skips the loop.
            int[] colors = extras.getIntArray(SimpleColorDialog.COLORS);
            if (colors != null) for (int i = 0; i < colors.length; i++) {
                final int c = colors[i];
                // Each Runnable reads the final copy c, because the lambda cannot capture the
                // changing loop index i.
                handler.postDelayed(() -> newColor(c), i*1000);
            }
            return true;
        }
        return false;
    }

}
