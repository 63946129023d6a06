package com.ralvovel.xwallet.secure.cipher;

import java.security.MessageDigest;

public class HashUtil {
    public static byte[] digest(byte[] raw){
        MessageDigest shaDigester = new r.d.c.a.c.d_2();
        shaDigester.update(raw);
        byte[] hashed = shaDigester.digest();
        return hashed;
    }
}
