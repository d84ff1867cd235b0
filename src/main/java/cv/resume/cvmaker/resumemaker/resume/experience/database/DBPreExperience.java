/*
 * Reads the pre_jobs table of the same database file into a list of category-and-name pairs.
 * Unlike the experience store, findAll gets its handle from the helper's getReadableDatabase
 * rather than from openDatabase. Because onCreate and onUpgrade do nothing, the table must already
 * exist in the file.
 */
package cv.resume.cvmaker.resumemaker.resume.experience.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cv.resume.cvmaker.resumemaker.resume.experience.pojo.PreExperiencePOJO;
import cv.resume.cvmaker.resumemaker.resume.StaticVariables;

import java.util.ArrayList;
import java.util.List;

public class DBPreExperience extends SQLiteOpenHelper {

    private SQLiteDatabase mDatabase;
    private final Context mContext;
    public static final String TABLE_NAME = "pre_jobs";

    public DBPreExperience(Context context) {
        super(context, StaticVariables.DBNAME, null, StaticVariables.DBVERSION);
        this.mContext = context;
    }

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
     * Copies columns 1 and 2 of each row into category and name, skipping column 0. Returns null
     * rather than an empty list when the table is empty or when any exception occurs. This is
     * because the list is only created once a first row is found, and exceptions are swallowed.
     */
    public List<PreExperiencePOJO> findAll() {
        List<PreExperiencePOJO> list = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery("select * from " + TABLE_NAME, null);
            if (cursor.moveToFirst()) {
                list = new ArrayList<PreExperiencePOJO>();
                do {
                    PreExperiencePOJO pre = new PreExperiencePOJO();
                    pre.setExperienceCategory(cursor.getString(1));
                    pre.setExperienceName(cursor.getString(2));
                    list.add(pre);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {

        }
        return list;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
