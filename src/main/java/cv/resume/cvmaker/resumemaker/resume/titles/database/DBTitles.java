/*
 * Reads and writes the per-profile section-title rows of table tb_title_setting, mapping each row
 * to a TitlesPOJO. The helper's create and upgrade hooks are empty, so the table has to exist
 * already in the database file at getDatabasePath(DBNAME), which copyDatabase can replace with the
 * bundled asset. Every query or write method calls openDatabase, runs one statement on the shared
 * mDatabase handle and then calls closeDatabase. So no connection stays open between calls and the
 * methods can be called in any order. Reads take columns by position, while writes and WHERE
 * clauses use the column name constants.
 */
package cv.resume.cvmaker.resumemaker.resume.titles.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cv.resume.cvmaker.resumemaker.resume.titles.pojo.TitlesPOJO;
import cv.resume.cvmaker.resumemaker.resume.StaticVariables;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DBTitles extends SQLiteOpenHelper {


    /**
     * Used by openDatabase to resolve the database file path on each open.
     */
    private final Context mContext;

    /**
     * Shared by every query method; set by openDatabase, closed after each operation, and reused
     * only while still open.
     */
    private SQLiteDatabase mDatabase;

    public static final String TABLE_NAME = "tb_title_setting";

    /**
     * Column names used as ContentValues keys and in WHERE clauses; note the education heading is
     * stored under academic_title.
     */
    public static final String COLUMN_TITLE_ID = "title_id";
    public static final String COLUMN_PROFILE_ID = "profile_id";
    public static final String COLUMN_EDUCATION_TITLE = "academic_title";
    public static final String COLUMN_ACHIEVEMENT_TITLE = "achievement_title";
    public static final String COLUMN_LANGUAGE_TITLE = "language_title";
    public static final String COLUMN_REFERENCE_TITLE = "reference_title";
    public static final String COLUMN_SKILL_TITLE = "skill_title";
    public static final String COLUMN_EXPERIENCE_TITLE = "experience_title";
    public static final String COLUMN_OBJECTIVE_TITLE = "objective_title";
    public static final String COLUMN_CONTACT_TITLE = "contact_title";
    public static final String COLUMN_OTHER_TITLE = "other_title";


    public DBTitles(Context context) {
        // Registers the shared database name and version; since onUpgrade does nothing, a version
        // change through this helper alters no table.
        super(context, StaticVariables.DBNAME, null, StaticVariables.DBVERSION);
        mContext = context;
    }

    /**
     * Creates nothing; the table is expected to come from the prepackaged database file.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Overwrites any existing database file at getDatabasePath("resume.db") with the asset copy.
     * Returns false on any exception, including a missing asset or directory.
     */
    public boolean copyDatabase(Context context) {
        try {

            // Copies the asset in 1024-byte chunks, e.g. a 2500-byte asset is written as 1024,
            // 1024 and 452 bytes.
            InputStream inputStream = context.getAssets().open(StaticVariables.DBNAME);
            String outFileName = context.getDatabasePath(StaticVariables.DBNAME).getPath();
            OutputStream outputStream = new FileOutputStream(outFileName);
            byte[] buff = new byte[1024];
            int length;

            // read returns -1 at end of stream, so the loop stops on the first non-positive count.
            while ((length = inputStream.read(buff)) > 0) {

                outputStream.write(buff, 0, length);
            }
            outputStream.flush();
            outputStream.close();
            inputStream.close();

            return true;

        } catch (Exception e) {

            e.printStackTrace();
            return false;
        }
    }

    public void openDatabase() {
        String dbPath = mContext.getDatabasePath(StaticVariables.DBNAME).getPath();
        // Keeps one open handle per instance; a second call while open returns without reopening.
        if (mDatabase != null && mDatabase.isOpen()) {
            return;
        }
        // Opens the file directly rather than through the helper, so onCreate and onUpgrade never
        // run here; a missing file makes this call throw.
        mDatabase = SQLiteDatabase.openDatabase(dbPath, null,
                SQLiteDatabase.OPEN_READWRITE);
    }

    public void closeDatabase() {

        // close leaves mDatabase non-null; the next openDatabase sees isOpen() false and opens a
        // fresh handle.
        if (mDatabase != null) {
            mDatabase.close();
        }
    }

    public ArrayList<TitlesPOJO> getListItems() {
        // Returns rows of every profile; on an empty table moveToFirst fails, isAfterLast is
        // already true, and an empty list comes back.
        ArrayList<TitlesPOJO> mList = new ArrayList<>();
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM " + TABLE_NAME, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Columns are read by position: profile_id, title_id, then the nine titles in the
            // order of the constants above. A schema with a different column order would misassign
            // fields.
            TitlesPOJO titlesPOJO = new TitlesPOJO(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10));
            mList.add(titlesPOJO);
            cursor.moveToNext();
        }
        cursor.close();
        closeDatabase();
        return mList;
    }

    /**
     * Returns the first row for the profile or null when there is none; any further rows for that
     * profile are ignored.
     */
    public TitlesPOJO getItemByProfileid(int profileId) {
        TitlesPOJO titlesPOJO = null;
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_PROFILE_ID + " = ?", new String[]{String.valueOf(profileId)});
        if (cursor != null && cursor.moveToFirst()) {
            titlesPOJO = new TitlesPOJO(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10));
        }
        cursor.close();
        closeDatabase();
        return titlesPOJO;
    }

    /**
     * Same lookup keyed by title_id instead of profile_id; null when no row matches.
     */
    public TitlesPOJO getItemByid(int titleId) {
        TitlesPOJO titlesPOJO = null;
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_TITLE_ID + " = ?", new String[]{String.valueOf(titleId)});
        if (cursor != null && cursor.moveToFirst()) {
            titlesPOJO = new TitlesPOJO(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10));
        }
        cursor.close();
        closeDatabase();
        return titlesPOJO;
    }

    /**
     * Collects every row for the profile, giving an empty list rather than null when none match.
     */
    public ArrayList<TitlesPOJO> getListItemsByProfileID(int profileId) {
        ArrayList<TitlesPOJO> mList = new ArrayList<>();
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_PROFILE_ID + " = ?", new String[]{String.valueOf(profileId)});
        if (cursor != null && cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                TitlesPOJO titlesPOJO = new TitlesPOJO(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10));
                mList.add(titlesPOJO);
                cursor.moveToNext();
            }
        }
        cursor.close();
        closeDatabase();
        return mList;
    }

    /**
     * Overwrites profile_id and all nine titles of the row whose title_id equals the item's;
     * title_id itself is not changed.
     */
    public long updateItem(TitlesPOJO item) {

        ContentValues cv = new ContentValues();
        cv.put(COLUMN_PROFILE_ID, item.getProfileID());
        cv.put(COLUMN_EDUCATION_TITLE, item.getEducationTitle());
        cv.put(COLUMN_ACHIEVEMENT_TITLE, item.getAchievementTitle());
        cv.put(COLUMN_LANGUAGE_TITLE, item.getLanguageTitle());
        cv.put(COLUMN_REFERENCE_TITLE, item.getReferenceTitle());
        cv.put(COLUMN_SKILL_TITLE, item.getSkillTitle());
        cv.put(COLUMN_EXPERIENCE_TITLE, item.getExperienceTitle());
        cv.put(COLUMN_OBJECTIVE_TITLE, item.getObjectiveTitle());
        cv.put(COLUMN_CONTACT_TITLE, item.getContactTitle());
        cv.put(COLUMN_OTHER_TITLE, item.getOtherTitle());


        String args[] = {Integer.toString(item.getTitleID())};
        openDatabase();
        // Returns the count of rows changed, 0 when no row has that title_id.
        long rows = mDatabase.update(TABLE_NAME, cv, COLUMN_TITLE_ID + " =?", args);
        closeDatabase();
        return rows;

    }

    /**
     * Inserts without title_id, so its value is left to the table's own default or key rules;
     * returns the new row id, or -1 if the insert fails.
     */
    public long addItem(TitlesPOJO item) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_PROFILE_ID, item.getProfileID());
        contentValues.put(COLUMN_EDUCATION_TITLE, item.getEducationTitle());
        contentValues.put(COLUMN_ACHIEVEMENT_TITLE, item.getAchievementTitle());
        contentValues.put(COLUMN_LANGUAGE_TITLE, item.getLanguageTitle());
        contentValues.put(COLUMN_REFERENCE_TITLE, item.getReferenceTitle());
        contentValues.put(COLUMN_SKILL_TITLE, item.getSkillTitle());
        contentValues.put(COLUMN_EXPERIENCE_TITLE, item.getExperienceTitle());
        contentValues.put(COLUMN_OBJECTIVE_TITLE, item.getObjectiveTitle());
        contentValues.put(COLUMN_CONTACT_TITLE, item.getContactTitle());
        contentValues.put(COLUMN_OTHER_TITLE, item.getOtherTitle());
        openDatabase();
        long rowId = mDatabase.insert(TABLE_NAME, null, contentValues);
        closeDatabase();
        return rowId;
    }


    public boolean deleteByTitleId(int titleId) {
        openDatabase();
        // True when at least one row was removed, false when no row had that title_id.
        boolean result = mDatabase.delete(TABLE_NAME, COLUMN_TITLE_ID + " =?", new String[]{String.valueOf(titleId)}) != 0;
        closeDatabase();
        return result;
    }


    /**
     * Returns column 1 (title_id under the positional layout) of the last row, or 0 for an empty
     * table. With no ORDER BY, "last" is whatever order SQLite returns.
     */
    public int getLastId() {
        int lastid = 0;
        openDatabase();
        // Loads every row only to move to the last one.
        Cursor mCursor = mDatabase.rawQuery("SELECT * FROM " + TABLE_NAME, null);
        if (mCursor.moveToLast()) {
            lastid = mCursor.getInt(1);
        }
        mCursor.close();
        closeDatabase();
        return lastid;
    }

}
