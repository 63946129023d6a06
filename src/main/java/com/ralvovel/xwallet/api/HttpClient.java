/*
 * Keeps one shared HttpClient per process, and inside it one OkHttpClient that is built on the
 * first getClient call. That client uses 30 s read and write timeouts and a 60 s connect timeout,
 * and it runs TokenInterceptor before EncryptionInterceptor on every request.
 */
package com.ralvovel.xwallet.api;

import com.ralvovel.xwallet.helper.SocketClient;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpClient {
    private OkHttpClient client;
    public static HttpClient instance = null;

    /**
     * Double-checked creation: once instance is set, the outer null test skips the lock; the inner
     * test stops two threads that both passed the first check from each building an instance.
     */
    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();

                }
            }
        }
        return instance;
    }

    private OkHttpClient createClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.addInterceptor(new TokenInterceptor());
        builder.addInterceptor(new EncryptionInterceptor());
        // The field is assigned here as well as by the caller, so the returned value and client
        // are the same object.
        client = builder.build();
        return client;
    }

    /**
     * Every call after the first returns the same OkHttpClient, so its timeouts and interceptor
     * chain are fixed for the life of this HttpClient.
     */
    public OkHttpClient getClient() {
        if (client == null) {
            synchronized (SocketClient.class) {
                if (client == null) {
                    client = createClient();
                }
            }
        }
        return client;
    }

}
