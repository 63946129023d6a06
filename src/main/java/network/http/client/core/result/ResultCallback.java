package network.http.client.core.result;

/**
 * Gets the body parsed into the T of the subclass's generic superclass. onSuccess for HTTP 2xx
 * (and code 200 when T is an ApiResponse); onError(code, msg) with the server's code, the HTTP
 * status, 300 for a failed request or 301 for a body that doesn't parse. Both on the main thread.
 */
public abstract class ResultCallback<T> {

    public abstract void onSuccess(T result);

    /** Upload progress of a multipart (file) body, on the main thread: progress is the fraction of total bytes written. */
    public void inProgress(float progress, long total, int id) {
    }

    public void onError(int code, String msg) {
    }
}
