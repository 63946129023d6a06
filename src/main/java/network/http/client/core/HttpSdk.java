/*
 * Holds the one shared OkHttpClient and an executor that posts work to the Android main looper.
 * init must run before any request, since RequestCall reads both through getInstance and finds
 * null before it; a second init replaces the instance for later calls.
 */
package network.http.client.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;

/** Holds the app's OkHttpClient, through which every request of this library goes, and the main-thread delivery. */
public class HttpSdk {
    private static HttpSdk instance;
    private final OkHttpClient client;
    private final Executor delivery;

    private HttpSdk(OkHttpClient client) {
        this.client = client;
        Handler handler = new Handler(Looper.getMainLooper());
        this.delivery = handler::post;
    }

    public static void init(OkHttpClient client) {
        instance = new HttpSdk(client);
    }

    public static HttpSdk getInstance() {
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public Executor getDelivery() {
        return delivery;
    }
}
