/*
 * Sends the app's POST requests to the server. postJson, postApi and postMining put
 * ServerHost.SERVER_URL and a fixed segment in front of the given path and send the params as a
 * JSON body. postForm instead uses the URL exactly as passed and sends form params. Each call
 * builds a new CommonHeaders, so the login token and language are read when the request is made,
 * not when the app starts. MerchantApi and ScanPayApi extend this class so they can call these
 * statics without a class prefix.
 */
package com.ralvovel.xwallet.api;

import com.ralvovel.xwallet.config.ServerHost;

import java.util.concurrent.atomic.AtomicBoolean;

import network.http.client.core.BaseParams;
import network.http.client.core.HttpClient;
import network.http.client.core.SdkInitializer;
import network.http.client.core.callback.RequestCallback;
import network.http.client.core.result.ResultCallback;
import okhttp3.MediaType;

public class ApiClient {
    private static AtomicBoolean isRequest = new AtomicBoolean(false);

    /**
     * The full URL is also used as the request tag. For example, path "/v1/x" gives SERVER_URL +
     * "/xwallet/api/v1/x" for both the URL and the tag.
     */
    public static void postJson(String url, BaseParams requestParams, RequestCallback resultCallback) {
        SdkInitializer.jsonRequest()
                .url(ServerHost.SERVER_URL + "/xwallet/api" + url)
                .tag(ServerHost.SERVER_URL + "/xwallet/api" + url)
                .headers(new CommonHeaders())
                .mediaType(MediaType.parse("application/json"))
                .body(requestParams.toJson())
                .build()
                .enqueue(resultCallback);
    }


    public static <T> void postApi(String url, BaseParams requestParams, ResultCallback<T> resultCallback) {
        HttpClient.post(ServerHost.SERVER_URL + "/xwallet/api" + url,
                MediaType.parse("application/json"), new CommonHeaders(), requestParams.toJson(), resultCallback);
    }

    /**
     * Works like postApi but uses the "/xwallet/forward/apiMining/api" prefix.
     */
    public static <T> void postMining(String url, BaseParams requestParams, ResultCallback<T> resultCallback) {
        HttpClient.post(ServerHost.SERVER_URL + "/xwallet/forward/apiMining/api" + url,
                MediaType.parse("application/json"), new CommonHeaders(), requestParams.toJson(), resultCallback);
    }


    /**
     * Unlike the other methods, no host is added and the caller chooses the tag.
     */
    public static <T> void postForm(String url, String tag, RequestParams requestParams, ResultCallback<T> resultCallback) {
        SdkInitializer.formRequest().url(url)
                .tag(tag)
                .headers(new CommonHeaders())
                .params(requestParams.getParams())
                .build()
                .enqueue(resultCallback);

    }

}
