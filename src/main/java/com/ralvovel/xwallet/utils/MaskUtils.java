/*
 * Formats and masks card numbers and email addresses for display. None of the methods throws on
 * null or empty input, but the masking methods return such input unchanged, while the others
 * return an empty string.
 */
package com.ralvovel.xwallet.utils;

import android.text.TextUtils;

public class MaskUtils {

    public static String formatCardNumber(String cardNumber) {
        if (!TextUtils.isEmpty(cardNumber)) {
            // Inserts a space after every run of four word characters that is not at the end of
            // the string. "1234567812345678" becomes "1234 5678 1234 5678", and "1234567890"
            // becomes "1234 5678 90".
            cardNumber = cardNumber.replaceAll("\\w{4}(?!$)", "$0 ");
        } else {
            cardNumber = "";
        }
        return cardNumber;
    }

    public static String maskCardNumber(String cardNumber) {
        String resultNumber;
        if (!TextUtils.isEmpty(cardNumber) && cardNumber.length() >= 8) {
            // Keeps only the first and last four characters, so "1234567812345678" becomes "1234
            // **** **** 5678". Input shorter than 8 characters, including null, is returned as is.
            resultNumber = cardNumber.substring(0, 4) + " **** **** "
                    + cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
        } else {
            resultNumber = cardNumber;
        }
        return resultNumber;
    }

    public static String maskCardTail(String cardNumber) {
        String resultNumber;
        if (!TextUtils.isEmpty(cardNumber) && cardNumber.length() >= 8) {
            // The result starts with a space, as in " **** 5678".
            resultNumber = " **** "
                    + cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
        } else {
            resultNumber = cardNumber;
        }
        return resultNumber;
    }

    public static String maskEmail(String email) {
        String resultNumber;
        if (!TextUtils.isEmpty(email) && email.contains("@")) {
            // Keeps the first character and everything from the first "@" on, so "abc@host"
            // becomes "a***@host"; input without "@" yields an empty string.
            resultNumber = email.substring(0, 1)
                    + "***" + email.substring(email.indexOf("@"), email.length());
        } else {
            resultNumber = "";
        }
        return resultNumber;
    }

    public static String getLastFourDigits(String cardNumber) {
        if (!TextUtils.isEmpty(cardNumber) && cardNumber.length() >= 4) {
            return cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
        }
        return "";
    }
}
