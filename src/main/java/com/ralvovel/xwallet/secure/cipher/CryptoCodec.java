/*
 * Base for codecs that turn bytes into encrypted text and back. It adds string helpers:
 * encryptString encodes UTF-8, and decryptToString returns an empty string when decrypt yields
 * null.
 */
package com.ralvovel.xwallet.secure.cipher;

import java.nio.charset.Charset;

public abstract class CryptoCodec {
    abstract public String encrypt(byte[] originAsBytes);
    abstract public byte[] decrypt(String encrypted);

    public String decryptToString(String encrypted) {
        byte[] bytes = decrypt(encrypted);
        if (bytes != null) {
            return new String(bytes);
        } else {
            return "";
        }
    }

    public String encryptString(String origin) {
        return encrypt(origin.getBytes(Charset.forName("UTF-8")));
    }
}
