/*
 * Wraps one shared Gson instance, created when the class first loads, for turning objects into
 * JSON and JSON strings into a given class.
 */
package com.ralvovel.xwallet.utils;

import com.google.gson.Gson;

public class GsonUtils {

    private static Gson gson;

    static {
        if (gson == null) {
            gson = new Gson();
        }
    }

    public static String toJson(Object value) {
        if (gson != null) {
            return gson.toJson(value);
        }
        return null;
    }

    public static <T> T fromJson(String gsonStr, Class<T> cls) {
        if (gson != null) {
            return gson.fromJson(gsonStr, cls);
        }
        return null;
    }

}
