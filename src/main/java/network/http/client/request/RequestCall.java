/*
 * Runs a built request asynchronously on the HttpSdk client and turns the outcome into calls on
 * one of two callback styles, with results, errors and progress posted through the main-thread
 * executor. The RequestCallback form lets the callback parse the raw response itself; the
 * ResultCallback form reads the body as text, parses it with Gson into the callback's declared
 * type and reports upload progress for multipart bodies. Both close each response in a finally
 * block and pass 0 as the request id.
 */
package network.http.client.request;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import network.http.client.core.HttpSdk;
import network.http.client.core.callback.RequestCallback;
import network.http.client.core.result.ApiResponse;
import network.http.client.core.result.ResultCallback;
import network.http.client.core.util.LogConfig;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import sdk.log.SdkConfig;

/** A built request, run asynchronously on the HttpSdk client; results are delivered on the main thread. */
public class RequestCall {
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public <T> void enqueue(final RequestCallback<T> callback) {
        final Executor main = HttpSdk.getInstance().getDelivery();
        HttpSdk.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status becomes an IOException, so it reaches onError like a
                    // network failure, carrying the status code and message in its text.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    // parseNetworkResponse runs here on OkHttp's thread and must finish reading
                    // the body before the finally block closes the response.
                    final T result = callback.parseNetworkResponse(response, 0);
                    main.execute(() -> callback.onResponse(result, 0));
                } catch (Exception e) {
                    fail(call, e);
                } finally {
                    response.close();
                }
            }

            private void fail(Call call, Exception e) {
                log(e);
                main.execute(() -> callback.onError(call, e, 0));
            }
        });
    }

    @SuppressWarnings("unchecked")
    public <T> void enqueue(final ResultCallback<T> callback) {
        final Executor main = HttpSdk.getInstance().getDelivery();
        // The type argument is read from the callback's own class, so the callback must be a
        // subclass naming a concrete T, such as new ResultCallback<ApiResponse<String>>() {...}; a
        // superclass without type arguments falls back to Object.class.
        Type superclass = callback.getClass().getGenericSuperclass();
        final Type type = superclass instanceof ParameterizedType
                ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : Object.class;
        HttpSdk.getInstance().getClient().newCall(withUploadProgress(callback, main)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(300, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // HTTP error statuses reach onError with the status code and reason,
                        // without being logged.
                        main.execute(() -> callback.onError(response.code(), response.message()));
                        return;
                    }
                    String body = response.body().string();
                    // A String T gets the body untouched; any other type goes through Gson.
                    final T result = type == String.class ? (T) body : (T) new Gson().fromJson(body, type);
                    // An ApiResponse whose code is not 200 goes to onError with the server's code
                    // and msg instead of onSuccess, so code 401 gives onError(401, msg).
                    if (result instanceof ApiResponse && ((ApiResponse) result).code != 200) {
                        ApiResponse error = (ApiResponse) result;
                        main.execute(() -> callback.onError(error.code, error.msg));
                    } else {
                        main.execute(() -> callback.onSuccess(result));
                    }
                } catch (JsonParseException e) {
                    fail(301, e);
                } catch (IOException e) {
                    fail(300, e);
                } finally {
                    response.close();
                }
            }

            private void fail(int code, Exception e) {
                log(e);
                // The exception's message becomes msg and can be null.
                main.execute(() -> callback.onError(code, e.getMessage()));
            }
        });
    }

    /** The request with a multipart body counted as it is written, each step reported to callback.inProgress. */
    private Request withUploadProgress(final ResultCallback<?> callback, final Executor main) {
        // Only multipart bodies are wrapped; requests with other bodies or no body are sent
        // exactly as built.
        final RequestBody body = request.body();
        if (!(body instanceof MultipartBody)) {
            return request;
        }
        return request.newBuilder().method(request.method(), new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // Each writeTo call makes a fresh counting sink, so a repeated write restarts
                // progress from zero.
                final long total = contentLength();
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    private long sum;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        sum += byteCount;
                        // Progress is reported after each chunk reaches the real sink, so 8192 of
                        // 32768 bytes gives 0.25.
                        final float progress = sum * 1.0f / total;
                        main.execute(() -> callback.inProgress(progress, total, 0));
                    }
                });
                body.writeTo(counting);
                // Flushing pushes the last buffered bytes through the counting sink, so the final
                // report reaches the full total.
                counting.flush();
            }
        }).build();
    }

    private void log(Exception e) {
        if (LogConfig.debug) {
            SdkConfig.error(request.url() + ": " + e);
        }
    }
}
