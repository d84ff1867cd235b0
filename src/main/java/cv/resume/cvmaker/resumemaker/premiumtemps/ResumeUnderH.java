/*
 * Shows one stored resume profile as a two-column HTML page in a WebView, picked by the
 * "profileID" intent extra. onCreate reads the profile row, the user's section headings and each
 * section's list from the database helpers, then fills a StringBuilder in document order. The
 * sidebar gets the name, contact details, languages, skills and references, and the main column
 * gets the objective, education, experience, achievements and other entries. Each list section is
 * written only when its list has at least one item. Three image buttons pass the WebView and the
 * first downloads directory to Downloadandshare to save, email or share, each only after a
 * storage-permission check.
 */
package cv.resume.cvmaker.resumemaker.premiumtemps;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cv.resume.cvmaker.resumemaker.Downloadandshare;
import cv.resume.cvmaker.resumemaker.R;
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

import java.io.File;
import java.util.List;

public class ResumeUnderH extends Activity
{
    /**
     * One helper instance is shared by all three button listeners; each listener passes it the
     * same directory, activity and WebView.
     */
    Downloadandshare downloadandshare = new Downloadandshare();
    /**
     * Held as a field so the anonymous click listeners can hand over the activity, since inside
     * them `this` is the listener.
     */
    Activity activity = this;

    /**
     * Filled by getExternalFilesDirs in onCreate; the listeners only use index 0, the primary
     * external storage location, which is where exported files go.
     */
    File[] directory;

    ImageView downloadfab, emailfab, sharefab;

    /**
     * Serves both as the on-screen preview and as the content that Downloadandshare prints, emails
     * or shares, so whatever is loaded here is what gets exported.
     */
    WebView webView;

