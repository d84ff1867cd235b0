/*
 * Stores and edits the user's skills in tb_skills of the shared app database, each tied to a
 * profile id and given a sort position in order_by. Every query and write method calls
 * openDatabase first and closeDatabase after, so each call reopens the file and mDatabase is only
 * usable between the two. copyDatabase copies the bundled database from the app assets onto the
 * database path. onCreate builds nothing and openDatabase does not create the file, so that copy
 * must happen before the other methods can work. Rows become SkillPOJO objects by column position.
 */
package cv.resume.cvmaker.resumemaker.resume.skills.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cv.resume.cvmaker.resumemaker.resume.skills.pojo.SkillPOJO;
import cv.resume.cvmaker.resumemaker.resume.StaticVariables;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DBSkills extends SQLiteOpenHelper {
    public static final String TABLE_NAME = "tb_skills";
    public static final String COLUMN_PROFILE_ID = "profile_id";
    public static final String COLUMN_SKILL_ID = "skill_id";
    public static final String COLUMN_SKILL_NAME = "skill_name";
    public static final String COLUMN_SKILL_LEVEL = "skill_level";
    public static final String COLUMN_ORDER_BY_ID = "order_by";
    public static final String COLUMN_SKILL_LEVEL_NAME = "skill_level_name";
    public static final String COLUMN_SKILL_LEVEL_STARS = "skill_level_stars";
    private final Context mContext;
    /**
     * Shared handle. closeDatabase closes it without setting it to null, and openDatabase reopens
     * it because isOpen is then false.
     */
    private SQLiteDatabase mDatabase;

    public DBSkills(Context context) {
        super(context, StaticVariables.DBNAME, null, StaticVariables.DBVERSION);
        this.mContext = context;
    }

    public void openDatabase() {
        String dbPath = mContext.getDatabasePath(StaticVariables.DBNAME).getPath();
        if (mDatabase == null || !mDatabase.isOpen()) {
            mDatabase = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        }
    }

    public void closeDatabase() {
        if (mDatabase != null) {
            mDatabase.close();
        }
    }

    public void onCreate(SQLiteDatabase database) {
    }

    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    /**
     * Returns every skill of every profile in table order. Columns 0 to 6 map in order onto the
     * SkillPOJO constructor arguments, so column 0 is the profile id and column 1 the skill id.
     */
    public ArrayList<SkillPOJO> getListItems() {
        ArrayList<SkillPOJO> list = new ArrayList<>();
        openDatabase();
        Cursor cursor = this.mDatabase.rawQuery("SELECT * FROM tb_skills", null);
        // On an empty table moveToFirst leaves the cursor past the end, so the loop never runs and
        // an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add(new SkillPOJO(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getInt(3), cursor.getInt(4), cursor.getString(5), cursor.getString(6)));
            cursor.moveToNext();
        }
        cursor.close();
        closeDatabase();
        return list;
    }

    /**
     * Returns only the first row for the profile, or null when the profile has none.
     */
    public SkillPOJO getItemByProfileid(int profileId) {
        openDatabase();
        SkillPOJO skill = null;
        Cursor cursor = this.mDatabase.rawQuery("SELECT * FROM tb_skills WHERE profile_id = ?", new String[]{String.valueOf(profileId)});
        if (cursor != null && cursor.moveToFirst()) {
            skill = new SkillPOJO(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getInt(3), cursor.getInt(4), cursor.getString(5), cursor.getString(6));
        }
        cursor.close();
        closeDatabase();
        return skill;
    }

    /**
     * Returns the skill with this id, or null when no row matches.
     */
    public SkillPOJO getItemByid(int skillId) {
        openDatabase();
        SkillPOJO skill = null;
        Cursor cursor = this.mDatabase.rawQuery("SELECT * FROM tb_skills WHERE skill_id = ?", new String[]{String.valueOf(skillId)});
        if (cursor != null && cursor.moveToFirst()) {
            skill = new SkillPOJO(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getInt(3), cursor.getInt(4), cursor.getString(5), cursor.getString(6));
        }
        cursor.close();
        closeDatabase();
        return skill;
    }

    /**
     * Returns the profile's skills sorted by order_by ascending, or an empty list rather than null
     * when there are none.
     */
    public ArrayList<SkillPOJO> getListItemsByProfileID(int profileId) {
        ArrayList<SkillPOJO> list = new ArrayList<SkillPOJO>();
        openDatabase();
        Cursor cursor = this.mDatabase.rawQuery("SELECT * FROM tb_skills WHERE profile_id = ?" + "ORDER BY order_by ASC", new String[]{String.valueOf(profileId)});
        if (cursor != null && cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                list.add(new SkillPOJO(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getInt(3), cursor.getInt(4), cursor.getString(5), cursor.getString(6)));
                cursor.moveToNext();
            }
        }
        cursor.close();
        closeDatabase();
        return list;
    }

    /**
     * Rewrites every stored field of the row whose skill_id equals the object's skill id and
     * returns the number of rows changed, which is 0 when no row has that id. The skill id itself
     * is not changed.
     */
    public long updateItem(SkillPOJO skill) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_PROFILE_ID, skill.getProfileID());
        values.put(COLUMN_SKILL_NAME, skill.getSkillName());
        values.put(COLUMN_SKILL_LEVEL, skill.getSkillLevel());
        values.put(COLUMN_ORDER_BY_ID, skill.getOrderBy());
        values.put(COLUMN_SKILL_LEVEL_NAME, skill.getSkillLevelName());
        values.put(COLUMN_SKILL_LEVEL_STARS, skill.getSkillLevelStars());
        String[] whereArgs = {Integer.toString(skill.getSkillID())};
        openDatabase();
        long rows = this.mDatabase.update(TABLE_NAME, values, "skill_id =?", whereArgs);
        closeDatabase();
        return rows;
    }

    /**
     * Inserts a new row from the object but leaves skill_id out of the values, so the object's
     * skill id is ignored. Returns the new row id, or -1 if the insert fails.
     */
    public long addItem(SkillPOJO skill) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_PROFILE_ID, skill.getProfileID());
        values.put(COLUMN_SKILL_NAME, skill.getSkillName());
        values.put(COLUMN_SKILL_LEVEL, skill.getSkillLevel());
        values.put(COLUMN_ORDER_BY_ID, skill.getOrderBy());
        values.put(COLUMN_SKILL_LEVEL_NAME, skill.getSkillLevelName());
        values.put(COLUMN_SKILL_LEVEL_STARS, skill.getSkillLevelStars());
        openDatabase();
        long rowId = this.mDatabase.insert(TABLE_NAME, null, values);
        closeDatabase();
        return rowId;
    }

    /**
     * True when at least one row with this skill id was removed.
     */
    public boolean deleteBySkillId(int skillId) {
        openDatabase();
        int deleted = this.mDatabase.delete(TABLE_NAME, "skill_id =?", new String[]{String.valueOf(skillId)});
        closeDatabase();
        return deleted != 0;
    }

    /**
     * Reads the second column, the skill id, of the last row the unordered SELECT returns, or 0
     * when the table is empty.
     */
    public int getLastId() {
        openDatabase();
        int lastId = 0;
        Cursor cursor = this.mDatabase.rawQuery("SELECT * FROM tb_skills", null);
        if (cursor.moveToLast()) {
            lastId = cursor.getInt(1);
        }
        cursor.close();
        closeDatabase();
        return lastId;
    }

    /**
     * Overwrites the database file at the app's database path with the asset of the same name,
     * copying 1024 bytes at a time. On any exception it prints the stack trace and returns false.
     */
    public boolean copyDatabase(Context context) {
        try {
            String path = context.getDatabasePath(StaticVariables.DBNAME).getPath();
            InputStream inputStream = context.getAssets().open(StaticVariables.DBNAME);
            OutputStream outputStream = new FileOutputStream(path);
            byte[] buffer = new byte[1024];
            int length;
            for (; ; ) {
                length = inputStream.read(buffer);
                // read returns -1 at the end of the stream; a count of 0 is also treated as the
                // end.
                if (length <= 0) {
                    break;
                }
                outputStream.write(buffer, 0, length);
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

    /**
     * Returns the next free sort position: with order_by values 1, 2 and 4, the maximum is 4 and
     * the result is 5. The aggregate always yields one row, so moveToLast succeeds even on an
     * empty table.
     */
    public int getLastOrderById() {
        openDatabase();
        int lastOrder = 0;
        Cursor cursor = this.mDatabase.rawQuery("SELECT MAX(order_by) FROM tb_skills", null);
        if (cursor.moveToLast()) {
            lastOrder = cursor.getInt(0);
        }
        cursor.close();
        closeDatabase();
        return lastOrder + 1;
    }

    /**
     * Changes only order_by in the row matching the object's skill id and returns the number of
     * rows changed.
     */
    public long updateItemByOrderID(SkillPOJO skill) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_ORDER_BY_ID, skill.getOrderBy());
        String[] whereArgs = {Integer.toString(skill.getSkillID())};
        openDatabase();
        long rows = this.mDatabase.update(TABLE_NAME, values, "skill_id =?", whereArgs);
        closeDatabase();
        return rows;
    }
}
