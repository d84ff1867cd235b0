/*
 * Carries one user row between DBNewUser and the rest of the app. The constructor takes the ten
 * values in table column order, and getters and setters read or replace each one. The two flags
 * are Boolean objects rather than primitives, so they can hold null, but getUserByid always builds
 * them from comparisons and so passes true or false.
 */
package cv.resume.cvmaker.resumemaker.resume.userlogin.pojo;

public class UserPOJO {
	private int userID;
	private String userName;
	private String userEmail;
	/**
	 * A boxed Boolean: unboxing a null value, for example in an if condition, throws a
	 * NullPointerException.
	 */
	private Boolean userAds;
	private Boolean userPremium;
	private String userLastBackup;
	private String userLanguage;
	private String userLanguageName;
	/**
	 * Kept as a String, so leading zeros such as those in 0042 survive.
	 */
	private String userPin;
	private int userTotalProfiles;

	/**
	 * The parameter order must match the cursor columns 0 to 9 that DBNewUser reads to build this
	 * object.
	 */
	public UserPOJO(int userID,String userName, String userEmail, Boolean userAds, Boolean userPremium, String userLastBackup, String userLanguage, String userLanguageName, String userPin, int userTotalProfiles) {

		this.userID = userID;
		this.userName = userName;
		this.userEmail = userEmail;
		this.userAds = userAds;
		this.userPremium = userPremium;
		this.userLastBackup = userLastBackup;
		this.userLanguage = userLanguage;
		this.userLanguageName = userLanguageName;
		this.userPin = userPin;
		this.userTotalProfiles = userTotalProfiles;
	}

	public int getUserID() {
		return userID;
	}

	public void setUserID(int userID) {
		this.userID = userID;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserEmail() {
		return userEmail;
	}

	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	public Boolean getUserAds() {
		return userAds;
	}

	public void setUserAds(Boolean userAds) {
		this.userAds = userAds;
	}

	public Boolean getUserPremium() {
		return userPremium;
	}

	public void setUserPremium(Boolean userPremium) {
		this.userPremium = userPremium;
	}

	public String getUserLastBackup() {
		return userLastBackup;
	}

	public void setUserLastBackup(String userLastBackup) {
		this.userLastBackup = userLastBackup;
	}

	public String getUserLanguage() {
		return userLanguage;
	}

	public void setUserLanguage(String userLanguage) {
		this.userLanguage = userLanguage;
	}

	public String getUserLanguageName() {
		return userLanguageName;
	}

	public void setUserLanguageName(String userLanguageName) {
		this.userLanguageName = userLanguageName;
	}

	public String getUserPin() {
		return userPin;
	}

	public void setUserPin(String userPin) {
		this.userPin = userPin;
	}

	public int getUserTotalProfiles() {
		return userTotalProfiles;
	}

	public void setUserTotalProfiles(int userTotalProfiles) {
		this.userTotalProfiles = userTotalProfiles;
	}


}
