package com.ralvovel.xwallet.utils;

import o.b.a.e.a;
import o.b.a.e.b;
import o.b.a.e.c_2;
import o.b.a.e.d_2;

public class PinyinUtils {

    /**
     * Trims the input, then replaces each character in U+4E00..U+9FA5 with the first reading from
     * the converter and keeps other characters. Null, empty or literal "null" give "*". On a
     * conversion exception the partial output is returned.
     */
    public static String toPinyin(String token) {
        b format = new b();
        format.a(a.b);
        format.a(c_2.b);
        format.a(d_2.b);
        if (token == null || token.length() <= 0 || "null".equals(token)) {
            return "*";
        }
        char[] array = token.trim().toCharArray();
        String output = "";
        try {
            for (int i = 0; i < array.length; i++) {
                if (Character.toString(array[i]).matches("[\\u4E00-\\u9FA5]+")) {
                    output += o.b.a.c_2.b(array[i], format)[0];
                } else output += Character.toString(array[i]);
            }
        } catch (o.b.a.e.e.a e) {
            e.printStackTrace();
        }
        return output;
    }
}
