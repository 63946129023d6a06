// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core, retired, not served by a registry): Twitter.
// The app only initialises it and calls no Twitter API, so there is nothing to set up.
package com.twitter.sdk.android.core;

import android.content.Context;

public class Twitter {
    public static void initialize(Context context) {
    }
}
