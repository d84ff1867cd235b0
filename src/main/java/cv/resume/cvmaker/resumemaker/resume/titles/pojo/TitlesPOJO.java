/*
 * Holds one set of section headings (education, achievement, language, reference, skill,
 * experience, objective, contact and other) together with two int keys, profileID and titleID. The
 * constructor fills every field at once, and each getter and setter pair reads or replaces one
 * field with no checks, so null or empty strings pass through unchanged.
 */
package cv.resume.cvmaker.resumemaker.resume.titles.pojo;

public class TitlesPOJO {

    /**
     * The two int keys come first in the constructor; nothing in this class links them to each
     * other or to any table, so callers decide what they refer to.
     */
    private int profileID;
    private int titleID;
    /**
     * The nine String fields below follow the same order as the constructor's String parameters,
     * with education first and other last.
     */
    private String educationTitle;
    private String achievementTitle;
    private String languageTitle;
    private String referenceTitle;
    private String skillTitle;
    private String experienceTitle;
    private String objectiveTitle;
    private String contactTitle;
    private String otherTitle;

    /**
     * Arguments are positional: two ints and then nine Strings of the same type, so swapping two
     * headings at a call site still compiles.
     */
    public TitlesPOJO(int profileID, int titleID, String educationTitle, String achievementTitle, String languageTitle, String referenceTitle, String skillTitle, String experienceTitle, String objectiveTitle, String contactTitle, String otherTitle)
    {
        // Plain assignments with no trimming or validation, so the object holds exactly the
        // references the caller passed.
        this.profileID = profileID;
        this.titleID = titleID;
        this.educationTitle = educationTitle;
        this.achievementTitle = achievementTitle;
        this.languageTitle = languageTitle;
        this.referenceTitle = referenceTitle;
        this.skillTitle = skillTitle;
        this.experienceTitle = experienceTitle;
        this.objectiveTitle = objectiveTitle;
        this.contactTitle = contactTitle;
        this.otherTitle = otherTitle;

    }

    public int getProfileID() {
        return profileID;
    }

    /**
     * Setters store any int as given, including zero or negative values.
     */
    public void setProfileID(int profileID) {
        this.profileID = profileID;
    }

    public int getTitleID() {
        return titleID;
    }

    public void setTitleID(int titleID) {
        this.titleID = titleID;
    }

    /**
     * Each heading getter returns the stored String as is, which may be null if null was passed
     * in.
     */
    public String getEducationTitle() {
        return educationTitle;
    }

    public void setEducationTitle(String educationTitle) {
        this.educationTitle = educationTitle;
    }

    public String getAchievementTitle() {
        return achievementTitle;
    }

    public void setAchievementTitle(String achievementTitle) {
        this.achievementTitle = achievementTitle;
    }

    public String getLanguageTitle() {
        return languageTitle;
    }

    public void setLanguageTitle(String languageTitle) {
        this.languageTitle = languageTitle;
    }

    public String getReferenceTitle() {
        return referenceTitle;
    }

    public void setReferenceTitle(String referenceTitle) {
        this.referenceTitle = referenceTitle;
    }

    public String getSkillTitle() {
        return skillTitle;
    }

    public void setSkillTitle(String skillTitle) {
        this.skillTitle = skillTitle;
    }

    public String getExperienceTitle() {
        return experienceTitle;
    }

    public void setExperienceTitle(String experienceTitle) {
        this.experienceTitle = experienceTitle;
    }

    public String getObjectiveTitle() {
        return objectiveTitle;
    }

    public void setObjectiveTitle(String objectiveTitle) {
        this.objectiveTitle = objectiveTitle;
    }

    public String getContactTitle() {
        return contactTitle;
    }

    public void setContactTitle(String contactTitle) {
        this.contactTitle = contactTitle;
    }

    public String getOtherTitle() {
        return otherTitle;
    }

    public void setOtherTitle(String otherTitle) {
        this.otherTitle = otherTitle;
    }
    
}
