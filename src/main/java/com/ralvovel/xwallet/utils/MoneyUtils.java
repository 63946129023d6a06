package com.ralvovel.xwallet.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

import org.telegram.messenger.LocaleController;

public class MoneyUtils {
    private static final BigDecimal ZERO = BigDecimal.valueOf(0.0);
    private static final BigDecimal DEC_100 = new BigDecimal(100.0);
    private static final BigDecimal DEC_1_0000_0000 = new BigDecimal("100000000");
    private static final BigDecimal DEC_1_0000 = new BigDecimal("10000");
    public static String formatMoney(String money) {
        if (TextUtils.isEmpty(money)) return "0.00";
        // Truncates to two decimals and never rounds up, so "12.349" shows as 12.34. Input that is
        // not a number throws here, outside the try.
        BigDecimal bigDecimal = new BigDecimal(money).setScale(2, RoundingMode.DOWN);
        try {
            // Separators follow the app's language setting rather than the device locale. For
            // example, the German setting gives "1.234,50".
            NumberFormat moneyFormat = NumberFormat.getNumberInstance(getCurrentLocale());
            moneyFormat.setRoundingMode(RoundingMode.DOWN);
            moneyFormat.setMinimumFractionDigits(2);
            moneyFormat.setMaximumFractionDigits(2);
            return moneyFormat.format(bigDecimal);
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback still has two decimals but no grouping separators.
            return bigDecimal.toPlainString();
        }
    }


    public static String multiplyStrings(String a, String b) {
        BigDecimal bigDecimalA = new BigDecimal(a);
        BigDecimal bigDecimalB = new BigDecimal(b);
        // The product is exact and its scale is the sum of the input scales: "1.5" × "2.25" gives
        // "3.375".
        BigDecimal bigDecimalResult = bigDecimalA.multiply(bigDecimalB);
        return bigDecimalResult.toString();
    }

    public static double roundTwoDecimals(double d) {
        // This uses the shortest decimal form of d, so 0.29, stored as 0.28999…, stays 0.29.
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.DOWN).doubleValue();
    }

    public static double subtract2(double a, double b) {
        // Double.toString gives the shortest decimal form, so 0.3 - 0.1 returns 0.2 instead of
        // 0.19999999999999998.
        BigDecimal bigDecimalA = new BigDecimal(Double.toString(a));
        BigDecimal bigDecimalB = new BigDecimal(Double.toString(b));
        BigDecimal result = bigDecimalA.subtract(bigDecimalB);
        return result.doubleValue();
    }

    public static double add2(double a, double b) {
        BigDecimal bigDecimalA = new BigDecimal(Double.toString(a));
        BigDecimal bigDecimalB = new BigDecimal(Double.toString(b));
        BigDecimal result = bigDecimalA.add(bigDecimalB);
        return result.doubleValue();
    }

    public static double multiply2(double a, double b) {
        BigDecimal bigDecimalA = new BigDecimal(Double.toString(a));
        BigDecimal bigDecimalB = new BigDecimal(Double.toString(b));
        BigDecimal result = bigDecimalA.multiply(bigDecimalB);
        return result.doubleValue();
    }

    /**
     * Any language not listed here formats as English.
     */
    public static Locale getCurrentLocale(){
        String shortName = LocaleController.getInstance().getCurrentLocaleInfo().shortName;
        switch (shortName) {
            case "pt_br":
                return new Locale("pt", "pr");
            case "de":
                return new Locale("de", "");
            default:
                return new Locale("en", "");
        }
    }
}
