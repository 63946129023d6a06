package network.http.client.core.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Base callback: parseNetworkResponse runs on the network thread; inProgress, onError and
 * onResponse are delivered on the main thread.
 */
public abstract class RequestCallback<T> {

    public void inProgress(float progress, long total, int id) {
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
