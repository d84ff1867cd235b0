// Stand-in for the TinyDB library (com.mukesh.tinydb, not served by any registry here): a small
// key-value store on the app's default SharedPreferences, with only the members the app calls.
package com.mukesh.tinydb;

import android.content.Context;
import android.content.SharedPreferences;

public class TinyDB {

    private final SharedPreferences preferences;

    public TinyDB(Context context) {
        // The file PreferenceManager.getDefaultSharedPreferences uses.
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** The stored String, or "" when the key is absent. */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /** The stored int, or 0 when the key is absent. */
    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
