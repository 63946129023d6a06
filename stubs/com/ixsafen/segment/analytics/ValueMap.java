/*
 * Stand-in for the analytics library that the capture SDK ships renamed (com.ixsafen.segment):
 * a map of payload values with typed reads.
 */
package com.ixsafen.segment.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class ValueMap extends LinkedHashMap<String, Object> {

    public ValueMap putValue(String key, Object value) {
        put(key, value);
        return this;
    }

    public String getString(String key) {
        Object value = get(key);
        return value == null ? null : String.valueOf(value);
    }

    @SuppressWarnings("unchecked")
    public ValueMap getValueMap(String key) {
        Object value = get(key);
        if (value instanceof ValueMap || value == null) {
            return (ValueMap) value;
        }
        ValueMap map = new ValueMap();
        map.putAll((Map<String, Object>) value);
        return map;
    }

    public <T extends Enum<T>> T getEnum(Class<T> enumType, String key) {
        Object value = get(key);
        if (value == null || enumType.isInstance(value)) {
            return enumType.cast(value);
        }
        return Enum.valueOf(enumType, value.toString());
    }
}
