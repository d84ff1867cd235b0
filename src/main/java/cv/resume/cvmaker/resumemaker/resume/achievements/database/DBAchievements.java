/*
 * Reads and writes achievement rows in the tb_achievements table of a database file shipped as an
 * app asset. copyDatabase copies that asset to the app's database path. Every query method then
 * opens the file directly with openDatabase and closes it before returning, so no connection is
 * held between calls. The inherited SQLiteOpenHelper hooks are empty. Rows map to AchievementsPOJO
 * by column index 0 to 3, so the table's column order must match the constructor's argument order.
 */
package cv.resume.cvmaker.resumemaker.resume.achievements.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import cv.resume.cvmaker.resumemaker.resume.achievements.pojo.AchievementsPOJO;
import cv.resume.cvmaker.resumemaker.resume.StaticVariables;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DBAchievements extends SQLiteOpenHelper {
    public static final String TABLE_NAME = "tb_achievements";
    public static final String COLUMN_ACHIEVEMENT_ID = "achievements_id";
    public static final String COLUMN_PROFILE_ID = "profile_id";
    public static final String COLUMN_ACHIEVEMENT_NAME = "achievements_name";
    public static final String COLUMN_ORDER_BY_ID = "order_by";
    /**
     * closeDatabase closes mDatabase but does not clear it. openDatabase's isOpen check is what
     * lets it reopen the file.
     */
    private final Context mContext;
    private SQLiteDatabase mDatabase;
    public DBAchievements(@Nullable Context context) {
        super(context, StaticVariables.DBNAME, null, StaticVariables.DBVERSION);
        this.mContext = context;
    }
    public void openDatabase() {
        String dbPath = mContext.getDatabasePath(StaticVariables.DBNAME).getPath();
        if (mDatabase != null && mDatabase.isOpen()) {
            return;
        }
        // OPEN_READWRITE without CREATE_IF_NECESSARY fails when the file does not exist yet, so
        // the file must already be at that path, for example from copyDatabase.
        mDatabase = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
    }
    public void closeDatabase() {
        if (mDatabase != null) {
            mDatabase.close();
        }
    }
    @SuppressLint("Range")
    public ArrayList<AchievementsPOJO> getListItems() {
        final ArrayList<AchievementsPOJO> achievements = new ArrayList<>();
        openDatabase();
        // With no WHERE or ORDER BY, rows come back in the table's own order. On an empty table
        // isAfterLast is already true after moveToFirst, so an empty list is returned.
        String selectQuery = "SELECT * FROM "  + TABLE_NAME;
        Cursor c = mDatabase.rawQuery(selectQuery, null);
        c.moveToFirst();

        while (!c.isAfterLast()) {
            achievements.add(new AchievementsPOJO(c.getInt(0),
                    c.getInt(1),
                    c.getString(2),
                    c.getInt(3)));
            c.moveToNext();
        }
        c.close();
        closeDatabase();
        return achievements;
    }
    @SuppressLint("Range")
    public AchievementsPOJO getItemByProfileid(int profileID) {
        AchievementsPOJO achievementsPOJO = null;
        openDatabase();
        Cursor c = mDatabase.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_PROFILE_ID + " = ?", new String[] {String.valueOf(profileID)});
        // Only the first matching row is returned, or null when the profile has none.
        if (c != null && c.moveToFirst()) {
            achievementsPOJO = new AchievementsPOJO(c.getInt(0),
                    c.getInt(1),
                    c.getString(2),
                    c.getInt(3));
        }
        c.close();
        closeDatabase();
        return  achievementsPOJO;
    }

    @SuppressLint("Range")
    public AchievementsPOJO getItemByid(int id) {
        AchievementsPOJO achievementsPOJO = null;
        openDatabase();
        // Same shape as getItemByProfileid, but matched on the achievement ID.
        Cursor c = mDatabase.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_ACHIEVEMENT_ID + " = ?", new String[] {String.valueOf(id)});
        if (c != null && c.moveToFirst()) {
            achievementsPOJO = new AchievementsPOJO(c.getInt(0),
                    c.getInt(1),
                    c.getString(2),
                    c.getInt(3));
        }
        c.close();
        closeDatabase();
        return  achievementsPOJO;
    }
    @SuppressLint("Range")
    public ArrayList<AchievementsPOJO> getListItemsByProfileID(int profile_id) {
        final ArrayList<AchievementsPOJO> achievements = new ArrayList<>();
        openDatabase();
        // Rows are sorted by ascending order_by, the value onItemClear writes after a drag, so the
        // list reloads in the order the user left.
        String selectQuery = "SELECT * FROM "  + TABLE_NAME + " WHERE " + COLUMN_PROFILE_ID + " = ?"+ "ORDER BY order_by ASC";
        Cursor c = mDatabase.rawQuery(selectQuery, new String[] {String.valueOf(profile_id)});
        if(c != null && c.moveToFirst()){
            while(!c.isAfterLast()) {
                achievements.add(new AchievementsPOJO(c.getInt(0),
                        c.getInt(1),
                        c.getString(2),
                        c.getInt(3)));
                c.moveToNext();
            }
        }
        c.close();
        closeDatabase();
        return achievements;
    }


    /**
     * Overwrites profile, detail and order for the row with this achievement ID. update returns
     * the number of rows changed, which is 0 if the ID is absent.
     */
    public long updateItem(AchievementsPOJO achievementsPOJO) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_PROFILE_ID, achievementsPOJO.getProfileID());
        values.put(COLUMN_ACHIEVEMENT_NAME, achievementsPOJO.getAchievementDetail());
        values.put(COLUMN_ORDER_BY_ID, achievementsPOJO.getOrderBy());
        String where = COLUMN_ACHIEVEMENT_ID + " =?";
        String[] whereArgs = {Integer.toString(achievementsPOJO.getAchievementID())};
        openDatabase();
        long rows = mDatabase.update(TABLE_NAME, values, where, whereArgs);
        closeDatabase();
        return rows;
    }

    /**
     * The achievement ID is not put in the values, so the table assigns it. SQLiteDatabase.insert
     * returns -1 when the insert fails.
     */
    public long addItem(AchievementsPOJO achievementsPOJO) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_PROFILE_ID, achievementsPOJO.getProfileID());

        values.put(COLUMN_ACHIEVEMENT_NAME, achievementsPOJO.getAchievementDetail());
        values.put(COLUMN_ORDER_BY_ID, achievementsPOJO.getOrderBy());
        openDatabase();
        long rowId = mDatabase.insert(TABLE_NAME, null, values);
        closeDatabase();
        // return newly inserted row id
        return rowId;
    }

    /**
     * Returns true when at least one row with this ID was removed.
     */
    public boolean deleteByAchievementId(int id) {
        openDatabase();
        int deleted = mDatabase.delete(TABLE_NAME, COLUMN_ACHIEVEMENT_ID + " =?", new String[] {String.valueOf(id)});
        closeDatabase();
        return  deleted != 0;
    }

    @SuppressLint("Range")
    public int getLastId() {
        int id = 0;
        openDatabase();
        // Reads the integer at column index 1 of the last row of an unordered query. Returns 0
        // when the table is empty.
        String query = "SELECT * FROM " + TABLE_NAME;
        Cursor cursor = mDatabase.rawQuery(query,null);
        if (cursor.moveToLast()){
            id = cursor.getInt(1);
        }
        cursor.close();
        closeDatabase();
        return id;
    }

    /**
     * Overwrites the database file with the asset of the same name, copying up to 1024 bytes per
     * read until read returns 0 or less. Any exception is printed and reported as false.
     */
    public boolean copyDatabase(Context context) {

        try {
            InputStream inputStream = context.getAssets().open(StaticVariables.DBNAME);
            String outFileName = context.getDatabasePath(StaticVariables.DBNAME).getPath();
            OutputStream outputStream = new FileOutputStream(outFileName);
            byte[] buff = new byte[1024];
            int length = 0;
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
    @SuppressLint("Range")
    public int getLastOrderById() {
        int order_by = 0;
        openDatabase();
        // MAX returns a single row covering every profile, not just one. With stored orders 0, 1
        // and 4, the result is 4.
        String query = "SELECT MAX(order_by) FROM " + TABLE_NAME;
        Cursor cursor = mDatabase.rawQuery(query, null);
        if (cursor.moveToLast()) {
            order_by = cursor.getInt(0);
        }
        cursor.close();
        closeDatabase();
        return order_by;
    }
    /**
     * Changes only the order_by column of the row with this achievement ID and returns the number
     * of rows updated. onItemClear calls it for each row after a drag.
     */
    public long updateItemByOrderID(AchievementsPOJO achievementsPOJO) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_ORDER_BY_ID, achievementsPOJO.getOrderBy());
        String where = COLUMN_ACHIEVEMENT_ID + " =?";
        String[] whereArgs = {Integer.toString(achievementsPOJO.getAchievementID())};
        openDatabase();
        long rows = mDatabase.update(TABLE_NAME, values, where, whereArgs);
        closeDatabase();
        return rows;
    }
    /**
     * Left empty. The schema comes with the copied asset file, and the methods here open that file
     * themselves instead of going through the helper's own database access.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
