package cv.resume.cvmaker.resumemaker.resume.reference.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cv.resume.cvmaker.resumemaker.resume.reference.pojo.ReferencePOJO;
import cv.resume.cvmaker.resumemaker.resume.StaticVariables;

import java.util.ArrayList;

/**
 * Accesses tb_reference in resume.db. onCreate and onUpgrade do nothing, so the table must already
 * exist in the file copied from the asset. Queries read columns by index from SELECT *, so the
 * table's column order must match the ReferencePOJO constructor arguments.
 */
public class DBReference extends SQLiteOpenHelper {
    public static final String TABLE_NAME = "tb_reference";
    public static final String COLUMN_PROFILE_ID = "profile_id";
    public static final String COLUMN_REFERENCE_ID = "reference_id";
    public static final String COLUMN_REFERENCE_NAME = "reference_name";
    public static final String COLUMN_REFERENCE_DESIGNATION = "reference_designation";
    public static final String COLUMN_REFERENCE_ORGANIZATION = "reference_organization";
    public static final String COLUMN_REFERENCE_EMAIL = "reference_email";
    public static final String COLUMN_REFERENCE_MOBILE_NO = "reference_mobile_no";
    public static final String COLUMN_ORDER_BY_ID = "order_by";
    private final Context mContext;
    private SQLiteDatabase mDatabase;

    public DBReference(Context context) {
        super(context, StaticVariables.DBNAME, null, StaticVariables.DBVERSION);
        this.mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Reuses a handle that is still open. Otherwise it opens the file read-write, which fails if
     * resume.db does not exist.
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
     * Returns the row with this reference ID, or null when none matches.
     */
    public ReferencePOJO getItemByid(int referenceId) {
        ReferencePOJO referencePOJO = null;
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_REFERENCE_ID + " = ?", new String[]{String.valueOf(referenceId)});
        if (cursor != null && cursor.moveToFirst()) {
            referencePOJO = new ReferencePOJO(cursor.getInt(0), cursor.getInt(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getString(5),
                    cursor.getString(6), cursor.getInt(7));
        }
        cursor.close();
        closeDatabase();
        return referencePOJO;
    }

    /**
     * Rows of one profile sorted by order_by ascending, the order the user arranged. Returns an
     * empty list when the profile has none.
     */
    public ArrayList<ReferencePOJO> getListItemsByProfileID(int profileId) {
        ArrayList<ReferencePOJO> list = new ArrayList<>();
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_PROFILE_ID + " = ?" + " ORDER BY " + COLUMN_ORDER_BY_ID + " ASC", new String[]{String.valueOf(profileId)});
        if (cursor != null && cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                list.add(new ReferencePOJO(cursor.getInt(0), cursor.getInt(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5),
                        cursor.getString(6), cursor.getInt(7)));
                cursor.moveToNext();
            }
        }
        cursor.close();
        closeDatabase();
        return list;
    }

    /**
     * Matches on reference_id and never writes that column. Returns the number of rows changed,
     * which is 0 when no row has the id.
     */
    public long updateItem(ReferencePOJO referencePOJO) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_PROFILE_ID, referencePOJO.getProfileID());
        values.put(COLUMN_REFERENCE_NAME, referencePOJO.getReferenceName());
        values.put(COLUMN_REFERENCE_DESIGNATION, referencePOJO.getReferenceDesignation());
        values.put(COLUMN_REFERENCE_ORGANIZATION, referencePOJO.getReferenceOrganization());
        values.put(COLUMN_REFERENCE_EMAIL, referencePOJO.getReferenceEmail());
        values.put(COLUMN_REFERENCE_MOBILE_NO, referencePOJO.getReferenceMobileNo());
        values.put(COLUMN_ORDER_BY_ID, referencePOJO.getOrderBy());
        String[] whereArgs = {Integer.toString(referencePOJO.getReferenceID())};
        openDatabase();
        long rows = mDatabase.update(TABLE_NAME, values, COLUMN_REFERENCE_ID + " =?", whereArgs);
        closeDatabase();
        return rows;
    }

    /**
     * The reference ID is left out so SQLite assigns it. insert returns the new row ID, or -1 if
     * it fails.
     */
    public long addItem(ReferencePOJO referencePOJO) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_PROFILE_ID, referencePOJO.getProfileID());
        values.put(COLUMN_REFERENCE_NAME, referencePOJO.getReferenceName());
        values.put(COLUMN_REFERENCE_DESIGNATION, referencePOJO.getReferenceDesignation());
        values.put(COLUMN_REFERENCE_ORGANIZATION, referencePOJO.getReferenceOrganization());
        values.put(COLUMN_REFERENCE_EMAIL, referencePOJO.getReferenceEmail());
        values.put(COLUMN_REFERENCE_MOBILE_NO, referencePOJO.getReferenceMobileNo());
        values.put(COLUMN_ORDER_BY_ID, referencePOJO.getOrderBy());
        openDatabase();
        long rowId = mDatabase.insert(TABLE_NAME, null, values);
        closeDatabase();
        return rowId;
    }

    /**
     * True when at least one row was removed.
     */
    public boolean deleteByReferenceId(int referenceId) {
        openDatabase();
        int deleted = mDatabase.delete(TABLE_NAME, COLUMN_REFERENCE_ID + " =?", new String[]{String.valueOf(referenceId)});
        closeDatabase();
        return deleted != 0;
    }

    /**
     * Gives the next order_by value as the maximum plus one, taken over the whole table as the
     * sibling helpers do. On an empty table MAX gives NULL, read as 0, so the result is 1.
     * ReferenceSection uses the value as it is.
     */
    public int getLastOrderById() {
        int lastOrder = 0;
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT MAX(" + COLUMN_ORDER_BY_ID + ") FROM " + TABLE_NAME, null);
        if (cursor.moveToLast()) {
            lastOrder = cursor.getInt(0);
        }
        cursor.close();
        closeDatabase();
        return lastOrder + 1;
    }

    /**
     * Writes only order_by and leaves the other columns unchanged. The drag handler calls it to
     * save positions.
     */
    public long updateItemByOrderID(ReferencePOJO referencePOJO) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_ORDER_BY_ID, referencePOJO.getOrderBy());
        String[] whereArgs = {Integer.toString(referencePOJO.getReferenceID())};
        openDatabase();
        long rows = mDatabase.update(TABLE_NAME, values, COLUMN_REFERENCE_ID + " =?", whereArgs);
        closeDatabase();
        return rows;
    }
}
