package com.ralvovel.xwallet.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;

import java.lang.reflect.Field;

/**
 * Android 8.0 throws "Only fullscreen opaque activities can request orientation" for translucent
 * or floating activities that fix their orientation; these helpers detect and undo that.
 */
public class ScreenOrientationUtils {

    /** True when the activity's window is translucent or floating. */
    public static boolean isOrientationFixRequired(Activity activity) {
        TypedArray attributes = activity.obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
        boolean required = attributes.getBoolean(0, false) || attributes.getBoolean(1, false);
        attributes.recycle();
        return required;
    }

    /** Sets the activity's requested orientation back to unspecified; false when that fails. */
    public static boolean fixOrientation(Activity activity) {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ((ActivityInfo) field.get(activity)).screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            return true;
        } catch (Exception e) {
            DebugLogger.logError("fixOrientation: " + e.getMessage());
            return false;
        }
    }
}
