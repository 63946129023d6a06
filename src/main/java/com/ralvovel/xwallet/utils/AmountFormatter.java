/*
 * Turns amounts given as doubles or decimal strings into display text, either locale-formatted
 * with grouping through NumberFormat or plain through BigDecimal.toPlainString. Every path
 * truncates toward zero instead of rounding. The locale-aware paths take their locale from
 * getLocale, which maps the app language setting to German, Portuguese or English. String inputs
 * never pass through a double. Double inputs go through String.valueOf first, so a value such as
 * 0.1 stays 0.1 rather than becoming its long binary expansion.
 */
package com.ralvovel.xwallet.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class AmountFormatter {

    private static String formatWithDigits(double value, int digits) {
        // Grouping and separators follow getLocale, and DOWN truncates: 1234.567 with two digits
        // gives "1,234.56" in English and "1.234,56" in German.
        NumberFormat numberFormat = NumberFormat.getNumberInstance(getLocale());
        numberFormat.setRoundingMode(RoundingMode.DOWN);
        numberFormat.setMinimumFractionDigits(2);
        numberFormat.setMaximumFractionDigits(digits);
        return numberFormat.format(value);
    }

    /**
     * @return 0.00
     */
    public static String formatTwoDigitsOrZero(String value) {
        if(TextUtils.isEmpty(value)) {
            // Empty or null input yields "0" with no fraction digits; non-numeric text makes
            // Double.parseDouble throw NumberFormatException.
            return "0";
        }
        return formatWithDigits(Double.parseDouble(value),2);
    }

    /**
     * @return 0.00
     */
    public static String formatTwoDigits(double value) {
        return formatWithDigits(value,2);
    }

    /**
     * @return 0.00000000
     */
    public static String formatEightDigits(double value) {
        // The BigDecimal is built outside the try, so NaN or infinite values throw
        // NumberFormatException here instead of reaching the fallback; 0.123456789 becomes
        // 0.12345678.
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(value)).setScale(8, BigDecimal.ROUND_DOWN);
        try {
            NumberFormat numberFormat = NumberFormat.getNumberInstance(getLocale());
            numberFormat.setRoundingMode(RoundingMode.DOWN);
            numberFormat.setMinimumFractionDigits(8);
            numberFormat.setMaximumFractionDigits(8);
            return numberFormat.format(bigDecimal);
        } catch (Exception e) {
            e.printStackTrace();
            return bigDecimal.toPlainString();
        }
    }

    /**
     * @return 0.00000001
     */
    public static String toPlainString8(double value) {
        // No grouping, and scientific doubles come out plain, for example 1.0E-9 gives
        // "0.00000000".
        return new BigDecimal(String.valueOf(value)).setScale(8, BigDecimal.ROUND_DOWN).toPlainString();
    }

    public static String toPlainString8Double(double value) {
        return toPlainString8(value);
    }

    public static String toPlainString8String(String value) {
        if(TextUtils.isEmpty(value)) {
            return null;
        }
        return new BigDecimal(value).setScale(8, BigDecimal.ROUND_DOWN).toPlainString();
    }

    /**
     * @return 0.01234567
     */
    public static String formatEightDigitsString(String value) {
        if(TextUtils.isEmpty(value)) {
            return null;
        }
        // The value is parsed straight from the string, so digits beyond double precision survive:
        // "12345678901.123456789" becomes 12,345,678,901.12345678 in English.
        BigDecimal bigDecimal = new BigDecimal(value).setScale(8, BigDecimal.ROUND_DOWN);
        try {
            NumberFormat numberFormat = NumberFormat.getNumberInstance(getLocale());
            numberFormat.setRoundingMode(RoundingMode.DOWN);
            numberFormat.setMinimumFractionDigits(8);
            numberFormat.setMaximumFractionDigits(8);
            return numberFormat.format(bigDecimal);
        } catch (Exception e) {
            e.printStackTrace();
            return bigDecimal.toPlainString();
        }
    }

    public static String toPlainString6(String value) {
        if(TextUtils.isEmpty(value)) {
            return null;
        }
        // Truncates toward zero, so "-1.2345678" gives "-1.234567".
        return new BigDecimal(value).setScale(6, BigDecimal.ROUND_DOWN).toPlainString();
    }

    public static String toPlainString6(double value) { return toPlainString6(String.valueOf(value)); }

    public static String formatUpToEightDigits(double value) {
        // A minimum of 0 and maximum of 8 override the pattern, so trailing zeros drop: 2.0 gives
        // "2" and 1.5 gives "1.5"; the separator symbols come from the default locale, not
        // getLocale.
        DecimalFormat decimalFormat=new DecimalFormat("0.000000000");
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        decimalFormat.setMinimumFractionDigits(0);
        decimalFormat.setMaximumFractionDigits(8);
        return decimalFormat.format(value);
    }

    public static String formatUpToEightDigits(String value) { return formatUpToEightDigits(Double.parseDouble(value)); }

    public static Locale getLocale() {
        String localeTag = LanguageUtils.getInstance().getLocaleTag();
        Locale locale;
        // Only two tags are recognised and every other tag falls back to English; each branch sets
        // only a language, never a country.
        switch (localeTag) {
            case "de_DE":
                locale = new Locale("de", "");
                break;
            case "pt_PT":
                locale = new Locale("pt", "");
                break;
            default:
                locale = new Locale("en", "");
                break;
        }
        return locale;
    }

}
