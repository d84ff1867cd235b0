/*
 * Reads the fixed list of suggested skills from the pre_skills table of the shared app database,
 * either all rows or only those whose category contains a search string. Both readers go through
 * the helper's getReadableDatabase, not the mDatabase handle that openDatabase and closeDatabase
 * manage. Both return null rather than an empty list when nothing matches or the query fails.
 */
package cv.resume.cvmaker.resumemaker.resume.skills.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cv.resume.cvmaker.resumemaker.resume.skills.pojo.PreDefinedSkillPOJO;
import cv.resume.cvmaker.resumemaker.resume.StaticVariables;

import java.util.ArrayList;
import java.util.List;

public class DBPreDefinedSkills extends SQLiteOpenHelper {
    public static final String TABLE_NAME = "pre_skills";
    public static final String COLUMN_SKILL_CATEGORY = "skill_category";
    public static final String COLUMN_SKILL_NAME = "skill_name";
    /**
     * Kept only to find the database file path in openDatabase.
     */
    private final Context mContext;
    private SQLiteDatabase mDatabase;

    public DBPreDefinedSkills(Context context) {
        super(context, StaticVariables.DBNAME, null, StaticVariables.DBVERSION);
        this.mContext = context;
    }

    /**
     * Opens the same database file read-write by its path and reuses mDatabase if it is already
     * open; no create flag is passed, so the file must already exist.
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
     * Left empty, so no schema is built here and the pre_skills table must already be in the
     * database file.
     */
    public void onCreate(SQLiteDatabase database) {
    }

    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    public List<PreDefinedSkillPOJO> findAll() {
        List<PreDefinedSkillPOJO> list = null;
        // Any exception, such as a missing table, is swallowed, and the method then returns null.
        try {
            SQLiteDatabase db = getReadableDatabase();
            Cursor cursor = db.rawQuery("select * from pre_skills", null);
            // moveToFirst is false for an empty result, so the list stays null and callers must
            // check for null.
            if (cursor.moveToFirst()) {
                list = new ArrayList<PreDefinedSkillPOJO>();
                do {
                    PreDefinedSkillPOJO item = new PreDefinedSkillPOJO();
                    // Column 0 is skipped; the second and third columns fill category and name.
                    item.setSkillCategory(cursor.getString(1));
                    item.setSkillName(cursor.getString(2));
                    list.add(item);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception exception) {
        }
        return list;
    }

    public List<PreDefinedSkillPOJO> search(String query) {
        List<PreDefinedSkillPOJO> list = null;
        try {
            SQLiteDatabase db = getReadableDatabase();
            // The query is bound as a parameter and wrapped in %, so it matches a category
            // containing it anywhere: "dev" matches "Web development". An empty query matches
            // every row, and a null query becomes the text "null".
            Cursor cursor = db.rawQuery("select * from pre_skills where skill_category like ?", new String[]{"%" + query + "%"});
            if (cursor.moveToFirst()) {
                list = new ArrayList<PreDefinedSkillPOJO>();
                do {
                    PreDefinedSkillPOJO item = new PreDefinedSkillPOJO();
                    item.setSkillCategory(cursor.getString(1));
                    item.setSkillName(cursor.getString(2));
                    list.add(item);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception exception) {
        }
        return list;
    }
}
