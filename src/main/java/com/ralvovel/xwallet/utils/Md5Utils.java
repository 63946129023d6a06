/*
 * Hashes a string with MD5 and returns it as a 32-character lower-case hex string.
 */
package com.ralvovel.xwallet.utils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    public static String md5(String plainText) {
        byte[] secretBytes = null;
        try {
            secretBytes = MessageDigest.getInstance("md5").digest(plainText.getBytes());
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("没有md5这个算法！");
        }
        // BigInteger drops leading zeros; a digest starting with byte 0x0a gives only 31 hex
        // digits, so the loop pads it back to 32.
        String md5code = new BigInteger(1, secretBytes).toString(16);
        while (md5code.length() < 32) {
            md5code = "0" + md5code;
        }
        md5code=md5code.toLowerCase();
        return md5code;
    }
}
