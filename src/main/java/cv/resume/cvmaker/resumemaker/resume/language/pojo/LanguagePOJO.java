/*
 * Carries one language entry of a profile between DBLanguage and its callers: the owning profile
 * id, the entry's own id, its name, a numeric level with a display name for that level, and a sort
 * position.
 */
package cv.resume.cvmaker.resumemaker.resume.language.pojo;

public class LanguagePOJO {
    private String languageLevelName;
    private int languageLevel;
    private String languageName;
    private int languageID;
    private int profileID;
    /**
     * Sort position within a profile; DBLanguage lists a profile's entries by this value
     * ascending.
     */
    private int orderBy;


    /**
     * Leaves the ints at 0 and the strings null until set.
     */
    public LanguagePOJO() {
    }

    /**
     * The argument order matches the column positions DBLanguage reads: profile id, language id,
     * name, level, order, level name.
     */
    public LanguagePOJO(int profileID, int languageID, String languageName, int languageLevel, int orderBy, String languageLevelName) {
        this.profileID = profileID;
        this.languageID = languageID;
        this.languageName = languageName;
        this.languageLevel = languageLevel;
        this.orderBy = orderBy;
        this.languageLevelName = languageLevelName;

    }

    public int getProfileID() {
        return profileID;
    }

    public void setProfileID(int profileID) {
        this.profileID = profileID;
    }

    public int getLanguageID() {
        return languageID;
    }

    public void setLanguageID(int languageID) {
        this.languageID = languageID;
    }

    public String getLanguageName() {
        return languageName;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public int getLanguageLevel() {
        return languageLevel;
    }

    public void setLanguageLevel(int languageLevel) {
        this.languageLevel = languageLevel;
    }

    public int getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    public String getLanguageLevelName() {
        return languageLevelName;
    }

    public void setLanguageLevelName(String languageLevelName) {
        this.languageLevelName = languageLevelName;
    }
}
