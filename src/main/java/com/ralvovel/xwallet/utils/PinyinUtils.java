/*
 * Converts a string to lowercase pinyin without tones using pinyin4j, leaving other characters
 * unchanged.
 */
package com.ralvovel.xwallet.utils;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

public class PinyinUtils {

    public static String toPinyin(String token) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        // Null, empty, or the literal text "null" map to "*" rather than to an empty string.
        if (token == null || token.length() <= 0 || "null".equals(token)) {
            return "*";
        }
        char[] array = token.trim().toCharArray();
        String output = "";
        try {
            for (int i = 0; i < array.length; i++) {
                // Only characters from U+4E00 to U+9FA5 are converted, taking the first reading
                // when a character has several. For example, "中a" becomes "zhonga", and ü is
                // written as v.
                if (Character.toString(array[i]).matches("[\\u4E00-\\u9FA5]+")) {
                    output += net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(array[i], format)[0];
                } else output += Character.toString(array[i]);
            }
        } catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination e) {
            // On a format error, the output built so far is returned.
            e.printStackTrace();
        }
        return output;
    }
}
