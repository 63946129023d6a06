/*
 * Encrypts and decrypts with an RSA key pair kept in the Android keystore under one fixed alias,
 * creating the pair during construction if the alias is missing. encrypt takes the public key from
 * the entry's certificate, runs the data through an RSA/ECB/PKCS1 cipher stream and returns Base64
 * text; decrypt reverses this with the private key. A cipher that cannot be set up is printed and
 * yields null, which encrypt turns into an empty string and decrypt into null.
 */
package com.ralvovel.xwallet.secure.cipher;

import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableEntryException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.security.auth.x500.X500Principal;

public class KeystoreRsaCodec extends CryptoCodec {
    /**
     * Every instance shares this alias, so all of them use the same key pair.
     */
    private static final String KEY_ALIAS = "XwalletKeys";
    private Context context;

    public KeystoreRsaCodec(Context context) {

        this.context = context;
        
        // hasKey also returns true when the keystore cannot be loaded or listed, so no key is
        // generated in that case.
        if(!hasKey()) {
            createKey();
        }
    }

    private KeyStore loadKeyStore() {
        KeyStore keyStore = null;
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            // load(null) opens the Android keystore, which takes no stream or password.
            keyStore.load(null);
        } catch (Exception e) {
            e.printStackTrace();
            keyStore = null;
        }
        return keyStore;
    }

    private void createKey() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
            AlgorithmParameterSpec spec;
            // Below API 23 the older KeyPairGeneratorSpec is used. From API 23,
            // KeyGenParameterSpec limits the key to encrypt and decrypt with PKCS#1 padding, which
            // matches the RSA/ECB/PKCS1Padding cipher used below.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                spec = new KeyPairGeneratorSpec.Builder(context)
                        .setAlias(KEY_ALIAS)
                        .setSubject(new X500Principal("CN=" + KEY_ALIAS))
                        .build();
            } else {
                spec = new KeyGenParameterSpec.Builder(
                        KEY_ALIAS,
                        KeyProperties.PURPOSE_DECRYPT | KeyProperties.PURPOSE_ENCRYPT)
                        .setCertificateSubject(new X500Principal("CN=" + KEY_ALIAS))
                        .setDigests(KeyProperties.DIGEST_SHA256)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                        .build();
            }
            generator.initialize(spec);
            // The generated pair is stored in the keystore under the alias, so the returned object
            // is not needed.
            generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchProviderException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }
    }

    private boolean hasKey() {
        try {
            KeyStore keyStore = loadKeyStore();
            if(keyStore != null) {
                Enumeration<String> aliases = keyStore.aliases();
                List<String> aliasList = Collections.list(aliases);
                return aliasList.contains(KEY_ALIAS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public Cipher getDecryptCipher()  {
        try {
            KeyStore keyStore = loadKeyStore();
            // Null protection parameters are passed because keystore entries have no password. If
            // the alias is missing, getEntry returns null and the next line throws a
            // NullPointerException, which none of the catch blocks handle.
            KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry)keyStore.getEntry(KEY_ALIAS, null);
            PrivateKey privateKey = privateKeyEntry.getPrivateKey();

            Cipher inCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            inCipher.init(Cipher.DECRYPT_MODE, privateKey);

            return inCipher;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnrecoverableEntryException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }

        return null;
    }

    public Cipher getEncryptCipher()  {
        try {
            KeyStore keyStore = loadKeyStore();
            KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(KEY_ALIAS, null);
            // The public key is taken from the certificate stored with the private key entry.
            PublicKey publicKey = privateKeyEntry.getCertificate().getPublicKey();

            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);

            return cipher;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnrecoverableEntryException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public byte[] decrypt(String encrypted) {
        // A null or empty input returns null without touching the keystore.
        if (!TextUtils.isEmpty(encrypted)) {
            try {
                Cipher inCipher = getDecryptCipher();

                if(inCipher != null) {
                    // Reads the plaintext one byte at a time into a list, then copies it into an
                    // array of exact length, since the output size is not known in advance.
                    CipherInputStream cipherInputStream = new CipherInputStream(
                            new ByteArrayInputStream(Base64.decode(encrypted, Base64.DEFAULT)), inCipher);
                    ArrayList<Byte> values = new ArrayList<>();
                    int nextByte;
                    while ((nextByte = cipherInputStream.read()) != -1) {
                        values.add((byte) nextByte);
                    }

                    byte[] bytes = new byte[values.size()];
                    for (int i = 0; i < bytes.length; i++) {
                        bytes[i] = values.get(i).byteValue();
                    }

                    return bytes;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public String encrypt(byte[] data) {
        Cipher cipher = getEncryptCipher();

        if(cipher != null) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            CipherOutputStream cipherOutputStream = new CipherOutputStream(outputStream, cipher);
            try {
                cipherOutputStream.write(data);
                // Closing the stream finishes the cipher, so the buffer holds the whole ciphertext
                // only after this call. An IOException here becomes an IllegalStateException.
                cipherOutputStream.close();

                byte[] encryptedBytes = outputStream.toByteArray();
                return Base64.encodeToString(encryptedBytes, Base64.DEFAULT);
            } catch (IOException e) {
                e.printStackTrace();
                throw new IllegalStateException("RSA encryption failed", e);
            }
        }
        // A cipher that could not be set up gives an empty string rather than null.
        return "";
    }


}
