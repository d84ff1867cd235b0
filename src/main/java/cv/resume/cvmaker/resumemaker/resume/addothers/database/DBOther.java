/*
 * Reads and writes rows of tb_other, each tied to a profile and holding a title, detail and sort
 * order, in a SQLite file opened by path. onCreate and onUpgrade do nothing, so the table must
 * already exist in the file that copyDatabase copies from the app's assets to the database path
 * before any query runs. Each query method opens the connection, works, and closes it again, so an
 * instance holds no open connection between calls. Rows become OtherPOJO by column index, and the
 * order column drives both getListItemsByProfileID's sorting and the adapter's drag reordering.
 */
package cv.resume.cvmaker.resumemaker.resume.addothers.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cv.resume.cvmaker.resumemaker.resume.addothers.pojo.OtherPOJO;
import cv.resume.cvmaker.resumemaker.resume.StaticVariables;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DBOther extends SQLiteOpenHelper {

    //Database TABLE_NAME
    public static final String TABLE_NAME = "tb_other";

    // Column names for TABLE_NAME
    public static final String COLUMN_OTHER_ID = "other_id";
    public static final String COLUMN_PROFILE_ID = "profile_id";
    public static final String COLUMN_OTHER_TITLE = "other_title";
    public static final String COLUMN_OTHER_DETAIL = "other_detail";
    public static final String COLUMN_ORDER_BY_ID = "order_by";

    private final Context mContext;
    /**
     * Null until the first openDatabase call; after closeDatabase it still references the closed
     * database, which openDatabase detects through isOpen and reopens.
     */
    private SQLiteDatabase mDatabase;


    //we create a constructor that receives the context and database name (resume.db)
    public DBOther(Context context) {
        super(context, StaticVariables.DBNAME, null, StaticVariables.DBVERSION);
        this.mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    // Create a method to open database
    public void openDatabase() {
        String dbPath = this.mContext.getDatabasePath(StaticVariables.DBNAME).getPath();
        //reuse the connection if it is already open
        if(mDatabase != null && mDatabase.isOpen())
            return;
        // OPEN_READWRITE without a create flag fails if the file is missing, which is why
        // copyDatabase must have run first.
        mDatabase = SQLiteDatabase.openDatabase(dbPath,null, SQLiteDatabase.OPEN_READWRITE);
    }
    //Create method to close database
    public void closeDatabase() {
        if(mDatabase!=null)
            this.mDatabase.close();
    }

    //this method gets a list of all items in the database
    public ArrayList<OtherPOJO> getListItems() {
        //create a new list that will contain all items

        ArrayList<OtherPOJO> list = new ArrayList<>();
        //open database
        this.openDatabase();
        //create a sql query
        String query = "SELECT * FROM " + TABLE_NAME;
        //pass the sql query to a cursor object so we can move through the database
        Cursor cursor = this.mDatabase.rawQuery(query, null);
        cursor.moveToFirst();
        while(!cursor.isAfterLast()) {
            // Columns are read by index, so the table's column order must match OtherPOJO's
            // constructor: profile, id, title, detail, order.
            list.add(new OtherPOJO(cursor.getInt(0),cursor.getInt(1),cursor.getString(2),cursor.getString(3),cursor.getInt(4)));
            cursor.moveToNext();
        }
        cursor.close();
        //close database
        this.closeDatabase();
        return list;
    }

    /**
     * Returns only the first matching row in the order SQLite yields it, or null when the profile
     * has none.
     */
    public OtherPOJO getItemByProfileid(int profileId) {
        OtherPOJO otherPOJO;
        this.openDatabase();
        String query = "SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_PROFILE_ID + " = ?";
        Cursor cursor = this.mDatabase.rawQuery(query, new String[]{String.valueOf(profileId)});
        if (cursor != null && cursor.moveToFirst()) {
            otherPOJO = new OtherPOJO(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getString(3),cursor.getInt(4));
        } else {
            otherPOJO = null;
        }
        cursor.close();
        this.closeDatabase();
        return otherPOJO;
    }

    //this gets the details of a single item based on the item id
    public OtherPOJO getItemByid(int itemId) {
        OtherPOJO otherPOJO;
        this.openDatabase();
        String query = "SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_OTHER_ID + " = ?";
        Cursor cursor = this.mDatabase.rawQuery(query, new String[]{String.valueOf(itemId)});
        if (cursor != null && cursor.moveToFirst()) {
            otherPOJO = new OtherPOJO(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getString(3),cursor.getInt(4));
        } else {
            otherPOJO = null;
        }
        cursor.close();
        this.closeDatabase();
        return otherPOJO;
    }

    //this gets all other items of a profile, sorted by their order
    public ArrayList<OtherPOJO> getListItemsByProfileID(int profileId) {
        ArrayList<OtherPOJO> list = new ArrayList<>();
        this.openDatabase();
        // Sorted ascending by order_by, the values onItemClear writes as 0, 1, 2 and so on after a
        // drag.
        String query = "SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_PROFILE_ID + " = ?" + "ORDER BY "+
                COLUMN_ORDER_BY_ID + " ASC";
        Cursor cursor = this.mDatabase.rawQuery(query, new String[]{String.valueOf(profileId)});
        if (cursor != null && cursor.moveToFirst()) {
            while(!cursor.isAfterLast()) {
                list.add(new OtherPOJO(cursor.getInt(0),cursor.getInt(1),cursor.getString(2),cursor.getString(3),cursor.getInt(4)));
                cursor.moveToNext();
            }
        }
        cursor.close();
        this.closeDatabase();
        return list;
    }

    //this updates an already existing other item
    public long updateItem(OtherPOJO item) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_PROFILE_ID, item.getProfileID());
        values.put(COLUMN_OTHER_TITLE, item.getOtherTitle());
        values.put(COLUMN_OTHER_DETAIL, item.getOtherDetail());
        values.put(COLUMN_ORDER_BY_ID, item.getOrderBy());

        String table = TABLE_NAME;
        String whereClause = COLUMN_OTHER_ID + " =?";
        String[] whereArgs = { Integer.toString(item.getOtherID()) };
        this.openDatabase();
        long returns = mDatabase.update(table, values, whereClause, whereArgs);
        this.closeDatabase();
        return returns;
    }

    /**
     * other_id is not supplied, so the table definition assigns it; insert returns the new row id,
     * or -1 if the insert fails.
     */
    public long addItem(OtherPOJO item) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_PROFILE_ID, item.getProfileID());
        values.put(COLUMN_OTHER_TITLE, item.getOtherTitle());
        values.put(COLUMN_OTHER_DETAIL, item.getOtherDetail());
        values.put(COLUMN_ORDER_BY_ID, item.getOrderBy());


        String table = TABLE_NAME;
        String nullColumnHack = null;
        this.openDatabase();
        long returns = mDatabase.insert(table, nullColumnHack, values);
        this.closeDatabase();
        return returns;
    }

    public boolean deleteByOtherId(int itemId) {
        this.openDatabase();
        long returns = mDatabase.delete(TABLE_NAME,	COLUMN_OTHER_ID + " =?", new String[] {String.valueOf(itemId)} );
        this.closeDatabase();
        // True when at least one row had the id.
        return returns != 0;
    }

    /**
     * Returns column 1 (other_id) of the last row the unordered SELECT yields, or 0 when the
     * table is empty.
     */
    public int getLastId(){
        int lastId = 0;
        this.openDatabase();
        String query = "SELECT * FROM " + TABLE_NAME;
        Cursor cursor =  mDatabase.rawQuery(query, null);
        if(cursor.moveToLast())
            lastId = cursor.getInt(1);
        cursor.close();
        this.closeDatabase();
        return lastId;
    }


    /**
     * Overwrites the file at the database path with the bundled asset in 1024-byte chunks,
     * stopping when read returns -1 at end of stream; any exception is printed and reported as
     * false.
     */
    public boolean copyDatabase(Context context) {
        try {
            InputStream inputStream = context.getAssets().open(StaticVariables.DBNAME);
            String outFileName = context.getDatabasePath(StaticVariables.DBNAME).getPath();
            OutputStream outputStream = new FileOutputStream(outFileName);
            byte[] buff = new byte[1024];
            int len;
            while ((len = inputStream.read(buff)) > 0) {
                outputStream.write(buff, 0, len);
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
     * Returns one more than the largest order_by across the whole table, not per profile; with
     * orders 0, 1 and 4 stored it returns 5.
     */
    public int getLastOrderById() {
        int lastOrder = 0;
        this.openDatabase();
        String query = "SELECT MAX("+COLUMN_ORDER_BY_ID+") FROM " + TABLE_NAME;
        Cursor cursor = this.mDatabase.rawQuery(query, null);
        if (cursor.moveToLast())
            lastOrder = cursor.getInt(0);
        cursor.close();
        this.closeDatabase();
        lastOrder = lastOrder + 1;
        return lastOrder;
    }


    //this updates the order of an already existing other item
    public long updateItemByOrderID(OtherPOJO item) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_ORDER_BY_ID, item.getOrderBy());

        String table = TABLE_NAME;
        String whereClause = COLUMN_OTHER_ID + " =?";
        String[] whereArgs = { Integer.toString(item.getOtherID()) };
        this.openDatabase();
        long returns = mDatabase.update(table, values, whereClause, whereArgs);
        this.closeDatabase();
        return returns;
    }
}
