package cv.resume.cvmaker.resumemaker.resume.skills.pojo;

/**
 * One pre-written skill: a category and a skill name, as read from columns 1 and 2 of
 * pre_skills. DBPreDefinedSkills builds it with the empty constructor and fills it through the
 * setters.
 */
public class PreDefinedSkillPOJO {

    private String skillCategory;
    private String skillName;

    public PreDefinedSkillPOJO() {
    }

    public String getSkillCategory() {
        return skillCategory;
    }

    public void setSkillCategory(String skillCategory) {
        this.skillCategory = skillCategory;
    }

    public String getSkillName() {
        return skillName;
    }

    public void setSkillName(String skillName) {
        this.skillName = skillName;
    }
}
