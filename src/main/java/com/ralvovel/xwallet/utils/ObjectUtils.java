package com.ralvovel.xwallet.utils;

public class ObjectUtils {

    /**
     * False for null and for empty text; true otherwise.
     */
    public static boolean isNotEmpty(Object obj) {
        return obj != null && !(obj instanceof CharSequence && ((CharSequence) obj).length() == 0);
    }
}
