/*
 * Encrypts and decrypts strings with an AES-GCM key held in the Android Keystore under a fixed
 * alias, creating the key on first use. encryptData lets the cipher pick a fresh IV, saves it
 * Base64 in preferences under KEY_FINGERPRINT_IV, and returns the Base64 ciphertext. decryptData
 * reads that saved IV back. Because of this, encryptData must run first, and only text from its
 * most recent call can be decrypted.
 */
package com.ralrator.mewconnect.feature.main.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * KeyGenParameterSpec and the keystore AES generator need API 23, so callers must check the
 * version first.
 */
@SuppressLint("NewApi")
public class AESKeystoreUtils {

    /**
     * Must match the GCM block mode and no-padding settings the key is created with, or the
     * keystore key rejects the cipher.
     */
    private static String TRANSFORMATION = "AES/GCM/NoPadding";

    private static final String ALIAS = "com.ralvovel.xwallet.mewkey";
    /**
     * Static slot overwritten by every call; decryption reloads it from preferences rather than
     * relying on it.
     */
    private static byte[] encryptIv;

    /**
     * Any keystore error is printed and treated as "no key", which leads callers to try creating
     * one.
     */
    private static boolean isHaveKeyStore() {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // An AndroidKeyStore instance must be loaded before it can be queried.
            keyStore.load(null);
            if (keyStore.getEntry(ALIAS, null) != null) return true;
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (UnrecoverableEntryException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Create key
     */
    private static void createKey() {
        try {
            // Generating through the AndroidKeyStore provider stores the key under the alias in
            // the spec, where it is later looked up by name.
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            Calendar start = new GregorianCalendar();
            Calendar end = new GregorianCalendar();
            // Certificate validity runs from now to ten years ahead.
            end.add(Calendar.YEAR, 10);
            KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder(ALIAS,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setCertificateNotBefore(start.getTime())
                    .setCertificateNotAfter(end.getTime())
                    .build();
            keyGenerator.init(spec);
            // The returned key is not kept; both crypt methods fetch it by alias.
            keyGenerator.generateKey();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchProviderException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }
    }

    public static String encryptData(Context context, String plainText) throws Exception {
        if (!isHaveKeyStore()) {
            createKey();
        }
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);

        // If key creation failed, getEntry yields null and getSecretKey throws a
        // NullPointerException, which leaves through throws Exception.
        KeyStore.SecretKeyEntry secretKeyEntry = (KeyStore.SecretKeyEntry) keyStore.getEntry(ALIAS, null);
        SecretKey secretKey = secretKeyEntry.getSecretKey();

        Cipher encryptCipher = Cipher.getInstance(TRANSFORMATION);
        // Init without parameters lets the keystore generate a random IV, which must be read back
        // for decryption.
        encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey);
        encryptIv = encryptCipher.getIV();

        // Stored with URL_SAFE, so decryptData must decode with the same flag.
        PreferUtils.init(context).saveString("KEY_FINGERPRINT_IV", new String(Base64.encode(encryptIv, Base64.URL_SAFE)));
        // getBytes uses the default charset, and decryptData rebuilds the string the same way, so
        // both ends must agree.
        byte[] encryptedData = encryptCipher.doFinal(plainText.getBytes());
        // Output is the ciphertext with the 128-bit GCM tag appended; NO_WRAP keeps it on one
        // line, matching the decode flag.
        return Base64.encodeToString(encryptedData, Base64.NO_WRAP);
    }

    public static String decryptData(Context context, String encryptedText) throws Exception {
        if (!isHaveKeyStore()) {
            createKey();
        }

        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        KeyStore.SecretKeyEntry secretKeyEntry = (KeyStore.SecretKeyEntry) keyStore.getEntry(ALIAS, null);
        SecretKey secretKey = secretKeyEntry.getSecretKey();
        // IV stored by encryptData
        Cipher decryptCipher = Cipher.getInstance(TRANSFORMATION);
        // This must be the IV from the last encryptData call; a ciphertext from an earlier call
        // fails authentication.
        encryptIv = Base64.decode(PreferUtils.init(context).getString("KEY_FINGERPRINT_IV", ""), Base64.URL_SAFE);

        // A 128-bit tag length matches the tag produced at encryption; a different value makes
        // doFinal fail.
        decryptCipher.init(Cipher.DECRYPT_MODE, secretKey, new GCMParameterSpec(128, encryptIv));
        // doFinal checks the GCM tag and throws AEADBadTagException if the ciphertext, IV or key
        // do not match, so altered data never returns.
        byte[] decryptedData = decryptCipher.doFinal(Base64.decode(encryptedText, Base64.NO_WRAP));
        return new String(decryptedData);
    }
}
