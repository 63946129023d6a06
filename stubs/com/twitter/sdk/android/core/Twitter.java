// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core, retired, not served by a registry): Twitter.
// The app only initialises it; no Twitter API is called.
package com.twitter.sdk.android.core;

import android.content.Context;

public class Twitter {
    private static Context context;

    public static void initialize(Context context) {
        Twitter.context = context.getApplicationContext();
    }

    public static boolean isInitialized() {
        return context != null;
    }
}
