/*
 * Sets the loginToken header on each request to the token stored in AppPreferences. Once the saved
 * login is five or more days old, it first renews the token, holding a lock on this interceptor
 * while it does. Renewal posts to the refreshToken endpoint through a separate OkHttpClient that
 * carries only EncryptionInterceptor. It then stores the new token, the encryption key and a fresh
 * start time, which resets the age check for later requests. If the request's own header token no
 * longer matches the stored token, the stored token is used and no renewal is made.
 */
package com.ralvovel.xwallet.api;

import android.text.TextUtils;

import network.http.client.core.util.JsonUtils;
import com.ralvovel.xwallet.bean.InterceptorBodyBean;
import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.bean.RefreshTokenBean;
import com.ralvovel.xwallet.config.ServerHost;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.DebugLogger;

import java.io.IOException;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class TokenInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originRequest = chain.request();
        if (needsTokenRefresh()) {
            synchronized (this) {
                // 请求头中的token与本地保存的一致时才刷新，否则直接使用本地token
                DebugLogger.logInfo("自动刷新Token,然后重新请求数据");
                String headerToken = originRequest.header("loginToken");
                String currentToken = AppPreferences.requireInstance().getString("token", "");
                // A missing or empty header becomes "", so the equals check below cannot fail on
                // null; an empty header then matches only an empty stored token.
                if (TextUtils.isEmpty(headerToken)){
                    DebugLogger.logInfo("====token为空====" + headerToken);
                    headerToken = "";
                }
                DebugLogger.logInfo("====头部中的token====");
                String updatedToken ;
                // Matching tokens trigger a network renewal. A stored token that differs from the
                // header is reused without a call.
                if (headerToken.equals(currentToken)){
                    updatedToken = refreshToken();
                }else {
                    updatedToken = AppPreferences.requireInstance().getString("token", "");
                }
                // The call returns inside the synchronized block, so the downstream request also
                // runs while the lock is held.
                return proceedWithToken(chain, updatedToken);
            }
        }
        // On the fresh path, the stored token overwrites any header value; if no token is saved,
        // "" is sent.
        return proceedWithToken(chain, AppPreferences.requireInstance().getString("token", ""));
    }

    /**
     * Whole days come from integer division of elapsed milliseconds by 86,400,000. For example, 4
     * days 23 hours gives 4 and no refresh, while exactly 5 days gives 5 and a refresh. No saved
     * LoginBean, or a startTime of 0 or less, returns false.
     */
    private boolean needsTokenRefresh() {
        LoginBean loginBean = AppPreferences.requireInstance().getLoginBean();
        if (loginBean != null){
            long startTime = loginBean.getStartTime();
            long days = (System.currentTimeMillis() - startTime) / (1000 * 60 * 60 * 24);
            DebugLogger.logInfo("天" + days);
            if (startTime <= 0){
                return false;
            }
            if (days >= 5){
                return true;
            }
        }
        return false;
    }

    /**
     * Request.Builder.header replaces any existing loginToken value instead of adding a second
     * one.
     */
    private Response proceedWithToken(Chain chain, String token) throws IOException {
        Request newRequest = chain.request().newBuilder()
                .header("loginToken", token) // 将 loginToken 添加到请求头部
                .build();
        return chain.proceed(newRequest);
    }

    /**
     * Asks the source to buffer up to Integer.MAX_VALUE bytes, then decodes a clone of the buffer
     * as UTF-8, so the buffered bytes are not consumed. contentLength can be -1 when the length is
     * unknown.
     */
    public String responseBodyToString(Response response) throws IOException {
        ResponseBody responseBody = response.body();
        DebugLogger.logInfo("====" + responseBody.contentLength());
        okio.BufferedSource source = responseBody.source();
        source.request(Integer.MAX_VALUE); // 请求整个内容
        okio.Buffer buffer = source.buffer();
        return buffer.clone().readString(java.nio.charset.Charset.forName("UTF-8"));
    }

    private String refreshToken() throws IOException {
        // Starts from the stored token, so a non-200 status, a body code other than 200, or a
        // parse error returns the old token unchanged. An IOException from execute still
        // propagates to intercept.
        String newToken = AppPreferences.requireInstance().getString("token", "");
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.addInterceptor(new EncryptionInterceptor());
        // Connects directly, ignoring any system proxy setting.
        builder.proxy(Proxy.NO_PROXY);
        OkHttpClient client = builder.build();
        // The body is an empty JSON-typed body; the current token travels only in the loginToken
        // header.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), "");
        Request.Builder requestBuilder = new Request.Builder();

        requestBuilder.url(ServerHost.SERVER_URL + "/xwallet/api/v1/user/refreshToken");

        requestBuilder.post(body);

        // 添加请求头部信息
        requestBuilder.header("loginToken", AppPreferences.requireInstance().getString("token", ""));
        requestBuilder.header("v", "1");
        Request request = requestBuilder.build();
        // try-with-resources closes the response once the body has been read into a string.
        try (Response response = client.newCall(request).execute()) {
        if (response.code() == 200) {
            String responseBody = responseBodyToString(response);
            DebugLogger.logInfo("拦截器===");
            try {
                // The same body is parsed twice: first as InterceptorBodyBean to check the
                // business code, then as RefreshTokenBean to read the data.
                if (JsonUtils.fromJson(responseBody, InterceptorBodyBean.class).getCode() == 200) {
                    RefreshTokenBean refreshTokenBean = JsonUtils
                            .fromJson(responseBody, RefreshTokenBean.class);

                    RefreshTokenBean.DataBean dataBean = refreshTokenBean.getData();
                    newToken = dataBean.getToken();
                    // The token and key are saved before the LoginBean is touched. If getLoginBean
                    // returns null, the exception is caught below after both are already stored,
                    // and the start time stays old.
                    AppPreferences.requireInstance().saveToken(newToken);
                    AppPreferences.requireInstance().putStringCommit("encryption_key",
                            dataBean.getKey());
                    LoginBean loginBean = AppPreferences.requireInstance().getLoginBean();
                    loginBean.setLoginToken(newToken);
                    // Setting a new start time makes needsTokenRefresh return false for the next
                    // five days.
                    loginBean.setStartTime(System.currentTimeMillis());
                    try {
                        // A failure saving the LoginBean is caught on its own, so the new token is
                        // still returned.
                        AppPreferences.requireInstance().saveLoginBean(loginBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    DebugLogger.logInfo("拦截器获取的新token===");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        }
        return newToken;
    }
}
