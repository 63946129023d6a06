package com.ralrator.mewconnect.core.utils.crypto;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The wallet's private key as stored: Base64 of salt (16 bytes), IV (12 bytes) and the AES-GCM
 * ciphertext, under a key derived from the wallet password (PBKDF2-HMAC-SHA256).
 */
public class StorageCryptHelper {
    private static final int SALT_SIZE = 16;
    private static final int IV_SIZE = 12;

    /**
     * The private key bytes, or null when the password is wrong or the text is not such a record.
     */
    public static byte[] decrypt(String encryptedKey, String password) {
        try {
            ByteBuffer record = ByteBuffer.wrap(Base64.decode(encryptedKey, Base64.NO_WRAP));
            byte[] salt = new byte[SALT_SIZE];
            byte[] iv = new byte[IV_SIZE];
            record.get(salt).get(iv);
            byte[] encrypted = new byte[record.remaining()];
            record.get(encrypted);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key(password, salt), new GCMParameterSpec(128, iv));
            return cipher.doFinal(encrypted);
        } catch (GeneralSecurityException | RuntimeException e) {
            return null;
        }
    }

    /**
     * The record decrypt reads back: a fresh salt and IV each time.
     */
    public static String encrypt(byte[] secret, String password) {
        try {
            byte[] salt = new byte[SALT_SIZE];
            byte[] iv = new byte[IV_SIZE];
            SecureRandom random = new SecureRandom();
            random.nextBytes(salt);
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key(password, salt), new GCMParameterSpec(128, iv));
            byte[] encrypted = cipher.doFinal(secret);
            return Base64.encodeToString(ByteBuffer.allocate(SALT_SIZE + IV_SIZE + encrypted.length)
                    .put(salt).put(iv).put(encrypted).array(), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static SecretKeySpec key(String password, byte[] salt) throws GeneralSecurityException {
        PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 10000, 256);
        byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        return new SecretKeySpec(key, "AES");
    }
}
