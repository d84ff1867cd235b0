/*
 * Reads and writes language entries in the table tb_language, inside a database file that this
 * helper opens by path instead of creating. onCreate and onUpgrade do nothing, so the file and its
 * tables must already exist at the app's database path, and copyDatabase can put them there from
 * the bundled asset of the same name. Each query or write opens the shared handle, runs one
 * statement and closes it again, so no connection is held between calls. Rows become LanguagePOJO
 * objects by column position, and getLastOrderById supplies the next sort value for a new entry.
 */
package cv.resume.cvmaker.resumemaker.resume.language.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cv.resume.cvmaker.resumemaker.resume.language.pojo.LanguagePOJO;
import cv.resume.cvmaker.resumemaker.resume.StaticVariables;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

public class DBLanguage extends SQLiteOpenHelper {
    public static final String TABLE_NAME = "tb_language";
    public static final String COLUMN_PROFILE_ID = "profile_id";
    public static final String COLUMN_LANGUAGE_ID = "language_id";
    public static final String COLUMN_LANGUAGE_NAME = "language_name";
    public static final String COLUMN_LANGUAGE_LEVEL = "language_level";
    public static final String COLUMN_ORDER_BY_ID = "order_by";
    public static final String COLUMN_LANGUAGE_LEVEL_NAME = "language_level_name";
    private final Context mContext;
    /**
     * The one handle shared by every method: openDatabase reuses it while it is open, and
     * closeDatabase closes it but keeps the reference, so the next open sees it closed and
     * replaces it.
     */
    private SQLiteDatabase mDatabase;

    public DBLanguage(Context context) {
        super(context, StaticVariables.DBNAME, null, StaticVariables.DBVERSION);
        this.mContext = context;
    }

    /**
     * Left empty, so the helper builds no tables; every query here relies on tables already
     * present in the file.
     */
    public void onCreate(SQLiteDatabase db) {
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Opens read-write without a create flag, so a missing database file makes this throw instead
     * of creating an empty database.
     */
    public void openDatabase() {
        String path = this.mContext.getDatabasePath(StaticVariables.DBNAME).getPath();
        if (this.mDatabase == null || !this.mDatabase.isOpen()) {
            this.mDatabase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
        }
    }

    public void closeDatabase() {
        if (this.mDatabase != null) {
            this.mDatabase.close();
        }
    }

    /**
     * Returns every row of every profile in the order the table yields them, with no sorting, and
     * gives an empty list for an empty table.
     */
    public ArrayList<LanguagePOJO> getListItems() {
        ArrayList<LanguagePOJO> list = new ArrayList<>();
        openDatabase();
        Cursor cursor = this.mDatabase.rawQuery("SELECT * FROM tb_language", null);
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            // Columns are read by position, so the table's columns must run profile id, language
            // id, name, level, order, level name to match the LanguagePOJO constructor; a row (3,
            // 7, "French", 2, 1, "Fluent") becomes profile 3, language 7.
            list.add(new LanguagePOJO(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getInt(3), cursor.getInt(4), cursor.getString(5)));
        }
        cursor.close();
        closeDatabase();
        return list;
    }

    /**
     * Only the first matching row is returned even when the profile has several languages; null
     * means the profile has none.
     */
    public LanguagePOJO getItemByProfileid(int profileId) {
        LanguagePOJO languagePOJO;
        openDatabase();
        Cursor cursor = this.mDatabase.rawQuery("SELECT * FROM tb_language WHERE profile_id = ?", new String[]{String.valueOf(profileId)});
        if (cursor == null || !cursor.moveToFirst()) {
            languagePOJO = null;
        } else {
            languagePOJO = new LanguagePOJO(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getInt(3), cursor.getInt(4), cursor.getString(5));
        }
        cursor.close();
        closeDatabase();
        return languagePOJO;
    }

    /**
     * Looks up one entry by language id; the result is null when no row has that id.
     */
    public LanguagePOJO getItemByid(int languageId) {
        LanguagePOJO languagePOJO;
        openDatabase();
        Cursor cursor = this.mDatabase.rawQuery("SELECT * FROM tb_language WHERE language_id = ?", new String[]{String.valueOf(languageId)});
        if (cursor != null && cursor.moveToFirst()) {
            languagePOJO = new LanguagePOJO(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getInt(3), cursor.getInt(4), cursor.getString(5));
        } else {
            languagePOJO = null;
        }
        cursor.close();
        closeDatabase();
        return languagePOJO;
    }

