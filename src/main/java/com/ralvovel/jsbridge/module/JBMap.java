package com.ralvovel.jsbridge.module;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A JS object argument. Missing or null keys read as null (strings) or 0 (numbers).
 */
public class JBMap {
    private final JSONObject json;

    public JBMap(JSONObject json) {
        this.json = json;
    }

    public String getString(String key) {
        return json.isNull(key) ? null : json.optString(key);
    }

    public int getInt(String key) {
        return json.optInt(key);
    }

    public boolean hasKey(String key) {
        return json.has(key);
    }

    public Set<String> keySet() {
        Set<String> keys = new LinkedHashSet<>();
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            keys.add(it.next());
        }
        return keys;
    }

    /** The object as JSON text. */
    @Override
    public String toString() {
        return json.toString();
    }
}