    /**
     * With enabled true, the first parenthesised platform segment of the current user agent is
     * swapped for a Linux desktop token, e.g. "X/5.0 (Linux; Android 10) Y" becomes "X/5.0 (X11;
     * Linux x86_64) Y". With false, the agent is reset and wide-viewport layout is turned off.
     */
    public void setDesktopMode(WebView webView, boolean enabled) {
        String newUserAgent = webView.getSettings().getUserAgentString();
        if (enabled) {
            try {
                String ua = webView.getSettings().getUserAgentString();
                // Takes the text from the first "(" to the first ")" inclusive. If "(" is missing,
                // or ")" comes before it, substring throws; the catch below then leaves
                // newUserAgent as the unchanged agent read above.
                String androidOSString = webView.getSettings().getUserAgentString().substring(ua.indexOf("("), ua.indexOf(")") + 1);
                // String.replace swaps every occurrence of that segment, not just the first.
                newUserAgent = webView.getSettings().getUserAgentString().replace(androidOSString, "(X11; Linux x86_64)");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Passing null to setUserAgentString makes WebSettings fall back to its default agent.
            newUserAgent = null;
        }
        webView.getSettings().setUserAgentString(newUserAgent);
        // Together with overview mode, the page is laid out at a desktop width and then zoomed out
        // to fit the screen, which keeps the two-column layout from being squeezed on a phone.
        webView.getSettings().setUseWideViewPort(enabled);
        webView.getSettings().setLoadWithOverviewMode(enabled);
        // Reloads so that content already in the view is fetched again under the new settings.
        webView.reload();

    }

    /**
     * Everything is built once here: every database read happens up front, then the HTML is
     * assembled and loaded. Later edits to the profile only appear when the activity is created
     * again.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume_one);

        downloadfab = findViewById(R.id.downloadfab);
        emailfab = findViewById(R.id.emailfab);
        sharefab = findViewById(R.id.sharefab);

        webView = findViewById(R.id.webView);

        // Asks for a ResumeBuilder folder under each external storage's app-specific Downloads
        // directory; the returned array has the primary storage first.
        directory = ContextCompat.getExternalFilesDirs(this, Environment.DIRECTORY_DOWNLOADS + "/ResumeBuilder/");

        DBProfileTable dbProfileTable = new DBProfileTable(this);
        Bundle extras = getIntent().getExtras();
        // Every query below is keyed by this id; if the key is absent, getInt returns 0.
        int id = extras.getInt("profileID");
        // Single profile row supplying the name, contact fields, objective and photo used below.
        ProfilingPOJO profilingPOJO = dbProfileTable.getItemByProfileid(id);

        DBTitles dbTitles= new DBTitles(this);
        // Holds the heading text for each section, so the user's own titles replace fixed labels
        // in the page.
        TitlesPOJO titlesPOJO = dbTitles.getItemByProfileid(id);

        String ObjectiveTitle = titlesPOJO.getObjectiveTitle();
        String EducationTitle = titlesPOJO.getEducationTitle();
        String AchievementTitle = titlesPOJO.getAchievementTitle();
        String LanguageTitle = titlesPOJO.getLanguageTitle();
        String ReferenceTitle = titlesPOJO.getReferenceTitle();
        String SkillTitle = titlesPOJO.getSkillTitle();
        String ExperienceTitle = titlesPOJO.getExperienceTitle();
        String ContactTitle = titlesPOJO.getContactTitle();
        String OtherTitle = titlesPOJO.getOtherTitle();

        DBEducation dbEducation = new DBEducation(this);
        // Each list below decides, by being empty or not, whether its section appears in the page
        // at all.
        List<EducationPOJO> educationPOJOList = dbEducation.getListItemsByProfileID(id);

        DBAchievements dbAchievements = new DBAchievements(this);
        List<AchievementsPOJO> achievementsPOJOList = dbAchievements.getListItemsByProfileID(id);

        DBLanguage dbLanguage = new DBLanguage(this);
        List<LanguagePOJO> languagePOJOList = dbLanguage.getListItemsByProfileID(id);

        DBOther dbOther = new DBOther(this);
        List<OtherPOJO> otherPOJOList = dbOther.getListItemsByProfileID(id);

        DBReference dbReference =new DBReference(this);
        List<ReferencePOJO> referencePOJOList = dbReference.getListItemsByProfileID(id);

        DBSkills dbSkills = new DBSkills(this);
        List<SkillPOJO> skillPOJOList = dbSkills.getListItemsByProfileID(id);

        DBExperience dbExperience = new DBExperience(this);
        List<ExperiencePOJO> experiencePOJOList = dbExperience.getListItemsByProfileID(id);

        // If permission is missing, the check asks for it and returns false, so the first tap only
        // shows the toast and the user must tap again after granting.
        downloadfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isStoragePermissionGranted()) {
                   // Hands over the WebView as it stands; it reads whatever page has been loaded
                   // when the button is pressed.
                   downloadandshare.createWebPrintJob(directory[0], activity, webView);
                } else
                    Toast.makeText(ResumeUnderH.this, R.string.save_permission, Toast.LENGTH_LONG).show();
            }
        });

        emailfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isStoragePermissionGranted()) {
                   downloadandshare.emailfab(directory[0], activity, webView);
                } else
                    Toast.makeText(ResumeUnderH.this, R.string.save_permission, Toast.LENGTH_LONG).show();

            }
        });

        sharefab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isStoragePermissionGranted()) {
                    downloadandshare.sharefab(directory[0], activity, webView);
                } else
                    Toast.makeText(ResumeUnderH.this, R.string.save_permission, Toast.LENGTH_LONG).show();

            }
        });

        // Decodes the stored photo. Only a non-null bitmap is passed on to BitmapToUriLogo.
        Bitmap bitmap = BitmapConversions.getImage(profilingPOJO.getPhotoImage());

        if (bitmap != null) {
            BitmapConversions.BitmapToUriLogo(this, bitmap);
        }

        // Sections are appended strictly in page order, and each opening div must be matched by
        // its closing append before the next column starts.
        StringBuilder html = new StringBuilder();

        // Switched on before the HTML is loaded, so the first render already uses the wide
        // viewport.
        setDesktopMode(webView, true);
        // This call has no arguments, yet it still goes through String.format, so every literal
        // percent in the CSS is written as %% and comes out as one %, e.g. "width: 70%%" gives
        // "width: 70%". A lone % added here would throw an exception.
        html.append(String.format("<!DOCTYPE html>\n" +
                "<html lang=\"en\">\n" +
                "\n" +
                "<head>\n" +
                "\n" +
                "    <style>\n" +
                "   * {\n" +
                "    margin: 0px;\n" +
                "    padding: 0px;\n" +
                "    box-sizing: border-box;\n" +
                "}\n" +
                "\n" +
                "body {\n" +
                "    font-family: Arial, Helvetica, sans-serif;\n" +
                "    background-color: #ffffff;\n" +
                "}\n" +
                "\n" +
                ".container {\n" +
                "    width: 70%%;\n" +
                "}\n" +
                "\n" +
                "section {\n" +
                "    display: flex;\n" +
                "    color: #000000;\n" +
                "    padding-top: 25px;\n" +
                "}\n" +
                "\n" +
                "/* Sidebar setting*/\n" +
                "\n" +
                ".sidebar {\n" +
                "    width: 35%%;\n" +
                "    height: auto;\n" +
                "    color: #000000;\n" +
                "    padding: 0px 0px 0px 20px;\n" +
                "}\n" +
                "\n" +
                ".persional {\n" +
                "    margin: 10px 0px;\n" +
                "}\n" +
                "\n" +
                ".sidebar .persional p{\n" +
                "    padding: 0px 0px 0px 0px;\n" +
                "}\n" +
                "\n" +
                ".sidebar h1 {\n" +
                "    margin: 0px 0px 30px 0px;\n" +
                "    font-size: 30px;\n" +
                "    text-transform: uppercase;\n" +
                "}\n" +
                "\n" +
                "i {\n" +
                "    margin: -3px 0px -33px -33px;\n" +
                "    background: white;\n" +
                "    padding: 5px;\n" +
                "    position: absolute;\n" +
                "}\n" +
                "\n" +
                ".sidebar .custom {\n" +
                "    padding: 0px 0px 20px 0px;\n" +
                "}\n" +
                "\n" +
                ".sidebar h3 {\n" +
                "    padding: 10px 10px 10px 0px;\n" +
                "}\n" +
                "\n" +
                "p {\n" +
                "    font-size: 12px;\n" +
                "}\n" +
                "\n" +
                ".sidebar .progress {\n" +
                "    width: 75%%;\n" +
                "    background-color: #ddd;\n" +
                "    border-radius: 100px;\n" +
                "}\n" +
                "\n" +
                ".sidebar .progress p {\n" +
                "    width: 100%%;\n" +
                "    text-align: right;\n" +
                "    padding-top: 4px;\n" +
                "    padding-bottom: 4px;\n" +
                "    padding-right: 4px;\n" +
                "    color: #ffffff;\n" +
                "    border-radius: 100px;\n" +
                "    background-color: #00abff;\n" +
                "}\n" +
                "\n" +
                ".sidebar ul {\n" +
                "    list-style-type: none;\n" +
                "    display: block;\n" +
                "    margin: auto;\n" +
                "}\n" +
                "\n" +
                ".sidebar ul li {\n" +
                "    line-height: 28px;\n" +
                "    font-size: 12px;\n" +
                "}\n" +
                "\n" +
                ".sidebar ul li i {\n" +
                "    padding: 5px;\n" +
                "    border-radius: 100%%;\n" +
                "    color: #e3e3e3;\n" +
                "    border: 1px solid #f1f1f1;\n" +
                "}\n" +
                "\n" +
                ".sidebar p {\n" +
                "    padding: 6px 0px;\n" +
                "    font-size: 12px;\n" +
                "}\n" +
                "\n" +
                ".sidebar b {\n" +
                "    font-size: 14px;\n" +
                "}\n" +
                "\n" +
                "/*Main section*/\n" +
                "\n" +
                ".main {\n" +
                "    border-left: 1px solid #000000;\n" +
                "}\n" +
                "\n" +
                ".main .date {\n" +
                "    color: #008cff;\n" +
                "    font-size: 13px;\n" +
                "    padding: 3px 0px;\n" +
                "}\n" +
                "\n" +
                ".main h3 {\n" +
                "    padding: 0px 0px 0px 20px;\n" +
                "    text-transform: uppercase;\n" +
                "    border-radius: 27px 0px 50px 25px;\n" +
                "    margin-left: -20px;\n" +
                "    margin-bottom: 10px;\n" +
                "}\n" +
                "\n" +
                ".main .center {\n" +
                "    padding: 0px 20px 50px 20px;\n" +
                "}\n" +
                "\n" +
                ".main p {\n" +
                "    font-size: 15px;\n" +
                "    padding: 10px 0px;\n" +
                "    text-align: justify;\n" +
                "    padding-right: 35px;\n" +
                "}    </style>\n" +
                "    <head>\n" +
                "    <link rel=\"stylesheet\" href=\"style.css\">\n" +
                "    <title>Document</title>\n" +
                "</head>\n" +
                "<body>\n"));

        // The section is a flex container, so the sidebar (35%) and the container (70%) sit side
        // by side as two columns.
        html.append(String.format("<section>"));

        html.append(String.format("<div class=\"sidebar\">"));

        // The name goes into the sidebar h1, which the CSS sets in uppercase.
        html.append(String.format("<div class=\"name custom\">\n" +
                "                <h1>%s</h1>\n" +
                "            </div>", profilingPOJO.getProfileInName()));

        // The address joins four fields with ", ", e.g. "1 Main St", "Town", "123", "Land" gives
        // "1 Main St, Town, 123, Land". Empty fields still leave their separators. Phone, email
        // and website are printed even when blank.
        html.append(String.format(" <div class=\"contact custom\">\n" +
                "                <h3>%s</h3>\n" +
                "\n" +
                "                <div class=\"persional\">\n" +
                "                    <h4>Phone</h4>\n" +
                "                    <p>%s</p>\n" +
                "                </div>\n" +
                "                <div class=\"persional\">\n" +
                "                    <h4>Address</h4>\n" +
                "                    <p>%s</p>\n" +
                "                </div>\n" +
                "                <div class=\"persional\">\n" +
                "                    <h4>Email</h4>\n" +
                "                    <p>%s</p>\n" +
                "                </div>\n" +
                "               <div class=\"persional\">\n" +
                "                    <h4>Website</h4>\n" +
                "                    <p>%s</p>\n" +
                "                </div>" +
                "            </div>", ContactTitle, profilingPOJO.getProfilePhoneNo(), profilingPOJO.getProfileAddress() + ", " + profilingPOJO.getProfileCity()+ ", " + profilingPOJO.getProfileZipCode() + ", " +profilingPOJO.getProfileCountry(), profilingPOJO.getProfileEmail(), profilingPOJO.getProfileWebsite()));

         // Each language is one line with the name in bold, then a dash, then the level name.
         if (languagePOJOList.size() != 0) {
            html.append(String.format("<div class=\"language custom\">\n" +
                    "                <h3>%s</h3>", LanguageTitle));
            for (LanguagePOJO languagePOJO : languagePOJOList) {
                html.append(String.format("<p><b>%s</b> - %s</p>", languagePOJO.getLanguageName(), languagePOJO.getLanguageLevelName()));
            }
            html.append(String.format("</div>"));
        }

        // Each skill becomes a bold name over a grey track, and the inner blue paragraph's width
        // is set inline.
        if (skillPOJOList.size() != 0) {
            html.append(String.format("<div class=\"skills custom\">\n" +
                    "                <h3>%s</h3>", SkillTitle));

            for (SkillPOJO skillPOJO : skillPOJOList) {
                // Maps the stored skill level to the percentage shown in the bar: 1→25, 2→50,
                // 3→75, both 4 and 5→100, and any other level→0. The number is both the label
                // and the inner bar's width.
                int value = 0;
                if (skillPOJO.getSkillLevel() == 1)
                    value = 25;
                if (skillPOJO.getSkillLevel() == 2)
                    value = 50;
                if (skillPOJO.getSkillLevel() == 3)
                    value = 75;
                if (skillPOJO.getSkillLevel() == 4)
                    value = 100;
                if (skillPOJO.getSkillLevel() == 5)
                    value = 100;
                // In this format string "%s%%" turns into the number followed by a literal
                // percent, so level 2 gives style "width: 50%;" and text "50%". A level of 0 gives
                // an empty-width bar labelled "0%".
                html.append(String.format("<p><b>%s</b></p>\n" +
                        "                <div class=\"progress\">\n" +
                        "                    <p style=\"width: %s%%;\">%s%%</p>\n" +
                        "                </div>", skillPOJO.getSkillName(), value, value));
            }
            html.append(String.format("</div>"));
        }

        // Each reference writes five fields in a fixed order: name as h4, then designation in
        // bold, organisation, email and mobile number.
        if (referencePOJOList.size() != 0) {
            html.append(String.format("<div class=\"reference custom\">\n" +
                    "                <h3>%s</h3>", ReferenceTitle));
            for (ReferencePOJO referencePOJO : referencePOJOList) {
                html.append(String.format("<h4>%s</h4>\n" +
                        "                <p><b>%s</b></p>\n" +
                        "                <p>%s</p>\n" +
                        "                <p>%s</p>\n" +
                        "                <p>%s</p>", referencePOJO.getReferenceName(), referencePOJO.getReferenceDesignation(), referencePOJO.getReferenceOrganization(), referencePOJO.getReferenceEmail(), referencePOJO.getReferenceMobileNo()));
            }
            html.append(String.format("</div>"));
        }
        // Closes the sidebar div. It must come before the main column opens, otherwise the main
        // content would nest inside the sidebar.
        html.append(String.format("</div>"));


        // Opens the wider right column; the .main rule draws the black left border that divides it
        // from the sidebar.
        html.append(String.format("<div class=\"container\">\n" +
                "            <div class=\"main\">"));

        // The objective block is written whatever its content, unlike the list sections, so its
        // heading shows even with an empty objective.
        html.append(String.format("<div class=\"center\">\n" +
                "                    <i class=\"fas fa-pen-square\"></i>\n" +
                "                    <h3>%s</h3>\n" +
                "                    <p>%s</p>\n" +
                "                </div>", ObjectiveTitle, profilingPOJO.getProfileObjective()));

        // Each education entry reads as "field at school  - city, state", with the graduation date
        // below it in the blue .date style.
        if (educationPOJOList.size() != 0) {
            html.append(String.format("<div class=\"center\">\n" +
                    "                    <i class=\"fas fa-graduation-cap\"></i>\n" +
                    "                    <h3>%s</h3>", EducationTitle));
            for (EducationPOJO educationPOJO : educationPOJOList) {
                html.append(String.format("<h4>%s at %s  - %s, %s</h4>\n" +
                        "                    <p class=\"date\">%s</p>\n", educationPOJO.getAcademicFieldOfStudy(), educationPOJO.getAcademicSchoolName(), educationPOJO.getAcademicCity(), educationPOJO.getAcademicState(), educationPOJO.getAcademicGraduationDate()));
            }
            html.append(String.format("</div>"));
        }

        // Each experience entry shows "start - end" in the date style with the city, then "job
        // title at employer" and the description paragraph.
        if (experiencePOJOList.size() != 0) {
            html.append(String.format("<div class=\"center\">\n" +
                    "                    <i class=\"fas fa-briefcase\"></i>\n" +
                    "                    <h3>%s</h3>", ExperienceTitle));
            for (ExperiencePOJO experiencePOJO : experiencePOJOList) {
                html.append(String.format("<div class=\"row\">\n" +
                        "                        <div class=\"inline\">\n" +
                        "                            <h4 class=\"date\">%s - %s </h4>\n" +
                        "                            <h4>%s</h4>\n" +
                        "                        </div>\n" +
                        "                        <div class=\"block\">\n" +
                        "                            <h4>%s at %s </h4>\n" +
                        "                            <p>%s</p>\n" +
                        "                        </div>\n" +
                        "                    </div>", experiencePOJO.getExperience_start_date(), experiencePOJO.getExperience_end_date(), experiencePOJO.getExperience_city(), experiencePOJO.getExperience_job_title(), experiencePOJO.getExperience_employer(), experiencePOJO.getExperience_job_description()));
            }
            html.append(String.format("</div>"));
        }

        // Achievements have a heading only, and each detail is a plain paragraph.
        if (achievementsPOJOList.size() != 0) {
            html.append(String.format(" <div class=\"center\">\n" +
                    "                    <i class=\"fas fa-book\"></i>\n" +
                    "                    <h3>%s</h3>", AchievementTitle));
            for (AchievementsPOJO achievementsPOJO : achievementsPOJOList) {
                html.append(String.format("                        <p>%s</p>\n", achievementsPOJO.getAchievementDetail()));
            }
            html.append(String.format("</div>"));

        }

        // Reuses the book icon class used by achievements; each entry has its own title as h4
        // above its detail text.
        if (otherPOJOList.size() != 0) {
            html.append(String.format("<div class=\"center\">\n" +
                    "                    <i class=\"fas fa-book\"></i>\n" +
                    "                    <h3>%s</h3>", OtherTitle));
            for (OtherPOJO otherPOJO : otherPOJOList) {
                html.append(String.format("                        <h4>%s</h4>\n" +
                        "                        <p>%s</p>\n", otherPOJO.getOtherTitle(), otherPOJO.getOtherDetail()));
            }
            html.append(String.format("</div>"));
        }

        // Closes the main column's markup, then the section, body and html elements, ending the
        // document.
        html.append(String.format("\n" +
                "    </div>\n" +
                "\n" +
                "\n" +
                "   \n" +
                "</section></body>\n" +
                "</html>"));

        // The page is passed as a string with UTF-8 encoding, so non-ASCII characters in names and
        // addresses display correctly and nothing needs to be written to storage just to show it.
        webView.loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);
    }

    /**
     * Returns true at once when write access is held. Otherwise it starts the system permission
     * request with request code 1 and returns false right away, because the user's answer arrives
     * later.
     */
    public boolean isStoragePermissionGranted() {
        // Only from API 25 up is the runtime permission checked here; on older versions the else
        // branch returns true without checking.
        if (Build.VERSION.SDK_INT >= 25) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {

                Log.v("Granted", "Permission is granted");
                return true;
            } else {

                Log.v("Revoked", "Permission is revoked");
                // This request is asynchronous and does not block. A grant affects later calls
                // only, which is why the tap that triggered it still gets false.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { // below API 25 the permission is treated as granted

            Log.v("Granted", "Permission is granted");
            return true;
        }
    }
}
