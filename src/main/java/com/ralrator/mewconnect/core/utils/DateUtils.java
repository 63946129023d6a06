package com.ralrator.mewconnect.core.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * A moment as "yyyy-MM-dd HH:mm:ss" in the device's time zone.
     */
    public static String getSpecificDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }
}
