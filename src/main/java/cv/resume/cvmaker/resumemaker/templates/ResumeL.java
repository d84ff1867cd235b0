/*
 * Renders one stored resume profile as an A4 HTML page in a WebView, using a fixed sidebar layout
 * tinted by a user-chosen accent colour, and passes that WebView to download, email and share
 * actions. onCreate takes the profile id from the intent and reads the profile, its section titles
 * and each section list through the DB helpers. It builds the markup in a StringBuilder and loads
 * it once at the end. Picking a colour goes through onResult to newColor, which updates the static
 * accentColor, saves it in TinyDB and recreates the activity. loadSavedColor runs before the
 * markup is built, so the stored colour tints both the top bar and the page band.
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
 * Implements OnDialogResultListener so SimpleColorDialog reports the picked colour back to
 * onResult.
 */
public class ResumeL extends AppCompatActivity implements SimpleDialog.OnDialogResultListener {
    /**
     * Holds the app-specific external directories returned for Downloads/ResumeBuilder, one per
     * storage volume; every button handler uses only the first entry, directory[0].
     */
    File[] directory;
    ImageView downloadfab,emailfab,sharefab;
    Downloadandshare downloadandshare=new Downloadandshare();
    /**
     * Keeps a reference to this activity for the anonymous click listeners, which pass it to
     * Downloadandshare together with the directory and the WebView holding the rendered page.
     */
    Activity activity=this;
    WebView webView;
    /**
     * Static, so the chosen colour survives the recreate() in newColor and is picked up when
     * onCreate rebuilds the HTML. loadSavedColor reads the stored TinyDB value into the header
     * bar and into this field, which the page band uses.
     */
    private static String accentColor="#006737";
    TinyDB tinyDB;
    /**
     * When enabled, the first parenthesised segment of the user agent, such as "(Linux; Android
     * 13; Pixel)", is replaced with "(X11; Linux x86_64)" so the page is requested as by a desktop
     * browser, and wide viewport plus overview mode let the 210mm page fit the screen. When
     * disabled, the user agent is set to null, which WebView treats as a reset to its default. The
     * final reload applies the new settings to whatever is currently loaded.
     */
    public void setDesktopMode(WebView webView, boolean enabled) {
        String newUserAgent = null;
        if (enabled) {
            try {
                String ua = webView.getSettings().getUserAgentString();
                newUserAgent = webView.getSettings().getUserAgentString();
                // If the agent has no "(" or ")", indexOf returns -1 and substring throws; the
                // catch then leaves newUserAgent as the unmodified string read on the previous
                // line.
                String androidOSString = webView.getSettings().getUserAgentString().substring(ua.indexOf("("), ua.indexOf(")") + 1);
                newUserAgent = webView.getSettings().getUserAgentString().replace(androidOSString, "(X11; Linux x86_64)");

            } catch (Exception e) {
                e.printStackTrace();
            }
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


        downloadfab= findViewById(R.id.downloadfab);
        emailfab= findViewById(R.id.emailfab);
        sharefab= findViewById(R.id.sharefab);
        webView =findViewById(R.id.webView);
        directory = ContextCompat.getExternalFilesDirs(this, Environment.DIRECTORY_DOWNLOADS + "/ResumeBuilder/");

        DBProfileTable dbProfileTable = new DBProfileTable(this);
        int profileid = getIntent().getExtras().getInt("profileID");
        ProfilingPOJO profilingPOJO;
        profilingPOJO = dbProfileTable.getItemByProfileid(profileid);
        // Section headings come from the stored titles row rather than fixed strings, so each
        // heading on the page shows whatever name the user gave that section.
        TitlesPOJO titlesPOJO=new DBTitles(this).getItemByProfileid(profileid);
        String objectiveTitle= titlesPOJO.getObjectiveTitle();
        String educationTitle= titlesPOJO.getEducationTitle();
        String achievementTitle=titlesPOJO.getAchievementTitle();
        String languageTitle= titlesPOJO.getLanguageTitle();
        String referenceTitle= titlesPOJO.getReferenceTitle();
        String skillTitle= titlesPOJO.getSkillTitle();
        String experienceTitle= titlesPOJO.getExperienceTitle();
        String contactTitle= titlesPOJO.getContactTitle();
        String otherTitle=titlesPOJO.getOtherTitle();
        List<EducationPOJO> educationPOJOList = new DBEducation(this).getListItemsByProfileID(profileid);
        List<AchievementsPOJO> achievementsPOJOList = new DBAchievements(this).getListItemsByProfileID(profileid);
        List<LanguagePOJO> languagePOJOList = new DBLanguage(this).getListItemsByProfileID(profileid);
        List<OtherPOJO> otherPOJOList= new DBOther(this).getListItemsByProfileID(profileid);
        List<ReferencePOJO> referencePOJOList= new DBReference(this).getListItemsByProfileID(profileid);
        List<SkillPOJO> skillPOJOList = new DBSkills(this).getListItemsByProfileID(profileid);
        List<ExperiencePOJO> experiencePOJOList = new DBExperience(this).getListItemsByProfileID(profileid);
        downloadfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On API 32 and below, the write-storage permission is checked first. If it is
                // missing, a request is started and only a toast is shown, so the user has to tap
                // again after granting. Above 32, the print job starts without any check.
                if (Build.VERSION.SDK_INT<=32) {
                    if (isStoragePermissionGranted()) {
                        downloadandshare.createWebPrintJob(directory[0], activity, webView);
                    }
                else {
                        Toast.makeText(ResumeL.this,R.string.save_permission,Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    downloadandshare.createWebPrintJob(directory[0], activity, webView);
                }
            }
        });


        emailfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same permission gate as the download button, then hands the same
                // directory, activity and WebView to the email action.
                if (Build.VERSION.SDK_INT<=32) {
                    if (isStoragePermissionGranted()) {
                   downloadandshare.emailfab(directory[0], activity, webView);
                    }
                    else {
                        Toast.makeText(ResumeL.this,R.string.save_permission,Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    downloadandshare.emailfab(directory[0], activity, webView);
                }

            }
        });


