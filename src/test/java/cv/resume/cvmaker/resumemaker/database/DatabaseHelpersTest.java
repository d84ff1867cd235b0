/*
 * Exercises the SQLite helper classes against resume.db, which is on disk once ScreenSlideOne has
 * been set up before each test. One test takes profiles and section titles through insert, read,
 * update and delete. Another checks that copyDatabase replaces the live file with the bundled one,
 * even when the databases folder is missing. A third runs each ordered section helper through the
 * same steps, and the last reads the pre-written skill, objective and experience phrases. The
 * expected counts assume the bundled file holds user 1 and no profiles or section rows of its own.
 */
package cv.resume.cvmaker.resumemaker.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cv.resume.cvmaker.resumemaker.collectionsecreen.ScreenSlideOne;
import cv.resume.cvmaker.resumemaker.resume.StaticVariables;
import cv.resume.cvmaker.resumemaker.resume.achievements.database.DBAchievements;
import cv.resume.cvmaker.resumemaker.resume.achievements.pojo.AchievementsPOJO;
import cv.resume.cvmaker.resumemaker.resume.addProfile.database.DBProfileTable;
import cv.resume.cvmaker.resumemaker.resume.addProfile.pojo.ProfilingPOJO;
import cv.resume.cvmaker.resumemaker.resume.addothers.database.DBOther;
import cv.resume.cvmaker.resumemaker.resume.addothers.pojo.OtherPOJO;
import cv.resume.cvmaker.resumemaker.resume.education.database.DBEducation;
import cv.resume.cvmaker.resumemaker.resume.education.pojo.EducationPOJO;
import cv.resume.cvmaker.resumemaker.resume.experience.database.DBExperience;
import cv.resume.cvmaker.resumemaker.resume.experience.database.DBPreExperience;
import cv.resume.cvmaker.resumemaker.resume.experience.pojo.ExperiencePOJO;
import cv.resume.cvmaker.resumemaker.resume.experience.pojo.PreExperiencePOJO;
import cv.resume.cvmaker.resumemaker.resume.language.database.DBLanguage;
import cv.resume.cvmaker.resumemaker.resume.language.pojo.LanguagePOJO;
import cv.resume.cvmaker.resumemaker.resume.objective.DBPreObjective;
import cv.resume.cvmaker.resumemaker.resume.objective.PreObjectivePOJO;
import cv.resume.cvmaker.resumemaker.resume.reference.database.DBReference;
import cv.resume.cvmaker.resumemaker.resume.reference.pojo.ReferencePOJO;
import cv.resume.cvmaker.resumemaker.resume.skills.database.DBPreDefinedSkills;
import cv.resume.cvmaker.resumemaker.resume.skills.database.DBSkills;
import cv.resume.cvmaker.resumemaker.resume.skills.pojo.PreDefinedSkillPOJO;
import cv.resume.cvmaker.resumemaker.resume.skills.pojo.SkillPOJO;
import cv.resume.cvmaker.resumemaker.resume.titles.database.DBTitles;
import cv.resume.cvmaker.resumemaker.resume.titles.pojo.TitlesPOJO;
import cv.resume.cvmaker.resumemaker.resume.userlogin.database.DBNewUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

