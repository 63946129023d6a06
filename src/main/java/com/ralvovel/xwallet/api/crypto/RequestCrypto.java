package com.ralvovel.xwallet.api.crypto;

import android.text.TextUtils;

import com.ralvovel.xwallet.secure.cipher.AesCodec;
import com.ralvovel.xwallet.utils.AppPreferences;

import java.nio.charset.Charset;

/**
 * Body codec for EncryptionInterceptor; null means "send / keep the plain bytes". The app holds no
 * guest key, so guest bodies stay plain. User bodies are AesCodec text (Base64 of AES) under the
 * key the server issues at login and token refresh (pref encryption_key).
 */
public class RequestCrypto {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static byte[] encryptForGuest(byte[] data) {
        return null;
    }

    public static byte[] decryptForGuest(byte[] data) {
        return null;
    }

    public static byte[] encryptForUser(byte[] data) {
        String key = userKey();
        return TextUtils.isEmpty(key) ? null : new AesCodec(key).encrypt(data).getBytes(UTF_8);
    }

    public static byte[] decryptForUser(byte[] data) {
        String key = userKey();
        return TextUtils.isEmpty(key) ? null : new AesCodec(key).decrypt(new String(data, UTF_8));
    }

    private static String userKey() {
        return AppPreferences.requireInstance().getString("encryption_key", "");
    }
}
