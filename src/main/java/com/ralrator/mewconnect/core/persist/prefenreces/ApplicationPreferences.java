/*
 * Reads and writes the app-wide settings in one private preferences file, separate from each
 * user's wallet file.
 */
package com.ralrator.mewconnect.core.persist.prefenreces;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralrator.mewconnect.content.data.Network;

public class ApplicationPreferences {
    private static final String FILE_NAME = "mew_application";
    private static final String KEY_INSTALL_TIME = "install_time";
    private static final String KEY_CURRENT_NETWORK = "current_network";

    private final SharedPreferences preferences;

    public ApplicationPreferences(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Keeps the time of the first call.
     */
    public void setInstallTime() {
        // Only the first call writes: once the key exists, later calls change nothing.
        if (!preferences.contains(KEY_INSTALL_TIME)) {
            preferences.edit().putLong(KEY_INSTALL_TIME, System.currentTimeMillis()).apply();
        }
    }

    public Network getCurrentNetwork() {
        // Stored as the enum name; nothing stored gives MAIN, and a name that is no constant makes
        // valueOf throw IllegalArgumentException.
        return Network.valueOf(preferences.getString(KEY_CURRENT_NETWORK, Network.MAIN.name()));
    }
}
