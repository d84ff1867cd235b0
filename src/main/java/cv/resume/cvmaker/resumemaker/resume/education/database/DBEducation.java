/*
 * Reads and writes education entries in the tb_academic_detail table of a prebuilt SQLite file.
 * The file is opened directly at the app's database path rather than through SQLiteOpenHelper's
 * own open calls, so onCreate and onUpgrade do nothing, and copyDatabase puts the file in place
 * from the app's assets. Each query or write method opens the database, runs one statement and
 * closes it again, so calls can come in any order but each pays for an open. Rows map to
 * EducationPOJO by column position.
 */
package cv.resume.cvmaker.resumemaker.resume.education.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cv.resume.cvmaker.resumemaker.resume.education.pojo.EducationPOJO;
import cv.resume.cvmaker.resumemaker.resume.StaticVariables;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DBEducation extends SQLiteOpenHelper {
    public static final String TABLE_NAME = "tb_academic_detail";
    public static final String COLUMN_ACADEMIC_ID = "academic_detail_id";
    public static final String COLUMN_PROFILE_ID = "profile_id";
    public static final String COLUMN_ACADEMIC_SCHOOL_NAME = "academic_school_name";
    public static final String COLUMN_ACADEMIC_CITY = "academic_city";
    public static final String COLUMN_ACADEMIC_STATE = "academic_state";
    public static final String COLUMN_ACADEMIC_DEGREE_NAME = "academic_degree_name";
    public static final String COLUMN_ACADEMIC_FIELD_OF_STUDY = "academic_field_of_study";
    public static final String COLUMN_ACADEMIC_GRADUATION_DATE = "academic_graduation_date";
    public static final String COLUMN_ORDER_BY_ID = "order_by";
    private final Context mContext;
    /**
     * A shared connection that each public method opens and then closes before returning.
     */
    private SQLiteDatabase mDatabase;

    public DBEducation(Context context) {
        super(context, StaticVariables.DBNAME, null, StaticVariables.DBVERSION);
        this.mContext = context;
    }


    public void openDatabase() {
        // The file is opened without a create flag, so it must already exist, for example after
        // copyDatabase; a connection that is already open is kept.
        String dbPath = mContext.getDatabasePath(StaticVariables.DBNAME).getPath();
        if (mDatabase != null && mDatabase.isOpen()) {
            return;
        }
        mDatabase = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    public void closeDatabase() {
        if (mDatabase != null) {
            // Closes the connection but keeps the reference; openDatabase checks isOpen, so the
            // next call reopens it.
            mDatabase.close();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    public ArrayList<EducationPOJO> getListItems() {
        ArrayList<EducationPOJO> itemList = new ArrayList<>();
        // 1. build the query
        openDatabase();
        // Reads every profile's entries with no ORDER BY. Indexes 0, 1 and 8 are read as int and 2
        // to 7 as strings, so the table's column order must match EducationPOJO's constructor
        // parameters.
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM " + TABLE_NAME, null);
        // 3. go over each row, build item and add it to list
        EducationPOJO item = null;
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            item = new EducationPOJO(cursor.getInt(0), cursor.getInt(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getString(5),
                    cursor.getString(6), cursor.getString(7), cursor.getInt(8));

            itemList.add(item);
            cursor.moveToNext();
        }
        cursor.close();
        closeDatabase();
        return itemList;
    }

    public EducationPOJO getItemByProfileid(int profileId) {
        // 1. build the query
        EducationPOJO item = null;
        openDatabase();
        // Returns only the first row for the profile, or null when the profile has none.
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " +
                COLUMN_PROFILE_ID + " = ?", new String[]{String.valueOf(profileId)});
        // 3. if we got results get the first one
        if (cursor != null && cursor.moveToFirst()) {
            item = new EducationPOJO(cursor.getInt(0), cursor.getInt(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getString(5),
                    cursor.getString(6), cursor.getString(7), cursor.getInt(8));
        }
        cursor.close();
        closeDatabase();
        return item;
    }

    public EducationPOJO getItemByid(int academicId) {
        // 1. build the query
        EducationPOJO item = null;
        openDatabase();
        // Looks up one entry by its academic ID and returns null when none matches.
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " +
                COLUMN_ACADEMIC_ID + " = ?", new String[]{String.valueOf(academicId)});
        // 3. if we got results get the first one
        if (cursor != null && cursor.moveToFirst()) {
            item = new EducationPOJO(cursor.getInt(0), cursor.getInt(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getString(5),
                    cursor.getString(6), cursor.getString(7), cursor.getInt(8));
        }
        cursor.close();
        closeDatabase();
        return item;
    }

    public ArrayList<EducationPOJO> getListItemsByProfileID(int profileId) {
        ArrayList<EducationPOJO> itemList = new ArrayList<>();
        // 1. build the query
        openDatabase();
        // Rows are sorted by order_by ascending, the values the adapter writes after a drag; the
        // list is empty when the profile has no entries.
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " +
                COLUMN_PROFILE_ID + " = ?" + "ORDER BY " + COLUMN_ORDER_BY_ID + " ASC", new String[]{String.valueOf(profileId)});
        // 3. go over each row, build item and add it to list
        EducationPOJO item = null;
        if (cursor != null && cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                item = new EducationPOJO(cursor.getInt(0), cursor.getInt(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5),
                        cursor.getString(6), cursor.getString(7), cursor.getInt(8));

                itemList.add(item);
                cursor.moveToNext();
            }
        }
        cursor.close();
        closeDatabase();
        return itemList;
    }

    public long updateItem(EducationPOJO pojo) {
        // 1. build the query
        ContentValues values = new ContentValues();
        values.put(COLUMN_PROFILE_ID, pojo.getProfileID());
        values.put(COLUMN_ACADEMIC_SCHOOL_NAME, pojo.getAcademicSchoolName());
        values.put(COLUMN_ACADEMIC_CITY, pojo.getAcademicCity());
        values.put(COLUMN_ACADEMIC_STATE, pojo.getAcademicState());
        values.put(COLUMN_ACADEMIC_DEGREE_NAME, pojo.getAcademicDegreeName());
        values.put(COLUMN_ACADEMIC_FIELD_OF_STUDY, pojo.getAcademicFieldOfStudy());
        values.put(COLUMN_ACADEMIC_GRADUATION_DATE, pojo.getAcademicGraduationDate());
        values.put(COLUMN_ORDER_BY_ID, pojo.getOrderBy());
        // The academic ID only locates the row; all other columns, including order_by, are
        // overwritten. Returns the number of rows changed, which is 0 when the ID does not exist.
        String mSelectionClause = COLUMN_ACADEMIC_ID + " =?";
        String[] mSelectionArgs = {Integer.toString(pojo.getAcademicID())};

        // 2. update
        openDatabase();
        long rows = mDatabase.update(TABLE_NAME, values, mSelectionClause, mSelectionArgs);
        closeDatabase();
        return rows;
    }

    public long addItem(EducationPOJO pojo) {

        ContentValues values = new ContentValues();
        values.put(COLUMN_PROFILE_ID, pojo.getProfileID());
        values.put(COLUMN_ACADEMIC_SCHOOL_NAME, pojo.getAcademicSchoolName());
        values.put(COLUMN_ACADEMIC_CITY, pojo.getAcademicCity());
        values.put(COLUMN_ACADEMIC_STATE, pojo.getAcademicState());
        values.put(COLUMN_ACADEMIC_DEGREE_NAME, pojo.getAcademicDegreeName());
        values.put(COLUMN_ACADEMIC_FIELD_OF_STUDY, pojo.getAcademicFieldOfStudy());
        values.put(COLUMN_ACADEMIC_GRADUATION_DATE, pojo.getAcademicGraduationDate());
        values.put(COLUMN_ORDER_BY_ID, pojo.getOrderBy());
        // 3. insert
        openDatabase();
        // The academic ID is not set here. insert returns the new row ID, or -1 on failure.
        long rowId = mDatabase.insert(TABLE_NAME, null, values);
        closeDatabase();
        return rowId;
    }

    public boolean deleteByEducationId(int id) {

        openDatabase();
        int value = mDatabase.delete(TABLE_NAME, COLUMN_ACADEMIC_ID + " =?", new String[]{String.valueOf(id)});
        closeDatabase();
        // True when at least one row was removed.
        return (value != 0);
    }

    public int getLastId() {
        int lastId = 0;
        openDatabase();
        // Highest academic ID across all profiles; MAX always yields exactly one row, whose value
        // is NULL when the table is empty.
        Cursor cursor = mDatabase.rawQuery("SELECT MAX(" + COLUMN_ACADEMIC_ID + ") FROM " + TABLE_NAME, null);
        if (cursor.moveToLast()) {
            lastId = cursor.getInt(0);// 0 is the column index, Any Data TYPE is accepted.
        }

        // 4. close
        cursor.close();
        closeDatabase();
        return lastId;
    }

    public int getLastOrderById() {
        int lastOrderID = 0;
        openDatabase();
        // Highest order_by across the whole table, not per profile, e.g. profile 1 with order 4
        // and profile 2 with order 2 gives 4.
        Cursor cursor = mDatabase.rawQuery("SELECT MAX(" + COLUMN_ORDER_BY_ID + ") FROM " + TABLE_NAME, null);
        if (cursor.moveToLast()) {
            lastOrderID = cursor.getInt(0);// 0 is the column index, Any Data TYPE is accepted.
        }

        // 4. close
        cursor.close();
        closeDatabase();
        return lastOrderID;
    }

    //Copy the database from assets
    public boolean copyDatabase(Context context) {
        try {

            // Overwrites the database path with the asset file of the same name, copied in
            // 1024-byte chunks; any error, such as a missing asset, is printed and returns false.
            InputStream inputStream = context.getAssets().open(StaticVariables.DBNAME);
            String outFileName = context.getDatabasePath(StaticVariables.DBNAME).getPath();

            OutputStream outputStream = new FileOutputStream(outFileName);

            byte[] buff = new byte[1024];
            int length = 0;
            // read returns -1 at the end of the stream, which ends the loop.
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

    public long updateItemByOrderID(EducationPOJO pojo) {
        // 1. build the query
        ContentValues values = new ContentValues();
        // Writes only order_by and leaves the other columns untouched; the adapter's onItemClear
        // calls this once per item after a drag.
        values.put(COLUMN_ORDER_BY_ID, pojo.getOrderBy());
        String mSelectionClause = COLUMN_ACADEMIC_ID + " =?";
        String[] mSelectionArgs = {Integer.toString(pojo.getAcademicID())};

        // 2. update
        openDatabase();
        long rows = mDatabase.update(TABLE_NAME, values, mSelectionClause, mSelectionArgs);
        closeDatabase();
        return rows;
    }
}
