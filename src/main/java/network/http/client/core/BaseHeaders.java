/*
 * Keeps header name-value pairs in insertion order; adding a name again replaces its value, and
 * getHeaders hands out the live map.
 */
package network.http.client.core;

import java.util.LinkedHashMap;
import java.util.Map;

/** Headers sent with a request. */
public class BaseHeaders {
    private final Map<String, String> headers = new LinkedHashMap<>();

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
