package com.ralvovel.xwallet.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops emoji and other symbol characters (surrogate pairs, Unicode "other symbol") from typed or
 * pasted text; everything else passes.
 */
public class AddressInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (!Character.isSurrogate(c) && Character.getType(c) != Character.OTHER_SYMBOL) {
                kept.append(c);
            }
        }
        // null keeps the source unchanged
        return kept.length() == end - start ? null : kept;
    }
}
