/*
 * Holds one resume profile as sixteen mutable fields: owner and profile ids, a profile name, photo
 * bytes, personal and contact details as strings, an objective text, and two int values. The
 * constructor takes every field in declaration order. Each getter or setter reads or replaces one
 * field with no checks, so any value is stored as given, including null for the reference fields.
 */
package cv.resume.cvmaker.resumemaker.resume.addProfile.pojo;

public class ProfilingPOJO {

    /**
     * Both ids are primitive ints with no null state, so 0 and negative values are kept unchanged
     * like any other.
     */
    private int user_id;
    private int profile_id;
    private String profile_name;
    /**
     * The array reference is stored directly, so the caller and this object share the same bytes,
     * and changing the array elsewhere changes the photo held here.
     */
    private byte[] photoImage;
    private String profileInName;
    /**
     * Kept as free text; nothing here parses or checks the date format.
     */
    private String profileDateOfBirth;
    private String profileAddress;
    private String profileCity;
    private String profileZipCode;
    private String profileCountry;
    private String profilePhoneNo;
    private String profileEmail;
    private String profileWebsite;
    private String profileObjective;
    /**
     * Both are stored exactly as passed; this class sets no range for them and gives them no
     * meaning beyond the number.
     */
    private int profileTitleCreated;
    private int profilePictureShow;

    /**
     * Parameter order matches field order and every argument is positional. Swapping two
     * neighbouring String arguments still compiles and puts, for example, the city into the zip
     * code field.
     */
    public ProfilingPOJO(int user_id, int profile_id, String profile_name, byte[] photoImage, String profileInName, String profileDateOfBirth, String profileAddress, String profileCity, String profileZipCode, String profileCountry, String profilePhoneNo, String profileEmail, String profileWebsite, String profileObjective, int profileTitleCreated, int profilePictureShow) {
        this.user_id = user_id;
        this.profile_id = profile_id;
        this.profile_name = profile_name;
        this.photoImage = photoImage;
        this.profileInName = profileInName;
        this.profileDateOfBirth = profileDateOfBirth;
        this.profileAddress = profileAddress;
        this.profileCity = profileCity;
        this.profileZipCode = profileZipCode;
        this.profileCountry = profileCountry;
        this.profilePhoneNo = profilePhoneNo;
        this.profileEmail = profileEmail;
        this.profileWebsite = profileWebsite;
        this.profileObjective = profileObjective;
        this.profileTitleCreated = profileTitleCreated;
        this.profilePictureShow = profilePictureShow;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getProfile_id() {
        return profile_id;
    }

    public void setProfile_id(int profile_id) {
        this.profile_id = profile_id;
    }

    public String getProfile_name() {
        return profile_name;
    }

    public void setProfile_name(String profile_name) {
        this.profile_name = profile_name;
    }

    /**
     * Returns the stored array itself rather than a copy, so writing into the result also changes
     * this object's photo.
     */
    public byte[] getPhotoImage() {
        return photoImage;
    }

    /**
     * Replaces only the reference. After setPhotoImage(null), getPhotoImage returns null.
     */
    public void setPhotoImage(byte[] photoImage) {
        this.photoImage = photoImage;
    }

    public String getProfileInName() {
        return profileInName;
    }

    public void setProfileInName(String profileInName) {
        this.profileInName = profileInName;
    }

    public String getProfileDateOfBirth() {
        return profileDateOfBirth;
    }

    public void setProfileDateOfBirth(String profileDateOfBirth) {
        this.profileDateOfBirth = profileDateOfBirth;
    }

    public String getProfileAddress() {
        return profileAddress;
    }

    public void setProfileAddress(String profileAddress) {
        this.profileAddress = profileAddress;
    }

    public String getProfileCity() {
        return profileCity;
    }

    public void setProfileCity(String profileCity) {
        this.profileCity = profileCity;
    }

    public String getProfileZipCode() {
        return profileZipCode;
    }

    public void setProfileZipCode(String profileZipCode) {
        this.profileZipCode = profileZipCode;
    }

    public String getProfileCountry() {
        return profileCountry;
    }

    public void setProfileCountry(String profileCountry) {
        this.profileCountry = profileCountry;
    }

    public String getProfilePhoneNo() {
        return profilePhoneNo;
    }

    public void setProfilePhoneNo(String profilePhoneNo) {
        this.profilePhoneNo = profilePhoneNo;
    }

    public String getProfileEmail() {
        return profileEmail;
    }

    public void setProfileEmail(String profileEmail) {
        this.profileEmail = profileEmail;
    }

    public String getProfileWebsite() {
        return profileWebsite;
    }

    public void setProfileWebsite(String profileWebsite) {
        this.profileWebsite = profileWebsite;
    }

    public String getProfileObjective() {
        return profileObjective;
    }

    public void setProfileObjective(String profileObjective) {
        this.profileObjective = profileObjective;
    }

    public int getProfileTitleCreated() {
        return profileTitleCreated;
    }

    public void setProfileTitleCreated(int profileTitleCreated) {
        this.profileTitleCreated = profileTitleCreated;
    }

    public int getProfilePictureShow() {
        return profilePictureShow;
    }

    public void setProfilePictureShow(int profilePictureShow) {
        this.profilePictureShow = profilePictureShow;
    }
}
