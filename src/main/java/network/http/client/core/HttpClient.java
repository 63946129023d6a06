/*
 * Sends POST requests whose result is parsed for a ResultCallback, and GET downloads for a
 * FileCallback, each through RequestBuilder and RequestCall. request serialises the params map
 * with Gson and posts it through post as application/json, so headers and callback pass through
 * unchanged.
 */
package network.http.client.core;

import network.http.client.core.callback.FileCallback;
import network.http.client.core.result.ResultCallback;
import network.http.client.request.builder.RequestBuilder;
import okhttp3.MediaType;

/** Static entry points: JSON posts with a parsed result, and file downloads. */
public class HttpClient {
    private static final MediaType JSON = MediaType.get("application/json");

    public static <T> void post(String url, MediaType mediaType, BaseHeaders headers, String json, ResultCallback<T> callback) {
        new RequestBuilder().url(url).headers(headers).mediaType(mediaType).body(json).build().enqueue(callback);
    }

    public static <T> void request(String url, BaseHeaders headers, BaseParams params, ResultCallback<T> callback) {
        post(url, JSON, headers, params.toJson(), callback);
    }

    public static void download(String url, FileCallback callback) {
        new RequestBuilder().url(url).build().enqueue(callback);
    }
}
