/*
 * Holds one reference contact for a profile; every field is set by the constructor, and only the
 * display order can change afterwards, through setOrderBy. DatabaseHelpersTest builds these with
 * referenceID 0 before addItem and reuses a stored referenceID when it calls updateItem.
 */
package cv.resume.cvmaker.resumemaker.resume.reference.pojo;

/**
 * One row of tb_reference, as read and written by DBReference.
 */
public class ReferencePOJO {

    /**
     * profileID ties the reference to its owning profile; referenceID identifies the stored row
     * and is 0 in objects not yet stored.
     */
    private int profileID, referenceID;
    private String referenceName, referenceDesignation, referenceOrganization, referenceEmail,
            referenceMobileNo;
    /**
     * The position within the profile's list; the tests show lists coming back ascending by it, so
     * a reference with 1 comes before one with 2.
     */
    private int orderBy;

    /**
     * Parameter order follows the column positions DBReference reads: profile, reference ID, name,
     * designation, organization, email, mobile number, order.
     */
    public ReferencePOJO(int profileID, int referenceID, String referenceName, String referenceDesignation,
                         String referenceOrganization, String referenceEmail, String referenceMobileNo, int orderBy) {
        this.profileID = profileID;
        this.referenceID = referenceID;
        this.referenceName = referenceName;
        this.referenceDesignation = referenceDesignation;
        this.referenceOrganization = referenceOrganization;
        this.referenceEmail = referenceEmail;
        this.referenceMobileNo = referenceMobileNo;
        this.orderBy = orderBy;
    }

    public int getProfileID() {
        return profileID;
    }

    public int getReferenceID() {
        return referenceID;
    }

    public String getReferenceName() {
        return referenceName;
    }

    public String getReferenceDesignation() {
        return referenceDesignation;
    }

    public String getReferenceOrganization() {
        return referenceOrganization;
    }

    public String getReferenceEmail() {
        return referenceEmail;
    }

    public String getReferenceMobileNo() {
        return referenceMobileNo;
    }

    public int getOrderBy() {
        return orderBy;
    }

    /**
     * The only setter, so a reordering can renumber positions without rebuilding the object.
     */
    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }
}