    public ArrayList<LanguagePOJO> getListItemsByProfileID(int profileId) {
        ArrayList<LanguagePOJO> list = new ArrayList<>();
        openDatabase();
        // The rows of one profile, sorted by order_by ascending: stored orders 3, 1, 2 come back
        // as 1, 2, 3.
        Cursor cursor = this.mDatabase.rawQuery("SELECT * FROM tb_language WHERE profile_id = ?ORDER BY order_by ASC", new String[]{String.valueOf(profileId)});
        if (cursor != null && cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                list.add(new LanguagePOJO(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getInt(3), cursor.getInt(4), cursor.getString(5)));
                cursor.moveToNext();
            }
        }
        cursor.close();
        closeDatabase();
        return list;
    }

    /**
     * Rewrites every column except language_id on the row whose language id matches, and returns
     * how many rows changed, which is 0 when no row has that id.
     */
    public long updateItem(LanguagePOJO languagePOJO) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_PROFILE_ID, languagePOJO.getProfileID());
        contentValues.put(COLUMN_LANGUAGE_NAME, languagePOJO.getLanguageName());
        contentValues.put(COLUMN_LANGUAGE_LEVEL, languagePOJO.getLanguageLevel());
        contentValues.put(COLUMN_ORDER_BY_ID, languagePOJO.getOrderBy());
        contentValues.put(COLUMN_LANGUAGE_LEVEL_NAME, languagePOJO.getLanguageLevelName());
        String[] whereArgs = {Integer.toString(languagePOJO.getLanguageID())};
        openDatabase();
        long update = this.mDatabase.update(TABLE_NAME, contentValues, "language_id =?", whereArgs);
        closeDatabase();
        return update;
    }

    /**
     * language_id is not set here, so the row gets whatever the table assigns for that column; the
     * result is the new row id, or -1 when SQLite rejects the insert.
     */
    public long addItem(LanguagePOJO languagePOJO) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_PROFILE_ID, languagePOJO.getProfileID());
        contentValues.put(COLUMN_LANGUAGE_NAME, languagePOJO.getLanguageName());
        contentValues.put(COLUMN_LANGUAGE_LEVEL, languagePOJO.getLanguageLevel());
        contentValues.put(COLUMN_ORDER_BY_ID, languagePOJO.getOrderBy());
        contentValues.put(COLUMN_LANGUAGE_LEVEL_NAME, languagePOJO.getLanguageLevelName());
        openDatabase();
        long insert = this.mDatabase.insert(TABLE_NAME, null, contentValues);
        closeDatabase();
        return insert;
    }

    public boolean deleteByLanguageId(int languageId) {
        openDatabase();
        String[] whereArgs = {String.valueOf(languageId)};
        boolean deleted = true;
        // True only when at least one row was removed; an unknown id gives false.
        if (this.mDatabase.delete(TABLE_NAME, "language_id =?", whereArgs) == 0) {
            deleted = false;
        }
        closeDatabase();
        return deleted;
    }

    /**
     * Takes column 1, the language id, from the last row of an unsorted select over all profiles,
     * and returns 0 when the table is empty.
     */
    public int getLastId() {
        openDatabase();
        Cursor cursor = this.mDatabase.rawQuery("SELECT * FROM tb_language", null);
        int lastId = 0;
        if (cursor.moveToLast()) {
            lastId = cursor.getInt(1);
        }
        cursor.close();
        closeDatabase();
        return lastId;
    }

    /**
     * Overwrites the database file with the bundled asset, 1024 bytes at a time, and returns false
     * on any exception during the copy.
     */
    public boolean copyDatabase(Context context) {
        try {
            InputStream inputStream = context.getAssets().open(StaticVariables.DBNAME);
            FileOutputStream fileOutputStream = new FileOutputStream(context.getDatabasePath(StaticVariables.DBNAME).getPath());
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                // read gives -1 at the end of the stream, which ends the copy.
                if (read <= 0) {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    inputStream.close();
                    return true;
                }
                fileOutputStream.write(buffer, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The maximum is taken over every profile's rows, not one profile's: with a highest order of 4
     * anywhere in the table, this returns 5.
     */
    public int getLastOrderById() {
        openDatabase();
        Cursor cursor = this.mDatabase.rawQuery("SELECT MAX(order_by) FROM tb_language", null);
        int lastOrder = 0;
        if (cursor.moveToLast()) {
            // On an empty table MAX yields a single NULL row, which this reads as 0, so the method
            // returns 1.
            lastOrder = cursor.getInt(0);
        }
        cursor.close();
        closeDatabase();
        return lastOrder + 1;
    }

    /**
     * Changes only order_by, choosing the row by language id; the other fields of the passed
     * object are ignored.
     */
    public long updateItemByOrderID(LanguagePOJO languagePOJO) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_ORDER_BY_ID, languagePOJO.getOrderBy());
        String[] whereArgs = {Integer.toString(languagePOJO.getLanguageID())};
        openDatabase();
        long update = this.mDatabase.update(TABLE_NAME, contentValues, "language_id =?", whereArgs);
        closeDatabase();
        return update;
    }
}
