/*
 * Compares, multiplies and subtracts decimal strings with BigDecimal so results carry no binary
 * rounding.
 */
package com.ralvovel.xwallet.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

public class DecimalCalculator {

    public static boolean isGreaterThan(String value1, String value2) {
        // Empty or null operands count as not greater; compareTo ignores scale, so "1.0" against
        // "1.00" is false here but true in isGreaterOrEqual.
        if(TextUtils.isEmpty(value1) || TextUtils.isEmpty(value2)) {
            return false;
        }
        BigDecimal bigDecimal1 = new BigDecimal(value1);
        BigDecimal bigDecimal2 = new BigDecimal(value2);
        return bigDecimal1.compareTo(bigDecimal2) > 0;
    }

    public static boolean isGreaterOrEqual(String value1, String value2) {
        if(TextUtils.isEmpty(value1) || TextUtils.isEmpty(value2)) {
            return false;
        }
        BigDecimal bigDecimal1 = new BigDecimal(value1);
        BigDecimal bigDecimal2 = new BigDecimal(value2);
        return bigDecimal1.compareTo(bigDecimal2) >= 0;
    }

    public static BigDecimal multiply3(String value1, String value2) {
        // There is no empty check, so empty or non-numeric text throws NumberFormatException; the
        // product is exact, with "1.5" times "2.25" giving 3.375.
        BigDecimal bigDecimal1 = new BigDecimal(value1);
        BigDecimal bigDecimal2 = new BigDecimal(value2);
        return bigDecimal1.multiply(bigDecimal2);
    }

    public static BigDecimal subtract3(String value1, String value2) {
        BigDecimal bigDecimal1 = new BigDecimal(value1);
        BigDecimal bigDecimal2 = new BigDecimal(value2);
        return bigDecimal1.subtract(bigDecimal2);
    }
}
