/*
 * Android log wrapper that formats and writes a message only when the configured level allows it;
 * create uses the tag Analytics.
 */
package com.ixsafen.segment.analytics.payload;

import android.util.Log;

import com.ixsafen.segment.analytics.Analytics;

public final class Logger {
    private final String tag;
    public final Analytics.LogLevel level;

    public Logger(String tag, Analytics.LogLevel level) {
        this.tag = tag;
        this.level = level;
    }

    public static Logger create(Analytics.LogLevel level) {
        return new Logger("Analytics", level);
    }

    private boolean isLoggable(Analytics.LogLevel level) {
        // A message passes when the configured level's ordinal is at least the message level's. So
        // the declaration order of Analytics.LogLevel decides which levels include which.
        return this.level.ordinal() >= level.ordinal();
    }

    public void verbose(String format, Object... args) {
        if (isLoggable(Analytics.LogLevel.VERBOSE)) {
            String message = String.format(format, args);
            Log.v(this.tag, message);
        }
    }

    public void debug(String format, Object... args) {
        if (isLoggable(Analytics.LogLevel.DEBUG)) {
            String message = String.format(format, args);
            Log.d(this.tag, message);
        }
    }

    public void info(String format, Object... args) {
        if (isLoggable(Analytics.LogLevel.INFO)) {
            String message = String.format(format, args);
            Log.i(this.tag, message);
        }
    }

    public void error(Throwable e, String format, Object... args) {
        // Errors are gated by the INFO level, so they are written under the same settings as info
        // messages.
        if (isLoggable(Analytics.LogLevel.INFO)) {
            String message = String.format(format, args);
            Log.e(this.tag, message, e);
        }
    }
}