        sharefab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same permission gate again before handing the directory, activity and
                // WebView to the share action.
                if (Build.VERSION.SDK_INT<=32) {
                    if (isStoragePermissionGranted()) {
                        downloadandshare.sharefab(directory[0], activity, webView);
                    }
                    else {
                        Toast.makeText(ResumeL.this,R.string.save_permission,Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    downloadandshare.sharefab(directory[0], activity, webView);
                }

            }
        });
        ImageView btnBack;
        btnBack= findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        Uri profileimageUri = null;
        Bitmap bitmap = null;

        // The stored photo data is decoded to a Bitmap. Only when decoding yields one is it
        // written out through BitmapConversions to get a Uri for the img tag; otherwise the Uri
        // stays null.
        bitmap = BitmapConversions.getImage(profilingPOJO.getPhotoImage());
        if (bitmap != null) {
            profileimageUri= BitmapConversions.BitmapToUriLogo(this,bitmap);

        }

        // Must run before the HTML is built, because it may replace accentColor with the saved
        // colour that the .portfolio rule reads below.
        loadSavedColor();

        RelativeLayout pickColorButton=findViewById(R.id.rl_colorPicker);
        pickColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The choice comes back through onResult and is matched by
                // StaticVariables.DIALOG_TAG; allowCustom lets the user pick colours outside the
                // preset palette.
                SimpleColorDialog
                        .build()
                        .title("Pick Color")
                        .allowCustom(true)
                        .colorPreset(0XFF009688)
                        .show(ResumeL.this,StaticVariables.DIALOG_TAG);
            }
        });

        StringBuilder html = new StringBuilder();
        // Called before any page is loaded, so the desktop user agent and wide viewport are
        // already set when loadDataWithBaseURL runs at the end.
        setDesktopMode(webView, true);

        // The whole stylesheet passes through String.format, so every literal percent sign is
        // written as %%; "100%%", for example, comes out as "100%". accentColor is concatenated
        // into the format string itself. That works because it is always "#" followed by six hex
        // digits and never contains a percent sign. The page is fixed to A4 at 210mm by 297mm with
        // a zero @page margin, so print output uses the same size.
        html.append(String.format("<!DOCTYPE html>\n" +
                "<html lang=\"en\">\n" +
                "<head>\n" +
                " <style>\n" +
                "*{\n" +
                "    margin: 0px;\n" +
                "    padding: 0px;\n" +
                "    box-sizing: border-box;\n" +
                "}\n" +
                "body {\n" +
                "    background: #fafafa; \n" +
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
                "\n" +
                "/* Portfolio*/\n" +
                ".portfolio{\n" +
                "    background-color:"+ accentColor +";\n"+
                "    width: 100%%;  \n" +
                "    height: 100px;\n" +
                "    margin-top: 2px;\n" +
                "    z-index: -1;\n" +
                "}\n" +
                ".portfolio h1{\n" +
                "    padding-top: 20px;\n" +
                "    padding-left: 20px;\n" +
                "    font-size: 2.5rem;\n" +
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
                "    background-color:black;\n" +
                "    width: 250px;\n" +
                "    height: auto;\n" +
                "    margin-left: 0px;\n" +
                "    color: #ffffff;\n" +
                "    text-align: right;\n" +
                "}\n" +
                ".sidebar img{\n" +
                "    margin: 25px 0px 0px 0px;\n" +
                "    width: 75%%;\n" +
                "    border: 10px solid #3b8d98;\n" +
                "}\n" +
                ".sidebar .image{\n" +
                "    text-align: center;\n" +
                "}\n" +
                ".sidebar .custom{\n" +
                "    margin: auto;\n" +
                "    padding: 40px 40px 40px 0px;\n" +
                "    border-bottom: 3px dotted #3b8d98;\n" +
                "}\n" +
                "h3{\n" +
                "    font-size: 24px;\n" +
                "    padding-bottom: 10px;\n" +
                "    /* letter-spacing: 3px; */\n" +
                "    color: rgb(2, 2, 2);\n" +
                "}\n" +
                "p{\n" +
                "    font-size: 12px;\n" +
                "    height: auto;\n" +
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
                "    color: #000000;\n" +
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
                "    background-color: #3b8d98;\n" +
                "    border: none;\n" +
                "    border-radius: 10px;\n" +
                "}\n" +
                "\n" +
                "    \n" +
                " </style>\n" +
                "</head>\n" +
                "<body>"));

        // The photo is written only when the profile's show flag equals 1 and stored image data
        // exists. It floats right over the coloured band at 100 by 100 pixels and is rounded into
        // a circle.
        if(profilingPOJO.getProfilePictureShow()==1 && profilingPOJO.getPhotoImage()!=null){
            html.append(String.format(" <img src=\"%s\" style=\"width :100px; height:100px; border-radius:50%% ;float: right; margin-right: 200px;\">\n",profileimageUri));
        }

        // The coloured band gets its fill from accentColor through .portfolio and carries the
        // profile name as its heading.
        html.append(String.format("<div class=\"portfolio\">\n" +
                "                \n" +
                "                <h1 style=\"color: ivory; \">%s</h1></br>\n" +
                "               \n" +
                "                \n" +
                "            </div>\n",profilingPOJO.getProfileInName()));

        // Address, city, zip code and country are joined with ", " into one line, for example "12
        // Main St, Springfield, 12345, USA"; an empty field still leaves its separators.
        String location = profilingPOJO.getProfileAddress()+", "+profilingPOJO.getProfileCity()+", "+profilingPOJO.getProfileZipCode()+", "+profilingPOJO.getProfileCountry();
        // Opens the absolutely positioned black sidebar. It stays open through the language,
        // skills and reference blocks and is closed by the lone </div> appended after them, so any
        // new sidebar block must be appended before that point.
        html.append(String.format("<div class=\"sidebar\">\n" +
                "              \n" +
                "                <div class=\"contact custom\" style=\"text-align: center;\">\n" +
                "                        <h3 style=\"color: aliceblue;\">%s</h3>\n" +
                "                    <ul>\n" +
                "                        <li>%s</li>\n" +
                "                        <li>%s</li>\n" +
                "                        <li>%s</li>\n" +
                "                        <li>%s</li>\n" +
                "                    </ul>\n" +
                "                </div>",contactTitle,profilingPOJO.getProfilePhoneNo(),profilingPOJO.getProfileEmail(),location,profilingPOJO.getProfileWebsite()));

        // Each optional block is written only when its list has entries, so an empty list also
        // leaves out its heading.
        if(languagePOJOList.size()!=0){
            html.append(String.format("  <div class=\"language custom\" style=\"text-align: center;\">\n" +
                    "                    <h3 style=\"color: aliceblue;\" >%s</h3>",languageTitle));

            for (LanguagePOJO languagePOJO: languagePOJOList) {
                html.append(String.format(" <p><b>%s</b></p>",languagePOJO.getLanguageName()));
            }
            html.append(String.format("</div>"));
        }

        if(skillPOJOList.size()!=0){
            html.append(String.format("  <div class=\"language custom\"  style=\"text-align: center;\">\n" +
                    "                    <h3 style=\"color: aliceblue;\" >%s</h3>",skillTitle));

            if(skillPOJOList.size()!=0){
                for (SkillPOJO skillPOJO: skillPOJOList) {
                    html.append(String.format("   <p><b>%s</b></p>",skillPOJO.getSkillName()));
                }
            }

            html.append(String.format("</div>"));
        }
        if(referencePOJOList.size()!=0){
            html.append(String.format(" <div class=\"contact custom\" style=\"text-align: center;\">\n" +
                    "                    <h3 style=\"color: aliceblue;\">%s</h3>",referenceTitle));
            // Each reference becomes its own four-item list of name, designation, organization and
            // mobile number, all under one shared heading.
            for (ReferencePOJO referencePOJO: referencePOJOList) {
                html.append(String.format("   <ul>\n" +
                        "                    <li>%s</li>\n" +
                        "                    <li>%s</li>\n" +
                        "                    <li>%s </li>\n" +
                        "                    <li>%s</li>\n" +
                        "                </ul>",referencePOJO.getReferenceName(),referencePOJO.getReferenceDesignation(),referencePOJO.getReferenceOrganization(),referencePOJO.getReferenceMobileNo()));
            }
            html.append(String.format(" </div>"));
        }






        // Closes the sidebar div opened by the contact block.
        html.append(String.format(" </div>"));
        // The main column starts with the objective, which is written even when it is empty. The
        // section element is left open for the remaining blocks and closed just before </body>.
        // Its 310px left margin clears the 250px sidebar.
        html.append(String.format("<section>\n" +
                "            <h3>%s</h3>\n" +
                "            <hr>\n" +
                "            <p style=\"color: black; margin-bottom: 80px;\">%s</p>\n" +
                "     \n",objectiveTitle,profilingPOJO.getProfileObjective()));
        // The wrapper overrides the stylesheet's fixed 200px height for section divs with height
        // auto, so a long list pushes later blocks down instead of overflowing them.
        if(educationPOJOList.size()!=0){
            html.append(String.format("<div style=\"height: auto;\">" +
                    "            <h3>%s</h3>\n" +
                    "            <hr>",educationTitle));
            for (EducationPOJO educationPOJO: educationPOJOList) {
                // Each entry shows school, city and state on one line, with the field of study and
                // graduation date beneath it.
                html.append(String.format(" <h4>%s ,%s,%s</h4>\n" +
                        "            <h5 >%s</h5>\n" +
                        "            <h6>%s</h6>\n",educationPOJO.getAcademicSchoolName(),educationPOJO.getAcademicCity(),educationPOJO.getAcademicState(),educationPOJO.getAcademicFieldOfStudy(),educationPOJO.getAcademicGraduationDate()));
            }
            html.append(String.format(" </div>"));
        }
        if(experiencePOJOList.size()!=0){
            html.append(String.format(" <div style=\"height: auto;\">" +
                    "            <h3>%s</h3>\n" +
                    "            <hr>",experienceTitle));
            for (ExperiencePOJO experiencePOJO: experiencePOJOList) {
                // Job title and employer are joined by "At", and the dates print as "start-end",
                // for example "2019-2021".
                html.append(String.format("<h4>%s At %s ,%s,%s</h4>\n" +
                        "        <h6>%s-%s</h6>\n",experiencePOJO.getExperience_job_title(),experiencePOJO.getExperience_employer(),experiencePOJO.getExperience_city(),experiencePOJO.getExperience_state(),experiencePOJO.getExperience_start_date(),experiencePOJO.getExperience_end_date()));
                // The description paragraph is skipped for an empty string. A null description
                // would throw here, because isEmpty is called on it directly.
                if(!experiencePOJO.getExperience_job_description().isEmpty()){
                    html.append(String.format("<p>%s</p>",experiencePOJO.getExperience_job_description()));
                }
            }
            html.append(String.format(" </div>"));
        }

        if(otherPOJOList.size()!=0){
            html.append(String.format("   <div style=\"height: auto;\">" +
                    "            <h3>%s</h3>\n" +
                    "            <hr>",otherTitle));
            for (OtherPOJO otherPOJO: otherPOJOList ) {
                // Each entry puts its own title and detail in one paragraph, separated by a line
                // break.
                html.append(String.format("                <p>%s <br> %s </p>\n",otherPOJO.getOtherTitle(),otherPOJO.getOtherDetail()));
            }
            html.append(String.format(" </div>"));
        }

        // Achievements use an h2 heading and are not wrapped in a div, so the 200px section-div
        // height rule does not apply to them.
        if(achievementsPOJOList.size()!=0){
            html.append(String.format("  <h2 style=\" margin-top: 20px;\">%s</h2>\n" +
                    "    <hr>",achievementTitle));

            for(AchievementsPOJO achievementsPOJO: achievementsPOJOList) {
                html.append(String.format("<p>%s </p>",achievementsPOJO.getAchievementDetail()));

            }
        }
        html.append(String.format("    </section>\n" +
                "   \n" +
                "</body>\n" +
                "</html>"));

        // Nothing is shown until this single load of the finished markup as UTF-8 text/html. The
        // download, email and share actions then work from this WebView.
        webView.loadDataWithBaseURL(null,html.toString(),"text/html","utf-8",null);
    }
    /**
     * Reads the colour saved under StaticVariables.saveTemplateColorL. A non-zero value is applied
     * to the top bar and also converted to "#RRGGBB" for the page band. Zero means nothing was
     * saved: the bar then gets the templateColorL resource and accentColor keeps its current
     * value. Because newColor forces alpha to 0xFF, even black is stored as 0xFF000000 and never
     * reads back as zero.
     */
    private void loadSavedColor()
    {

        tinyDB = new TinyDB(this);

        RelativeLayout master_top=findViewById(R.id.rl_master_top);

        if(tinyDB.getInt(StaticVariables.saveTemplateColorL)!=0)
        {
            int color=tinyDB.getInt(StaticVariables.saveTemplateColorL);
            master_top.setBackground(new ColorDrawable(color));
            // Masking drops the alpha byte before formatting, so 0xFF3B8D98 becomes 0x3B8D98 and
            // prints as "#3B8D98". %06X pads small values, so 0x0000FF gives "#0000FF".
            accentColor = String.format("#%06X", 0xFFFFFF & color);

        }
        else
        {
            master_top.setBackgroundColor(this.getColor(R.color.templateColorL));
        }


    }

    /**
     * Sets the static accentColor, asks the activity to recreate so that onCreate rebuilds the
     * page with it, and saves the colour for later launches. Calling recreate does not end this
     * method, so the save below still runs.
     */
    private void newColor(int color) {
        accentColor = String.format("#%06X", 0xFFFFFF & color);

        recreate();

        tinyDB = new TinyDB(this);

        // Alpha is forced to 0xFF and the RGB bits are kept, so a picked 0x00009688 is stored as
        // 0xFF009688. The stored value is therefore never zero, which lets loadSavedColor treat
        // zero as "no colour saved".
        tinyDB.putInt(StaticVariables.saveTemplateColorL,(0xFF000000 | (color & 0x00FFFFFF)));
    }

    @Override
    public boolean onResult(String dialogTag, int which, Bundle extras) {

        if (StaticVariables.DIALOG_TAG.equals(dialogTag) && which == BUTTON_POSITIVE) {
            newColor(extras.getInt(SimpleColorDialog.COLOR));

            // Apply any additionally selected colors one after another, a second apart
            Handler h = new Handler();
            // When the dialog returns several colours, the one at index k is applied k seconds
            // later. For three colours the delays are 0, 1000 and 2000 ms, each triggers its own
            // recreate, and the last colour in the array is the one left stored.
            int[] bundledColors = extras.getIntArray(SimpleColorDialog.COLORS);
            if (bundledColors != null)
                for (int k = 0 ; k < bundledColors.length; k++) {
                    int color = bundledColors[k];
                    h.postDelayed(() -> newColor(color), k * 1000);
                }

            return true;
        }
        return false;
    }

    /**
     * Returns true when WRITE_EXTERNAL_STORAGE is already granted or the device runs below API 23.
     * Otherwise it starts a permission request with request code 1 and returns false at once,
     * without waiting for the user's answer. Callers then show a toast and do nothing on that tap.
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
