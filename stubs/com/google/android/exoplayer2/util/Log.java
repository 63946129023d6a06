// Stand-in for ExoPlayer's logger com.google.android.exoplayer2.util.Log (exoplayer-core, Google's repository only):
// the one call the app makes, written to Android's log.
package com.google.android.exoplayer2.util;

public final class Log {
    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
    }
}
