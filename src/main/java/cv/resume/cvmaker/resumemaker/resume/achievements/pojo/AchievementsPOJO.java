package cv.resume.cvmaker.resumemaker.resume.achievements.pojo;

/**
 * One row of tb_achievements, as read and written by DBAchievements. The detail is the HTML the
 * editor gives back.
 */
public class AchievementsPOJO {

    private int profileID, achievementID;
    private String achievementDetail;
    private int orderBy;

    /**
     * Parameter order follows the column positions DBAchievements reads: profile, achievement ID,
     * detail, order.
     */
    public AchievementsPOJO(int profileID, int achievementID, String achievementDetail, int orderBy) {
        this.profileID = profileID;
        this.achievementID = achievementID;
        this.achievementDetail = achievementDetail;
        this.orderBy = orderBy;
    }

    public int getProfileID() {
        return profileID;
    }

    public int getAchievementID() {
        return achievementID;
    }

    public String getAchievementDetail() {
        return achievementDetail;
    }

    public int getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }
}
