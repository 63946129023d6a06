/*
 * Returns the 32-byte SHA-256 digest of the given bytes, using the Bouncy Castle digest class
 * directly.
 */
package com.ralvovel.xwallet.secure.cipher;

import java.security.MessageDigest;

public class HashUtil {
    public static byte[] digest(byte[] raw){
        MessageDigest shaDigester = new org.bouncycastle.jcajce.provider.digest.SHA256.Digest();
        shaDigester.update(raw);
        return shaDigester.digest();
    }
}
