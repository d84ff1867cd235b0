/*
 * Renders one stored résumé profile as a two-column HTML page in a WebView and lets the user save,
 * email or share that page, or recolour it. onCreate reads the profile ID from the launching
 * intent, loads the profile, its section titles and each section's list from separate database
 * helpers, and appends HTML for every non-empty section to one StringBuilder before loading it
 * into the WebView. The accent colour lives in a static field shared by every instance:
 * loadSavedColor fills it from TinyDB before the HTML is built, and newColor changes it, stores it
 * and calls recreate() so that onCreate rebuilds the page. The save, email and share buttons hand
 * the WebView and the first app-specific downloads directory to Downloadandshare, after a runtime
 * storage-permission check on older API levels.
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
 * Also acts as the result listener for the colour dialog opened from the picker row, so onResult
 * receives the chosen colour through this activity.
 */
public class ResumeI extends AppCompatActivity implements SimpleDialog.OnDialogResultListener {

    /**
     * This colour is written into the page CSS each time onCreate runs. It is static so a value
     * set by newColor survives recreate(), which builds a new instance. When the process starts
     * fresh, loadSavedColor sets it from the colour TinyDB holds.
     */
    private static String accentColor = "#346391";
    /**
     * Holds the generated résumé page and is what Downloadandshare prints or exports.
     */
    WebView webView;
    /**
     * Assigned in loadSavedColor; newColor uses its own local TinyDB rather than this field.
     */
    TinyDB tinyDB;
    ImageView downloadfab, emailfab, sharefab;

    /**
     * Filled once in onCreate; only element 0 is passed on as the output folder for saved, emailed
     * and shared files.
     */
    File[] directory;
    Downloadandshare downloadandshare = new Downloadandshare();
    /**
     * Captured at construction so the anonymous click listeners can pass the activity to
     * Downloadandshare.
     */
    Activity activity = ResumeI.this;
    /**
     * Not read or written by any method in this class.
     */
    boolean isFABOpen = false;

