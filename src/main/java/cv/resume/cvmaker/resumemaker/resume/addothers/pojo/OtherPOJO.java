/*
 * Holds one "other" resume entry as a mutable record: the profile it belongs to, its own ID, a
 * title, a detail text and an ordering value. The constructor sets all five fields, and each field
 * has a plain getter and setter that store or return the value with no checks.
 */
package cv.resume.cvmaker.resumemaker.resume.addothers.pojo;

public class OtherPOJO {

    private int profileID, otherID;
    private String otherTitle, otherDetail;
    /**
     * Stored exactly as given. Nothing in this class compares or ranks entries by it.
     */
    private int orderBy;


    public OtherPOJO(int profileID, int otherID, String otherTitle, String otherDetail, int orderBy) {
        this.profileID = profileID;
        this.otherID = otherID;
        this.otherTitle = otherTitle;
        this.otherDetail = otherDetail;
        this.orderBy = orderBy;
    }

    public int getProfileID() {
        return profileID;
    }

    public void setProfileID(int profileID) {
        this.profileID = profileID;
    }

    public int getOtherID() {
        return otherID;
    }

    public void setOtherID(int otherID) {
        this.otherID = otherID;
    }

    public String getOtherTitle() {
        return otherTitle;
    }

    public void setOtherTitle(String otherTitle) {
        this.otherTitle = otherTitle;
    }

    public String getOtherDetail() {
        return otherDetail;
    }

    public void setOtherDetail(String otherDetail) {
        this.otherDetail = otherDetail;
    }

    public int getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }
}
