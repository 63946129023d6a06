// Stand-in for AgentWeb 4.x (com.just.agentweb:agentweb, not served by a registry): AgentWebConfig.
package com.just.agentweb;

import android.content.Context;

import java.io.File;

public class AgentWebConfig {
    /** Deletes AgentWeb's cache folder (agentweb-cache under the app's cache dir). */
    public static void clearDiskCache(Context context) {
        delete(new File(context.getCacheDir(), "agentweb-cache"));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) delete(child);
        file.delete();
    }
}
