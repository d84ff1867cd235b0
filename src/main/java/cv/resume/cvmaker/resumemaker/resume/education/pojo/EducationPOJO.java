/*
 * Holds one education entry of a profile as plain mutable fields. The constructor sets every field
 * at once, and each getter or setter then reads or replaces one field. Values are stored exactly
 * as given, with no checks, so strings may be null or empty.
 */
package cv.resume.cvmaker.resumemaker.resume.education.pojo;

public class EducationPOJO {
    /**
     * Profile the entry belongs to, kept as a plain int with no lookup or check.
     */
    private int profileID;
    /**
     * Entry's own ID, stored as given by the caller.
     */
    private int academicID;
    private String academicSchoolName;
    private String academicCity;
    private String academicState;
    private String academicDegreeName;
    private String academicFieldOfStudy;
    /**
     * Kept as free text; it is never parsed, so any date format passes through unchanged.
     */
    private String academicGraduationDate;
    /**
     * Position value stored as given; nothing in this class sorts by it or keeps it unique.
     */
    private int orderBy;


    /**
     * Arguments are positional: two ints, six strings, then an int. Swapping two of the strings
     * still compiles and silently stores them in the wrong fields.
     */
    public EducationPOJO(int profileID, int academicID, String academicSchoolName, String academicCity, String academicState, String academicDegreeName, String academicFieldOfStudy, String academicGraduationDate, int orderBy) {
        this.profileID = profileID;
        this.academicID = academicID;
        this.academicSchoolName = academicSchoolName;
        this.academicCity = academicCity;
        this.academicState = academicState;
        this.academicDegreeName = academicDegreeName;
        this.academicFieldOfStudy = academicFieldOfStudy;
        this.academicGraduationDate = academicGraduationDate;
        this.orderBy = orderBy;
    }

    public int getProfileID() {
        return profileID;
    }

    public void setProfileID(int profileID) {
        this.profileID = profileID;
    }

    public int getAcademicID() {
        return academicID;
    }

    public void setAcademicID(int academicID) {
        this.academicID = academicID;
    }

    public String getAcademicSchoolName() {
        return academicSchoolName;
    }

    public void setAcademicSchoolName(String academicSchoolName) {
        this.academicSchoolName = academicSchoolName;
    }

    public String getAcademicCity() {
        return academicCity;
    }

    public void setAcademicCity(String academicCity) {
        this.academicCity = academicCity;
    }

    public String getAcademicState() {
        return academicState;
    }

    public void setAcademicState(String academicState) {
        this.academicState = academicState;
    }

    public String getAcademicDegreeName() {
        return academicDegreeName;
    }

    public void setAcademicDegreeName(String academicDegreeName) {
        this.academicDegreeName = academicDegreeName;
    }

    public String getAcademicFieldOfStudy() {
        return academicFieldOfStudy;
    }

    public void setAcademicFieldOfStudy(String academicFieldOfStudy) {
        this.academicFieldOfStudy = academicFieldOfStudy;
    }

    public String getAcademicGraduationDate() {
        return academicGraduationDate;
    }

    public void setAcademicGraduationDate(String academicGraduationDate) {
        this.academicGraduationDate = academicGraduationDate;
    }

    public int getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }
}
