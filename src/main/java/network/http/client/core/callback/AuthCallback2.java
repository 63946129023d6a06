package network.http.client.core.callback;

import okhttp3.Response;

/** Hands the raw response body to onResponse. */
public abstract class AuthCallback2 extends RequestCallback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }
}
