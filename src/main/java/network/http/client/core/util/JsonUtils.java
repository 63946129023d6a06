/*
 * Parses JSON text into the given class through one shared Gson instance.
 */
package network.http.client.core.util;

import com.google.gson.Gson;

/** Gson parsing. */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
