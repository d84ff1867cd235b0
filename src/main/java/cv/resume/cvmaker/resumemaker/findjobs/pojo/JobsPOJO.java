package cv.resume.cvmaker.resumemaker.findjobs.pojo;

/**
 * One job from get_jobs.php. converter-gson fills the fields by name, so each field is named as
 * its key in the server's JSON. The server sends every key, with "" for an empty value, because
 * JobsAdapter compares getSalary and getJobType with "".
 */
public class JobsPOJO {

    private String positionName;
    private String company;
    private String location;
    private String stateLocation;
    private String salary;
    private String jobType;
    private String postedAt;
    private String short_url;

    public String getPositionName() {
        return positionName;
    }

    public String getCompany() {
        return company;
    }

    /**
     * City, state code and zip code, e.g. "Austin, TX 78701".
     */
    public String getLocation() {
        return location;
    }

    public String getStateLocation() {
        return stateLocation;
    }

    public String getSalary() {
        return salary;
    }

    public String getJobType() {
        return jobType;
    }

    public String getPostedAt() {
        return postedAt;
    }

    /**
     * Key of the job's page; JobsAdapter appends it to the job page link.
     */
    public String getShort_url() {
        return short_url;
    }
}
