package network.http.client.core;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

/** Request parameters: a JSON object for JSON posts, form fields (File values as parts) for form posts. */
public class BaseParams {
    private final Map<String, Object> params = new LinkedHashMap<>();

    public Map<String, Object> getParams() {
        return params;
    }

    public void addParam(String key, Object value) {
        params.put(key, value);
    }

    public String toJson() {
        return new Gson().toJson(params);
    }
}
