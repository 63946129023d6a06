/*
 * Plain unit checks of the EmailUtils validators with literal strings; no Android runtime is
 * involved.
 */
package com.ralvovel.xwallet.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Sign-up, password reset and 2FA paste checks. */
public class EmailUtilsTest {

    @Test
    public void loginPasswordNeedsEightCharactersWithLettersAndDigits() {
        // Eight characters with both a letter and a digit pass, while seven characters, letters
        // only, digits only or null fail.
        assertTrue(EmailUtils.isValidPassword("abcd1234"));
        assertFalse(EmailUtils.isValidPassword("abc1234"));
        assertFalse(EmailUtils.isValidPassword("abcdefgh"));
        assertFalse(EmailUtils.isValidPassword("12345678"));
        assertFalse(EmailUtils.isValidPassword(null));
    }

    @Test
    public void pastedVerificationCodeMustBeSixDigits() {
        // Surrounding spaces are tolerated, but five digits or a letter fail; the email needs a
        // dotted domain.
        assertTrue(EmailUtils.isValidOtpCode(" 123456 "));
        assertFalse(EmailUtils.isValidOtpCode("12345"));
        assertFalse(EmailUtils.isValidOtpCode("12345a"));
        assertTrue(EmailUtils.isValidEmail("ann@mail.example.com"));
        assertFalse(EmailUtils.isValidEmail("ann@mail"));
    }
}