/**
 * The DB helpers on the resume.db that the launcher copies from the bundled asset on first start.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelpersTest {

    /**
     * The set-up activity, used as the Context for every helper in a test.
     */
    private Activity activity;

    @Before
    public void startApp() {
        // Set before the activity is built; the profiles below are stored under this ID, and the
        // bundled database must already hold user 1.
        StaticVariables.USER_ID = 1;
        // Building and setting up ScreenSlideOne puts resume.db in place before any helper opens
        // it.
        activity = Robolectric.buildActivity(ScreenSlideOne.class).setup().get();
    }

    @Test
    public void profilesAndTitlesAreStoredReadUpdatedAndDeleted() {
        // The bundled database must already hold the user whose ID was set in startApp.
        assertEquals(StaticVariables.USER_ID, new DBNewUser(activity).getUserByid(StaticVariables.USER_ID).getUserID());

        DBProfileTable profiles = new DBProfileTable(activity);
        // A short non-empty blob, so the byte array that comes back can be compared exactly.
        byte[] picture = {1, 2, 3};
        // The second argument is 0 in both new profiles; the IDs the test uses afterwards come
        // from what getListItemsByUserID returns.
        profiles.addItem(new ProfilingPOJO(StaticVariables.USER_ID, 0, "Developer CV", picture, "Ann Lee",
                "1990-01-02", "1 High St", "Leeds", "LS1", "UK", "0123", "ann@example.com", "ann.example", "", 0, 1));
        // Mostly empty strings, which must be stored and read back without failing.
        profiles.addItem(new ProfilingPOJO(StaticVariables.USER_ID, 0, "Teacher CV", picture, "Ann Lee",
                "", "", "", "", "", "", "", "", "", 0, 1));

        List<ProfilingPOJO> list = profiles.getListItemsByUserID(StaticVariables.USER_ID);
        // A count of exactly two means the bundled file starts with no profiles for user 1, and
        // index 0 is the profile added first.
        assertEquals(2, list.size());
        ProfilingPOJO first = list.get(0);
        assertEquals("Developer CV", first.getProfile_name());
        assertArrayEquals(picture, first.getPhotoImage());
        assertEquals("ann.example", first.getProfileWebsite());
        assertEquals(1, first.getProfilePictureShow());
        int secondID = list.get(1).getProfile_id();
        // getLastId must equal the ID of the most recent insert, here the second profile.
        assertEquals(secondID, profiles.getLastId());
        // Looking up by profile name returns the ID of the matching row.
        assertEquals(first.getProfile_id(), profiles.getProfileID("Developer CV"));

        first.setProfileObjective("To build apps.");
        first.setProfileTitleCreated(1);
        // updateItem returns the number of rows changed: 1 for an existing profile.
        assertEquals(1, profiles.updateItem(first));
        ProfilingPOJO updated = profiles.getItemByProfileid(first.getProfile_id());
        assertEquals("To build apps.", updated.getProfileObjective());
        assertEquals(1, updated.getProfileTitleCreated());

        DBTitles titles = new DBTitles(activity);
        // addItem returns the new row ID, which must match getTitleID on the read below.
        long titleID = titles.addItem(new TitlesPOJO(first.getProfile_id(), 0, "Education", "Achievements",
                "Languages", "References", "Skills", "Experience", "Objective", "Contact", "Other"));
        TitlesPOJO title = titles.getItemByProfileid(first.getProfile_id());
        assertEquals(titleID, title.getTitleID());
        assertEquals("Education", title.getEducationTitle());
        assertEquals("Other", title.getOtherTitle());
        // The second profile has no titles row, so the lookup gives null rather than an object
        // with empty fields.
        assertNull(titles.getItemByProfileid(secondID));
        title.setExperienceTitle("Work History");
        titles.updateItem(title);
        assertEquals("Work History", titles.getItemByid(title.getTitleID()).getExperienceTitle());
        // Deleting by title ID returns true, and the profile lookup then finds nothing.
        assertTrue(titles.deleteByTitleId(title.getTitleID()));
        assertNull(titles.getItemByProfileid(first.getProfile_id()));

        assertTrue(profiles.deleteByProfileId(secondID));
        // Delete returns true only when a row was removed, so repeating it on the same ID returns
        // false.
        assertFalse(profiles.deleteByProfileId(secondID));
        // One profile is left out of all users, so the bundled file adds none to getListItems.
        assertEquals(1, profiles.getListItems().size());
    }

    @Test
    public void copyDatabaseRestoresTheBundledFileWhereTheHelpersOpenIt() {
        DBProfileTable profiles = new DBProfileTable(activity);
        // This row must be gone after the copy, because the copy overwrites the live file with the
        // bundled one.
        profiles.addItem(new ProfilingPOJO(StaticVariables.USER_ID, 0, "Old CV", null, "", "", "", "", "", "", "",
                "", "", "", 0, 1));
        assertTrue(profiles.copyDatabase(activity));
        assertEquals(0, profiles.getListItems().size());

        // A first run: no databases folder yet.
        File folder = activity.getDatabasePath("resume.db").getParentFile();
        // Each file in the folder is removed first, because File.delete removes a directory only
        // when it is empty.
        for (File file : folder.listFiles()) {
            file.delete();
        }
        assertTrue(folder.delete());
        DBNewUser users = new DBNewUser(activity);
        // copyDatabase must create the missing folder itself; the helper then reads user 1 from
        // the restored file.
        assertTrue(users.copyDatabase(activity));
        assertEquals(StaticVariables.USER_ID, users.getUserByid(StaticVariables.USER_ID).getUserID());
    }

    @Test
    public void orderedSectionHelpersListByProfileInOrderAndGiveNextOrder() {
        DBEducation education = new DBEducation(activity);
        // Profile 1 gets orders 2 and then 1, and profile 2 gets 3, so reading profile 1 must both
        // filter by profile and sort by order rather than by insertion.
        education.addItem(new EducationPOJO(1, 0, "City College", "Leeds", "Yorkshire", "BSc", "Physics", "2012", 2));
        education.addItem(new EducationPOJO(1, 0, "Park School", "York", "Yorkshire", "A-levels", "Maths", "2008", 1));
        education.addItem(new EducationPOJO(2, 0, "Other School", "Hull", "Yorkshire", "GCSE", "Art", "2006", 3));
        List<EducationPOJO> educations = education.getListItemsByProfileID(1);
        assertEquals(2, educations.size());
        // Park School comes first because its order is 1, though it was added second.
        assertEquals("Park School", educations.get(0).getAcademicSchoolName());
        assertEquals("2008", educations.get(0).getAcademicGraduationDate());
        assertEquals(2, educations.get(1).getOrderBy());
        // The expected 3 is higher than any order in profile 1, so the value is not limited to one
        // profile.
        assertEquals(3, education.getLastOrderById());
        EducationPOJO school = educations.get(0);
        school.setAcademicDegreeName("IB");
        // The object read back is changed and passed to updateItem, which finds the row by the ID
        // it carries.
        education.updateItem(school);
        assertEquals("IB", education.getItemByid(school.getAcademicID()).getAcademicDegreeName());
        assertTrue(education.deleteByEducationId(school.getAcademicID()));
        // After one of profile 1's two entries is deleted, one remains; profile 2's row is never
        // counted.
        assertEquals(1, education.getListItemsByProfileID(1).size());

        DBExperience experience = new DBExperience(activity);
        // The same orders as for education, 2, 1 and 3, so the same filtering and sorting are
        // expected.
        experience.addItem(new ExperiencePOJO(1, 0, "Acme", "Engineer", "Leeds", "UK", "2015", "2020", "Built things", 2));
        experience.addItem(new ExperiencePOJO(1, 0, "Globex", "Intern", "York", "UK", "2013", "2014", "Tested things", 1));
        experience.addItem(new ExperiencePOJO(2, 0, "Initech", "Clerk", "Hull", "UK", "2010", "2011", "Filed", 3));
        List<ExperiencePOJO> jobs = experience.getListItemsByProfileID(1);
        assertEquals(2, jobs.size());
        assertEquals("Globex", jobs.get(0).getExperience_employer());
        assertEquals("Tested things", jobs.get(0).getExperience_job_description());
        assertEquals(2, jobs.get(1).getOrderBY());
        // As with education, 3 is expected from orders 2, 1 and 3.
        assertEquals(3, experience.getLastOrderById());
        ExperiencePOJO job = jobs.get(0);
        job.setExperience_job_title("Junior Engineer");
        experience.updateItem(job);
        assertEquals("Junior Engineer", experience.getItemByid(job.getExperience_id()).getExperience_job_title());
        assertTrue(experience.deleteByExperienceId(job.getExperience_id()));
        assertEquals(1, experience.getListItemsByProfileID(1).size());

        DBSkills skills = new DBSkills(activity);
        // The list below reports order 2 for Java, so of the two numbers 4 and 2, the second is
        // the order.
        skills.addItem(new SkillPOJO(1, 0, "Java", 4, 2, "Expert", "*****"));
        skills.addItem(new SkillPOJO(1, 0, "SQL", 2, 1, "Skillful", "***"));
        skills.addItem(new SkillPOJO(2, 0, "Drawing", 1, 3, "Beginner", "*"));
        List<SkillPOJO> skillList = skills.getListItemsByProfileID(1);
        assertEquals(2, skillList.size());
        assertEquals("SQL", skillList.get(0).getSkillName());
        assertEquals("***", skillList.get(0).getSkillLevelStars());
        assertEquals(2, skillList.get(1).getOrderBy());
        // From the same orders 2, 1 and 3, skills expect 4, one more than the highest, where
        // education and experience expected 3, so the helpers differ in what getLastOrderById
        // returns.
        assertEquals(4, skills.getLastOrderById());
        SkillPOJO skill = skillList.get(0);
        skill.setSkillLevelName("Experienced");
        skills.updateItem(skill);
        assertEquals("Experienced", skills.getItemByid(skill.getSkillID()).getSkillLevelName());
        assertTrue(skills.deleteBySkillId(skill.getSkillID()));
        assertEquals(1, skills.getListItemsByProfileID(1).size());

        DBLanguage languages = new DBLanguage(activity);
        // French is given level 3 and order 2; English is given order 1, so it is listed first.
        languages.addItem(new LanguagePOJO(1, 0, "French", 3, 2, "Good"));
        languages.addItem(new LanguagePOJO(1, 0, "English", 5, 1, "Native"));
        languages.addItem(new LanguagePOJO(2, 0, "German", 1, 3, "Basic"));
        List<LanguagePOJO> languageList = languages.getListItemsByProfileID(1);
        assertEquals(2, languageList.size());
        assertEquals("English", languageList.get(0).getLanguageName());
        assertEquals("Native", languageList.get(0).getLanguageLevelName());
        assertEquals(2, languageList.get(1).getOrderBy());
        // 4 again, one more than the highest order 3, as for skills.
        assertEquals(4, languages.getLastOrderById());
        LanguagePOJO language = languageList.get(0);
        language.setLanguageLevel(4);
        // The level is an int field, changed from 5 to 4 and then read back through getItemByid.
        languages.updateItem(language);
        assertEquals(4, languages.getItemByid(language.getLanguageID()).getLanguageLevel());
        assertTrue(languages.deleteByLanguageId(language.getLanguageID()));
        assertEquals(1, languages.getListItemsByProfileID(1).size());

        DBAchievements achievements = new DBAchievements(activity);
        achievements.addItem(new AchievementsPOJO(1, 0, "Won a prize", 2));
        achievements.addItem(new AchievementsPOJO(1, 0, "Ran a marathon", 1));
        achievements.addItem(new AchievementsPOJO(2, 0, "Wrote a book", 3));
        List<AchievementsPOJO> achievementList = achievements.getListItemsByProfileID(1);
        assertEquals(2, achievementList.size());
        assertEquals("Ran a marathon", achievementList.get(0).getAchievementDetail());
        assertEquals(2, achievementList.get(1).getOrderBy());
        // 3 here, like education and experience, from the same orders.
        assertEquals(3, achievements.getLastOrderById());
        int achievementID = achievementList.get(0).getAchievementID();
        // A new object carrying the stored ID is used instead of the one read back, which shows
        // updateItem finds the row by the ID in the object.
        achievements.updateItem(new AchievementsPOJO(1, achievementID, "Ran two marathons", 1));
        assertEquals("Ran two marathons", achievements.getItemByid(achievementID).getAchievementDetail());
        assertTrue(achievements.deleteByAchievementId(achievementID));
        assertEquals(1, achievements.getListItemsByProfileID(1).size());

        DBOther others = new DBOther(activity);
        others.addItem(new OtherPOJO(1, 0, "Hobbies", "Chess", 2));
        others.addItem(new OtherPOJO(1, 0, "Volunteering", "Food bank", 1));
        others.addItem(new OtherPOJO(2, 0, "Awards", "None", 3));
        List<OtherPOJO> otherList = others.getListItemsByProfileID(1);
        assertEquals(2, otherList.size());
        assertEquals("Volunteering", otherList.get(0).getOtherTitle());
        assertEquals("Food bank", otherList.get(0).getOtherDetail());
        assertEquals(2, otherList.get(1).getOrderBy());
        // 4, one more than the highest order, as for skills and languages.
        assertEquals(4, others.getLastOrderById());
        OtherPOJO other = otherList.get(0);
        other.setOtherDetail("Food bank, weekly");
        others.updateItem(other);
        assertEquals("Food bank, weekly", others.getItemByid(other.getOtherID()).getOtherDetail());
        assertTrue(others.deleteByOtherId(other.getOtherID()));
        assertEquals(1, others.getListItemsByProfileID(1).size());

        DBReference references = new DBReference(activity);
        references.addItem(new ReferencePOJO(1, 0, "Bob Stone", "Manager", "Acme", "bob@acme.example", "0111", 2));
        references.addItem(new ReferencePOJO(1, 0, "Cara Hill", "Lecturer", "City College", "cara@cc.example", "0222", 1));
        references.addItem(new ReferencePOJO(2, 0, "Dan Fox", "Owner", "Initech", "dan@initech.example", "0333", 3));
        List<ReferencePOJO> referenceList = references.getListItemsByProfileID(1);
        assertEquals(2, referenceList.size());
        assertEquals("Cara Hill", referenceList.get(0).getReferenceName());
        assertEquals("0222", referenceList.get(0).getReferenceMobileNo());
        assertEquals(2, referenceList.get(1).getOrderBy());
        // 4, one more than the highest order 3.
        assertEquals(4, references.getLastOrderById());
        int referenceID = referenceList.get(0).getReferenceID();
        // A new object with the same ID in which only the designation differs; the read below
        // shows the row matched by referenceID was updated.
        references.updateItem(new ReferencePOJO(1, referenceID, "Cara Hill", "Professor", "City College",
                "cara@cc.example", "0222", 1));
        assertEquals("Professor", references.getItemByid(referenceID).getReferenceDesignation());
        assertTrue(references.deleteByReferenceId(referenceID));
        assertEquals(1, references.getListItemsByProfileID(1).size());
    }

    @Test
    public void preWrittenPhrasesAreReadAndSkillsSearchedByCategory() {
        // Lower-case "manage" finds the Management category, so matching ignores case and accepts
        // part of a word; two skills fall in it.
        List<PreDefinedSkillPOJO> managementSkills = new DBPreDefinedSkills(activity).search("manage");
        assertEquals(2, managementSkills.size());
        assertEquals("Management", managementSkills.get(0).getSkillCategory());
        assertEquals("Project Management", managementSkills.get(0).getSkillName());
        // A search with no match gives null, not an empty list, so callers have to check for null.
        assertNull(new DBPreDefinedSkills(activity).search("astronomy"));
        // findAll returns all eight bundled skills, with no filter.
        assertEquals(8, new DBPreDefinedSkills(activity).findAll().size());

        List<PreObjectivePOJO> objectives = new DBPreObjective(activity).findAll();
        assertEquals(6, objectives.size());
        // The check depends on the bundled file's row order, which must put the Software entry at
        // index 2.
        assertEquals("Software", objectives.get(2).getObecjtiveCategory());
        assertTrue(objectives.get(2).getObecjtiveName().contains("Java developer"));

        List<PreExperiencePOJO> phrases = new DBPreExperience(activity).findAll();
        assertEquals(7, phrases.size());
        // As with objectives, index 4 relies on the bundled row order.
        assertEquals("Sales", phrases.get(4).getExperienceCategory());
        assertEquals("Exceeded monthly sales targets by an average of 15%.", phrases.get(4).getExperienceName());
    }
}
