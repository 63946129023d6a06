/*
 * Runs a fingerprint prompt bound to a keystore cipher and forwards its outcome to an
 * OnBiometricIdentifyCallback. authenticate first builds the cipher through createCipher; if that
 * throws, the callback gets onError with LOCKOUT_CODE and no prompt appears. Otherwise a new
 * CancellationSignal is kept for cancel() and passed to the prompt. Errors, successes and rejected
 * fingers come back through the matching callback methods, with the platform's own error codes.
 */
package com.ralrator.mewconnect.feature.auth.fingerprint;

import android.app.Activity;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.ralrator.mewconnect.R;
import com.ralrator.mewconnect.feature.auth.fragment.MEWConstant;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * Fingerprint authentication that unlocks a keystore cipher: BiometricPrompt from Android 9,
 * FingerprintManager before. Setting up (decrypt false) makes a new key and an encrypting cipher;
 * unlocking decrypts with the IV kept in KeyCache under MEW_FINGERPRINT_IV. When that cipher can't
 * be made (no IV, key gone or invalidated by new fingerprints) the error is LOCKOUT_CODE.
 */
public class BiometricPromptManager {
    /**
     * Sent to onError in place of a platform code when the cipher can't be built.
     */
    public static final int LOCKOUT_CODE = 101;
    private static final String KEY_NAME = "com.ralvovel.xwallet.mewfingerprint";
    /**
     * Must match the CBC block mode and PKCS7 padding set on the key in createCipher, or init
     * rejects the key.
     */
    private static final String TRANSFORMATION = "AES/CBC/PKCS7Padding";

    /**
     * Implementers handle both onSucceeded forms, since which one arrives depends on the SDK
     * level; onUsePassword comes only from the prompt's cancel button on Android 9 and later.
     */
    public interface OnBiometricIdentifyCallback {
        void onUsePassword();

        void onSucceeded(FingerprintManager.AuthenticationResult result);

        void onSucceeded(BiometricPrompt.AuthenticationResult result);

        void onFailed();

        void onError(int code, String reason);

        void onCancel();
    }

    private final Activity activity;
    /**
     * Replaced on each authenticate and set to null by cancel, so a second cancel does nothing.
     */
    private CancellationSignal cancellationSignal;

    private BiometricPromptManager(Activity activity) {
        this.activity = activity;
    }

    public static BiometricPromptManager from(Activity activity) {
        return new BiometricPromptManager(activity);
    }

    /**
     * Checks FingerprintManager on every SDK level: the hardware must be present and at least one
     * fingerprint enrolled; no manager gives false.
     */
    public boolean isBiometricPromptEnable() {
        FingerprintManager manager = activity.getSystemService(FingerprintManager.class);
        return manager != null && manager.isHardwareDetected() && manager.hasEnrolledFingerprints();
    }

    public void authenticate(boolean decrypt, final OnBiometricIdentifyCallback callback) {
        Cipher cipher;
        try {
            cipher = createCipher(decrypt);
        } catch (Exception e) {
            // The exception message may be null.
            callback.onError(LOCKOUT_CODE, e.getMessage());
            return;
        }
        // A new signal for each request, so cancel() stops only the latest prompt.
        cancellationSignal = new CancellationSignal();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            new BiometricPrompt.Builder(activity)
                    .setTitle(activity.getApplicationInfo().loadLabel(activity.getPackageManager()))
                    .setNegativeButton(activity.getString(R.string.cancel), activity.getMainExecutor(),
                            (dialog, which) -> callback.onUsePassword())
                    .build()
                    .authenticate(new BiometricPrompt.CryptoObject(cipher), cancellationSignal, activity.getMainExecutor(),
                            new BiometricPrompt.AuthenticationCallback() {
                                @Override
                                public void onAuthenticationError(int errorCode, CharSequence errString) {
                                    callback.onError(errorCode, String.valueOf(errString));
                                }

                                @Override
                                public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                                    callback.onSucceeded(result);
                                }

                                @Override
                                public void onAuthenticationFailed() {
                                    callback.onFailed();
                                }
                            });
        } else {
            activity.getSystemService(FingerprintManager.class).authenticate(new FingerprintManager.CryptoObject(cipher),
                    cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
                        @Override
                        public void onAuthenticationError(int errorCode, CharSequence errString) {
                            callback.onError(errorCode, String.valueOf(errString));
                        }

                        @Override
                        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                            callback.onSucceeded(result);
                        }

                        @Override
                        public void onAuthenticationFailed() {
                            callback.onFailed();
                        }
                    }, null);
        }
    }

    public void cancel() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    private Cipher createCipher(boolean decrypt) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // An AndroidKeyStore must be loaded, with no parameters, before keys can be read or made.
        keyStore.load(null);
        if (!decrypt) {
            KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            generator.init(new KeyGenParameterSpec.Builder(KEY_NAME, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .setUserAuthenticationRequired(true)
                    .build());
            // Generating under the same alias replaces the old key, so data encrypted under it,
            // along with its stored IV, can no longer be decrypted.
            generator.generateKey();
        }
        // With no key under the alias this is null and init throws, so authenticate reports
        // LOCKOUT_CODE.
        SecretKey key = (SecretKey) keyStore.getKey(KEY_NAME, null);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        if (decrypt) {
            String iv = KeyCache.get(activity).getAsString(MEWConstant.MEW_FINGERPRINT_IV);
            // The IV is read as URL-safe Base64 and must have been stored with the same flag; a
            // missing IV makes decode throw.
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(Base64.decode(iv, Base64.URL_SAFE)));
        } else {
            // For encryption the provider chooses a random IV; it must be read from the cipher and
            // stored under MEW_FINGERPRINT_IV for a later decrypt to work.
            cipher.init(Cipher.ENCRYPT_MODE, key);
        }
        return cipher;
    }
}
