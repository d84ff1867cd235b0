/*
 * Reads and writes resume profile rows in the tb_profile table of an SQLite file whose name and
 * version come from StaticVariables. The schema is not built here: onCreate and onUpgrade do
 * nothing, and copyDatabase copies a prebuilt file of the same name from the app assets to the
 * database path. openDatabase opens that file directly in read-write mode rather than through the
 * helper. Most methods open the shared mDatabase handle, do their work, then close it. Reads map
 * columns to ProfilingPOJO by position, while writes map fields by column name.
 */
package cv.resume.cvmaker.resumemaker.resume.addProfile.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cv.resume.cvmaker.resumemaker.resume.addProfile.pojo.ProfilingPOJO;
import cv.resume.cvmaker.resumemaker.resume.StaticVariables;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DBProfileTable extends SQLiteOpenHelper {

    /**
     * Writes and WHERE clauses use these column names, but reads take columns by index, so the
     * table's column order must also match the positions read below.
     */
    public static final String TABLE_NAME = "tb_profile";
    public static final String COLUMN_PROFILE_ID = "profile_id";
    public static final String COLUMN_USER_ID = "user_id";
    public static final String COLUMN_PROFILE_NAME = "profile_name";
    public static final String COLUMN_PROFILE_IMAGE = "profile_image";
    public static final String COLUMN_PROFILE_IN_NAME = "profile_in_name";
    public static final String COLUMN_PROFILE_DATE_OF_BIRTH = "profile_date_of_birth";
    public static final String COLUMN_PROFILE_ADDRESS = "profile_address";
    public static final String COLUMN_PROFILE_CITY = "profile_city";
    public static final String COLUMN_PROFILE_ZIP_CODE = "profile_zip_code";
    public static final String COLUMN_PROFILE_COUNTRY = "profile_country";
    public static final String COLUMN_PROFILE_PHONE_NUMBER = "profile_phonenumber";
    public static final String COLUMN_PROFILE_EMAIL = "profile_email";
    public static final String COLUMN_PROFILE_WEBSITE = "profile_website";
    public static final String COLUMN_PROFILE_OBJECTIVE = "profile_objective";
    public static final String COLUMN_PROFILE_TITLES_CREATED = "profile_title_created";
    public static final String COLUMN_PROFILE_PICTURE_SHOW = "profile_picture_show";

    private final Context mContext;
    /**
     * A single handle shared by all methods; openDatabase reopens it on demand, and most methods
     * close it when they finish.
     */
    private SQLiteDatabase mDatabase;

    /**
     * Passes the shared name and version to SQLiteOpenHelper, though the methods here open the
     * file themselves instead of calling getWritableDatabase.
     */
    public DBProfileTable(Context context) {
        super(context,StaticVariables.DBNAME, null, StaticVariables.DBVERSION);
        mContext = context;
    }


    /**
     * Empty, so a database created through the helper would have no tb_profile; the table comes
     * from the file that copyDatabase copies.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns early when the handle is already open. Otherwise it opens the file at the app
     * database path without a create flag, so the file must already exist, for example after
     * copyDatabase, or the open throws.
     */
    public void openDatabase(){
        String dbPath = mContext.getDatabasePath(StaticVariables.DBNAME).getPath();
        if (mDatabase != null && mDatabase.isOpen()) {
            return;
        }
        mDatabase = SQLiteDatabase.openDatabase(dbPath, null,
                SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * Closes the handle that every method shares, so if one of these methods were called while
     * another holds the handle open, the outer one would be left with a closed handle.
     */
    public void closeDatabase() {
        if (mDatabase!=null)
            mDatabase.close();
    }

    public ArrayList<ProfilingPOJO> getListItems() {
        ArrayList<ProfilingPOJO> itemDataPOJOList = new ArrayList<>();

        openDatabase();

        String query = "SELECT * FROM " + TABLE_NAME;



        Cursor cursor = mDatabase.rawQuery(query, null);

        // On an empty table moveToFirst fails and isAfterLast is already true, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {

            // Columns are read by position: 0 and 1 as ints, 2 as text, 3 as the image blob, 4 to
            // 13 as text, and 14 and 15 as ints, in ProfilingPOJO constructor order, so SELECT *
            // relies on the table keeping that column order.
            ProfilingPOJO itemDataPOJO = new ProfilingPOJO(cursor.getInt(0), cursor.getInt(1),
                    cursor.getString(2), cursor.getBlob(3), cursor.getString(4), cursor.getString(5),
                    cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9),
                    cursor.getString(10), cursor.getString(11), cursor.getString(12), cursor.getString(13),
                    cursor.getInt(14), cursor.getInt(15));

            itemDataPOJOList.add(itemDataPOJO);

            cursor.moveToNext();
        }

        cursor.close();

        closeDatabase();

        return itemDataPOJOList;
    }

    public ProfilingPOJO getItemByProfileid(int profileId) {

        ProfilingPOJO itemDataPOJO = null;


        openDatabase();

        String query = "SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_PROFILE_ID + " = ?";
        // The id is passed as a bound argument rather than joined into the SQL text.
        Cursor cursor = mDatabase.rawQuery(query, new String[] { String.valueOf(profileId) });

        // Only the first matching row is used; with no match, null is returned.
        if (cursor != null && cursor.moveToFirst()) {
            itemDataPOJO = new ProfilingPOJO(cursor.getInt(0), cursor.getInt(1),
                    cursor.getString(2), cursor.getBlob(3), cursor.getString(4), cursor.getString(5),
                    cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9),
                    cursor.getString(10), cursor.getString(11), cursor.getString(12), cursor.getString(13),
                    cursor.getInt(14), cursor.getInt(15));
        }
        cursor.close();

        closeDatabase();

        return itemDataPOJO;
    }


    public ProfilingPOJO getItemByUserid(int userId) {

        ProfilingPOJO itemDataPOJO = null;


        openDatabase();

        String query = "SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_USER_ID + " = ?";
        Cursor cursor = mDatabase.rawQuery(query, new String[] { String.valueOf(userId) });

        // Takes only the first row for this user even when the user has several profiles;
        // getListItemsByUserID returns them all.
        if (cursor != null && cursor.moveToFirst()) {
            itemDataPOJO = new ProfilingPOJO(cursor.getInt(0), cursor.getInt(1),
                    cursor.getString(2), cursor.getBlob(3), cursor.getString(4), cursor.getString(5),
                    cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9),
                    cursor.getString(10), cursor.getString(11), cursor.getString(12), cursor.getString(13),
                    cursor.getInt(14), cursor.getInt(15));
        }
        cursor.close();

        closeDatabase();

        return itemDataPOJO;
    }

    public int getProfileID(String profileName) {

        int profileID = 0;

        openDatabase();

        String query = "SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_PROFILE_NAME + " = ?";
        Cursor cursor = mDatabase.rawQuery(query, new String[] { profileName });

        // Returns column index 1 of the first row with this exact name, the same position read as
        // the second int in getListItems, or 0 when no name matches.
        if (cursor != null && cursor.moveToFirst()) {
            profileID = cursor.getInt(1);
        }

        cursor.close();

        closeDatabase();

        return profileID;
    }

    public ArrayList<ProfilingPOJO> getListItemsByUserID(int userId) {
        ArrayList<ProfilingPOJO> itemDataPOJOList = new ArrayList<>();

        openDatabase();

        String query = "SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_USER_ID + " = ?";

        Cursor cursor = mDatabase.rawQuery(query, new String[] { String.valueOf(userId) });

        // The moveToFirst check guards the loop, so a user with no rows yields an empty list.
        if (cursor != null && cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {

                ProfilingPOJO itemDataPOJO = new ProfilingPOJO(cursor.getInt(0), cursor.getInt(1),
                        cursor.getString(2), cursor.getBlob(3), cursor.getString(4), cursor.getString(5),
                        cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9),
                        cursor.getString(10), cursor.getString(11), cursor.getString(12), cursor.getString(13),
                        cursor.getInt(14), cursor.getInt(15));

                itemDataPOJOList.add(itemDataPOJO);

                cursor.moveToNext();
            }

        }
        cursor.close();
        closeDatabase();

        return itemDataPOJOList;
    }

    /**
     * Writes every column except profile_id, which only selects the row in the WHERE clause. The
     * result is the number of rows changed, which is 0 when no row has that id.
     */
    public long updateItem(ProfilingPOJO itemDatoPOJO) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_USER_ID, itemDatoPOJO.getUser_id());
        values.put(COLUMN_PROFILE_NAME, itemDatoPOJO.getProfile_name());
        values.put(COLUMN_PROFILE_IMAGE, itemDatoPOJO.getPhotoImage());
        values.put(COLUMN_PROFILE_IN_NAME, itemDatoPOJO.getProfileInName());
        values.put(COLUMN_PROFILE_DATE_OF_BIRTH, itemDatoPOJO.getProfileDateOfBirth());
        values.put(COLUMN_PROFILE_ADDRESS, itemDatoPOJO.getProfileAddress());
        values.put(COLUMN_PROFILE_CITY, itemDatoPOJO.getProfileCity());
        values.put(COLUMN_PROFILE_ZIP_CODE, itemDatoPOJO.getProfileZipCode());
        values.put(COLUMN_PROFILE_COUNTRY, itemDatoPOJO.getProfileCountry());
        values.put(COLUMN_PROFILE_PHONE_NUMBER, itemDatoPOJO.getProfilePhoneNo());
        values.put(COLUMN_PROFILE_EMAIL, itemDatoPOJO.getProfileEmail());
        values.put(COLUMN_PROFILE_WEBSITE, itemDatoPOJO.getProfileWebsite());
        values.put(COLUMN_PROFILE_OBJECTIVE, itemDatoPOJO.getProfileObjective());
        values.put(COLUMN_PROFILE_TITLES_CREATED, itemDatoPOJO.getProfileTitleCreated());
        values.put(COLUMN_PROFILE_PICTURE_SHOW, itemDatoPOJO.getProfilePictureShow());





        String where = COLUMN_PROFILE_ID + " =?";
        String[] whereArgs = { Integer.toString(itemDatoPOJO.getProfile_id()) };

        openDatabase();

        long result = mDatabase.update(TABLE_NAME, values, where, whereArgs);


        closeDatabase();

        return result;
    }

    /**
     * Uses the same column mapping as updateItem. profile_id is not put, so the table supplies its
     * value. insert returns the new row id, or -1 on failure.
     */
    public long addItem(ProfilingPOJO itemDatoPOJO) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_USER_ID, itemDatoPOJO.getUser_id());
        values.put(COLUMN_PROFILE_NAME, itemDatoPOJO.getProfile_name());
        values.put(COLUMN_PROFILE_IMAGE, itemDatoPOJO.getPhotoImage());
        values.put(COLUMN_PROFILE_IN_NAME, itemDatoPOJO.getProfileInName());
        values.put(COLUMN_PROFILE_DATE_OF_BIRTH, itemDatoPOJO.getProfileDateOfBirth());
        values.put(COLUMN_PROFILE_ADDRESS, itemDatoPOJO.getProfileAddress());
        values.put(COLUMN_PROFILE_CITY, itemDatoPOJO.getProfileCity());
        values.put(COLUMN_PROFILE_ZIP_CODE, itemDatoPOJO.getProfileZipCode());
        values.put(COLUMN_PROFILE_COUNTRY, itemDatoPOJO.getProfileCountry());
        values.put(COLUMN_PROFILE_PHONE_NUMBER, itemDatoPOJO.getProfilePhoneNo());
        values.put(COLUMN_PROFILE_EMAIL, itemDatoPOJO.getProfileEmail());
        values.put(COLUMN_PROFILE_WEBSITE, itemDatoPOJO.getProfileWebsite());
        values.put(COLUMN_PROFILE_OBJECTIVE, itemDatoPOJO.getProfileObjective());
        values.put(COLUMN_PROFILE_TITLES_CREATED, itemDatoPOJO.getProfileTitleCreated());
        values.put(COLUMN_PROFILE_PICTURE_SHOW, itemDatoPOJO.getProfilePictureShow());

        openDatabase();

        long result = mDatabase.insert(TABLE_NAME,  null, values);

        closeDatabase();

        return result;
    }

    /**
     * Returns true when at least one row with that profile id was deleted.
     */
    public boolean deleteByProfileId(int profileId) {

        openDatabase();
        int deletedVal =  mDatabase.delete(TABLE_NAME, COLUMN_PROFILE_ID + " =?", new String[]{String.valueOf(profileId)});
        closeDatabase();

        return deletedVal != 0;
    }

    /**
     * Reads column index 1 of the last row in the order SELECT * returns them, or 0 for an empty
     * table; for example, with two rows whose second-column values are 3 and 7, it gives 7 if the
     * row holding 7 comes last.
     */
    public int getLastId() {
        int id = 0;

        openDatabase();

        String query = "SELECT * FROM " + TABLE_NAME;
        Cursor cursor = mDatabase.rawQuery(query, null);

        if (cursor.moveToLast()) {
            id = cursor.getInt(1);
        }

        cursor.close();

        closeDatabase();
        return id;
    }

    public int getSumValue() {
        int sumValue = 0;

        openDatabase();

        // The SUM aggregate returns a single row, aliased as user_id and read back by that name;
        // for example, rows with user ids 1, 2 and 4 give 7.
        String query = String.format("SELECT SUM(%s) as %s FROM %s",COLUMN_USER_ID, COLUMN_USER_ID, TABLE_NAME);
        Cursor cursor = mDatabase.rawQuery(query,null);
        if(cursor.moveToFirst()){
            sumValue = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_USER_ID));
        }
        // Unlike the other query methods, this one does not call closeDatabase, so the handle
        // stays open and the next openDatabase returns early.
        cursor.close();
        return  sumValue;
    }


    /**
     * Copies the asset file named DBNAME onto the database path in 1024-byte chunks, replacing any
     * file already there; returns false if opening, reading or writing throws.
     */
    public boolean copyDatabase(Context context){
        try {
            InputStream myInput = context.getAssets().open(StaticVariables.DBNAME);
            String outFileName = context.getDatabasePath(StaticVariables.DBNAME).getPath();
            OutputStream myOutput = new FileOutputStream(outFileName);
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop; a return of 0 would also stop
            // it.
            while ((length = myInput.read(buffer))>0){
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
            myOutput.close();
            myInput.close();

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
