/*
 * Keeps one EncryptedPreferences at a time in static fields, backed by a private preferences file
 * named from an MD5 of the given name. getInstance reuses the current instance while the name
 * stays the same and opens another file when the name changes; reset drops the instance. get and
 * put pick the typed getter or setter from the runtime class of the default or the value.
 */
package com.ralvovel.xwallet.secure;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralvovel.xwallet.utils.Md5Utils;

import java.util.Map;

public class EncryptedStorage {
    /**
     * All three fields are shared by every caller. A getInstance call with another name therefore
     * switches the store used by every holder of an older instance.
     */
    private static EncryptedStorage instance = null;
    private static EncryptedPreferences prefs = null;
    private static String currentName = null;

    private EncryptedStorage(Context context,String suffix,String name) {
        prefs = new EncryptedPreferences(context.getSharedPreferences("encrypt_data_" + Md5Utils.md5(name), Context.MODE_PRIVATE));
        currentName = name;
    }

    public static EncryptedStorage getInstance(Context context,String suffix,String name) {
        // One store per name (DApp id): another name opens its own file.
        if (instance == null || !name.equals(currentName)) {
            instance = new EncryptedStorage(context,suffix,name);
        }
        return instance.ensureInstance(context,suffix,name);
    }

    private EncryptedStorage ensureInstance(Context context,String suffix,String name) {
        if (instance == null) {
            instance = new EncryptedStorage(context,suffix,name);
        }
        return instance;
    }

    /**
     * currentName is kept, but the next getInstance still builds a new instance because instance
     * is null.
     */
    public static void reset() {
        instance = null;
        prefs = null;
    }

    public Object get(String key, Object defValue) {
        Object value = null;
        // The simple class name picks the typed getter: defValue 0 autoboxes to Integer and is
        // read with getInt. Other types, such as Double, return null, and a null defValue throws.
        String type = defValue.getClass().getSimpleName();
        if ("Integer".equals(type)) {
            value = prefs.getInt(key, (Integer) defValue);
        } else if ("Boolean".equals(type)) {
            value = prefs.getBoolean(key, (Boolean) defValue);
        } else if ("String".equals(type)) {
            value = prefs.getString(key, (String) defValue);
        } else if ("Float".equals(type)) {
            value = prefs.getFloat(key, (Float) defValue);
        } else if ("Long".equals(type)) {
            value = prefs.getLong(key, (Long) defValue);
        }
        return value;
    }

    public void put(String key, Object value) {
        String type = value.getClass().getSimpleName();
        SharedPreferences.Editor editor = prefs.edit();
        if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) value);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) value);
        } else if ("String".equals(type)) {
            editor.putString(key, (String) value);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) value);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) value);
        }

        editor.commit();
    }

    public Map<String, ?> getAll() {
        return prefs.getAll();
    }

    public void remove(String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.commit();
    }
}
