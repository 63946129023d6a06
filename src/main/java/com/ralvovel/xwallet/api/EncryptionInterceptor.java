/*
 * OkHttp interceptor that encrypts each outgoing request body and decrypts each 200 response body,
 * choosing between the guest and user schemes of RequestCrypto. The request scheme follows whether
 * the incoming request has a non-empty loginToken header. The response scheme follows the enc
 * header, or the same login test when that header is empty. An encrypted request is rebuilt with
 * fresh headers that include the token stored in AppPreferences. A decrypted body whose JSON code
 * is 300 is swapped for a re-serialized copy, and any step that yields null bytes leaves the
 * request or response as it was.
 */
package com.ralvovel.xwallet.api;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ralvovel.xwallet.XWalletApplication;
import com.ralvovel.xwallet.api.crypto.RequestCrypto;
import com.ralvovel.xwallet.bean.InterceptorBodyBean;
import com.ralvovel.xwallet.utils.AppInfoUtils;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.GsonUtils;
import com.ralvovel.xwallet.utils.LanguageUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class EncryptionInterceptor implements Interceptor {

    /**
     * Returns a body only when the decrypted JSON has code 300, rebuilt from the parsed bean with
     * the same content type; any other code, malformed JSON or a NullPointerException while
     * reading it gives null, telling intercept to keep the decrypted body.
     */
    private ResponseBody parseErrorBody(MediaType contentType, String body){
        try {
            InterceptorBodyBean bean = network.http.client.core.util.JsonUtils.fromJson(body, InterceptorBodyBean.class);
            if (bean.getCode() == 300) {
                return ResponseBody.create(contentType, GsonUtils.toJson(bean));
            }
        } catch (JsonSyntaxException e){
            e.printStackTrace();
        } catch (NullPointerException e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String token = request.header("loginToken");
        //未登录
        boolean loginFlag = token == null || token.isEmpty();
        Request newRequest;
        //请求加密处理
        RequestBody body = request.body();
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        BufferedSink sink = Okio.buffer(Okio.sink(outputStream));
        if (body != null) {
            try {
                body.writeTo(sink);
            } catch (Throwable writeError) {
                try {
                    throw writeError;
                } finally {
                    if (sink != null) {
                        try {
                            sink.close();
                        } catch (Throwable closeError) {
                            writeError.addSuppressed(closeError);
                        }
                    }
                }
            }
        }
        // Closing the sink flushes its buffered bytes into outputStream, which must happen before
        // toByteArray is read below or the copy could be incomplete.
        if (sink != null) {
            sink.close();
        }
        if (body != null) {
            byte[] requestBytes;
            if (loginFlag) {
                //未登录
                requestBytes = RequestCrypto.encryptForGuest(outputStream.toByteArray());
            } else {
                //已登录
                requestBytes = RequestCrypto.encryptForUser(outputStream.toByteArray());
            }
            // A null result from RequestCrypto sends the request unchanged, with its original
            // headers and plain body.
            if (requestBytes != null) {
                RequestBody requestBody = RequestBody.create(request.body().contentType(), requestBytes);
                // The loginToken header is replaced by the stored token, not the one read from the
                // request; an absent stored token becomes an empty string.
                String newToken = AppPreferences.requireInstance().getString("token", "");
                // Content-length is set to the encrypted array's length, since ciphertext length
                // can differ from the plain body's length.
                newRequest = rebuildRequest(String.valueOf(requestBytes.length), request, newToken, requestBody);
            } else {
                newRequest = request;
            }
        } else {
            newRequest = request;
        }
        //返回结果处理
        Response response = chain.proceed(newRequest);
        // The bytes come from a clone of the buffer, so the original body stays readable and can
        // still be returned when decryption is skipped.
        byte[] responseBytes = readResponseBytes(response);
        int code = response.code();
        // Only status 200 is decrypted; any other status is returned with its body untouched.
        if (code == 200) {
            String enc = response.header("enc");
            byte[] responseBody;
            if (TextUtils.isEmpty(enc)) {
                DebugLogger.logInfo("无enc");
                if (loginFlag) {
                    responseBody = RequestCrypto.decryptForGuest(responseBytes);
                } else {
                    responseBody = RequestCrypto.decryptForUser(responseBytes);
                }
            } else {
                DebugLogger.logInfo("有enc"+enc);
                // Enc 1 selects the guest scheme and 2 the user scheme regardless of loginFlag;
                // any other value yields null and the response passes through as received.
                if (enc.contentEquals("1")) {
                    responseBody = RequestCrypto.decryptForGuest(responseBytes);
                } else if (enc.contentEquals("2")) {
                    responseBody = RequestCrypto.decryptForUser(responseBytes);
                } else {
                    responseBody = null;
                }
            }
            if (responseBody != null) {
                MediaType contentType = response.body().contentType();
                ResponseBody decryptedBody = ResponseBody.create(contentType, responseBody);
                // readBodyAsString reads a clone, so decryptedBody is not consumed and can still
                // be returned below.
                String bodyString = readBodyAsString(decryptedBody);
                ResponseBody errorBody = parseErrorBody(contentType, bodyString);
                if (errorBody != null) {
                    return response.newBuilder()
                            .body(errorBody)
                            .build();
                }
                return response.newBuilder()
                        .body(decryptedBody)
                        .build();
            }
        }
        return response;
    }

    private String readBodyAsString(ResponseBody body) throws IOException {
        BufferedSource source = body.source();
        // Requesting Integer.MAX_VALUE bytes buffers the whole body, up to that size, before
        // cloning; the clone is decoded as UTF-8 so the source buffer keeps its contents.
        source.request(Integer.MAX_VALUE);
        Buffer buffer = source.buffer().clone();
        return buffer.readString(Charset.forName("UTF-8"));
    }

    private byte[] readResponseBytes(Response response) throws IOException {
        BufferedSource source = response.body().source();
        source.request(Integer.MAX_VALUE);
        Buffer buffer = source.buffer().clone();
        return buffer.readByteArray();
    }

    /**
     * Keeps the original URL and method but swaps in the encrypted body; header replaces any
     * existing value, so each of these five headers appears once, with v always 1.
     */
    private Request rebuildRequest(String contentLength, Request request, String loginToken, RequestBody requestBody) {
        String userAgent = AppInfoUtils.getUserAgent(XWalletApplication.getAppContext());
        DebugLogger.logWarn("=====EncryPtionInterceptor===UserAgent==>"+userAgent);
        Request.Builder builder = request.newBuilder();
        builder.header("content-length", contentLength);
        builder.header("User-Agent", userAgent);
        builder.header("loginToken", loginToken);
        builder.header("language", LanguageUtils.getInstance().getLocaleTag());
        builder.header("v", "1");
        builder.method(request.method(), requestBody);
        return builder.build();
    }
}
