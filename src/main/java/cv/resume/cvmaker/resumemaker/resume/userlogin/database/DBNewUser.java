/*
 * Reads and writes rows of the tb_user table in an SQLite file whose name and version come from
 * StaticVariables, mapping each row to and from a UserPOJO. Every query method opens the shared
 * mDatabase handle with openDatabase, runs one statement and closes it again, so the handle is
 * open only during a call. The helper's onCreate and onUpgrade do nothing, so the table must
 * already exist in the file; copyDatabase puts a prebuilt file of the same name from the app's
 * assets at the database path, and this has to happen before the first open.
 */
package cv.resume.cvmaker.resumemaker.resume.userlogin.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cv.resume.cvmaker.resumemaker.resume.userlogin.pojo.UserPOJO;
import cv.resume.cvmaker.resumemaker.resume.StaticVariables;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class DBNewUser extends SQLiteOpenHelper {
	public static final String TABLE_NAME = "tb_user";
	public static final String COLUMN_USER_ID = "user_id";
	public static final String COLUMN_USER_NAME = "user_name";
	public static final String COLUMN_USER_EMAIL = "user_email";
	public static final String COLUMN_USER_ADS = "user_ads_free";
	public static final String COLUMN_USER_PREMIUM = "user_premium";
	public static final String COLUMN_USER_LAST_BACKUP = "user_last_backup";
	public static final String COLUMN_USER_LANGUAGE = "user_language";
	public static final String COLUMN_USER_LANGUAGE_NAME = "user_language_name";
	public static final String COLUMN_USER_PIN = "user_pin";
	public static final String COLUMN_USER_TOTAL_PROFILES = "user_total_profiles";
	private final Context mContext;
	private SQLiteDatabase mDatabase;

	public DBNewUser(Context context) {
		super(context, StaticVariables.DBNAME, null, StaticVariables.DBVERSION);
		mContext = context;

	}

	public void openDatabase() {
		String dbPath = mContext.getDatabasePath(StaticVariables.DBNAME).getPath();
		// The existing handle is reused if it is still open; the path lookup above still runs, but
		// its result goes unused in that case.
		if ((mDatabase != null) && mDatabase.isOpen()) {
			return;
		}
		// OPEN_READWRITE without a create flag means the file must already be at this path, for
		// example placed there by copyDatabase.
		mDatabase = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
		// With write-ahead logging off, writes go to the main database file rather than to a
		// separate log file.
		mDatabase.disableWriteAheadLogging();


	}

	public void closeDatabase() {
		if (mDatabase != null)
			mDatabase.close();
	}

	/**
	 * Left empty because the methods here open the file directly with SQLiteDatabase.openDatabase
	 * rather than getWritableDatabase, so these helper callbacks are not reached through them.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	/**
	 * Empty, so raising DBVERSION changes nothing in the stored schema.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
	}

	public UserPOJO getUserByid(int bid) {
		openDatabase();
		// Columns are read by position 0 to 9, so this depends on the table's column order
		// matching the UserPOJO constructor: id, name, email, ads flag, premium flag, last backup,
		// language, language name, pin and total profiles.
		Cursor cursor = mDatabase.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_USER_ID + " = ?", new String[]{String.valueOf(bid)});
		UserPOJO user = null;
		if (cursor != null)
			if (cursor.moveToFirst()) {
				// The two flags are stored as integers, and any value above zero becomes true: 1
				// gives true, while 0 or a NULL (which getInt reads as 0) gives false.
				user = new UserPOJO(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3) > 0, cursor.getInt(4) > 0, cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getInt(9));
			}
		cursor.close();
		closeDatabase();

		// Null when no row has the given id.
		return user;
	}

	public long updateUser(UserPOJO user) {
		ContentValues contentValues = new ContentValues();
		contentValues.put(COLUMN_USER_ID, user.getUserID());
		contentValues.put(COLUMN_USER_NAME, user.getUserName());
		contentValues.put(COLUMN_USER_EMAIL, user.getUserEmail());
		// Boolean values go in through ContentValues and are stored as 1 or 0, which matches the
		// greater-than-zero read in getUserByid.
		contentValues.put(COLUMN_USER_ADS, user.getUserAds());
		contentValues.put(COLUMN_USER_PREMIUM, user.getUserPremium());
		contentValues.put(COLUMN_USER_LAST_BACKUP, user.getUserLastBackup());
		contentValues.put(COLUMN_USER_LANGUAGE, user.getUserLanguage());
		contentValues.put(COLUMN_USER_LANGUAGE_NAME, user.getUserLanguageName());
		contentValues.put(COLUMN_USER_PIN, user.getUserPin());
		contentValues.put(COLUMN_USER_TOTAL_PROFILES, user.getUserTotalProfiles());
		// The row is matched by the user's own id, so this method cannot change an id; it returns
		// the number of rows changed, 0 if no row has that id.
		String[] whereArgs = {Integer.toString(user.getUserID())};
		openDatabase();
		long i = mDatabase.update(TABLE_NAME, contentValues, COLUMN_USER_ID + " =?", whereArgs);
		closeDatabase();
		return i;
	}

	public long addUser(UserPOJO user) {
		ContentValues contentValues = new ContentValues();
		contentValues.put(COLUMN_USER_ID, user.getUserID());
		contentValues.put(COLUMN_USER_NAME, user.getUserName());
		contentValues.put(COLUMN_USER_EMAIL, user.getUserEmail());
		contentValues.put(COLUMN_USER_ADS, user.getUserAds());
		contentValues.put(COLUMN_USER_PREMIUM, user.getUserPremium());
		contentValues.put(COLUMN_USER_LAST_BACKUP, user.getUserLastBackup());
		contentValues.put(COLUMN_USER_LANGUAGE, user.getUserLanguage());
		contentValues.put(COLUMN_USER_LANGUAGE_NAME, user.getUserLanguageName());
		contentValues.put(COLUMN_USER_PIN, user.getUserPin());
		contentValues.put(COLUMN_USER_TOTAL_PROFILES, user.getUserTotalProfiles());
		openDatabase();
		// Returns the new row id, or -1 if the row could not be inserted.
		long i = mDatabase.insert(TABLE_NAME, null, contentValues);
		closeDatabase();
		return i;
	}

	public boolean deleteUserById(int id) {
		openDatabase();
		int cnt = mDatabase.delete(TABLE_NAME, COLUMN_USER_ID + " =?", new String[]{String.valueOf(id)});
		closeDatabase();
		// True when at least one row had the given id.
		return cnt != 0;
	}

	public static int getUserID(final Context context, int id) {
		final DBNewUser user = new DBNewUser(context);
		UserPOJO userData = user.getUserByid(id);
		// getUserByid returns null for an unknown id, so this line then throws a
		// NullPointerException; when the row exists it returns the same id that was passed in.
		return userData.getUserID();
	}


	public boolean copyDatabase(Context context) {
		try {

			InputStream inputStream = context.getAssets().open(StaticVariables.DBNAME);
			String outFileName = context.getDatabasePath(StaticVariables.DBNAME).getPath();
			// Opening a FileOutputStream replaces any file already at the database path.
			OutputStream outputStream = new FileOutputStream(outFileName);
			// Copies in 1024-byte chunks until read returns -1 at the end of the stream.
			byte[] buff = new byte[1024];
			int length = 0;
			while ((length = inputStream.read(buff)) > 0)
				outputStream.write(buff, 0, length);

			outputStream.flush();
			outputStream.close();
			inputStream.close();
			return true;
		} catch (Exception e) {
			// Any error during the copy is printed and reported to the caller as false.
			e.printStackTrace();
		}

		return false;
	}

}
