/*
 * An InputFilter that removes every disallowed character from the typed or pasted range.
 */
package com.ralvovel.xwallet.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps only letters, digits, spaces, '_' and '-' (wallet names).
 */
public class SpecialCharFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Only the inserted range from start to end is checked; text already in dest is not
        // filtered again.
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            // isLetterOrDigit accepts letters and digits of any script, such as é or Chinese
            // characters; a pasted "a.b" becomes "ab".
            if (Character.isLetterOrDigit(c) || c == ' ' || c == '_' || c == '-') {
                kept.append(c);
            }
        }
        // null keeps the source unchanged
        return kept.length() == end - start ? null : kept;
    }
}
