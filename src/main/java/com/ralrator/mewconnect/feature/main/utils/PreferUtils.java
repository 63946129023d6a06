/*
 * Process-wide singleton over one SharedPreferences file, named from a fixed prefix plus
 * MainActivity's user name at the first init. It offers typed getters and setters, and map and
 * object reads and writes that pick the type from the boxed value's class. Other helpers treat a
 * string-set preference as a collection of names. Every write uses commit, so it completes on the
 * calling thread, and init must run before getInstance.
 */
package com.ralrator.mewconnect.feature.main.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralrator.mewconnect.feature.main.activity.MainActivity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class PreferUtils {

    private static final String FILE_NAME = "app_data_";
    /**
     * Set only by the constructor, so it stays bound to the user name seen at the first init, even
     * if that name changes later.
     */
    private static SharedPreferences mSharedPreferences;
    private static PreferUtils instance;

    /**
     * Runs once per process through init; for a user name u1 the file becomes app_data_u1.
     */
    private PreferUtils(Context context) {
        mSharedPreferences = context.getSharedPreferences(FILE_NAME + MainActivity.getUSERNAME(), Context.MODE_PRIVATE);
    }

    /**
     * Throws instead of creating, because it has no Context to open the file; call init(context)
     * first.
     */
    public static PreferUtils getInstance() {
        if (instance == null) {
            throw new RuntimeException("class should init!");
        }
        return instance;
    }

    /**
     * Synchronized so concurrent first calls create one instance; later calls ignore the context
     * and return the existing instance.
     */
    public static synchronized PreferUtils init(Context context) {
        if (instance == null) {
            instance = new PreferUtils(context);
        }
        return instance;
    }

    /**
     * Uses each map value both as the default and as the type selector; e.g. {"count": 0} returns
     * the stored int for count, or 0 if none is stored. Values of other types are skipped, and a
     * null value throws at getClass.
     */
    public Map<String, Object> ReadDataOver(Map<String, Object> map) {
        HashMap result = new HashMap();
        Iterator iterator = map.keySet().iterator();
        while (true) {
            if (!iterator.hasNext())
                return result;
            String key = (String) iterator.next();
            // Dispatch is on the simple class name, so only the five boxed types below are
            // handled.
            String typeName = map.get(key).getClass().getSimpleName();
            if ("Integer".equals(typeName)) {
                // getInt throws ClassCastException if the key holds a value of another type.
                result.put(key, Integer.valueOf(mSharedPreferences.getInt(key, (Integer) map.get(key))));
            } else if ("Boolean".equals(typeName)) {
                result.put(key, Boolean.valueOf(mSharedPreferences.getBoolean(key, (Boolean) map.get(key))));
            } else if ("String".equals(typeName)) {
                result.put(key, mSharedPreferences.getString(key, (String) map.get(key)));
            } else if ("Float".equals(typeName)) {
                result.put(key, Float.valueOf(mSharedPreferences.getFloat(key, (Float) map.get(key))));
            } else if ("Long".equals(typeName)) {
                result.put(key, Long.valueOf(mSharedPreferences.getLong(key, (Long) map.get(key))));
            }
        }
    }

    /**
     * Stages every supported entry on one editor and commits once at the end, so all the writes
     * land together; unsupported types are skipped.
     */
    public void WriteDataOver(Map<String, Object> map) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        Iterator iterator = map.keySet().iterator();
        while (true) {
            if (!iterator.hasNext()) {
                editor.commit();
                return;
            }
            String key = (String) iterator.next();
            String typeName = map.get(key).getClass().getSimpleName();
            if ("Integer".equals(typeName))
                editor.putInt(key, (Integer) map.get(key));
            else if ("Boolean".equals(typeName))
                editor.putBoolean(key, (Boolean) map.get(key));
            else if ("String".equals(typeName))
                editor.putString(key, (String) map.get(key));
            else if ("Float".equals(typeName))
                editor.putFloat(key, (Float) map.get(key));
            else if ("Long".equals(typeName))
                editor.putLong(key, (Long) map.get(key));
        }
    }

    public Map<String, ?> getAll() {
        return mSharedPreferences.getAll();
    }

    /**
     * A missing key reads as false.
     */
    public boolean getBoolean(String key) {
        return mSharedPreferences.getBoolean(key, false);
    }

    /**
     * Same type dispatch as ReadDataOver for a single key; defValue must not be null, and an
     * unsupported type returns null.
     */
    public Object getData(String key, Object defValue) {
        String typeName = defValue.getClass().getSimpleName();
        if ("Integer".equals(typeName)) {
            return Integer.valueOf(mSharedPreferences.getInt(key, (Integer) defValue));
        } else if ("Boolean".equals(typeName)) {
            return mSharedPreferences.getBoolean(key, (Boolean) defValue);
        } else if ("String".equals(typeName)) {
            return mSharedPreferences.getString(key, (String) defValue);
        } else if ("Float".equals(typeName)) {
            return Float.valueOf(mSharedPreferences.getFloat(key, (Float) defValue));
        } else if ("Long".equals(typeName)) {
            return Long.valueOf(mSharedPreferences.getLong(key, (Long) defValue));
        }
        return null;
    }

    /**
     * A missing key reads as 0; removeLong deletes the key.
     */
    public long getLong(String key) {
        return mSharedPreferences.getLong(key, 0L);
    }

    public String getString(String key, String defValue) {
        return mSharedPreferences.getString(key, defValue);
    }

    /**
     * True only when a set is stored under key and it contains userName; a missing set counts as
     * not contained.
     */
    public boolean isContains(String key, String userName) {
        Set<String> collectionSet = mSharedPreferences.getStringSet(key, null);
        if (collectionSet == null) {
            return false;
        }
        return collectionSet.contains(userName);
    }

    public void removeLong(String key) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * Does nothing when no set is stored; removing an absent name still rewrites the same set.
     */
    public void removeOne(String key, String name) {
        Set<String> collectionSet = mSharedPreferences.getStringSet(key, null);
        if (collectionSet == null) {
            return;
        }
        // the stored set must not be modified in place, or the change is not persisted
        collectionSet = new HashSet<>(collectionSet);
        collectionSet.remove(name);
        mSharedPreferences.edit().putStringSet(key, collectionSet).commit();
    }

    public void removeString(String key) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.remove(key);
        editor.commit();
    }

    public void saveBoolean(String key, boolean value) {
        mSharedPreferences.edit().putBoolean(key, value).commit();
    }

    /**
     * Same dispatch as WriteDataOver for a single value; an unsupported type commits an empty edit
     * and stores nothing.
     */
    public void saveData(String key, Object value) {
        String typeName = value.getClass().getSimpleName();
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        if ("Integer".equals(typeName))
            editor.putInt(key, (Integer) value);
        else if ("Boolean".equals(typeName))
            editor.putBoolean(key, (Boolean) value);
        else if ("String".equals(typeName))
            editor.putString(key, (String) value);
        else if ("Float".equals(typeName))
            editor.putFloat(key, (Float) value);
        else if ("Long".equals(typeName))
            editor.putLong(key, (Long) value);
        editor.commit();
    }

    public void saveLong(String key, long value) {
        mSharedPreferences.edit().putLong(key, value).commit();
    }

    /**
     * Creates the set on first use; adding a duplicate name leaves it unchanged, since it is a
     * HashSet.
     */
    public void saveOne(String key, String name) {
        Set<String> collectionSet = mSharedPreferences.getStringSet(key, null);
        if (collectionSet == null) {
            collectionSet = new HashSet();
        } else {
            // the stored set must not be modified in place, or the change is not persisted
            collectionSet = new HashSet<>(collectionSet);
        }
        collectionSet.add(name);
        mSharedPreferences.edit().putStringSet(key, collectionSet).commit();
    }

    /**
     * AESKeystoreUtils uses this to keep the encryption IV under KEY_FINGERPRINT_IV.
     */
    public void saveString(String key, String value) {
        mSharedPreferences.edit().putString(key, value).commit();
    }
}
