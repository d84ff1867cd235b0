/*
 * Holds one work-experience entry as plain mutable fields, with setters that store their values
 * unchecked.
 */
package cv.resume.cvmaker.resumemaker.resume.experience.pojo;

public class ExperiencePOJO {

    /**
     * Profile the entry belongs to. getListItemsByProfileID and getItemByProfileid filter on it.
     */
    private int profile_id;
    /**
     * Key that updateItem, updateItemByOrderID and deleteByExperienceId use to match rows. addItem
     * does not write it.
     */
    private int experience_id;
    private String experience_employer;
    private String experience_job_title;
    private String experience_city;
    private String experience_state;
    /**
     * Dates are kept as strings exactly as stored, with no parsing or checks.
     */
    private String experience_start_date;
    private String experience_end_date;
    private String experience_job_description;
    /**
     * Position of the entry among a profile's entries. DBExperience sorts by it, reads its
     * maximum, and rewrites it alone through updateItemByOrderID.
     */
    private int orderBY;


    /**
     * Takes profile id first and experience id second, then the text fields, then the order. The
     * DBExperience readers pass cursor columns 0 to 9 in exactly this sequence, so reordering the
     * parameters changes which column lands in which field.
     */
    public ExperiencePOJO(int profile_id, int experience_id, String experience_employer, String experience_job_title, String experience_city, String experience_state, String experience_start_date, String experience_end_date, String experience_job_description, int order) {
        this.profile_id = profile_id;
        this.experience_id = experience_id;
        this.experience_employer = experience_employer;
        this.experience_job_title = experience_job_title;
        this.experience_city = experience_city;
        this.experience_state = experience_state;
        this.experience_start_date = experience_start_date;
        this.experience_end_date = experience_end_date;
        this.experience_job_description = experience_job_description;
        this.orderBY = order;
    }

    public int getProfile_id() {
        return profile_id;
    }

    public void setProfile_id(int profile_id) {
        this.profile_id = profile_id;
    }

    public int getExperience_id() {
        return experience_id;
    }

    public void setExperience_id(int experience_id) {
        this.experience_id = experience_id;
    }

    public String getExperience_employer() {
        return experience_employer;
    }

    public void setExperience_employer(String experience_employer) {
        this.experience_employer = experience_employer;
    }

    public String getExperience_job_title() {
        return experience_job_title;
    }

    public void setExperience_job_title(String experience_job_title) {
        this.experience_job_title = experience_job_title;
    }

    public String getExperience_city() {
        return experience_city;
    }

    public void setExperience_city(String experience_city) {
        this.experience_city = experience_city;
    }

    public String getExperience_state() {
        return experience_state;
    }

    public void setExperience_state(String experience_state) {
        this.experience_state = experience_state;
    }

    public String getExperience_start_date() {
        return experience_start_date;
    }

    public void setExperience_start_date(String experience_start_date) {
        this.experience_start_date = experience_start_date;
    }

    public String getExperience_end_date() {
        return experience_end_date;
    }

    public void setExperience_end_date(String experience_end_date) {
        this.experience_end_date = experience_end_date;
    }

    public String getExperience_job_description() {
        return experience_job_description;
    }

    public void setExperience_job_description(String experience_job_description) {
        this.experience_job_description = experience_job_description;
    }

    public int getOrderBY() {
        return orderBY;
    }

    public void setOrderBY(int orderBY) {
        this.orderBY = orderBY;
    }
}
