/*
 * A thin wrapper over a private SharedPreferences file that stores and reads version-related
 * strings by key. Every instance opens the same file, so all instances see the same values.
 */
package com.ralvovel.xwallet.view;

import android.content.Context;
import android.content.SharedPreferences;

public class VersionStorage {

    private Context context;
    private SharedPreferences prefs = null;

    public VersionStorage(Context context) {
        this.context = context;
        prefs = this.context.getSharedPreferences("XWALLET_VERSION_STORAGE", Context.MODE_PRIVATE);
    }

    public static VersionStorage create(Context context) {
        return new VersionStorage(context);
    }

    public void save(String key,String value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a load right after save sees the new value.
        prefs.edit()
                .putString(key,value)
                .apply();
    }

    public String load(String key) {
        // Returns an empty string for any key that was never saved.
        return prefs.getString(key,"");
    }

}
