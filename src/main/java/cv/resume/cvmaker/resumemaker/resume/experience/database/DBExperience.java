/*
 * Stores and reads work-experience rows in the tb_work_experience table of the app's shared SQLite
 * file, turning each row into an ExperiencePOJO and back. The schema is not built here, because
 * onCreate and onUpgrade do nothing, so copyDatabase must first copy the bundled asset of the same
 * name into place. Each query or write method calls openDatabase, runs one statement and then
 * calls closeDatabase, so the mDatabase handle is shared between calls but stays open only for one
 * of them. Readers map columns 0 to 9 by position, so the table's column order must match the
 * constructor's parameter order.
 */
package cv.resume.cvmaker.resumemaker.resume.experience.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cv.resume.cvmaker.resumemaker.resume.experience.pojo.ExperiencePOJO;
import cv.resume.cvmaker.resumemaker.resume.StaticVariables;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DBExperience extends SQLiteOpenHelper {

    /**
     * Handle reused within one method's work. closeDatabase closes it but keeps the reference, so
     * openDatabase tests isOpen rather than null.
     */
    private SQLiteDatabase mDatabase;
    private final Context mContext;

    /**
     * The column names below are used by the write and filter methods. Reads go by column position
     * instead.
     */
    public static final String TABLE_NAME = "tb_work_experience";
    public static final String COLUMN_EXPERIENCE_ID = "experience_id";
    public static final String COLUMN_PROFILE_ID = "profile_id";
    public static final String COLUMN_EXPERIENCE_EMPLOYER = "experience_employer";
    public static final String COLUMN_EXPERIENCE_JOB_TITLE = "experience_job_title";
    public static final String COLUMN_EXPERIENCE_CITY = "experience_city";
    public static final String COLUMN_EXPERIENCE_STATE = "experience_state";
    public static final String COLUMN_EXPERIENCE_START_DATE = "experience_start_date";
    public static final String COLUMN_EXPERIENCE_END_DATE = "experience_end_date";
    public static final String COLUMN_EXPERIENCE_JOB_DESCRIPTION = "experience_job_description";
    public static final String COLUMN_ORDER_BY_ID = "order_by";


    public DBExperience(Context context) {
        super(context, StaticVariables.DBNAME, null, StaticVariables.DBVERSION);
        this.mContext = context;
    }

    /**
     * Opens the file directly by path in read-write mode, skipping the helper's create and upgrade
     * path, and reuses a handle that is still open. Opening without a create flag fails when the
     * file is missing, so copyDatabase must have run first.
     */
    public void openDatabase() {
        String dbPath = mContext.getDatabasePath(StaticVariables.DBNAME).getPath();
        if (mDatabase != null && mDatabase.isOpen()) {
            return;
        }
        mDatabase = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    public void closeDatabase() {
        if (mDatabase != null) {
            mDatabase.close();
        }
    }

    /**
     * Returns every row in table order, with no filter or sort. On an empty table the cursor is
     * already past the end, so the loop never runs and an empty list comes back.
     */
    public ArrayList<ExperiencePOJO> getListItems() {
        ArrayList<ExperiencePOJO> experiences = new ArrayList<ExperiencePOJO>();
        openDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_NAME;
        Cursor c = mDatabase.rawQuery(selectQuery, null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            ExperiencePOJO item = new ExperiencePOJO(c.getInt(0),
                    c.getInt(1),
                    c.getString(2),
                    c.getString(3),
                    c.getString(4),
                    c.getString(5),
                    c.getString(6),
                    c.getString(7),
                    c.getString(8),
                    c.getInt(9));

            experiences.add(item);
            c.moveToNext();
        }
        c.close();
        closeDatabase();
        return experiences;
    }

    /**
     * Returns the first row whose profile id matches, or null when no row does. Any further rows
     * for the same profile are ignored.
     */
    public ExperiencePOJO getItemByProfileid(int profileid) {
        ExperiencePOJO item = null;
        openDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_PROFILE_ID + " = ?";
        Cursor c = mDatabase.rawQuery(selectQuery, new String[]{String.valueOf(profileid)});
        if (c != null && c.moveToFirst()) {
            item = new ExperiencePOJO(c.getInt(0),
                    c.getInt(1),
                    c.getString(2),
                    c.getString(3),
                    c.getString(4),
                    c.getString(5),
                    c.getString(6),
                    c.getString(7),
                    c.getString(8),
                    c.getInt(9));
        }
        c.close();
        closeDatabase();
        return item;
    }

    /**
     * Looks up one row by experience id and returns it, or null when no row has that id.
     */
    public ExperiencePOJO getItemByid(int _id) {
        ExperiencePOJO item = null;
        openDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_EXPERIENCE_ID + " = ?";
        Cursor c = mDatabase.rawQuery(selectQuery, new String[]{String.valueOf(_id)});
        if (c != null && c.moveToFirst()) {
            item = new ExperiencePOJO(c.getInt(0),
                    c.getInt(1),
                    c.getString(2),
                    c.getString(3),
                    c.getString(4),
                    c.getString(5),
                    c.getString(6),
                    c.getString(7),
                    c.getString(8),
                    c.getInt(9));
        }
        c.close();
        closeDatabase();
        return item;
    }

    /**
     * Returns all rows of one profile sorted ascending by the order column, or an empty list when
     * the profile has none.
     */
    public ArrayList<ExperiencePOJO> getListItemsByProfileID(int profileid) {
        ArrayList<ExperiencePOJO> experiences = new ArrayList<ExperiencePOJO>();

        openDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_PROFILE_ID + " = ?" + "ORDER BY " + COLUMN_ORDER_BY_ID + " ASC";
        Cursor c = mDatabase.rawQuery(selectQuery, new String[]{String.valueOf(profileid)});
        if (c != null && c.moveToFirst()) {
            while (!c.isAfterLast()) {
                ExperiencePOJO item = new ExperiencePOJO(c.getInt(0),
                        c.getInt(1),
                        c.getString(2),
                        c.getString(3),
                        c.getString(4),
                        c.getString(5),
                        c.getString(6),
                        c.getString(7),
                        c.getString(8),
                        c.getInt(9));

                experiences.add(item);
                c.moveToNext();
            }
        }
        c.close();
        closeDatabase();
        return experiences;
    }


    /**
     * Overwrites every column except experience id on the row whose experience id equals info's.
     * Returns the count of rows changed, which is 0 when no row has that id.
     */
    public long updateItem(ExperiencePOJO info) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_PROFILE_ID, info.getProfile_id());
        values.put(COLUMN_EXPERIENCE_EMPLOYER, info.getExperience_employer());
        values.put(COLUMN_EXPERIENCE_JOB_TITLE, info.getExperience_job_title());
        values.put(COLUMN_EXPERIENCE_CITY, info.getExperience_city());
        values.put(COLUMN_EXPERIENCE_STATE, info.getExperience_state());
        values.put(COLUMN_EXPERIENCE_START_DATE, info.getExperience_start_date());
        values.put(COLUMN_EXPERIENCE_END_DATE, info.getExperience_end_date());
        values.put(COLUMN_EXPERIENCE_JOB_DESCRIPTION, info.getExperience_job_description());
        values.put(COLUMN_ORDER_BY_ID, info.getOrderBY());
        String[] whereArgs = new String[]{
                Integer.toString((info.getExperience_id()))
        };
        long result;
        openDatabase();
        result = mDatabase.update(TABLE_NAME, values, COLUMN_EXPERIENCE_ID +
                " =?", whereArgs);
        closeDatabase();
        return result;
    }

    /**
     * Inserts a new row from info without writing the experience id, so that value comes from the
     * table itself. The result is the new row ID, or -1 when the insert fails.
     */
    public long addItem(ExperiencePOJO info) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_PROFILE_ID, info.getProfile_id());
        values.put(COLUMN_EXPERIENCE_EMPLOYER, info.getExperience_employer());
        values.put(COLUMN_EXPERIENCE_JOB_TITLE, info.getExperience_job_title());
        values.put(COLUMN_EXPERIENCE_CITY, info.getExperience_city());
        values.put(COLUMN_EXPERIENCE_STATE, info.getExperience_state());
        values.put(COLUMN_EXPERIENCE_START_DATE, info.getExperience_start_date());
        values.put(COLUMN_EXPERIENCE_END_DATE, info.getExperience_end_date());
        values.put(COLUMN_EXPERIENCE_JOB_DESCRIPTION, info.getExperience_job_description());
        values.put(COLUMN_ORDER_BY_ID, info.getOrderBY());
        long result;
        openDatabase();
        result = mDatabase.insert(TABLE_NAME, null, values);
        closeDatabase();
        return result;
    }

    /**
     * Deletes the row with the given experience id and reports whether any row was removed.
     */
    public boolean deleteByExperienceId(int _id) {
        int result = 0;
        openDatabase();
        result = mDatabase.delete(TABLE_NAME, COLUMN_EXPERIENCE_ID + " =?", new String[]{String.valueOf(_id)});
        closeDatabase();
        return result != 0;
    }

    /**
     * Reads the experience id (column 1) of whichever row comes last in this unordered query.
     * Returns 0 when the table is empty.
     */
    public int getLastId() {
        int lastId = 0;
        openDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_NAME;
        Cursor cursor = mDatabase.rawQuery(selectQuery, null);
        if (cursor.moveToLast()) {
            lastId = cursor.getInt(1);
        }
        cursor.close();
        closeDatabase();
        return lastId;
    }

    /**
     * Returns the largest order value in the table, for example 3 when the rows hold 1, 2 and 3.
     * MAX always yields exactly one row. On an empty table that row holds NULL, which getInt reads
     * as 0.
     */
    public int getLastOrderById() {

        int lastOrder = 0;
        openDatabase();

        String selectQuery = "SELECT MAX(" + COLUMN_ORDER_BY_ID + ") FROM " + TABLE_NAME;
        Cursor cursor = mDatabase.rawQuery(selectQuery, null);
        if (cursor.moveToLast()) {
            lastOrder = cursor.getInt(0);
        }
        cursor.close();
        closeDatabase();
        return lastOrder;
    }


    /**
     * Overwrites the file at the app's database path with the bundled asset of the same name,
     * copying 1 KB at a time until read reports no more bytes. Returns true on success, or false
     * after printing the stack trace of any exception.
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
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Changes only the order column, on the row whose experience id equals info's, and returns the
     * count of rows changed.
     */
    public long updateItemByOrderID(ExperiencePOJO info) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_ORDER_BY_ID, info.getOrderBY());
        String[] whereArgs = new String[]{
                Integer.toString((info.getExperience_id()))
        };
        long result;
        openDatabase();
        result = mDatabase.update(TABLE_NAME, values, COLUMN_EXPERIENCE_ID +
                " =?", whereArgs);
        closeDatabase();
        return result;
    }

    /**
     * Does nothing, so the tables must already exist in the file placed by copyDatabase.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * Does nothing, so raising the version number changes neither the schema nor the data.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