    /**
     * Toggles a desktop-style rendering of the page: with enabled true it rewrites the user agent
     * and turns on wide viewport and overview mode, so the fixed A4 and pixel widths in the CSS
     * are laid out at full width and zoomed out to fit.
     */
    public void setDesktopMode(WebView webView, boolean enabled) {
        // Starts from the current agent string, so if the rewrite below throws, the unchanged
        // agent is written back.
        String newUserAgent = webView.getSettings().getUserAgentString();

        if (enabled) {
            try {
                String ua = webView.getSettings().getUserAgentString();
                // Takes the first parenthesised platform part, from the first "(" to the first ")"
                // inclusive. For "Mozilla/5.0 (Linux; Android X) AppleWebKit" this is "(Linux;
                // Android X)". If the string has no "(" then indexOf gives -1, substring throws,
                // and the catch leaves the agent unchanged.
                String androidOSString = webView.getSettings().getUserAgentString().substring(ua.indexOf("("), ua.indexOf(")") + 1);
                // Replaces that platform part with the desktop Linux token, so the example becomes
                // "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit".
                newUserAgent = webView.getSettings().getUserAgentString().replace(androidOSString, "(X11; Linux x86_64)");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Android's WebSettings treats a null user agent as a request to use the system
            // default, so disabling restores the stock agent.
            newUserAgent = null;
        }

        webView.getSettings().setUserAgentString(newUserAgent);
        webView.getSettings().setUseWideViewPort(enabled);
        webView.getSettings().setLoadWithOverviewMode(enabled);
        // In onCreate this runs before any content is loaded, so the reload acts on an empty view;
        // the page built later is then loaded under the new settings.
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
        // The first array element is the primary external storage location; the subfolder path is
        // appended to the standard Downloads directory name.
        directory = ContextCompat.getExternalFilesDirs(this, Environment.DIRECTORY_DOWNLOADS + "/ResumeBuilder/");
        final DBProfileTable dbProfileTable = new DBProfileTable(this);
        // The profile ID must be sent as an int extra named "profileID"; every database query
        // below is keyed on it.
        int ID = getIntent().getExtras().getInt("profileID");
        final ProfilingPOJO profileData = dbProfileTable.getItemByProfileid(ID);

        final DBTitles dbTitles = new DBTitles(this);
        // The nine section headings come from this per-profile titles row rather than string
        // resources, so each profile can rename its own sections.
        final TitlesPOJO titlesPOJO = dbTitles.getItemByProfileid(ID);

        String objectiveTitle = titlesPOJO.getObjectiveTitle();
        String educationTitle = titlesPOJO.getEducationTitle();
        String achievementTitle = titlesPOJO.getAchievementTitle();
        String languageTitle = titlesPOJO.getLanguageTitle();
        String referenceTitle = titlesPOJO.getReferenceTitle();
        String skillTitle = titlesPOJO.getSkillTitle();
        String experienceTitle = titlesPOJO.getExperienceTitle();
        String contactTitle = titlesPOJO.getContactTitle();
        String otherTitle = titlesPOJO.getOtherTitle();



        final DBEducation dbEducation = new DBEducation(this);
        // Each list below decides whether its section appears: a section is written only when its
        // list is non-empty, except contact and objective, which are always written.
        final List<EducationPOJO> listEducation = dbEducation.getListItemsByProfileID(ID);


        final DBAchievements dbAchievements = new DBAchievements(this);
        final List<AchievementsPOJO> listAchievements = dbAchievements.getListItemsByProfileID(ID);

        final DBLanguage dbLanguage = new DBLanguage(this);
        final List<LanguagePOJO> listLanguage = dbLanguage.getListItemsByProfileID(ID);

        final DBOther dbOther = new DBOther(this);
        final List<OtherPOJO> listOther = dbOther.getListItemsByProfileID(ID);

        final DBReference dbReference = new DBReference(this);
        final List<ReferencePOJO> listReference = dbReference.getListItemsByProfileID(ID);

        final DBSkills dbSkills = new DBSkills(this);
        final List<SkillPOJO> listSkills = dbSkills.getListItemsByProfileID(ID);

        final DBExperience dbExperience = new DBExperience(this);
        final List<ExperiencePOJO> listExperience = dbExperience.getListItemsByProfileID(ID);

        downloadfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On API 32 (S_V2) and below the write-storage permission is checked first; on
                // newer versions the print job starts without a check.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2)
                    if (isStoragePermissionGranted()) {
                        // Turns the rendered WebView into a file inside directory[0] through
                        // Downloadandshare.
                        downloadandshare.createWebPrintJob(directory[0], activity, webView);
                    } else
                        Toast.makeText(ResumeI.this, R.string.save_permission,
                                Toast.LENGTH_LONG).show();
                else downloadandshare.createWebPrintJob(directory[0], activity, webView);
            }
        });

        emailfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same permission gate as the download button, but Downloadandshare.emailfab is
                // called to send the output by email.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2)
                    if (isStoragePermissionGranted())
                        downloadandshare.emailfab(directory[0], activity, webView);
                    else Toast.makeText(ResumeI.this, R.string.save_permission,
                            Toast.LENGTH_LONG).show();
                else downloadandshare.emailfab(directory[0], activity, webView);
            }
        });


        sharefab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same permission gate again, routed to Downloadandshare.sharefab for a general
                // share.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2)
                    if (isStoragePermissionGranted()) {
                        downloadandshare.sharefab(directory[0], activity, webView);
                    } else
                        Toast.makeText(ResumeI.this, R.string.save_permission,
                                Toast.LENGTH_LONG).show();
                else downloadandshare.sharefab(directory[0], activity, webView);
            }
        });
        ImageView backImageView = findViewById(R.id.btn_back);
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Decodes the stored photo data into a Bitmap; the URI is produced only when that decode
        // yields a bitmap, otherwise photoUri stays null.
        Bitmap photoBitmap = BitmapConversions.getImage(profileData.getPhotoImage());
        Uri photoUri = null;
        if (photoBitmap != null) {
            // Converts the bitmap into a Uri that the HTML img tag can reference.
            photoUri = BitmapConversions.BitmapToUriLogo(ResumeI.this, photoBitmap);
        }

        // Tints the native top bar from the saved colour and puts it into the static accentColor
        // field that the HTML uses.
        loadSavedColor();
        // Tapping this row opens the colour dialog; the chosen colour comes back through onResult
        // under StaticVariables.DIALOG_TAG.
        RelativeLayout rl_pick_color = findViewById(R.id.rl_colorPicker);
        rl_pick_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Offers a preset list with custom colours allowed, and preselects 0xFF009688; the
                // tag lets onResult tell this dialog's result apart from others.
                SimpleColorDialog.build().title("Pick Color").allowCustom(true).colorPreset(0xFF009688).show(ResumeI.this, StaticVariables.DIALOG_TAG);

            }
        });


        // All page HTML is built into this one buffer in reading order: styles and the top bar,
        // the left column, the right column sections, then the closing tags.
        StringBuilder stringBuilder = new StringBuilder();
        // Must run before the page is loaded so the desktop user agent and wide viewport apply
        // when the HTML renders.
        setDesktopMode(webView, true);
        // This literal goes through String.format with no arguments, so every percent sign in the
        // CSS must be written as %%. A single % would throw at runtime. accentColor is concatenated
        // in as "#RRGGBB", which contains no %, so it is safe to splice in. The block ends by
        // opening the "left" column div, which is closed further down.
        stringBuilder.append(String.format("<!DOCTYPE html>\n" + //NON-NLS
                "<html lang=\"en\">\n" + //NON-NLS
                "\n" + //NON-NLS
                "<head>\n" + //NON-NLS
                "\n" + //NON-NLS
                "    <style>\n" + //NON-NLS
                "        * {\n" + //NON-NLS
                "            margin: 0px;\n" + //NON-NLS
                "            padding: 0px;\n" + //NON-NLS
                "            box-sizing: border-box;\n" + //NON-NLS
                "        }\n" + //NON-NLS
                "\n" + //NON-NLS
                "        body {\n" + //NON-NLS
                "            background: #ffffff;\n" + //NON-NLS
                "            width: 100%%;\n" + //NON-NLS
                "height:auto;" + //NON-NLS
                "            font-family: Arial, Helvetica, sans-serif;\n" + //NON-NLS
                "        }\n" + //NON-NLS
                "\n" + //NON-NLS
                "        page {\n" + //NON-NLS
                "            background: #fff;\n" + //NON-NLS
                "            display: block;\n" + //NON-NLS
                "            margin: 0 auto;\n" + //NON-NLS
                "            margin-bottom: 5mm;\n" + //NON-NLS
                "            margin-top: 5mm;\n" + //NON-NLS
                "        }\n" + //NON-NLS
                "\n" + //NON-NLS
                "        page[size=\"A4\"] {\n" + //NON-NLS
                "            width: 210mm;\n" + //NON-NLS
                "            height: 297mm;\n" + //NON-NLS
                "        }\n" + //NON-NLS
                "\n" + //NON-NLS
                "        .parallelogram {\n" + //NON-NLS
                "            width: 100px;\n" + //NON-NLS
                "\n" + //NON-NLS
                "        }\n" + //NON-NLS
                "\n" + //NON-NLS
                "        @page {\n" + //NON-NLS
                "            size: 210mm 297mm;\n" + //NON-NLS
                "            margin: 0;\n" + //NON-NLS
                "\n" + //NON-NLS
                "        }\n" + //NON-NLS
                "\n" + //NON-NLS
                "        @media print {\n" + //NON-NLS
                "\n" + //NON-NLS
                "            /* Print settings */\n" + //NON-NLS
                "            html,\n" + //NON-NLS
                "            body,\n" + //NON-NLS
                "            page {\n" + //NON-NLS
                "                width: 100%%;\n" + //NON-NLS
                "                margin: 0 !important;\n" + //NON-NLS
                "                padding: 0 !important;\n" + //NON-NLS
                "                overflow: hidden;\n" + //NON-NLS
                "            }\n" + //NON-NLS
                "        }\n" + //NON-NLS
                "\n" + //NON-NLS
                "        header {\n" + //NON-NLS
                "          \n" + //NON-NLS
                "            height: auto;\n" + //NON-NLS
                "        }\n" + //NON-NLS
                "\n" + //NON-NLS
                "        /* Portfolio*/\n" + //NON-NLS
                "        .portfolio {\n" + //NON-NLS
                "            /* height: 100%%; */\n" + //NON-NLS
                "            display: flex;\n" + //NON-NLS
                "            flex-direction: column;\n" + //NON-NLS
                "            justify-content: center;\n" + //NON-NLS
                "            align-items: flex-start;\n" + //NON-NLS
                "            /* margin-left: 2%%; */\n" + //NON-NLS
                "            margin-top: 5%%;\n" + //NON-NLS
                "            text-align: center;\n" + //NON-NLS
                "            color: #0c0a0a;\n" + //NON-NLS
                "        }\n" + //NON-NLS
                "\n" + //NON-NLS
                "        .portfolio h1 {\n" + //NON-NLS
                "            font-size: 2.5rem;\n" + //NON-NLS
                "            font-weight: bold;\n" + //NON-NLS
                "            text-transform: uppercase;\n" + //NON-NLS
                "        }\n" + //NON-NLS
                "\n" + //NON-NLS
                "        .portfolio p {\n" + //NON-NLS
                "            font-size: 20px;\n" + //NON-NLS
                "        }\n" + //NON-NLS
                "\n" + //NON-NLS
                "        .portfolio span {\n" + //NON-NLS
                "            color: #84f1ff;\n" + //NON-NLS
                "            font-weight: 100;\n" + //NON-NLS
                "        }\n" + //NON-NLS
                "\n" + //NON-NLS
                "        /* Sidebar setting*/\n" + //NON-NLS
                "        /* .sidebar {\n" + //NON-NLS
                "            position: relative;\n" + //NON-NLS
                "            background-color: rgb(16 147 224);\n" + //NON-NLS
                "            width: 23%%;\n" + //NON-NLS
                "\n" + //NON-NLS
                "            margin-top: 190px;\n" + //NON-NLS
                "            margin-left: 40%%;\n" + //NON-NLS
                "            color: #fcfcfc;\n" + //NON-NLS
                "            border-color: #000;\n" + //NON-NLS
                "\n" + //NON-NLS
                "\n" +
                //NON-NLS

                "           \n" + //NON-NLS
                "        } */\n" + //NON-NLS
                "\n" + //NON-NLS
                "        .sidebar img {\n" + //NON-NLS
                "            margin: 25px 0px 0px 0px;\n" + //NON-NLS
                "            width: 75%%;\n" + //NON-NLS
                "            border: 10px solid #000000;\n" + //NON-NLS
                "        }\n" + //NON-NLS
                "\n" + //NON-NLS
                "        .sidebar .image {\n" + //NON-NLS
                "            text-align: center;\n" + //NON-NLS
                "        }\n" + //NON-NLS
                "\n" + //NON-NLS
                "        .sidebar .custom {\n" + //NON-NLS
                "            margin: 0px 10px;\n" + //NON-NLS
                "            padding: 15px 0px 10px 10px;\n" + //NON-NLS
                "            /* border-top: 2px solid #001f64;\n" + //NON-NLS
                "            border-left: 2px solid #001f64;\n" + //NON-NLS
                "            border-right: 2px solid #001f64; */\n" + //NON-NLS
                "            border-bottom: 2px dotted #001f64;\n" + //NON-NLS
                "        }\n" + //NON-NLS
                "\n" + //NON-NLS
                "        /* .sidebar .custom:last-child {\n" + //NON-NLS
                "            border-bottom: 2px solid #001f64;\n" + //NON-NLS
                "        } */\n" + //NON-NLS
                "\n" + //NON-NLS
                "\n" + //NON-NLS
                "        p {\n" + //NON-NLS
                "            font-size: 12px;\n" + //NON-NLS
                "        }\n" + //NON-NLS
                "\n" + //NON-NLS
                "        .sidebar ul {\n" + //NON-NLS
                "            list-style-type: none;\n" + //NON-NLS
                "            display: block;\n" + //NON-NLS
                "            margin: auto;\n" + //NON-NLS
                "        }\n" + //NON-NLS
                "\n" + //NON-NLS
                "        .sidebar ul li {\n" + //NON-NLS
                "            font-size: 12px;\n" + //NON-NLS
                "            line-height: 20px;\n" + //NON-NLS
                "        }\n" + //NON-NLS
                "\n" + //NON-NLS
                "        .sidebar ul li i {\n" + //NON-NLS
                "            padding-right: 5px;\n" + //NON-NLS
                "        }\n" + //NON-NLS
                "\n" + //NON-NLS
                "        .sidebar p {\n" + //NON-NLS
                "            padding: 6px 0px;\n" + //NON-NLS
                "            font-size: 12px;\n" + //NON-NLS
                "        }\n" + //NON-NLS
                "\n" + //NON-NLS
                "        .sidebar b {\n" + //NON-NLS
                "            font-size: 14px;\n" + //NON-NLS
                "        }\n" + //NON-NLS
                "\n" + //NON-NLS
                "        /*Main section*/\n" + //NON-NLS
                "        section {\n" + //NON-NLS
                "            display: flex;\n" + //NON-NLS
                "            justify-content: space-between;\n" + //NON-NLS
                "            width: 100%%;\n" + //NON-NLS
                "            /* margin: 5px 0px 0px 20px; */\n" + //NON-NLS
                "            color: #00535c;\n" + //NON-NLS
                "        }\n" + //NON-NLS
                "\n" + //NON-NLS
                "        section .main {\n" + //NON-NLS
                "            width: 75%%;\n" + //NON-NLS
                "        }\n" + //NON-NLS
                "\n" + //NON-NLS
                "        section .main p {\n" + //NON-NLS
                "            padding: 10px 0px;\n" + //NON-NLS
                "            text-align: justify;\n" + //NON-NLS
                "            padding-right: 35px;\n" + //NON-NLS
                "        }\n" + //NON-NLS
                "\n" + //NON-NLS
                "        /* .section hr {\n" + //NON-NLS
                "            height: 1px;\n" + //NON-NLS
                "            width: 90%%;\n" + //NON-NLS
                "            background-color: #3b8d98;\n" + //NON-NLS
                "            border: none;\n" + //NON-NLS
                "            border-radius: 10px;\n" + //NON-NLS
                "        } */\n" + //NON-NLS
                "\n" + //NON-NLS
                "\n" + //NON-NLS
                "        .sed {\n" + //NON-NLS
                "\n" + //NON-NLS
                "\n" +
                //NON-NLS

                "            color: rgb(0, 0, 0);\n" + //NON-NLS
                "   \n" + //NON-NLS
                "            margin-block-end: 10px;\n" + //NON-NLS
                "            height: auto;\n" + //NON-NLS
                "        }\n" + //NON-NLS
                "\n" + //NON-NLS
                "        #mar {\n" + //NON-NLS
                "\n" +
                //NON-NLS

                "            color: rgb(62, 168, 48);\n" + //NON-NLS
                "            float: right;\n" + //NON-NLS
                "\n" + //NON-NLS
                "        }\n" + //NON-NLS
                "\n" + //NON-NLS
                "        #name {\n" + //NON-NLS
                "            color: "
                + accentColor +
                //NON-NLS

                ";\n" + //NON-NLS
                "            font-size: 40px;\n" + //NON-NLS
                "            margin-top: 20px;\n" + //NON-NLS
                "            margin-left: 20px;\n" + //NON-NLS
                "            \n" + //NON-NLS
                "        }\n" + //NON-NLS
                "\n" + //NON-NLS
                "\n" + //NON-NLS
                "        #rectangle {\n" + //NON-NLS
                "  width: 200px;\n" + //NON-NLS
                "  height: 20px;\n" + //NON-NLS
                "  background: "
                + accentColor +
                //NON-NLS
                ";\n" + //NON-NLS
                "}\n" + //NON-NLS
                "\n" + //NON-NLS
                "#rectangletwo{\n" + //NON-NLS
                "  width: 300px;\n" + //NON-NLS
                "  height: 20px;\n" + //NON-NLS
                "  float: right;\n" + //NON-NLS
                "  background: "
                + accentColor +
                //NON-NLS
                ";\n" + //NON-NLS
                "}\n" + //NON-NLS
                "\n" + //NON-NLS
                "\n" + //NON-NLS
                ".intro{\n" + //NON-NLS
                "\n" + //NON-NLS
                "width: 60%%;\n" + //NON-NLS
                "height: auto;\n" + //NON-NLS
                "\n" + //NON-NLS
                "\n" + //NON-NLS
                "\n" + //NON-NLS
                "}\n" + //NON-NLS
                "\n" + //NON-NLS
                ".right{\n" + //NON-NLS
                "margin-left: 30%%;\n" + //NON-NLS
                " height: auto;width: 70%%;\n" + //NON-NLS
                "margin-top: 450px;\n" + //NON-NLS
                "\n" + //NON-NLS
                "\n" + //NON-NLS
                "}\n" + //NON-NLS
                "\n" + //NON-NLS
                ".left{\n" + //NON-NLS
                "\n" + //NON-NLS
                "    float: left;\n" + //NON-NLS
                " height: auto;}\n" + //NON-NLS
                "img{\n" + //NON-NLS
                "    width :150px;\n" + //NON-NLS
                "     height:150px;\n" + //NON-NLS
                "     border-radius:50%% ;\n" + //NON-NLS
                "     margin-top: 10px;\n" + //NON-NLS
                "     margin-left: 35px;\n" + //NON-NLS
                "\n" + //NON-NLS
                "\n" + //NON-NLS
                "}\n" + //NON-NLS
                "\n" + //NON-NLS
                "#contact{\n" + //NON-NLS
                "\n" + //NON-NLS
                "color: rgb(0, 0, 0);\n" + //NON-NLS
                "margin-top: 20px;\n" + //NON-NLS
                "margin-left: 30px;\n" + //NON-NLS
                "font-size: 14px;\n" + //NON-NLS
                "width: 200px;\n" + //NON-NLS
                "font-weight: normal;\n" + //NON-NLS
                "font-family: 'Lucida Sans', 'Lucida Sans Regular', 'Lucida Grande', 'Lucida Sans Unicode', Geneva, Verdana, sans-serif;\n" + //NON-NLS
                "\n" + //NON-NLS
                "}\n" + //NON-NLS
                "h{\n" + //NON-NLS
                "    color: "
                + accentColor +
                //NON-NLS

                ";\n" + //NON-NLS
                "    font-size: 16px;\n" + //NON-NLS
                "    font-weight: bold;\n" + //NON-NLS
                "    margin-left: 30px;\n" + //NON-NLS
                "\n" + //NON-NLS
                "}\n" + //NON-NLS
                "\n" +
                //NON-NLS

                "h2{\n" + //NON-NLS
                "\n" + //NON-NLS
                "    color: "
                + accentColor +
                //NON-NLS

                ";\n" + //NON-NLS
                "    font-size: 24px;\n" + //NON-NLS
                "    font-weight: bold;\n" + //NON-NLS
                "   \n" + //NON-NLS
                "    \n" + //NON-NLS
                " \n" + //NON-NLS
                "}\n" + //NON-NLS
                "\n" +
                //NON-NLS

                "#abp{\n" + //NON-NLS
                "\n" + //NON-NLS
                "font-size: 12px;\n" + //NON-NLS
                "font-weight: normal;\n" + //NON-NLS
                "width: 500px;\n" + //NON-NLS
                "\n" + //NON-NLS
                "}" + //NON-NLS
                "\n" + //NON-NLS
                "\n" + //NON-NLS
                "\n" + //NON-NLS
                ".edu{\n" + //NON-NLS
                "\n" + //NON-NLS
                "    height: auto;\n" + //NON-NLS
                "    width: 100%%;\n" + //NON-NLS
                "}#skillul{\n" + //NON-NLS
                "    list-style-type: square;\n" + //NON-NLS
                "    float: center;\n" + //NON-NLS
                "    font-weight: bolder;\n" + //NON-NLS
                "}\n" + //NON-NLS
                "\n" + //NON-NLS
                "\n" + //NON-NLS
                "h6{\n" + //NON-NLS
                "\n" + //NON-NLS
                "\n" + //NON-NLS
                "}\n" + //NON-NLS
                "    </style>\n" + //NON-NLS
                "    <title>Document</title>\n" + //NON-NLS
                "</head>\n" + //NON-NLS
                "\n" + //NON-NLS
                "<body>\n" + //NON-NLS
                "\n" + //NON-NLS
                "<div id=\"rectangle\"></div>\n" + //NON-NLS
                "\n" + //NON-NLS
                "<div class=\"left\">"));
        //profile name
        stringBuilder.append(String.format("<h3 id=\"name\">%s</h3>", profileData.getProfileInName()));

        // The photo is shown only when the profile's show flag equals 1 and photo data exists;
        // with any other flag value the image is left out even if a photo is stored.
        if (profileData.getProfilePictureShow() == 1 && profileData.getPhotoImage() != null)
            stringBuilder.append(String.format("<img src=\"%s\" >", photoUri)); //NON-NLS
        // Joins four fields with ", " even when some are empty; values A, B, C, D give "A, B, C,
        // D", and an empty city gives "A, , C, D".
        String address = profileData.getProfileAddress() + ", " + profileData.getProfileCity() +
                ", " + profileData.getProfileZipCode()
                + ", " + profileData.getProfileCountry();

        // The contact block is always written with its title and exactly four list items in this
        // order: phone, email, joined address, website.
        stringBuilder.append(String.format("" +
                "<div id=\"contact\">\n" + //NON-NLS
                " " +
                "   <h>%s</h>\n" + //NON-NLS
                "\n" + //NON-NLS
                "<ul>\n" + //NON-NLS
                "    <li>%s </li>\n" + //NON-NLS
                " " +
                "   <li>%s</li>\n" + //NON-NLS
                "    <li>%s </li>\n" + //NON-NLS
                "    <li>%s </li>\n" + //NON-NLS
                "</ul>\n" + //NON-NLS
                "</div>", contactTitle, profileData.getProfilePhoneNo(), profileData.getProfileEmail(), address, profileData.getProfileWebsite()));  //NON-NLS



