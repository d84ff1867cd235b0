/*
 * Reads the predefined objectives from the pre_objective table in the shared database file.
 * findAll goes through the helper's own getReadableDatabase, not through openDatabase, and maps
 * each row's category and text into a PreObjectivePOJO.
 */
package cv.resume.cvmaker.resumemaker.resume.objective;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cv.resume.cvmaker.resumemaker.resume.StaticVariables;

import java.util.ArrayList;
import java.util.List;

public class DBPreObjective extends SQLiteOpenHelper {
    public static final String TABLE_NAME = "pre_objective";
    private final Context mContext;
    /**
     * Handle managed by openDatabase and closeDatabase; findAll does not use it.
     */
    private SQLiteDatabase mDatabase;
    public DBPreObjective(Context context) {
        super(context, StaticVariables.DBNAME, null, StaticVariables.DBVERSION);
        this.mContext = context;
    }

    public void onCreate(SQLiteDatabase db) {
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void openDatabase() {
        String path = mContext.getDatabasePath(StaticVariables.DBNAME).getPath();
        if (this.mDatabase == null || !this.mDatabase.isOpen()) {
            this.mDatabase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
        }
    }

    public void closeDatabase() {
        if (this.mDatabase != null) {
            this.mDatabase.close();
        }
    }

    public List<PreObjectivePOJO> findAll() {
        // Stays null unless the query returns at least one row, so callers get null for an empty
        // table and for any failure alike.
        List<PreObjectivePOJO> objectives = null;
        try {
            SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
            Cursor cursor = sqLiteDatabase.rawQuery("select * from pre_objective", null);
            if (cursor.moveToFirst()) {
                objectives = new ArrayList<PreObjectivePOJO>();
                do {
                    PreObjectivePOJO objective = new PreObjectivePOJO();
                    // Column 1 holds the category and column 2 the objective text; column 0 is not
                    // read.
                    objective.setObecjtiveCategory(cursor.getString(1));
                    objective.setObecjtiveName(cursor.getString(2));
                    objectives.add(objective);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
        }
        return objectives;
    }
}
