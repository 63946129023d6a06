/*
 * Reads and writes single values in the private SharedPreferences file "savedata" through static
 * helpers that take the Context on each call. Each put writes with commit(), which finishes the
 * write before returning. Each get returns 0, 0L or false when the key is absent.
 */
package com.ralvovel.xwallet.utils;

import android.content.Context;

public class PreferenceUtils {

    public static void putInt2(Context context, String key, int value) {
        // commit() writes synchronously and returns whether it succeeded. That result is discarded
        // here.
        context.getSharedPreferences("savedata", Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    public static int getInt2(Context context, String key) {
        return context.getSharedPreferences("savedata", Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static long getLong2(Context context, String key) {
        return context.getSharedPreferences("savedata", Context.MODE_PRIVATE).getLong(key, 0);
    }

    public static void putLong2(Context context, String key, long value) {
        context.getSharedPreferences("savedata", Context.MODE_PRIVATE).edit().putLong(key, value).commit();
    }

    public static void putBoolean2(Context context, String key, Boolean value) {
        context.getSharedPreferences("savedata", Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    public static Boolean getBoolean2(Context context, String key) {
        // Returns false both for a stored false and for a key that was never written.
        return context.getSharedPreferences("savedata", Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static void putString2(Context context, String key, String value) {
        // Passing a null value makes putString remove the key instead of storing anything.
        context.getSharedPreferences("savedata", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

}
