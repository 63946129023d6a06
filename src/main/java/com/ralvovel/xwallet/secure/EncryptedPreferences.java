/*
 * Wraps a SharedPreferences so that every key and every value is stored encrypted with PrefsCipher
 * under EncryptKeys.key. Reads encrypt the caller's key to find the stored entry, then decrypt the
 * stored text. Writes go through EncryptedEditor, which encrypts both sides and stores every
 * scalar type as a string. Lookup by key works only because encrypting the same key text twice
 * must give the same ciphertext. Listener calls are passed straight through, so listeners receive
 * encrypted keys.
 */
package com.ralvovel.xwallet.secure;

import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class EncryptedPreferences implements SharedPreferences {

    private SharedPreferences prefs;

    public EncryptedPreferences(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    // encrypt and decrypt
    private static String encrypt(String text) {
        // A GeneralSecurityException is printed and turned into a null result, which callers then
        // use as the stored key or value.
        try {
            return PrefsCipher.encrypt(EncryptKeys.key, text);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Mirrors encrypt: a failed decryption yields null instead of throwing here. getBoolean then
     * returns false, while the number getters throw while parsing.
     */
    private static String decrypt(String ciphertext) {
        try {
            return PrefsCipher.decrypt(EncryptKeys.key, ciphertext);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean contains(String key) {
        // The caller's plain key is encrypted first because the underlying store holds only
        // encrypted keys.
        key = encrypt(key);
        return prefs.contains(key);
    }

    @Override
    public Editor edit() {
        // Each call wraps a fresh delegate editor, so values put through the wrapper are encrypted
        // before they reach the file.
        return new EncryptedEditor(prefs.edit());
    }

    @Override
    public Map<String, Object> getAll() {
        // Decrypts every stored key and value. The String cast relies on the editor writing
        // scalars as strings, so booleans and numbers come back as their decrypted text, for
        // example "42" rather than an Integer.
        Map<String, Object> result = new HashMap<>();
        Map<String, ?> encryptedResult = prefs.getAll();
        for (Map.Entry<String, ?> entry : encryptedResult.entrySet()) {
            if (entry.getValue() instanceof Set) {
                // putStringSet keeps a set of encrypted entries
                Set<String> set = new HashSet<>();
                for (Object encrypted : (Set<?>) entry.getValue()) {
                    set.add(decrypt((String) encrypted));
                }
                result.put(decrypt(entry.getKey()), set);
            } else {
                result.put(decrypt(entry.getKey()),
                        decrypt((String) entry.getValue()));
            }
        }

        return result;
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        key = encrypt(key);

        // Booleans are stored as encrypted strings, so getString is called with the default's text
        // as a marker. A result equal to that text means the key is absent.
        String result = prefs
                .getString(key, String.valueOf(defValue));

        // Example: defValue false gives the marker "false". A missing key returns "false" and so
        // defValue, while a stored entry is ciphertext, which is decrypted and then parsed.
        if (result.equals(String.valueOf(defValue))) {
            return defValue;
        } else {
            result = decrypt(result);

            return Boolean.parseBoolean(result);
        }

    }

    @Override
    public float getFloat(String key, float defValue) {
        key = encrypt(key);

        // Same marker scheme as getBoolean. String.valueOf(1.5f) is "1.5", and a stored entry
        // decrypts to text such as "2.0" for Float.parseFloat.
        String result = prefs
                .getString(key, String.valueOf(defValue));

        if (result.equals(String.valueOf(defValue))) {
            return defValue;

        } else {
            result = decrypt(result);

            return Float.parseFloat(result);
        }

    }

    @Override
    public int getInt(String key, int defValue) {
        key = encrypt(key);

        // Same marker scheme: defValue 0 gives the marker "0", and stored ciphertext decrypts to
        // decimal text for Integer.parseInt.
        String result = prefs
                .getString(key, String.valueOf(defValue));

        if (result.equals(String.valueOf(defValue))) {
            return defValue;
        } else {
            result = decrypt(result);

            return Integer.parseInt(result);
        }
    }

    @Override
    public long getLong(String key, long defValue) {
        key = encrypt(key);

        String result = prefs
                .getString(key, String.valueOf(defValue));

        if (result.equals(String.valueOf(defValue))) {
            return defValue;
        } else {
            result = decrypt(result);

            return Long.parseLong(result);
        }
    }

    @Nullable
    @Override
    public String getString(String key, @Nullable String defValue) {
        key = encrypt(key);

        String result = prefs.getString(key, defValue);

        // A null result covers a missing key with a null default. A result equal to defValue is
        // returned as is, since an encrypted entry is expected to differ from it.
        if (result == null || result.equals(defValue)) {
            return defValue;
        } else {
            return decrypt(result);
        }
    }

    @Nullable
    @Override
    public Set<String> getStringSet(String key, @Nullable Set<String> defValues) {
        key = encrypt(key);

        Set<String> result = prefs
                .getStringSet(key, defValues);

        // When the default is returned it is the caller's own set. Otherwise each member is
        // decrypted into a new HashSet, so members that decrypt to the same text, or to null,
        // collapse into one.
        if (result == null || result.equals(defValues)) {
            return defValues;
        } else {
            Set<String> set = new HashSet<>();

            for (String entry : result) {
                set.add(decrypt(entry));
            }

            return set;
        }
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Encrypts every key and value before handing it to the wrapped editor. commit, apply and
     * clear are passed on unchanged.
     */
    public static class EncryptedEditor implements SharedPreferences.Editor {
        private SharedPreferences.Editor delegate;

        public EncryptedEditor(SharedPreferences.Editor editor) {
            delegate = editor;
        }

        @Override
        public SharedPreferences.Editor putBoolean(String key, boolean value) {
            // Numbers and booleans are turned into text and stored with putString, which is why
            // the getters read them back with getString. For example, putInt("n", 7) stores
            // encrypt("7") under encrypt("n").
            key = encrypt(key);
            String encryptedValue = encrypt(String.valueOf(value));
            return delegate.putString(key, encryptedValue);
        }

        @Override
        public SharedPreferences.Editor putFloat(String key, float value) {
            key = encrypt(key);
            String encryptedValue = encrypt(String.valueOf(value));
            return delegate.putString(key, encryptedValue);
        }

        @Override
        public SharedPreferences.Editor putInt(String key, int value) {
            key = encrypt(key);
            String encryptedValue = encrypt(String.valueOf(value));
            return delegate.putString(key, encryptedValue);
        }

        @Override
        public SharedPreferences.Editor putLong(String key, long value) {
            key = encrypt(key);
            String encryptedValue = encrypt(String.valueOf(value));
            return delegate.putString(key, encryptedValue);
        }

        @Override
        public SharedPreferences.Editor putString(String key, @Nullable String value) {
            key = encrypt(key);

            // A null value is passed through unencrypted, which SharedPreferences treats the same
            // as removing the encrypted key.
            if (value == null) {
                return delegate.putString(key, null);
            }

            value = encrypt(value);

            return delegate.putString(key, value);
        }

        @Override
        public SharedPreferences.Editor putStringSet(String key,
                                                     @Nullable Set<String> values) {
            key = encrypt(key);

            if (values == null) {
                return delegate.putStringSet(key, null);
            }

            // Members are encrypted one by one, which matches the per-member decryption in
            // getStringSet and getAll.
            Set<String> set = new HashSet<>();
            for (String entry : values) {
                set.add(encrypt(entry));
            }

            return delegate.putStringSet(key, set);
        }

        @Override
        public SharedPreferences.Editor remove(String key) {
            key = encrypt(key);
            return delegate.remove(key);
        }

        @Override
        public SharedPreferences.Editor clear() {
            // Clears every entry, so no key needs encrypting here.
            return delegate.clear();
        }

        @Override
        public boolean commit() {
            return delegate.commit();
        }

        @Override
        public void apply() {
            delegate.apply();
        }

    }

}
