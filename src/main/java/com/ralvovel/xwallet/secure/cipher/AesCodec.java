/*
 * Encrypts and decrypts bytes with AES in ECB mode with PKCS5 padding. The key is the SHA-256
 * digest of the passphrase, and the encrypted form is Base64 text.
 */
package com.ralvovel.xwallet.secure.cipher;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCodec extends CryptoCodec {
    private String passphrase ;

    public AesCodec(String passphrase) {
        this.passphrase = passphrase;
    }

    @Override
    public byte[] decrypt(String encrypted) {
        try {
            // Any failure, including bad Base64 or a bad key, returns null, which decryptToString
            // turns into an empty string.
            return crypt(Cipher.DECRYPT_MODE, Base64.decode(encrypted, Base64.DEFAULT), passphrase);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String encrypt(byte[] data) {
        return Base64.encodeToString(crypt(Cipher.ENCRYPT_MODE, data, passphrase), Base64.DEFAULT);
    }

    private byte[] crypt(int mode, byte[] data, String passphrase) {
        // getBytes uses the platform default charset, and the 32-byte digest gives a 256-bit key.
        byte[] passwordBytes = passphrase.getBytes();
        byte[] keyBytes = HashUtil.digest(passwordBytes);

        SecretKeySpec key = new SecretKeySpec(keyBytes, "AES_256");
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");



            cipher.init(mode, key);
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
