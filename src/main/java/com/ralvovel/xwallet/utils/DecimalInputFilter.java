/*
 * Limits typed text to digits and at most one decimal point, with no more than decimalDigits
 * digits after the point. Returning an empty string from filter rejects the inserted text.
 */
package com.ralvovel.xwallet.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalInputFilter implements InputFilter {

    /**
     * This field is static, so changing it affects every field that uses this filter.
     */
    public static int decimalDigits = 2;

    Pattern numberPattern;

    public DecimalInputFilter() {
        this.numberPattern = Pattern.compile("([0-9]|\\.)*");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString(); //输入的文字
        String destText = dest.toString();//原内容文字
        //删除等特殊字符，直接返回
        if (TextUtils.isEmpty(sourceText)) {
            // Deleting the digit before the point, for example the "5" of "5.2", inserts "0" so
            // the text becomes "0.2" instead of ".2".
            if (dstart == 0) {
                if (destText.indexOf(".") == 1) {
                    return "0";
                }
            }
            return "";
        }
        Matcher matcher = this.numberPattern.matcher(source);
        if (destText.contains(".")) {//如果已经有小数点
            if (!matcher.matches()) {
                return "";
            }
            if (".".equals(sourceText)) {
                return "";
            }
            int index = destText.indexOf(".");
            // With decimalDigits 2 and dest "1.25": index is 1 and len is 3, so one more digit
            // gives 3 - 1 + 1 = 3 > 2. It is rejected when the cursor is after the point, while
            // digits before the point are still accepted.
            int len = destText.trim().length() - index;
            if (len - 1 + sourceText.length() > decimalDigits) {
                if (dstart > index) {
                    return "";
                }
            }
        } else {//没有小数点的情况
            if (!matcher.matches()) {
                return "";
            }
            if (".".equals(source.toString())) {
                if (TextUtils.isEmpty(destText)) {
                    return "";
                }
            } else {
                // When there is no point, a lone "0" accepts only ".", so text such as "05" cannot
                // form.
                if ("0".equals(destText)) {
                    return "";
                }
            }
        }
        //防止超过Double的最大值
        double newValue;
        try {
            newValue = Double.parseDouble(destText + sourceText);
        } catch (Exception e) {
            e.printStackTrace();
            newValue = destText.isEmpty() ? 0 : Double.parseDouble(destText);
        }
        if (newValue > Double.MAX_VALUE) {
            return dest.subSequence(dstart, dend);
        }
        return dest.subSequence(dstart, dend) + sourceText;
    }
}
