/*
 * Builds an HTML resume for one stored profile, shows it in a WebView, and hands that WebView to
 * Downloadandshare to save, email or share it. onCreate reads the profile ID from the launching
 * Intent and loads the profile, the section headings and each section's rows from their database
 * helpers. It then appends CSS and markup into one StringBuilder, emitting each list section only
 * when its list has rows. The accent colour lives in the static accentColor string, which is
 * spliced into the CSS, so loadSavedColor must run before the HTML is built. Picking a colour
 * stores it in TinyDB and recreates the activity, so the page is rebuilt with that colour.
 */
package cv.resume.cvmaker.resumemaker.templates;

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
 * Renders one profile as an A4 HTML resume in a WebView and offers download, email and share of
 * that page. Its accent colour is picked through SimpleColorDialog and kept both in accentColor and
 * in TinyDB.
 */
public class ResumeK extends AppCompatActivity implements SimpleDialog.OnDialogResultListener {
    /**
     * Store that holds the saved accent colour. It is assigned in loadSavedColor, so it stays null
     * until onCreate reaches that call.
     */
    TinyDB tinyDB;
    /**
     * Helper that turns the WebView's page into a file under directory[0] and then saves, emails
     * or shares it. All three buttons pass it the same directory, activity and WebView.
     */
    Downloadandshare downloadandshare = new Downloadandshare();
    ImageView downloadfab, emailfab, sharefab;
    /**
     * This activity held as an Activity, so the anonymous click listeners can pass it to
     * Downloadandshare directly.
     */
    Activity activity = this;
    /**
     * App-specific external directories for the Downloads/ResumeBuilder subpath, as returned by
     * getExternalFilesDirs. Only the first entry, the primary storage, is used by the buttons.
     */
    File[] directory;
    /**
     * Accent colour as "#RRGGBB". Because it is static, it is shared by every instance and keeps
     * its value across recreate(). It is read each time the CSS string is built. loadSavedColor
     * overwrites it when TinyDB holds a colour; otherwise the initial value stays.
     */
    private static String accentColor = "#C8102E";
    /**
     * The page's WebView. It is set in onCreate, loaded at the end of onCreate, and read by the
     * button listeners when they are tapped.
     */
    WebView webView;

