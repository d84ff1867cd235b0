/*
 * Holds one predefined job entry as a category and a name, filled by DBPreExperience.findAll from
 * columns 1 and 2.
 */
package cv.resume.cvmaker.resumemaker.resume.experience.pojo;

public class PreExperiencePOJO {
    private String experienceCategory;
    private String experienceName;

    /**
     * Lets findAll create an empty object and then set both fields.
     */
    public PreExperiencePOJO() {
    }

    public PreExperiencePOJO(String experienceCategory, String experienceName) {
        this.experienceCategory = experienceCategory;
        this.experienceName = experienceName;
    }

    public String getExperienceCategory() {
        return experienceCategory;
    }

    public void setExperienceCategory(String experienceCategory) {
        this.experienceCategory = experienceCategory;
    }

    public String getExperienceName() {
        return experienceName;
    }

    public void setExperienceName(String experienceName) {
        this.experienceName = experienceName;
    }
}
