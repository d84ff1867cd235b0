/*
 * Holds values shared across the app: the database name, version and folder, key strings for
 * stored template colours and other settings, default ids and text length limits, plus a helper
 * that strips HTML. Most fields are public, static and not final, so any class can reassign them
 * at runtime and every later reader sees the new value.
 */
package cv.resume.cvmaker.resumemaker.resume;

import org.jsoup.Jsoup;

public class StaticVariables {

    public static final int DBVERSION = 4;
    public static final String DBLOCATION = "/data/data/cv.resume.cvmaker.resumemaker/databases/";
    public static final String CONTACTEMAIL = "contact@mail.example";
    public static final String PRIVACY_POLICY = "https://docs.example/privacy-policy";
    public static final String DBNAME = "resume.db";
    public static final String DIALOG_TAG = "color";
    /**
     * Each key string carries its template's letter, so every template's colour is stored under
     * its own distinct key.
     */
    public static String saveTemplateColorA = "saveColorA";
    public static String saveTemplateColorB = "saveColorB";
    public static String saveTemplateColorC = "saveColorC";
    public static String saveTemplateColorE = "saveColorE";
    public static String saveTemplateColorF = "saveColorF";
    public static String saveTemplateColorG = "saveColorG";
    public static String saveTemplateColorH = "saveColorH";
    public static String saveTemplateColorI = "saveColorI";
    public static String saveTemplateColorJ = "saveColorJ";
    public static String saveTemplateColorK = "saveColorK";
    public static String saveTemplateColorL = "saveColorL";
    public static String saveTemplateColorM = "saveColorM";
    public static String saveTemplateColorN = "saveColorN";
    public static String selectedTemplate = "selectedTemplate";
    public static String recommendationKey = "recommendedEditText";
    public static String recommendationKeyOne = "recommendedOne";
    public static String recommendationKeyTwo = "recommendedTwo";
    public static String recommendationKeyThree = "recommendedThree";
    public static String slideScreen = "slideScreen";
    public static String selectedCountryForJob = "selectedCountry";
    /**
     * Used as the id argument when creating new rows, as with the default titles in ResumeSection
     * and new entries in AchievementSection.
     */
    public static int ID_STARTS_FROM = 1;
    public static int PROFILE_ID = 0;
    /**
     * Read by ResumeSection when it looks up the user; it starts at 1 and, not being final, can be
     * changed at runtime.
     */
    public static int USER_ID = 1;
    public static int STRING_LIMIT_IN_SECTIONS = 40;
    /**
     * Derived from the limit once, when the class loads: 40 - 1 = 39. Reassigning
     * STRING_LIMIT_IN_SECTIONS later does not update this value.
     */
    public static int STRING_MAX_LENGTH_IN_SECTIONS = STRING_LIMIT_IN_SECTIONS - 1;

    public static int STRING_LIMIT_IN_SECTIONS_REP = 30;

    public static String userNameKey = "userName";
    public static int DEFAULT_SKILLS_LEVEL_FORIGN_ID = 6;

    /**
     * Parses the input as an HTML document with Jsoup and returns its visible text with tags
     * removed and whitespace normalised. For example, "<b>Team</b>  lead" gives "Team lead".
     */
    public static String html2text(String html) {
        return Jsoup.parse(html).text();
    }


}