    /**
     * Makes the WebView identify and lay out as a desktop browser, or restores the defaults. With
     * enabled true, the first parenthesised part of the user agent is replaced. For example,
     * "Mozilla/5.0 (Linux; Android 13; X) AppleWebKit/..." becomes "Mozilla/5.0 (X11; Linux
     * x86_64) AppleWebKit/...". Wide viewport and overview mode then lay the page out at its
     * declared width and zoom out to fit. With false, a null user agent is set, which WebView
     * treats as its default one.
     */
    public void setDesktopMode(WebView webView, boolean enabled) {
        String newUserAgent = webView.getSettings().getUserAgentString();
        if (enabled) {
            try {
                String ua = webView.getSettings().getUserAgentString();
                // The cut runs from the first "(" through the first ")". If either is missing,
                // indexOf gives -1 and substring throws, so the catch leaves newUserAgent as the
                // unchanged original string.
                String androidOSString = webView.getSettings().getUserAgentString().substring(ua.indexOf("("), ua.indexOf(")") + 1);
                newUserAgent = webView.getSettings().getUserAgentString().replace(androidOSString, "(X11; Linux x86_64)");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            newUserAgent = null;
        }
        webView.getSettings().setUserAgentString(newUserAgent);
        webView.getSettings().setUseWideViewPort(enabled);
        webView.getSettings().setLoadWithOverviewMode(enabled);
        // Reloads whatever is currently loaded. In onCreate this runs before loadDataWithBaseURL,
        // so the resume load that follows replaces it.
        webView.reload();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide downloadfab, emailfab, sharefab, webView, btn_back and
        // rl_colorPicker, which are looked up below, and rl_master_top, which loadSavedColor looks
        // up.
        setContentView(R.layout.activity_resume_one);

        downloadfab = findViewById(R.id.downloadfab);
        emailfab = findViewById(R.id.emailfab);
        sharefab = findViewById(R.id.sharefab);
        directory = ContextCompat.getExternalFilesDirs(this, Environment.DIRECTORY_DOWNLOADS + "/" + "ResumeBuilder/");

        webView = findViewById(R.id.webView);

        DBProfileTable dbProfileTable = new DBProfileTable(this);
        Bundle extras = getIntent().getExtras();
        // The launching Intent must carry extras with an int "profileID". Bundle.getInt returns 0
        // when the key is absent. This one ID keys every database read that follows.
        int profileId = extras.getInt("profileID");
        ProfilingPOJO profilingPOJO = dbProfileTable.getItemByProfileid(profileId);

        // Section headings come from the titles table, so each section's h1 shows the user's own
        // wording rather than a fixed label.
        TitlesPOJO titlesPOJO = new DBTitles(this).getItemByProfileid(profileId);
        String TitleofObjective = titlesPOJO.getObjectiveTitle();
        String TitleofEducation = titlesPOJO.getEducationTitle();
        String TitleofAchievement = titlesPOJO.getAchievementTitle();
        String TitleofLanguage = titlesPOJO.getLanguageTitle();
        String TitleofReference = titlesPOJO.getReferenceTitle();
        String TitleofSkill = titlesPOJO.getSkillTitle();
        String TitleofExperience = titlesPOJO.getExperienceTitle();
        String TitleofContact = titlesPOJO.getContactTitle();
        String TitleofOther = titlesPOJO.getOtherTitle();

        DBEducation dbEducation = new DBEducation(this);
        List<EducationPOJO> educationPOJOList = dbEducation.getListItemsByProfileID(profileId);

        DBAchievements dbAchievements = new DBAchievements(this);
        List<AchievementsPOJO> achievementsPOJOList = dbAchievements.getListItemsByProfileID(profileId);

        DBLanguage dbLanguage = new DBLanguage(this);
        List<LanguagePOJO> languagePOJOList = dbLanguage.getListItemsByProfileID(profileId);

        DBOther dbOther = new DBOther(this);
        List<OtherPOJO> otherPOJOList = dbOther.getListItemsByProfileID(profileId);

        DBReference dbReference = new DBReference(this);
        List<ReferencePOJO> referencePOJOList = dbReference.getListItemsByProfileID(profileId);

        DBSkills dbSkills = new DBSkills(this);
        List<SkillPOJO> skillPOJOList = dbSkills.getListItemsByProfileID(profileId);

        DBExperience dbExperience = new DBExperience(this);
        List<ExperiencePOJO> experiencePOJOList = dbExperience.getListItemsByProfileID(profileId);

        OtherPOJO otherPOJO = dbOther.getItemByProfileid(profileId);

        // When the profile has any "other" rows, that section's heading is taken from the row
        // returned by getItemByProfileid instead of the titles table.
        if (otherPOJOList.size() != 0) {
            TitleofOther = otherPOJO.getOtherTitle();
        }

        //download button

        downloadfab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Up to API 32 (S_V2), WRITE_EXTERNAL_STORAGE is checked before Downloadandshare
                // writes the file; on later releases the job starts at once. On a first tap
                // without the permission, isStoragePermissionGranted asks for it and returns
                // false. The toast then shows, and the user must tap again after granting.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                    if (isStoragePermissionGranted()) {
                        downloadandshare.createWebPrintJob(directory[0], activity, webView);
                    } else {
                        Toast.makeText(ResumeK.this, R.string.save_permission, Toast.LENGTH_LONG).show();
                    }
                } else {
                    downloadandshare.createWebPrintJob(directory[0], activity, webView);
                }
            }
        });

        //email button

        emailfab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Same permission gate as the download button, but Downloadandshare's emailfab
                // path is used, so the produced file goes to an email intent instead of only being
                // saved.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                    if (isStoragePermissionGranted()) {
                        downloadandshare.emailfab(directory[0], activity, webView);
                    } else {
                        Toast.makeText(ResumeK.this, R.string.save_permission, Toast.LENGTH_LONG).show();
                    }
                } else {
                    downloadandshare.emailfab(directory[0], activity, webView);
                }
            }
        });

        //share button

        sharefab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Same permission gate again, this time leading to Downloadandshare's share path
                // for the same directory and WebView.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                    if (isStoragePermissionGranted()) {
                        downloadandshare.sharefab(directory[0], activity, webView);
                    } else {
                        Toast.makeText(ResumeK.this, R.string.save_permission, Toast.LENGTH_LONG).show();
                    }
                } else {
                    downloadandshare.sharefab(directory[0], activity, webView);
                }

            }
        });

        ImageView btnback = findViewById(R.id.btn_back);
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow in the top bar behaves like the system back action and leaves
                // this preview.
                onBackPressed();
            }
        });


        // The page appears only after loadDataWithBaseURL and after the web fonts and icons
        // arrive, so this toast tells the user the design is still loading.
        Toast.makeText(activity, "Please wait loading design.....!", Toast.LENGTH_SHORT).show();

        // The stored photo is decoded into a Bitmap. When that yields a bitmap, BitmapToUriLogo
        // writes it out, and the resulting Uri becomes the img src further down. Otherwise
        // photoUri stays null.
        Bitmap bitmap = BitmapConversions.getImage(profilingPOJO.getPhotoImage());

        Uri photoUri = null;
        if (bitmap != null) {
            photoUri = BitmapConversions.BitmapToUriLogo(this, bitmap);
        }

        // This applies the stored colour to the native top layout and to accentColor. It runs before
        // the HTML is built.
        loadSavedColor();

        RelativeLayout rlColorPicker = findViewById(R.id.rl_colorPicker);
        // The picker opens with a preset colour and also allows custom colours. Its result comes
        // back through onResult, which matches it by DIALOG_TAG.
        rlColorPicker.setOnClickListener(view -> SimpleColorDialog.build()
                .title("Pick Color")
                .allowCustom(true)
                .colorPreset(0xFF009688)
                .show(ResumeK.this, StaticVariables.DIALOG_TAG));


        // One builder collects the whole document in this order: head and CSS, contact list,
        // headshot, name, objective, the optional sections, and finally the closing tags.
        StringBuilder s = new StringBuilder();
        // Desktop mode is set before the load, so the 210mm A4 page is laid out at full width
        // instead of the phone's viewport width.
        setDesktopMode(webView, true);

        // Every fragment passes through String.format, so a literal percent sign in the CSS is
        // written "%%" (as in 100%%); a lone "%" would be parsed as a format specifier and throw.
        // User values go in as %s arguments, so their percent signs print unchanged. The A4 width
        // is split as follows: 210mm minus 8mm padding per side leaves 194mm. Of that, 50mm goes
        // to .sectionTitle floated left and 141mm to .sectionContent floated right, leaving a 3mm
        // gap.
        s.append(String.format("<html lang=\"et\" >\n" +
                "<head>\n" +
                "  <title>Alex Sample - Curriculum Vitae</title>\n" +
                "  <meta name=\"viewport\" content=\"width=device-width\" />\n" +
                "  <meta name=\"description\" content=\"Alex Sample - Curriculum Vitae\" />\n" +
                "  <meta charset=\"UTF-8\">\n" +
                "  <link rel=\"stylesheet\" href=\"https://cdnjs.cloudflare.com/ajax/libs/font-awesome/4.7.0/css/font-awesome.min.css\">\n" +
                "  <link href='https://fonts.googleapis.com/css?family=Oswald:400,700|Lato:400,300' rel='stylesheet' type='text/css'>\n" +
                "  <!--[if lt IE 9]>\n" +
                "<![endif]-->\n" +
                "<style>\n" +
                "body {\n" +
                "  background: rgb(204,204,204); \n" +
                "}\n" +
                "\n" +
                "page {\n" +
                "  background: #fff;\n" +
                "  display: block;\n" +
                "  margin: 0 auto;\n" +
                "  margin-bottom: 5mm;\n" +
                "  margin-top: 5mm;\n" +
                "}\n" +
                "\n" +
                "page[size=\"A4\"] {  \n" +
                "  width: 210mm;\n" +
                "  height: 297mm;\n" +
                "}\n" +
                "\n" +
                "@page {\n" +
                "  size: 210mm 297mm;\n" +
                "  margin: 0; \n" +
                "\n" +
                "}\n" +
                "\n" +
                "@media print { /* Print settings */\n" +
                "  html, body, page, {\n" +
                "    width: 210mm;\n" +
                "    height:100%%;\n" +
                "    margin: 0 !important; \n" +
                "    padding: 0 !important;\n" +
                "    overflow: hidden; \n" +
                "  }\n" +
                "\n" +
                "  .no-overflow{\n" +
                "    /*overflow: hidden; */\n" +
                "  }\n" +
                "\n" +
                "  #Header, #Footer { \n" +
                "   /* display: none !important;*/\n" +
                "  }\n" +
                "\n" +
                "  button {\n" +
                "   /* display: none;*/\n" +
                "  }\n" +
                "\n" +
                "  size: A4 portrait;\n" +
                "  /* ... the rest of the rules ... */\n" +
                "}\n" +
                "\n" +
                "html,body,div,span,object,iframe,h1,h2,h3,h4,h5,h6,p,blockquote,pre,abbr,address,cite,code,del,dfn,em,img,ins,kbd,q,samp,small,strong,sub,sup,var,b,i,dl,dt,dd,ol,ul,li,fieldset,form,label,legend,table,caption,tbody,tfoot,thead,tr,th,td,article,aside,canvas,details,figcaption,figure,footer,header,hgroup,menu,nav,section,summary,time,mark,audio,video {\n" +
                "  border:0;\n" +
                "  font:inherit;\n" +
                "  font-size:100%%;\n" +
                "  margin:0;\n" +
                "  padding:0;\n" +
                "  vertical-align:baseline;\n" +
                "}\n" +
                "\n" +
                "article,aside,details,figcaption,figure,footer,header,hgroup,menu,nav,section {\n" +
                "  display:block;\n" +
                "}\n" +
                "\n" +
                "html, body {font-family: 'Lato', helvetica, arial, sans-serif; font-size: 11pt; color: #222;}\n" +
                "\n" +
                ".clear {clear: both;}\n" +
                "\n" +
                "p {\n" +
                "  line-height: 15pt;\n" +
                "  margin-bottom: 4mm;\n" +
                "  color: #444;\n" +
                "  word-break: break-word;\n" +
                "}\n" +
                "\n" +
                "a {\n" +
                "  color: " + accentColor + ";\n" +
                "}\n" +
                "\n" +
                ".cv {\n" +
                "  width: 210mm;\n" +
                "  /*height: 297mm;*/\n" +
                "  background: #fff;\n" +
                "}\n" +
                "\n" +
                ".mainDetails {\n" +
                "  padding: 8mm 0 0 8mm;\n" +
                "  background: #fff;\n" +
                "}\n" +
                "\n" +
                "#name {\n" +
                "  float: left;\n" +
                "  text-transform: uppercase;\n" +
                "  padding: 8.5mm 0 0 7mm;\n" +
                "}\n" +
                "\n" +
                "#name h1 {\n" +
                "  font-size: 33pt;\n" +
                "  font-weight: 400;\n" +
                "  font-family: 'Oswald', Helvetica, Arial, sans-serif;\n" +
                "  line-height: 38pt;\n" +
                "  color:" + accentColor + ";\n" +
                "}\n" +
                "\n" +
                "#name h2 {\n" +
                "  font-size: 18pt;\n" +
                "  font-family: 'Oswald', Helvetica, Arial, sans-serif;\n" +
                "  line-height: 20pt;\n" +
                "}\n" +
                "\n" +
                "#mainArea, #mainAreaTwo {\n" +
                "  padding: 0 8mm;\n" +
                "}\n" +
                "\n" +
                "#headshot {\n" +
                "  width: 46mm;\n" +
                "  float: left;\n" +
                "  margin-top:10mm;\n" +
                "  margin-left:-.5mm;\n" +
                "}\n" +
                "\n" +
                "#headshot img {\n" +
                "  width: 100%%;\n" +
                "  height: auto;\n" +
                "  /*-webkit-border-radius: 50%%;\n" +
                "  border-radius: 50%%;*/\n" +
                "}\n" +
                "\n" +
                ".contactDetails {\n" +
                "  float:right;\n" +
                "  margin:10mm 8mm 0  0;\n" +
                "  width: 30%%;\n" +
                "}\n" +
                ".contactDetails ul { \n" +
                "  list-style-type: none;\n" +
                "  font-family: 'Oswald', Helvetica, Arial, sans-serif;\n" +
                "}\n" +
                "\n" +
                ".contactDetails ul li {\n" +
                "  line-height: 24pt;\n" +
                "  color: #444;\n" +
                "}\n" +
                "\n" +
                ".contactDetails ul li a, a[href^=tel] {\n" +
                "  color: #444; \n" +
                "  text-decoration: none;\n" +
                "  -webkit-transition: all .1s ease-in;\n" +
                "  -moz-transition: all .1s ease-in;\n" +
                "  -o-transition: all .1s ease-in;\n" +
                "  -ms-transition: all .1s ease-in;\n" +
                "  transition: all .1s ease-in;\n" +
                "}\n" +
                "\n" +
                ".contactDetails ul li a:hover { \n" +
                " box-shadow: 0 12px 16px 0 rgba(0,0,0,0.24), 0 17px 50px 0 rgba(0,0,0,0.19);\n" +
                " color:" + accentColor + ";\n" +
                "}\n" +
                "\n" +
                ".icon {\n" +
                "  font-size: 14pt;\n" +
                "}\n" +
                "\n" +
                ".bold{\n" +
                "  font-weight:bold;\n" +
                "}\n" +
                "section {\n" +
                "  border-top: 1mm dotted  #444;\n" +
                "  padding: 4mm 0 0 0;\n" +
                "}\n" +
                "\n" +
                "section:first-child {\n" +
                "  border-top: 0;\n" +
                "  padding: 8mm 0 0 0;\n" +
                "}\n" +
                "\n" +
                "section:last-child {\n" +
                "  padding: 4mm 0 0 0;\n" +
                "}\n" +
                "\n" +
                ".sectionTitle {\n" +
                "  float: left;\n" +
                "  width: 50mm;\n" +
                "  margin-bottom:6mm; \n" +
                "}\n" +
                "\n" +
                ".sectionContent {\n" +
                "  float: right;\n" +
                "  width: 141mm;\n" +
                "}\n" +
                "\n" +
                ".sectionTitle h1 {\n" +
                "  font-family: 'Oswald', Helvetica, Arial, sans-serif;\n" +
                "  font-weight: 400;\n" +
                "  text-transform: uppercase;\n" +
                "  font-size: 18pt;\n" +
                "  color: " + accentColor + ";\n" +
                "}\n" +
                "\n" +
                ".sectionContent h2 {\n" +
                "  font-family: 'Oswald', Helvetica, Arial, sans-serif;\n" +
                "  text-transform: uppercase;\n" +
                "  font-size: 18pt;\n" +
                "}\n" +
                "\n" +
                ".sectionContent h3 {\n" +
                "  font-family: 'Oswald', Helvetica, Arial, sans-serif;\n" +
                "  text-transform: uppercase;\n" +
                "  font-size: 14pt;\n" +
                "}\n" +
                "\n" +
                ".subDetails {\n" +
                "  font-family: 'Lato', Helvetica, Arial, sans-serif;\n" +
                "  font-size: 11pt;\n" +
                "  font-weight:bold;\n" +
                "  color: " + accentColor + ";\n" +
                "}\n" +
                "\n" +
                ".nameDetails {\n" +
                "  font-size: 11pt;\n" +
                "  font-family: 'Lato', Helvetica, Arial, sans-serif;\n" +
                "  color: #444;\n" +
                "  text-transform: lowercase;\n" +
                "}\n" +
                "\n" +
                ".keySkills {\n" +
                "  list-style-type: none;\n" +
                "  -moz-column-count:3;\n" +
                "  -webkit-column-count:3;\n" +
                "  column-count:3;\n" +
                "  margin-bottom: 4mm;\n" +
                "  font-size: 11pt;\n" +
                "  color: #444;\n" +
                "  line-height: 15pt;\n" +
                "}\n" +
                "\n" +
                ".keySkills ul li {\n" +
                "  margin-bottom: 6mm;\n" +
                "}\n" +
                "\n" +
                ".clients {\n" +
                "  margin-bottom: 4mm;\n" +
                "  font-size: 11pt;\n" +
                "  color: #444;\n" +
                "  line-height: 15pt;\n" +
                "  text-decoration: none;\n" +
                "}\n" +
                "\n" +
                ".clients ul li {\n" +
                "  margin-bottom: 6mm;\n" +
                "}\n" +
                "\n" +
                ".list {\n" +
                "  list-style-type: none;\n" +
                "  margin-bottom: 4mm;\n" +
                "  font-size: 11pt;\n" +
                "  color: #444;\n" +
                "  line-height: 15pt;\n" +
                "}\n" +
                "\n" +
                "button{\n" +
                "  background-color: black;\n" +
                "  width:245px;\n" +
                "  border:none;\n" +
                "  outline:0;\n" +
                "  color: #fff;\n" +
                "  font-family: 'Oswald', Helvetica, Arial, sans-serif;\n" +
                "  font-size: 20px;\n" +
                "  font-weight:bold;\n" +
                "  padding: 8px 20px;\n" +
                "  text-align: center;\n" +
                "  text-decoration: none;\n" +
                "  display: inline-block;\n" +
                "  margin: 0px 550px;\n" +
                "  cursor: pointer; \n" +
                "  text-transform:uppercase\n" +
                "}\n" +
                "\n" +
                "button:hover {\n" +
                "  box-shadow: 0 12px 16px 0 rgba(0,0,0,0.24), 0 17px 50px 0 rgba(0,0,0,0.19);\n" +
                "  color: " + accentColor + ";\n" +
                "}\n" +
                "@media print\n" +
                "{    \n" +
                "  .no-print, .no-print *\n" +
                "  {\n" +
                "    display: none !important;\n" +
                "  }\n" +
                "}\n" +
                "\n" +
                "#button{\n" +
                "  width:210mm;\n" +
                "  height:40px;\n" +
                "  position:fixed;\n" +
                "  z-index: 10;\n" +
                "  background: " + accentColor + ";\n" +
                "  border-bottom:solid " + accentColor + " 6px;\n" +
                "  top:0px;\n" +
                "\n" +
                "}\n" +
                "</style>\n" +
                "</head>\n" +
                "<body id=\"top\">\n" +
                "  <!--Page 1-->\n" +
                "  <page size=\"A4\">\n" +
                "    <!-- <div id=\"button\" class=\"no-print\">\n" +
                "    \n" +
                "  </div> -->\n" +
                "  <div class=\"cv\">\n" +
                "    <div id=\"header\">\n" +
                "      <div class=\"contactDetails\">\n" +
                "        <ul>"));
        // Joins four profile fields with ", ". For example, "Street 1", "Town", "1000" and "Land"
        // give "Street 1, Town, 1000, Land". The same string is rebuilt later for the personal
        // section.
        String address = profilingPOJO.getProfileAddress() + ", " + profilingPOJO.getProfileCity() + ", " +
                profilingPOJO.getProfileZipCode() + ", " + profilingPOJO.getProfileCountry();

        // Writes four contact rows in a fixed order: phone, email, the joined address and website,
        // each behind its icon. The rows are written whether or not the values are filled in.
        s.append(String.format("        <li class=\"icon\"><i class=\"fa fa-mobile fa-2x\" style=\"margin-left: 1px;\">&nbsp;</i>%s</li>\n" +
                "          <li class=\"icon\"><i class=\"fa fa-envelope\" style=\"margin-right: 5px;\">&nbsp;</i>%s</li>\n" +
                "          <li class=\"icon\"><i class=\"fa fa-map-marker fa-lg\" style=\"margin-left: 2px; margin-right: 5px;\">&nbsp;</i>%s</li>\n" +
                "          <li class=\"icon\"><i class=\"fa fa-globe fa-lg\" style=\"margin-right: 1px;\">&nbsp;</i>%s</li>", profilingPOJO.getProfilePhoneNo(),
                profilingPOJO.getProfileEmail(), address, profilingPOJO.getProfileWebsite()));

        s.append(String.format("  </ul>\n" +
                "      </div>\n" +
                "    </div>\n" +
                "\n" +
                "    <div class=\"mainDetails\">\n" +
                "      <div id=\"headshot\">"));

        // The picture is added only when the profile's show flag is exactly 1 and photo data
        // exists. Its src is photoUri, which is null when the stored data did not decode to a
        // bitmap.
        if (profilingPOJO.getProfilePictureShow() == 1) {
            if (profilingPOJO.getPhotoImage() != null) {
                s.append(String.format("  <img id=\"avatar\" src=\"%s\" alt=\"Alex Sample\" />", photoUri));
            }
        }

        s.append(String.format(" </div>\n" +
                "    \t<div id=\"name\">"));

        // The name and the date of birth share one h1. The date sits after a line break inside a
        // nameDetails span, which the CSS renders at 11pt in lower case under the 33pt name.
        s.append(String.format("<h1>%s<span class=\"nameDetails\">&nbsp;&nbsp;</br>%s</span></h1>", profilingPOJO.getProfileInName(), profilingPOJO.getProfileDateOfBirth()));

        // The objective section is always emitted, even with empty text. It is the first section
        // in mainArea, so section:first-child drops its dotted top border and gives it 8mm of top
        // padding.
        s.append(String.format("\t\t</div>\n" +
                "    \n" +
                "    <div class=\"clear\"></div>\n" +
                "  </div>\n" +
                "\n" +
                "  <div id=\"mainArea\">\n" +
                "    <section>\n" +
                "      <article>\n" +
                "        <div class=\"sectionTitle\">\n" +
                "          <h1>%s</h1>\n" +
                "        </div>\n" +
                "\n" +
                "        <div class=\"sectionContent\">\n" +
                "          <p>%s</p>", TitleofObjective, profilingPOJO.getProfileObjective()));

        s.append(String.format("</article>\n" +
                "      <div class=\"clear\"></div>\n" +
                "    </section>\n"));

        // Each optional section follows the same pattern: it is skipped entirely when its list is
        // empty; otherwise it opens a section with its heading, appends one fragment per row in
        // list order, and then closes.
        if (educationPOJOList.size() != 0) {
            s.append(String.format("<section>\n" +
                    "      <div class=\"sectionTitle\">\n" +
                    "        <h1>%s</h1>\n" +
                    "      </div>\n" +
                    "      <div class=\"sectionContent\">\n" +
                    "        <ul class=\"list\">           ", TitleofEducation));

            for (EducationPOJO educationPOJO : educationPOJOList) {

                // Each education row shows school, city, state and degree name inside the
                // accent-coloured span. Field of study and graduation date follow as "field -
                // date" in an h6.
                s.append(String.format("   <span class=\"bold\">From</span>&nbsp;<span class=\"subDetails\">%s, %s,%s,%s</span>\n" +
                                "            <h6>%s - %s</h6>\n" +
                                "          </li>        ", educationPOJO.getAcademicSchoolName(), educationPOJO.getAcademicCity(), educationPOJO.getAcademicState(),
                        educationPOJO.getAcademicDegreeName(), educationPOJO.getAcademicFieldOfStudy(), educationPOJO.getAcademicGraduationDate()));

            }

            s.append(String.format("</ul>        \n" +
                    "      </div>\n" +
                    "      <div class=\"clear\"></div>\n" +
                    "    </section>"));

        }

        if (experiencePOJOList.size() != 0) {

            s.append(String.format("<section>\n   <div class=\"sectionTitle\">\n" +
                    "        <h1>%s</h1>\n" +
                    "      </div>\n" +
                    "      <div class=\"sectionContent\">\n" +
                    "        <ul class=\"list\">        ", TitleofExperience));

            for (ExperiencePOJO experiencePOJO : experiencePOJOList) {
                // Each job prints title, employer, city and state comma-joined in an h3, followed
                // by "start - end" in an h6.
                s.append(String.format("  <li>\n" +
                                "          \n" +
                                "\t\t<h3>%s,%s,%s,%s</h3>\n" +
                                "            \n" +
                                "            <h6>%s - %s</h6>", experiencePOJO.getExperience_job_title(), experiencePOJO.getExperience_employer(),
                        experiencePOJO.getExperience_city(), experiencePOJO.getExperience_state(), experiencePOJO.getExperience_start_date(),
                        experiencePOJO.getExperience_end_date()));

                // The description paragraph is added only when the description is non-empty.
                // Because isEmpty is called on the value, the getter must not return null.
                if (!experiencePOJO.getExperience_job_description().isEmpty()) {
                    s.append(String.format(" <p>%s</p>", experiencePOJO.getExperience_job_description()));
                }
            }

            s.append(String.format(" </li>\n" +
                    "        </ul>        \n" +
                    "      </div>\n" +
                    "      <div class=\"clear\"></div>\n" +
                    "    </section>\n"));

        }

        if (achievementsPOJOList.size() != 0) {

            s.append(String.format("\n    <section>\n" +
                    "      <div class=\"sectionTitle\">\n" +
                    "        <h1>%s</h1>\n" +
                    "      </div>\n" +
                    "      <div class=\"sectionContent\">\n" +
                    "        <ul class=\"list\">", TitleofAchievement));

            for (AchievementsPOJO achievementsPOJO : achievementsPOJOList) {
                // Each achievement becomes one bold, accent-coloured paragraph, in the order the
                // database returned them.
                s.append(String.format("<p class=\"subDetails\">%s</p>", achievementsPOJO.getAchievementDetail()));
            }

            s.append(String.format("     \n" +
                    "        </ul>        \n" +
                    "      </div>\n" +
                    "      <div class=\"clear\"></div>\n" +
                    "    </section>\n"));
        }

        // Skills use the clients list style. Each skill name is an accent-coloured span in its own
        // li.
        if (skillPOJOList.size() != 0) {

            s.append(String.format(" <section>\n" +
                    "      <div class=\"sectionTitle\">\n" +
                    "        <h1>%s</h1>\n" +
                    "      </div>\n" +
                    "      <div class=\"sectionContent\">\n" +
                    "        <ul class=\"clients\">", TitleofSkill));

            // An outer li is opened before the skill items and closed by the fragment after the
            // loop, so every skill li is nested inside it.
            s.append(" <li>\n");
            if (skillPOJOList.size() != 0) {
                for (SkillPOJO skillPOJO : skillPOJOList) {
                    s.append(String.format(" <li><span class=\"subDetails\">%s</span></li>", skillPOJO.getSkillName()));
                }

            }

            s.append(String.format(" </li>\n" +
                    "</ul>\n" +
                    "</div>\n" +
                    "<div class=\"clear\"></div>\n" +
                    "</section>\n"));

        }

        // Languages are built the same way as skills: one outer li and then one accent-coloured
        // span per language name.
        if (languagePOJOList.size() != 0) {

            s.append(String.format("<section>\n" +
                    "      <div class=\"sectionTitle\">\n" +
                    "        <h1>%s</h1>\n" +
                    "      </div>\n" +
                    "      <div class=\"sectionContent\"\n" +
                    "        <ul class=\"clients\"", TitleofLanguage));

            s.append(" <li>\n");
            for (LanguagePOJO languagePOJO : languagePOJOList) {
                s.append(String.format(" <li><span class=\"subDetails\">%s</span></li>", languagePOJO.getLanguageName()));
            }

            s.append(String.format(" </li>\n" +
                    "       </ul>\n" +
                    "      </div>\n" +
                    "      <div class=\"clear\"></div>\n" +
                    "    </section>\n"));
        }

        // The personal section appears when either the full name or the date of birth is
        // non-empty. Inside it, the name, date of birth and address rows are each written only
        // when their own field is non-empty.
        if (!profilingPOJO.getProfileInName().isEmpty() || !profilingPOJO.getProfileDateOfBirth().isEmpty()) {

            s.append(String.format("<section>\n" +
                    "<div class=\"sectionTitle\">\n" +
                    "<h1>%s</h1>\n" +
                    "</div>\n" +
                    "<div class=\"sectionContent\">\n" +
                    "<ul class=\"keypersonal\">\n", TitleofContact));

            if (!profilingPOJO.getProfileInName().isEmpty()) {
                s.append(String.format("<li><span style=\"font-weight:bold;\">Full Name:</span> %s</li>\n", profilingPOJO.getProfileInName()));
            }
            if (!profilingPOJO.getProfileDateOfBirth().isEmpty()) {
                s.append(String.format("<li><span style=\"font-weight:bold;\">Date Of Birth:</span> %s</li>\n", profilingPOJO.getProfileDateOfBirth()));
            }
            if (!profilingPOJO.getProfileAddress().isEmpty()) {
                // The address row repeats the four-part join used in the header. It is keyed on
                // the street address alone, so city, zip code and country print only when that
                // field is filled.
                s.append(String.format("<li><span style=\"font-weight:bold;\">Address:</span> %s</li>\n", (profilingPOJO.getProfileAddress() + ", " + profilingPOJO.getProfileCity() + ", " +
                        profilingPOJO.getProfileZipCode() + ", " + profilingPOJO.getProfileCountry())));
            }

            s.append(String.format("</ul>\n" +
                    "</div>\n" +
                    "<div class=\"clear\"></div>\n" +
                    "</section>\n"));
        }

        if (referencePOJOList.size() != 0) {

            // Each reference shows the name in an h3, then "designation At organization", then a
            // nested list with phone and email under bold labels.
            s.append(String.format("    <section>\n" +
                    "      <div class=\"sectionTitle\">\n" +
                    "        <h1>%s</h1>\n" +
                    "      </div>\n" +
                    "      <div class=\"sectionContent\">\n" +
                    "        <ul class=\"list\">\n" +
                    "          <li>", TitleofReference));

            for (ReferencePOJO referencePOJO : referencePOJOList) {
                s.append(String.format(" <li>\n" +
                                "            <h3>%s</h3>\n" +
                                "            <span class=\"subDetails\">%s</span><span class=\"bold\">&nbsp;At&nbsp;</span>&nbsp;<span class=\"subDetails\">%s</span>\n" +
                                "            <div class=\"sectionContent\">\n" +
                                "              <ul class=\"clients\">\n" +
                                "                <li><span class=\"bold\">Phone:</span></li>\n" +
                                "                <li>%s</li>\n" +
                                "                <li><span class=\"bold\">Email:</span></li>\n" +
                                "                <li>%s</li>\n" +
                                "              </ul>\n" +
                                "            </div>\n" +
                                "          </li>", referencePOJO.getReferenceName(), referencePOJO.getReferenceDesignation(), referencePOJO.getReferenceOrganization(),
                        referencePOJO.getReferenceMobileNo(), referencePOJO.getReferenceEmail()));

            }
            s.append(String.format("</div>\n" +
                    "      <div class=\"clear\"></div>\n" +
                    "    </section>\n"));

        }

        if (otherPOJOList.size() != 0) {

            // The heading here is TitleofOther, which comes from the first-row lookup above
            // whenever this list is non-empty.
            s.append(String.format(" <section>\n" +
                    "      <div class=\"sectionTitle\">\n" +
                    "        <h1>%s</h1>\n" +
                    "      </div>\n" +
                    "      <div class=\"sectionContent\">\n" +
                    "       ", TitleofOther));

            for (OtherPOJO otherPOJO1 : otherPOJOList) {
                // Each "other" entry prints its own title and detail as one paragraph, split by a
                // line break.
                s.append(String.format("<p>%s <br>%s</p>", otherPOJO1.getOtherTitle(), otherPOJO1.getOtherDetail()));
            }

            s.append(String.format("</div>\n" +
                    "      <div class=\"clear\"></div>\n" +
                    "    </section>\n"));
        }

        // Closes mainArea, the cv wrapper, the A4 page and the body, ending the document that
        // began in the first append.
        s.append(String.format("</div>\n" +
                "</div> \n" +
                "</page>\n" +
                "\n" +
                "</body>\n" +
                "<html>"));


        // With a null base URL, the page's base defaults to about:blank, so only absolute URLs
        // resolve. The head's stylesheets are https links, and the photo is the Uri from
        // BitmapToUriLogo. The "utf-8" encoding matches the meta charset in the head.
        webView.loadDataWithBaseURL(null, s.toString(), "text/html", "utf-8", null);

    }

    /**
     * When nothing is stored, accentColor keeps whatever value it already holds, and the top bar
     * uses the template's colour resource. The native bar and the HTML can therefore only differ
     * if that resource differs from accentColor's current value.
     */
    private void loadSavedColor() {
        tinyDB = new TinyDB(this);
        RelativeLayout rlTopLayout = findViewById(R.id.rl_master_top);
        // A stored value of 0 means no colour was picked. Any colour saved by newColor() is
        // non-zero because its alpha bits are set. It tints the top layout and sets accentColor, where
        // the page colour comes from.
        if (tinyDB.getInt(StaticVariables.saveTemplateColorK) != 0) {
            int savedColor = tinyDB.getInt(StaticVariables.saveTemplateColorK);
            rlTopLayout.setBackground(new ColorDrawable(savedColor));
            // Masking with 0xFFFFFF drops the alpha byte, and "%06X" keeps leading zeros. For
            // example, a saved 0xFF00008B becomes "#00008B", not "#8B".
            accentColor = String.format("#%06X", (0xFFFFFF & savedColor));
        } else {
            rlTopLayout.setBackgroundColor(getColor(R.color.templateColorK));
        }
    }

    /**
     * Converts the picked ARGB int to "#RRGGBB", puts it in accentColor, recreates the activity so
     * onCreate rebuilds the page, and saves the colour with alpha forced to 0xFF. Forcing the
     * alpha keeps the stored int non-zero even for black: 0x00000000 is saved as 0xFF000000, which
     * loadSavedColor's zero test still treats as a saved colour.
     */
    private void newColor(int color) {
        String hexColor = String.format("#%06X", (0xFFFFFF & color));
        accentColor = hexColor;
        recreate();
        new TinyDB(this).putInt(StaticVariables.saveTemplateColorK, color | 0xff000000);
    }

    @Override
    public boolean onResult(@NonNull String dialogTag, int which, @NonNull Bundle extras) {
        // Only the positive button of the dialog opened with DIALOG_TAG is handled here. Other
        // tags or buttons return false, leaving the result to other listeners.
        if (StaticVariables.DIALOG_TAG.equals(dialogTag) && which == BUTTON_POSITIVE) {
            newColor(extras.getInt(SimpleColorDialog.COLOR));

            Handler handler = new Handler();
            // When the dialog also returns several colours in COLORS, they are applied one second
            // apart at i * 1000 ms. For example, three colours apply at 0, 1000 and 2000 ms, and
            // each call saves and recreates again, so the last one is what remains. The Handler is
            // bound to the calling thread's Looper.
            int[] colors = extras.getIntArray(SimpleColorDialog.COLORS);
            if (colors != null) {
                for (int i = 0; i < colors.length; i++) {
                    int color = colors[i];
                    handler.postDelayed(() -> newColor(color), i * 1000);
                }
            }
            // Returning true marks the dialog result as consumed by this activity.
            return true;
        }
        return false;

    }

    /**
     * Reports whether WRITE_EXTERNAL_STORAGE is held. Below API 23, permissions are granted at
     * install time, so it returns true. From API 23 on, a missing permission starts the system
     * request with request code 1 and returns false at once without waiting for the answer. The
     * caller's action therefore runs only on a later call made after the grant.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("Granted", "Permission is granted");
                return true;
            } else {
                Log.v("Revoked", "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {
            Log.v("Granted", "Permission is granted");
            return true;
        }
    }
}