//languages
        if (listLanguage.size() != 0) {
            // Language heading and entries sit inside the still-open left column, under the
            // contact block.
            stringBuilder.append(String.format("" +
                    "\n" + //NON-NLS
                    "    <h style=\"margin-left: 30px;\">%s</h>\n" +
                    //NON-NLS

                    "<br>\n", languageTitle));  //NON-NLS

            for (LanguagePOJO langPOJO : listLanguage) {
                // Each language becomes an h7 line followed by a br, indented 30px, with no list
                // markup.
                stringBuilder.append(String.format("" +
                        "\n" +
                        " <h7 style=\"margin-left: 30px;\">%s</h7><br>   ", langPOJO.getLanguageName()
                ));

            }
        }


        // Closes the left column div opened at the end of the style block; everything after this
        // belongs to the right column.
        stringBuilder.append(String.format("</div>"));


        // Opens the "right" column div, which stays open across all following sections until the
        // closing block at the end. The objective text is inserted even when empty, under the
        // profile's objective title.
        stringBuilder.append(String.format("<div class=\"right\">\n" + //NON-NLS
                "        <h2 style=\" margin-top: 20px;\">%s</h2>\n" + //NON-NLS
                "        <hr>\n" + //NON-NLS
                "\n" + //NON-NLS
                "        <p id=\"abp\"> %s </p>\n" + //NON-NLS
                "     \n" + //NON-NLS
                "", objectiveTitle, profileData.getProfileObjective()));  //NON-NLS


        // Skill heading and entries are written only when at least one skill exists.
        if (listSkills.size() != 0) {
            stringBuilder.append(String.format("" +
                    "        " +
                    "<h2 style=\" margin-top: 20px;\">%s</h2>\n" + //NON-NLS
                    "        <hr>\n" + //NON-NLS
                    "", skillTitle));  //NON-NLS




            // Repeats the emptiness check already guaranteed by the enclosing if, so it never
            // skips anything.
            if (listSkills.size() != 0)
                for (SkillPOJO skillPOJO : listSkills) {

                    // Each skill gets its own single-item list with the square marker from the
                    // #skillul style rather than sharing one list.
                    stringBuilder.append(String.format("      " +
                            "<ul id=\"skillul\">\n" + //NON-NLS
                            "            <li>%s</li>\n" + //NON-NLS
                            "           \n" + //NON-NLS
                            "        </ul>\n" + //NON-NLS
                            "", skillPOJO.getSkillName())); //NON-NLS

                }
        }




        //Experience
        if (listExperience.size() != 0) {
            // Experience uses a smaller top margin (10px) than the other right-column headings
            // (20px).
            stringBuilder.append(String.format("" +
                    "        <h2 style=\" margin-top: 10px;\">%s</h2>\n" + //NON-NLS
                    "        <hr>", experienceTitle));  //NON-NLS
            for (ExperiencePOJO experiencePOJO : listExperience) {
                // Builds the heading "title At employer ,city,state" and a date line "start-end";
                // for example title Developer, employer Acme, city X, state Y, dates 2019 and 2021
                // give "Developer At Acme ,X,Y" and "2019-2021".
                stringBuilder.append(String.format("" +
                                "<h4>%s At %s ,%s,%s</h4>\n" + //NON-NLS
                                "        <h6>%s-%s</h6>\n" + //NON-NLS
                                "",
                        experiencePOJO.getExperience_job_title(),
                        experiencePOJO.getExperience_employer(),
                        experiencePOJO.getExperience_city(),
                        experiencePOJO.getExperience_state(),
                        experiencePOJO.getExperience_start_date(),
                        experiencePOJO.getExperience_end_date()

                )); //NON-NLS


                // The description paragraph is added only when the description text is non-empty,
                // so entries without one show just the heading and dates.
                if (!experiencePOJO.getExperience_job_description().isEmpty())
                    stringBuilder.append(String.format("<p>%s</p>", experiencePOJO.getExperience_job_description())); //NON-NLS
            }
        }


        if (listEducation.size() != 0) {
            // Education is the only section wrapped in its own div (class edu, full width); that
            // div is closed after the loop.
            stringBuilder.append(String.format("" +
                    "<div class=\"edu\">\n" + //NON-NLS
                    "        <h2 style=\" margin-top: 20px;\">%s</h2>\n" + //NON-NLS
                    "        <hr>", educationTitle));  //NON-NLS
            for (EducationPOJO educationPOJO : listEducation) {


                // Each entry writes school, city and state on one line, the field of study on a
                // second line, and the graduation date as a small h6 line.
                stringBuilder.append(String.format("" +
                                " <h4>%s ,%s,%s</h4>\n" + //NON-NLS
                                "        <h4>%s</h4>\n" + //NON-NLS
                                "        <h6>%s</h6>\n" + //NON-NLS
                                "\n" + //NON-NLS
                                " ",
                        educationPOJO.getAcademicSchoolName(),
                        educationPOJO.getAcademicCity(),
                        educationPOJO.getAcademicState(),
                        educationPOJO.getAcademicFieldOfStudy(),
                        educationPOJO.getAcademicGraduationDate()

                )); //NON-NLS


            }
            // Closes the edu div opened with the education heading; it is written only when the
            // section was opened.
            stringBuilder.append(String.format("" +
                    "   </div>   "));  //NON-NLS
        }


        if (listOther.size() != 0) {
            // The heading uses the profile's custom other-section title.
            stringBuilder.append(String.format("" +
                    "        <h2 style=\" margin-top: 20px;\">%s</h2>\n" + //NON-NLS
                    "        <hr>", otherTitle));  //NON-NLS
            for (OtherPOJO otherPOJO : listOther) {

                // Each item opens a section-others div with a fixed "OTHERS" heading, then its
                // title and detail separated by a line break; these per-item divs are left open
                // here.
                stringBuilder.append(String.format("" +
                        "   <div class=\"section-others\">\n" + //NON-NLS
                        "                <h3>OTHERS</h3>\n" + //NON-NLS
                        "                <hr>\n" + //NON-NLS
                        "                <p>%s <br> %s </p>\n" + //NON-NLS
                        "", otherPOJO.getOtherTitle(), otherPOJO.getOtherDetail()
                ));   //NON-NLS
            }
        }

        // Achievements render as plain paragraphs, one per entry, under the achievement heading.
        if (listAchievements.size() != 0) {
            stringBuilder.append(String.format("" +
                    "  <h2 style=\" margin-top: 20px;\">%s</h2>\n" + //NON-NLS
                    "    <hr>", achievementTitle));  //NON-NLS
            for (AchievementsPOJO achievementsPOJO : listAchievements) {
                stringBuilder.append(String.format("" +
                        "<p>%s </p>" + //NON-NLS
                        "", achievementsPOJO.getAchievementDetail()));   //NON-NLS
            }

        }


        // References are written last in the right column, and only when at least one reference
        // exists.
        if (listReference.size() != 0) {
            stringBuilder.append(String.format("" +
                    "  <h2 style=\" margin-top: 20px;\">%s</h2>\n" + //NON-NLS
                    "    <hr>", referenceTitle));  //NON-NLS


            for (ReferencePOJO referencePOJO : listReference) {
                // Argument order fixes the layout: designation as the heading, then email and
                // mobile number as subDetails paragraphs, then "name - organization" on the last
                // line.
                stringBuilder.append(String.format("" +
                                "<h4>%s</h4>\n" + //NON-NLS
                                "<p class=\"subDetails\">%s</p>\n" + //NON-NLS
                                "<p class=\"subDetails\">%s</p>\n" + //NON-NLS
                                "<p>%s - %s</p>", referencePOJO.getReferenceDesignation(), referencePOJO.getReferenceEmail(), referencePOJO.getReferenceMobileNo(), referencePOJO.getReferenceName(), referencePOJO.getReferenceOrganization()
                )); //NON-NLS


            }
        }


        // Closes the right column and the body; the second accent bar div comes after the closing
        // body tag and before the end of the document.
        stringBuilder.append(String.format("\n" + //NON-NLS
                "    </div>\n" + //NON-NLS
                "\n" + //NON-NLS
                "\n" + //NON-NLS
                "   \n" + //NON-NLS
                "</body>\n" + //NON-NLS
                "<div id=\"rectangletwo\"></div> \n" + //NON-NLS
                "</html>"));
        // With a null base URL the page has no origin to resolve relative links against, so the
        // photo src must be a full URI, as produced by BitmapToUriLogo.
        webView.loadDataWithBaseURL(null, stringBuilder.toString(), "text/html", "utf-8", null); //NON-NLS

    }


    /**
     * Must run before the HTML is built in onCreate, because it can change accentColor, which the
     * style block reads.
     */
    private void loadSavedColor() {
        tinyDB = new TinyDB(this);
        RelativeLayout rl_master_template_top = findViewById(R.id.rl_master_top);
        //background color
        if (tinyDB.getInt(StaticVariables.saveTemplateColorI) != 0) {
            // Colours saved by newColor always have alpha forced to 0xFF, so even pure black is
            // stored as a non-zero int and passes the check above.
            int savedColor = tinyDB.getInt(StaticVariables.saveTemplateColorI);
            rl_master_template_top.setBackground(new ColorDrawable(savedColor));
            // Masking with 0xFFFFFF drops the alpha byte and %06X pads to six hex digits; a saved
            // 0xFF009688 becomes "#009688", and 0xFF000000 becomes "#000000".
            accentColor = String.format("#%06X", 0xFFFFFF & savedColor);
        } else {
            // Only the native top bar gets the default here; the HTML falls back to the static
            // field's current value.
            rl_master_template_top.setBackgroundColor(getColor(R.color.templateColorI));
        }

    }


    /**
     * Applies a picked colour by updating the shared static field, rebuilding the activity, and
     * saving the colour so loadSavedColor picks it up on later launches.
     */
    private void newColor(int color) {
        // Same conversion as in loadSavedColor: any alpha in the picked int is discarded, so
        // 0x80346391 yields "#346391".
        accentColor = String.format("#%06X", 0xFFFFFF & color);
        // recreate() builds a new instance whose onCreate reads the static accentColor, which is
        // why the field is set before this call.
        recreate();
        TinyDB tinyDB = new TinyDB(this);
        // OR-ing in 0xFF000000 makes the stored value opaque and non-zero, which loadSavedColor
        // relies on to tell a saved colour from "none saved".
        tinyDB.putInt(StaticVariables.saveTemplateColorI, color | 0xFF000000);
    }

    @Override
    public boolean onResult(@NonNull String dialogTag, int which, @NonNull Bundle extras) {
        // Acts only on the positive button of this activity's own colour dialog; other tags or
        // buttons fall through and return false.
        if (StaticVariables.DIALOG_TAG.equals(dialogTag) && which == BUTTON_POSITIVE) {
            // Applies the single chosen colour at once, which also triggers recreate().
            newColor(extras.getInt(SimpleColorDialog.COLOR));
            // The Handler is bound to the main thread's looper, so the delayed newColor calls
            // below run on the UI thread.
            Handler h = new Handler();
            // Present only when the dialog returns several colours; the single-colour path above
            // does not depend on it.
            int[] colors = extras.getIntArray(SimpleColorDialog.COLORS);
            if (colors != null) for (int i = 0; i < colors.length; i++) {
                final int color = colors[i];
                // Schedules each returned colour i seconds apart; with three colours they apply at
                // 0, 1000 and 2000 ms, each call storing the colour and recreating the activity,
                // so the last one stays in effect.
                h.postDelayed(() -> newColor(color), i * 1000);
            }
            // Returning true tells the dialog library that this result was handled here.
            return true;
        }
        return false;
    }

    /**
     * Returns whether external write access is available now; when it is not, this also starts the
     * system permission request.
     */
    public boolean isStoragePermissionGranted() {
        // Runtime permissions exist only from API 23 (M); below that the manifest grant applies
        // and the method returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("Granted", "Permission is granted"); //NON-NLS
                return true;
            } else {
                Log.v("Revoked", "Permission is revoked"); //NON-NLS
                // Uses request code 1; the method returns false immediately after asking, so the
                // caller's action does not run on that tap and the user must tap again once access
                // is granted.
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            // Reached only below API 23, where install-time granting means no runtime check is
            // needed.
            Log.v("Granted", "Permission is granted"); //NON-NLS
            return true;
        }
    }
}
