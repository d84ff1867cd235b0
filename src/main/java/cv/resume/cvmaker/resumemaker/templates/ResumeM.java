/*
 * Shows one stored resume profile as a styled HTML page in a WebView and lets the user export it
 * or change its accent colour. onCreate reads the "profileID" extra and loads that profile, its
 * section titles and the entry lists for each section. It then builds the whole page in one
 * StringBuilder, skipping any section whose list is empty, and loads it into the WebView. The
 * download, email and share buttons pass the first downloads directory, this activity and the
 * WebView to Downloadandshare, after a storage permission check on older Android releases. A
 * colour picked in the dialog reaches onResult, which sets accentColor, saves it in TinyDB and
 * recreates the activity so the page is rebuilt in that colour.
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

/**
 * Implementing OnDialogResultListener is what routes the colour dialog's button result into
 * onResult below.
 */
public class ResumeM extends AppCompatActivity implements SimpleDialog.OnDialogResultListener {

    /**
     * Holds the rendered resume; every export action hands this same view to Downloadandshare.
     */
    WebView webView ;
    ImageView downloadfab,emailfab, sharefab;
    /**
     * Only element 0, the primary external storage location, is ever passed to the export calls.
     */
    File[] directory;

    /**
     * Assigned in loadSavedColor; newColor writes through a separate TinyDB instance.
     */
    TinyDB tinyDB;

