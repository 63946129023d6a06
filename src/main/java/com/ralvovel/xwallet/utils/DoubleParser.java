/*
 * Parses a string as a double, returning the given default for null, empty or unparseable input
 * instead of throwing.
 */
package com.ralvovel.xwallet.utils;

import android.text.TextUtils;

public class DoubleParser {

    public static double parseDoubleOrDefault(String input, double defaultValue) {
        double ret = defaultValue;
        if (TextUtils.isEmpty(input)) {
            return ret;
        }
        try {
            ret = Double.parseDouble(input);
        } catch (Exception e) {
            // ignore
        }
        return ret;
    }
}
