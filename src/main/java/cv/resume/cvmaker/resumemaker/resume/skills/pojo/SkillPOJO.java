/*
 * Holds one row of tb_skills as plain fields with getters and setters. The seven-argument
 * constructor takes them in the column order that DBSkills reads by position: profile id, skill
 * id, name, level, sort position, level name and level stars.
 */
package cv.resume.cvmaker.resumemaker.resume.skills.pojo;

public class SkillPOJO {
    private int profileID;
    /**
     * Identifies the row for DBSkills lookups, updates and deletes; addItem does not write it.
     */
    private int skillID;
    private String skillName;
    private int skillLevel;
    /**
     * Sort position stored in order_by; DBSkills lists a profile's skills in ascending order by
     * it.
     */
    private int orderBy;
    private String skillLevelName;
    private String skillLevelStars;

    /**
     * Leaves the ints at 0 and the strings null. DBSkills.addItem writes every field except the
     * skill id, so a new skill needs only the others set.
     */
    public SkillPOJO() {
    }

    public SkillPOJO(int profileID, int skillID, String skillName, int skillLevel, int orderBy, String skillLevelName, String skillLevelStars) {
        this.profileID = profileID;
        this.skillID = skillID;
        this.skillName = skillName;
        this.skillLevel = skillLevel;
        this.orderBy = orderBy;
        this.skillLevelName = skillLevelName;
        this.skillLevelStars = skillLevelStars;
    }

    public int getProfileID() {
        return this.profileID;
    }

    public void setProfileID(int profileID) {
        this.profileID = profileID;
    }

    public int getSkillID() {
        return this.skillID;
    }

    public void setSkillID(int skillID) {
        this.skillID = skillID;
    }

    public String getSkillName() {
        return this.skillName;
    }

    public void setSkillName(String skillName) {
        this.skillName = skillName;
    }

    public int getSkillLevel() {
        return this.skillLevel;
    }

    public void setSkillLevel(int skillLevel) {
        this.skillLevel = skillLevel;
    }

    public int getOrderBy() {
        return this.orderBy;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    public String getSkillLevelName() {
        return this.skillLevelName;
    }

    public void setSkillLevelName(String skillLevelName) {
        this.skillLevelName = skillLevelName;
    }

    public String getSkillLevelStars() {
        return this.skillLevelStars;
    }

    public void setSkillLevelStars(String skillLevelStars) {
        this.skillLevelStars = skillLevelStars;
    }
}
