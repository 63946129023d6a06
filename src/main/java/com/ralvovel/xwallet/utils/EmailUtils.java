package com.ralvovel.xwallet.utils;

import java.util.regex.Pattern;

/**
 * Format checks for typed or pasted text: email address, login password, nickname and 6-digit
 * verification (2FA) code. Names callers use for the same check delegate to one body.
 */
public class EmailUtils {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    /** At least 8 characters with at least one letter and one digit. */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d).{8,}$");
    /** Letters of any script, digits, '_' and spaces. */
    private static final Pattern INPUT = Pattern.compile("^[\\p{L}\\p{N}_ ]+$");
    private static final Pattern OTP_CODE = Pattern.compile("^\\d{6}$");

    public static boolean isValidEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    public static boolean isEmail(String email) {
        return isValidEmail(email);
    }

    public static boolean isValidPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    public static boolean isPasswordValid(String password) {
        return isValidPassword(password);
    }

    public static boolean isValidInput(String input) {
        return input != null && INPUT.matcher(input).matches();
    }

    /** A 6-digit verification code, e.g. pasted from an authenticator app. */
    public static boolean isValidOtpCode(String code) {
        return code != null && OTP_CODE.matcher(code.trim()).matches();
    }

    public static boolean isVerifyCode(String code) {
        return isValidOtpCode(code);
    }

    public static boolean isValid(String code) {
        return isValidOtpCode(code);
    }
}