    /**
     * This is static, so the picked colour outlives recreate() and the rebuilt page uses it. In
     * a new process loadSavedColor sets it from TinyDB.
     */
    private static String accentColor = "#5B9CD6";
    /**
     * Receives the directory, this activity and the WebView for each of the download, email and
     * share actions.
     */
    Downloadandshare downloadandshare = new Downloadandshare();
    /**
     * Kept so the anonymous click listeners can pass the activity, since `this` inside them is the
     * listener.
     */
    Activity activity = this;
    /**
     * Makes the WebView pose as a desktop browser so the fixed-width resume lays out at page width
     * and is then zoomed out to fit. With enabled true, the first "(...)" group of the user agent
     * is replaced; for example "Mozilla/5.0 (Linux; Android 13; X) AppleWebKit/..." becomes
     * "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/...". If the string has no "(", substring(-1,
     * 0) throws, the catch keeps the original agent, and the viewport settings still change. With
     * enabled false, passing null restores the WebView's default user agent.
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

        // The agent and both viewport flags take effect only on the next load, hence the reload.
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

        directory = ContextCompat.getExternalFilesDirs(this, Environment.DIRECTORY_DOWNLOADS
                + "/ResumeBuilder/");


        DBProfileTable dbProfileTable = new DBProfileTable(this);
        // The caller must put extras on the intent, or getExtras() returns null and this throws;
        // getInt yields 0 if the "profileID" key is absent.
        int profileId = getIntent().getExtras().getInt("profileID");
        ProfilingPOJO profile = dbProfileTable.getItemByProfileid(profileId);

        DBTitles dbTitles = new DBTitles(this);
        TitlesPOJO titles = dbTitles.getItemByProfileid(profileId);
        String objectiveTitle = titles.getObjectiveTitle();
        String educationTitle = titles.getEducationTitle();
        String achievementTitle = titles.getAchievementTitle();
        String languageTitle = titles.getLanguageTitle();
        String referenceTitle = titles.getReferenceTitle();
        String skillTitle = titles.getSkillTitle();
        String experienceTitle = titles.getExperienceTitle();
        titles.getContactTitle();
        String otherTitle = titles.getOtherTitle();



        // Each list holds only this profile's rows; an empty list makes its whole section, heading
        // included, drop out of the page below.
        List<EducationPOJO> educationArrayList = new DBEducation(this).getListItemsByProfileID(profileId);
        List<AchievementsPOJO> achievementsArrayList = new DBAchievements(this).getListItemsByProfileID(profileId);
        List<LanguagePOJO> languageArrayList = new DBLanguage(this).getListItemsByProfileID(profileId);
        List<OtherPOJO> otherArrayList = new DBOther(this).getListItemsByProfileID(profileId);
        List<ReferencePOJO> referenceArrayList = new DBReference(this).getListItemsByProfileID(profileId);
        List<SkillPOJO> skillArrayList = new DBSkills(this).getListItemsByProfileID(profileId);
        List<ExperiencePOJO> experienceArrayList = new DBExperience(this).getListItemsByProfileID(profileId);


        // Android 13 (API 33) and later skip the WRITE_EXTERNAL_STORAGE check. On older releases a
        // first tap without the permission starts the request and shows the toast, so the user has
        // to tap again once it is granted. The email and share buttons follow the same pattern.
        downloadfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT <= 32) {
                    if (isStoragePermissionGranted()){
                        downloadandshare.createWebPrintJob(directory[0], activity, webView);
                    }else {
                        Toast.makeText(ResumeM.this,R.string.save_permission, Toast.LENGTH_LONG).show();
                    }
                } else {
                    downloadandshare.createWebPrintJob(directory[0], activity, webView);
                }

            }
        });
        emailfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT <= 32) {
                    if (isStoragePermissionGranted()){
                        downloadandshare.emailfab(directory[0], activity, webView);
                    }else {
                        Toast.makeText(ResumeM.this,R.string.save_permission, Toast.LENGTH_LONG).show();
                    }
                } else {
                    downloadandshare.emailfab(directory[0], activity, webView);
                }
            }
        });
        sharefab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT <= 32) {
                    if (isStoragePermissionGranted()){
                        downloadandshare.sharefab(directory[0], activity, webView);
                    }else {
                        Toast.makeText(ResumeM.this,R.string.save_permission, Toast.LENGTH_LONG).show();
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


        // uriLogo stays null when no photo bitmap is decoded; otherwise it becomes the img src
        // inserted further down.
        Bitmap photoImage = BitmapConversions.getImage(profile.getPhotoImage());
        Uri uriLogo = null;
        if (photoImage != null) {
            uriLogo = BitmapConversions.BitmapToUriLogo(this, photoImage);
        }

        // Must run before the HTML is built, because the template reads accentColor in three
        // places.
        loadSavedColor();

        RelativeLayout rl_colorPicker = findViewById(R.id.rl_colorPicker);
        // The chosen colour is delivered to onResult under StaticVariables.DIALOG_TAG, not through
        // a return value here.
        rl_colorPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SimpleColorDialog.build()
                        .title("Pick Color")
                        .allowCustom(true)
                        .colorPreset(0xFF009688) // default selection
                        .show(ResumeM.this, StaticVariables.DIALOG_TAG);
            }
        });

        StringBuilder stringBuilder = new StringBuilder();
        // Applied before the page is loaded so the first render already uses the desktop user
        // agent and the wide viewport.
        setDesktopMode(webView, true);
        // The template goes through String.format, so every literal percent sign in the CSS must
        // be written as %%. A single % would make format throw. accentColor is concatenated into the
        // format string, which works only while it holds no '%'.
        stringBuilder.append(String.format(
                "<!DOCTYPE html>\n" +
                        "<html lang=\"en\">\n" +
                        "<head>\n" +
                        "    <meta charset=\"UTF-8\">\n" +
                        "       <title>Document</title>\n" +
                        "\t   \n" +
                        "\t   \n" +
                        "\t   <style>\n" +
                        "\n" +
                        "\t   .top{\n" +
                        "\n" +
                        "width: 100%%;\n" +
                        "background-color: "+accentColor+";\n" +
                        "height: 200px;\n" +
                        "\n" +
                        "\n" +
                        "       }\n" +
                        "\n" +
                        "       h2{\n" +
                        "\n" +
                        "\n" +
                        "        height: 3px;\n" +
                        "        font-size: 15px;\n" +
                        "       }\n" +
                        "\n" +
                        "\n" +
                        "       .left{\n" +
                        "\n" +
                        "        color: whitesmoke;\n" +
                        "        font-size: 12px;\n" +
                        "        margin-left: 15%%;\n" +
                        "        padding-top: 50px;\n" +
                        "        height: 20px;\n" +
                        "        width: 60%%;\n" +
                        "\n" +
                        "\n" +
                        "\n" +
                        "       }\n" +
                        "\n" +
                        "       .con{\n" +
                        "\n" +
                        "    margin-left: 60%%;\n" +
                        "    color: white;\n" +
                        "    width: 40%%;\n" +
                        "    height: 100%%;\n" +
                        "    padding-bottom: 10px;\n" +
                        "\n" +
                        "\n" +
                        "       }\n" +
                        "\n" +
                        "\n" +
                        "       ul{\n" +
                        "        height: 0px;\n" +
                        "        color: black;\n" +
                        "        font-size: large;\n" +
                        "        font-family: sans-serif;\n" +
                        "\n" +
                        "\n" +
                        "       }\n" +
                        "       h3{\n" +
                        "        font-size: 12px;\n" +
                        "        height: 0px;\n" +
                        "\n" +
                        "\n" +
                        "\n" +
                        "       }\n" +
                        "\n" +
                        "       h12{\n" +
                        "\n" +
                        "        font-size: 30px;\n" +
                        "       padding-top: 0px;\n" +
                        "        font-weight: 600;\n" +
                        "        color: rgb(0, 0, 0);\n" +
                        "        margin-left: 20px;\n" +
                        "\n" +
                        "       }\n" +
                        "\n" +
                        "\n" +
                        "       .bottom{\n" +
                        "\n" +
                        "            height: 100%%;\n" +
                        "            width: 100%%;\n" +
                        "            margin-top: 20px;\n" +
                        "\n" +
                        "\n" +
                        "       }\n" +
                        "\n" +
                        "       p{\n" +
                        "        font-size: 14px;\n" +
                        "        margin-left: 20px;\n" +
                        "        font-family:sans-serif;\n" +
                        "        font-weight: 300;\n" +
                        "       }\n" +
                        "\n" +
                        "       .skill{\n" +
                        "        margin-left: 20px;\n" +
                        "        height: auto;\n" +
                        "        margin-bottom: 20px;\n" +
                        "\n" +
                        "\n" +
                        "\n" +
                        "       }\n" +
                        "       \n" +
                        "       h11{\n" +
                        "           font-size: 18px;\n" +
                        "       }\n" +
                        "\n" +
                        "\n" +
                        "       .experince{\n" +
                        "\n" +
                        "        margin-top: 50px;\n" +
                        "\n" +
                        "       }\n" +
                        "\n" +
                        "       h6{\n" +
                        "\n" +
                        "        font-size: 15px;\n" +
                        "        margin-left: 20px;\n" +
                        "        font-family: sans-serif;\n" +
                        "        height: 0px;\n" +
                        "        font-style: normal;\n" +
                        "\n" +
                        "       }\n" +
                        "\n" +
                        "\n" +
                        "       date{\n" +
                        "        font-size: 15px;\n" +
                        "        float: right;\n" +
                        "        font-family: sans-serif;\n" +
                        "        color: black;\n" +
                        "        margin-right: 20%%;\n" +
                        "\n" +
                        "       }\n" +
                        "\n" +
                        "       hr{\n" +
                        "           margin-left: 20px;\n" +
                        "       }\n" +
                        "\n" +
                        "       #box{\n" +
                        "        width: 100%%;\n" +
                        "  height: 30px;\n" +
                        "  float: right;\n" +
                        "  background:  "+ accentColor+";\n" +
                        "          \n" +
                        "       }\n" +
                        "\n" +
                        "       footer{\n" +
                        "\n" +
                        "        color: "+accentColor+";\n" +
                        "       }\n" +
                        "\t   </style>\n" +
                        "</head>\n" +
                        "<body>\n" +
                        "  \n" +
                        "        <div class=\"top\">"));

        // The photo appears only when the profile's show flag is exactly 1 and a photo is stored;
        // the %% in border-radius is needed because this string also goes through String.format.
        if(profile.getProfilePictureShow()==1){
            if(profile.getPhotoImage() != null){
                stringBuilder.append(String.format(
                        "   <img src=\"%s\" style=\"width :100px; height:100px; border-radius:50%% ;float: left; margin-left: 20px; margin-top: 50px;\">\n", uriLogo));
            }
        }
        // Values passed as format arguments may contain '%' freely; only the format string itself
        // needs %% escaping.
        stringBuilder.append(String.format("\n        <div class=\"left\">\n" +
                "\n" +
                "<h1>%s</h1>\n" +
                "                \n" +
                "</div>  "

                , profile.getProfileInName()));


        // Every part is joined with ", " whether or not it is filled in. For example, an address
        // "1 High St" with an empty city gives "1 High St, , 12345, Country".
        String address = profile.getProfileAddress()+", "+profile.getProfileCity()+", "+profile.getProfileZipCode()+", "+profile.getProfileCountry();
        // Phone, address and email go in the .con block, which the CSS pushes into the right 40%
        // of the coloured header.
        stringBuilder.append(String.format(
                "<div class=\"con\">\n" +
                        "    \n" +
                        "\n" +
                        "    <h2 >Phone :</h2>\n" +
                        "    <h3 > %s </h3>\n" +
                        "    <h2 >Adress :</h2>\n" +
                        "    <h3 > %s </h3>\n" +
                        "    <h2 >email :</h2>\n" +
                        "    <h3 > %s <h3>\n" +
                        "    \n" +
                        "\n" +
                        "</div>", profile.getProfilePhoneNo(), address, profile.getProfileEmail()));

        // Closes the div.top header opened at the end of the style template.
        stringBuilder.append(String.format("</div>"));

        // Opens div.bottom, which stays open so every following section nests inside it; the final
        // append closes it.
        stringBuilder.append(String.format("<div class=\"bottom\">\n" +
                "    <h12>  %s</h12>\n" +
                "\n" +
                "    <hr >\n" +
                "\n" +
                "    <p> %s</p>",objectiveTitle,profile.getProfileObjective()));


        // Each skill gets its own <ul> with one <li>, rather than one shared list.
        if (skillArrayList.size() != 0) {
            stringBuilder.append(String.format(

                    "\n" +
                            "    <div class=\"skill\">\n" +
                            "        <h12>%s</h12>\n" +
                            "\n" +
                            "        <hr>\n" +
                            "        ",skillTitle));
            if(skillArrayList.size() != 0){
                for(SkillPOJO skillPOJO:skillArrayList){
                    stringBuilder.append(String.format(
                            "      \n" +
                                    "        <ul>\n" +
                                    "            <li>%s</li>\n" +
                                    "\n" +
                                    "         \n" +
                                    "\n" +
                                    "\n" +
                                    "        </ul>",skillPOJO.getSkillName()));

                }
                // Closes the skill div, and only in the branch that opened it, so the div tags
                // stay balanced.
                stringBuilder.append(String.format("</div>"));
            }
        }
        // The "experince" class is reused for every later section and gives each one its 50px top
        // margin. Each job renders as two h6 lines, e.g. "Designer at Studio , Paris, IDF" and
        // then "2019 -2022".
        if(experienceArrayList.size()!=0){
            stringBuilder.append(String.format(
                    " <div class=\"experince\">\n"+
                            "<h12> %s</h12>\n" +
                            "<hr>", experienceTitle
            ));
            for(ExperiencePOJO experiencePOJO:experienceArrayList){
                stringBuilder.append(String.format(
                        "<h6>%s at %s , %s, %s</h6>\n" +
                                "<h6>%s -%s</h6>  \n",experiencePOJO.getExperience_job_title(),experiencePOJO.getExperience_employer(),experiencePOJO.getExperience_city(),experiencePOJO.getExperience_state(),experiencePOJO.getExperience_start_date(),experiencePOJO.getExperience_end_date()));


                // The description paragraph is added only when the text is non-empty, so an empty
                // description leaves no blank <p>.
                if (!experiencePOJO.getExperience_job_description().isEmpty()) {
                    stringBuilder.append(String.format(

                            "<p>%s</p>", experiencePOJO.getExperience_job_description()
                    ));
                }
            }
            stringBuilder.append(String.format( " </div>"));
        }
        // Each entry renders as "school   city, state  --- field" in an h6, with the graduation
        // date in the paragraph below it.
        if (educationArrayList.size() != 0) {
            stringBuilder.append(String.format(

                    "\n" +
                            "<div class=\"experince\">\n" +
                            "    <h12> %s</h12>\n" +
                            "    <hr>",educationTitle
            ));
            for(EducationPOJO educationPOJO:educationArrayList){
                stringBuilder.append(String.format(
                        "<h6>%s   %s, %s  --- %s</h6>\n" +
                                "    <p>%s </p>  \n" +
                                "    "
                        ,educationPOJO.getAcademicSchoolName(),educationPOJO.getAcademicCity(),educationPOJO.getAcademicState(),educationPOJO.getAcademicFieldOfStudy(),educationPOJO.getAcademicGraduationDate()));
            }
            stringBuilder.append(String.format(" </div>"));
        }
        // Languages and achievements both use the one-item <ul> per entry layout that skills use.
        if (languageArrayList.size() != 0) {
            stringBuilder.append(String.format(

                    "  <div class=\"experince\">\n" +
                            "        <h12>%s</h12>\n" +
                            "\n" +
                            "        <hr>\n" +
                            "        ", languageTitle));
            for(LanguagePOJO languagePOJO:languageArrayList){
                stringBuilder.append(String.format(

                        " <ul>\n" +
                                "            <li>%s</li>\n" +
                                "\n" +
                                "        </ul>\n", languagePOJO.getLanguageName()));
            }
            stringBuilder.append(String.format("</div>"));
        }
        if (achievementsArrayList.size() != 0) {
            stringBuilder.append(String.format(

                    "  <div class=\"experince\">\n" +
                            "        <h12>%s</h12>\n" +
                            "\n" +
                            "        <hr>\n" +
                            "        ", achievementTitle));
            for(AchievementsPOJO achievementsPOJO:achievementsArrayList){
                stringBuilder.append(String.format(

                        " <ul>\n" +
                                "            <li>%s</li>\n" +
                                "\n" +
                                "        </ul>\n", achievementsPOJO.getAchievementDetail()));
            }
            stringBuilder.append(String.format("</div>"));
        }


        // Each entry shows its own title in bold, then a line break and the detail text.
        if (otherArrayList.size() != 0) {
            stringBuilder.append(String.format(

                    "  <div class=\"experince\">\n" +
                            "        <h12>%s</h12>\n" +
                            "\n" +
                            "        <hr>\n" +
                            "        ",otherTitle ));
            for(OtherPOJO otherPOJO:otherArrayList){
                stringBuilder.append(String.format(
                        "                <p><b>%s</b> <br> %s </p>\n", otherPOJO.getOtherTitle(), otherPOJO.getOtherDetail()));
            }
            stringBuilder.append(String.format("</div>"));
        }
        // The heading gets a trailing " :", and each reference is four h6 lines (name,
        // designation, organization, mobile) followed by a <br> as a spacer.
        if (referenceArrayList.size() != 0) {
            stringBuilder.append(String.format(

                    "<div class=\"experince\">\n" +
                            "\n" +
                            "        <h12 >%s :</h12>\n" +
                            "        <hr>",referenceTitle));
            for(ReferencePOJO referencePOJO:referenceArrayList){
                stringBuilder.append(String.format(
                        " <h6 >%s</h6>\n" +
                                "        <h6 > %s</h6>\n" +
                                "        <h6 >%s</h6>\n" +
                                "        <h6 >%s</h6><br>",referencePOJO.getReferenceName(),referencePOJO.getReferenceDesignation(),referencePOJO.getReferenceOrganization(),referencePOJO.getReferenceMobileNo()));

            }
            stringBuilder.append(String.format(" </div>"));
        }


        // The first </div> closes "bottom". The coloured #box strip then uses accentColor as the
        // footer bar.
        stringBuilder.append(String.format("</div>   \n" +
                "      \n" +
                "<div id=\"box\"></div> \n" +
                "\n" +
                "  \n" +
                "</body>\n" +
                "\n" +
                "\n" +
                "</html>"));
        // With a null base URL the page has no origin of its own; the markup is handed over as
        // UTF-8 HTML.
        webView.loadDataWithBaseURL(null, (stringBuilder).toString(), "text/html", "utf-8", null);
    }
    /**
     * This tints the native header layout from TinyDB and sets accentColor, the HTML colour.
     */
    private void loadSavedColor() {

        tinyDB = new TinyDB(this);
        RelativeLayout rl_master_top = findViewById(R.id.rl_master_top);

        // A stored value of 0 means no colour was saved. newColor always sets the alpha byte
        // before storing, so a saved colour is never 0.
        if (tinyDB.getInt(StaticVariables.saveTemplateColorM) != 0) {
            int color = tinyDB.getInt(StaticVariables.saveTemplateColorM);
            rl_master_top.setBackground(new ColorDrawable(color));
            // The mask drops the alpha byte and %06X pads to six hex digits. For example,
            // 0xFF009688 becomes 0x009688 and then "#009688", and 0xFF0000FF becomes "#0000FF".
            accentColor = String.format("#%06X", 0xFFFFFF & color);

        } else {

            // Only the native header falls back to the resource colour; accentColor keeps its
            // current static value, initially "#5B9CD6".
            rl_master_top.setBackgroundColor(getColor(R.color.templateColorM));
        }

    }
    /**
     * The page colour is set before recreate() so the rebuilt HTML uses it, and the TinyDB value
     * written in the same call is what the new instance's loadSavedColor reads to tint the native
     * header.
     */
    private void newColor(@ColorInt int color) {

        accentColor = String.format("#%06X", 0xFFFFFF & color);
        // recreate() runs onCreate again, which rebuilds the whole HTML string with the new
        // accentColor. The page has no other way to pick up a colour change.
        recreate();
        // OR-ing 0xFF000000 forces full opacity, so the header ColorDrawable is opaque and the
        // stored int can never be 0.
        new TinyDB(this).putInt(StaticVariables.saveTemplateColorM, color | 0xFF000000);
    }

    @Override
    public boolean onResult(@NonNull String dialogTag, int which, @NonNull Bundle extras) {
        // Only the positive button of this activity's colour dialog is handled; any other tag or
        // button returns false so other listeners can take it.
        if (StaticVariables.DIALOG_TAG.equals(dialogTag) && which == BUTTON_POSITIVE) {
            newColor(extras.getInt(SimpleColorDialog.COLOR));

            // When the dialog returns several colours, each is applied in turn 1000 ms apart on
            // this thread's looper. For three colours, calls run at 0, 1000 and 2000 ms, and
            // colours[2] ends up shown and saved.
            Handler handler = new Handler();
            int[] colors = extras.getIntArray(SimpleColorDialog.COLORS);
            if (colors != null) {
                for (int i = 0; i < colors.length; i++) {
                    final int clr = colors[i];
                    handler.postDelayed(() -> newColor(clr), i * 1000);
                }
            }
            return true; // event consumed
        }
        return false; // event not consumed
    }

    /**
     * On API 23 and later this checks the runtime permission. When it is missing, it starts the
     * system request with request code 1 and returns false at once without waiting for the user's
     * answer, so the caller's action does not run on that tap.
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
