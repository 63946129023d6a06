/*
 * Turns millisecond timestamps into display strings, and most methods pick the field order and
 * separator from the default locale's language code. "en" and any unlisted language share a
 * month-first dash layout, "zh" puts the year first, and "de" uses dots with the month still
 * first. Each call reads the language and builds a fresh SimpleDateFormat, so a locale change
 * takes effect on the next call and no formatter is shared between threads. Times are rendered in
 * the default time zone, and parseDate reads back only the yyyy-MM-dd form.
 */
package com.ralvovel.xwallet.utils;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateFormatUtils {

   /**
    * The result is the formatted time, a space, then getTimeZoneName(time). Times are shown in the
    * default time zone.
    */
   public static String formatDateTime(long time) {
       // Only the language part of the locale is compared, so en_GB and en_US both take the first
       // branch, and a language with no branch, such as fr, gets the same pattern as en.
       String language = Locale.getDefault().getLanguage();
       if ("en".equals(language)) {
            // HH is the 24-hour clock, so 2:05 pm prints as 14:05, and yyyy is the full four-digit
            // year.
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss", Locale.US);
            String timeStr = dateFormat.format(time);
            return timeStr + " " + getTimeZoneName(time);
       } else if ("zh".equals(language)) {
           SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
           String timeStr = dateFormat.format(time);
           return timeStr + " " + getTimeZoneName(time);
       } else if ("de".equals(language)) {
           SimpleDateFormat dateFormat = new SimpleDateFormat("MM.dd.yyyy HH:mm:ss", Locale.GERMAN);
           String timeStr = dateFormat.format(time);
           return timeStr + " " + getTimeZoneName(time);
       } else {
           SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss", Locale.US);
           String timeStr = dateFormat.format(time);
           return timeStr + " " + getTimeZoneName(time);
       }
    }

    public static String formatDate(long timeMillis) {
        // Same language branches as formatDateTime, with the date part only and no zone name.
        String language = Locale.getDefault().getLanguage();
        if ("en".equals(language)) {
            DateFormat format = (new SimpleDateFormat("MM-dd-yyyy", Locale.US));
            return format.format(timeMillis);
        } else if ("zh".equals(language)) {
            DateFormat format = (new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
            return format.format(timeMillis);
        } else if ("de".equals(language)) {
            DateFormat format = (new SimpleDateFormat("MM.dd.yyyy", Locale.GERMAN));
            return format.format(timeMillis);
        } else {
            DateFormat format = (new SimpleDateFormat("MM-dd-yyyy", Locale.US));
            return format.format(timeMillis);
        }
    }

    /**
     * yyyy-MM-dd（德语为 MM.dd.yyyy）
     * @param timeMillis
     * @return 德语为 MM.dd.yyyy，其余为 yyyy-MM-dd
     */
    public static String formatIsoDate(long timeMillis) {
        String language = Locale.getDefault().getLanguage();
        if ("en".equals(language)) {
            // No Locale argument is given, so this formatter uses the default locale, unlike the
            // de branch; the en, zh and fallback branches are identical.
            DateFormat format = (new SimpleDateFormat("yyyy-MM-dd"));
            return format.format(timeMillis);
        } else if ("zh".equals(language)) {
            DateFormat format = (new SimpleDateFormat("yyyy-MM-dd"));
            return format.format(timeMillis);
        } else if ("de".equals(language)) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM.dd.yyyy", Locale.GERMAN);
            return dateFormat.format(timeMillis);
        } else {
            DateFormat format = (new SimpleDateFormat("yyyy-MM-dd"));
            return format.format(timeMillis);
        }
    }

    /**
     * yyyy-MM-dd（中文区域）
     * @param timeMillis
     * @return yyyy-MM-dd
     */
    public static String formatChineseDate(long timeMillis) {
        // The pattern is fixed whatever the device language is.
        DateFormat format = (new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        return format.format(timeMillis);
    }

    public static String formatDateTimeShort(long timeMillis) {
        String language = Locale.getDefault().getLanguage();
        if ("en".equals(language)) {
            // Example: day 9 of month 11 at 14:05 prints 11-09 14:05 for en, zh and unlisted
            // languages, and 11.09 14:05 for de.
            DateFormat format = (new SimpleDateFormat("MM-dd HH:mm", Locale.US));
            return format.format(timeMillis);
        } else if ("zh".equals(language)) {
            DateFormat format = (new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA));
            return format.format(timeMillis);
        } else if ("de".equals(language)) {
            DateFormat format = (new SimpleDateFormat("MM.dd HH:mm", Locale.GERMAN));
            return format.format(timeMillis);
        } else {
            DateFormat format = (new SimpleDateFormat("MM-dd HH:mm", Locale.US));
            return format.format(timeMillis);
        }
    }

    public static String formatDateTimeNoZone(long timeMillis) {
        // Same output as formatDateTime, without the trailing space and zone name.
        String language = Locale.getDefault().getLanguage();
        if ("en".equals(language)) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss", Locale.US);
            return dateFormat.format(timeMillis);
        } else if ("zh".equals(language)) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            return dateFormat.format(timeMillis);
        } else if ("de".equals(language)) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM.dd.yyyy HH:mm:ss", Locale.GERMAN);
            return dateFormat.format(timeMillis);
        } else {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss", Locale.US);
            return dateFormat.format(timeMillis);
        }
    }

    public static String formatDateTimeDotted(long timeMillis) {
        String language = Locale.getDefault().getLanguage();
        if ("en".equals(language)) {
            // Here en and the fallback use dots as well, and zh puts the year first with dots.
            DateFormat format = (new SimpleDateFormat("MM.dd.yyyy HH:mm", Locale.US));
            return format.format(timeMillis);
        } else if ("zh".equals(language)) {
            DateFormat format = (new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA));
            return format.format(timeMillis);
        } else if ("de".equals(language)) {
            DateFormat format = (new SimpleDateFormat("MM.dd.yyyy HH:mm", Locale.GERMAN));
            return format.format(timeMillis);
        } else {
            DateFormat format = (new SimpleDateFormat("MM.dd.yyyy HH:mm", Locale.US));
            return format.format(timeMillis);
        }
    }

    public static String formatMonthYear(long timeMillis) {
        String language = Locale.getDefault().getLanguage();
        if ("en".equals(language)) {
            // Only month and year are shown, and the month keeps its leading zero, so month 3
            // prints as 03.
            DateFormat format = (new SimpleDateFormat("MM-yyyy", Locale.US));
            return format.format(timeMillis);
        } else if ("zh".equals(language)) {
            DateFormat format = (new SimpleDateFormat("yyyy-MM", Locale.CHINA));
            return format.format(timeMillis);
        } else if ("de".equals(language)) {
            DateFormat format = (new SimpleDateFormat("MM.yyyy", Locale.GERMAN));
            return format.format(timeMillis);
        } else {
            DateFormat format = (new SimpleDateFormat("MM-yyyy", Locale.US));
            return format.format(timeMillis);
        }
    }


    public static String formatDateTimeIso(long time) {
        // Ignores the language and uses the default locale and time zone, which gives the same
        // layout as the zh branch of formatDateTimeNoZone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(time);
    }

    public static Date parseDate(String value) {
        DateFormat format = (new SimpleDateFormat("yyyy-MM-dd"));
        // parse with a ParsePosition returns null instead of throwing when nothing matches, and it
        // stops at the first character it cannot use, so text after the date is ignored. The
        // formatter is lenient by default, so a month of 13 rolls over into month 1 of the next
        // year.
        return format.parse(value, new ParsePosition(0));
    }


    /**
     * 得到当前日期
     *
     * @return format:yyyy-MM-dd
     */
    public static String getCurrentDate() {
        // Uses the default time zone, so near midnight the result can differ from the date in
        // another zone.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return sDateFormat.format(new Date(System.currentTimeMillis()));
    }


      /**
     * 获得默认时区的简短名称
     *
     * @return 名称
     */
    public static String getTimeZoneName(long time) {
        // Read on every call, so a change of the device time zone shows up in the next formatted
        // string.
        TimeZone timeZone = TimeZone.getDefault();
        // The daylight-time name is used when daylight saving is in effect at the given time. SHORT
        // gives the abbreviated form in the default locale.
        return timeZone.getDisplayName(timeZone.inDaylightTime(new Date(time)), TimeZone.SHORT);
    }

}
