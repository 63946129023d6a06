/*
 * Stand-in for the analytics library that the capture SDK ships renamed (com.ixsafen.segment):
 * its checks and conversions, under the library's names.
 */
package com.ixsafen.segment.analytics.internal;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class Utils {

    public static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.length() == 0 || text.toString().trim().length() == 0;
    }

    public static boolean isNullOrEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /** An unmodifiable copy. */
    public static <K, V> Map<K, V> immutableCopyOf(Map<K, V> map) {
        return Collections.unmodifiableMap(new LinkedHashMap<>(map));
    }

    /** The text, which must not be null or empty. */
    public static String assertNotNullOrEmpty(String text, String name) {
        if (isNullOrEmpty(text)) {
            throw new NullPointerException(name + " cannot be null or empty");
        }
        return text;
    }

    /** The object, which must not be null. */
    public static <T> T assertNotNull(T object, String name) {
        if (object == null) {
            throw new NullPointerException(name + " == null");
        }
        return object;
    }

    /** ISO-8601 text of the date, in UTC with milliseconds. */
    public static String toISO8601String(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
