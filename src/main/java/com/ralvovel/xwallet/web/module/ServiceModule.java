/*
 * Lets a web page in the app's WebView make HTTP GET and POST calls through the app's shared
 * OkHttp client, under the module name "service". Each bridge method first checks two things: the
 * page URL must resolve to an app id, and the target URL must match the scheme, host and port of
 * ServerHost.SERVER_URL. It then builds a request with the stored login token, locale tag and user
 * number headers plus the device fields, and hands it to request(). request() runs the call
 * asynchronously and answers the page's callback with a WebResuld JSON string, except on
 * session-error codes, where it logs the user out instead.
 */
package com.ralvovel.xwallet.web.module;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.ralvovel.jsbridge.module.JBCallback;
import com.ralvovel.jsbridge.module.JBMap;
import com.ralvovel.jsbridge.module.JSBridgeMethod;
import com.ralvovel.jsbridge.module.JsModule;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.HttpClient;
import com.ralvovel.xwallet.api.RequestParams;
import com.ralvovel.xwallet.bean.EventBean;
import com.ralvovel.xwallet.bean.InterceptorBodyBean;
import com.ralvovel.xwallet.bean.WebResuld;
import com.ralvovel.xwallet.config.Customer;
import com.ralvovel.xwallet.config.ServerHost;
import com.ralvovel.xwallet.ui.SplashActivity;
import com.ralvovel.xwallet.utils.AccountUtils;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.AppInfoUtils;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.LanguageUtils;
import com.ralvovel.xwallet.view.dialogutils.DialogManager;
import com.ralvovel.xwallet.web.WebViewUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import network.http.client.core.util.JsonUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ServiceModule extends JsModule {
    public static final String TAG = "ServiceModule";

    @JSBridgeMethod
    public void get(String url, JBMap jsMap, final JBCallback successCallback) {
        String appId = WebViewUtils.getInstance().getAppId(getWebView().getUrl());
        // A page whose URL yields no app id is answered with ERROR_NO_INIT before any network work
        // is done.
        if (TextUtils.isEmpty(appId)) {
            successCallback.apply(WebResuld.ERROR_NO_INIT.toJson());
            return;
        }
        // A URL off the configured server gets a 403 WebResuld answer, and no request is built.
        if (!isServerUrl(url)) {
            successCallback.apply(new WebResuld(403, "Host not allowed").toJson());
            return;
        }
        StringBuilder builder = new StringBuilder(url);
        if (jsMap != null) {
            Set<String> keys = jsMap.keySet();
            // Picks "&" when the URL already has a query, so the added pairs extend that query
            // instead of starting a second "?".
            builder.append(url.contains("?") ? "&" : "?");
            for (String key : keys) {
                builder.append(Uri.encode(key));
                builder.append("=");
                builder.append(Uri.encode(jsMap.getString(key)));
                builder.append("&");
            }
            getContent(builder);
        }
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(builder.toString());
        requestBuilder.get();
        // The header is sent even with no stored token, using the empty-string default.
        requestBuilder.addHeader("loginToken",  AppPreferences.requireInstance().getString("token",""));
        requestBuilder.addHeader("language", LanguageUtils.getInstance().getLocaleTag());
        requestBuilder.addHeader("outUserNum", Customer.getRedUserNum());

        Request okRequest = requestBuilder.build();
        request(okRequest,successCallback);
    }

    /**
     * Sends content as a JSON body after postContent merges the device fields into it. A null
     * content is sent as "{}" with no device fields.
     */
    @JSBridgeMethod
    public void post(String url, String content, final JBCallback successCallback) {
        String appId = WebViewUtils.getInstance().getAppId(getWebView().getUrl());
        if (TextUtils.isEmpty(appId)) {
            successCallback.apply(WebResuld.ERROR_NO_INIT.toJson());
            return;
        }
        if (!isServerUrl(url)) {
            successCallback.apply(new WebResuld(403, "Host not allowed").toJson());
            return;
        }
        DebugLogger.logInfo("H5请求的地址:"+url);
        String params = postContent(content);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params == null ? "{}" : params));
        requestBuilder.addHeader("loginToken",  AppPreferences.requireInstance().getString("token",""));
        requestBuilder.addHeader("language", LanguageUtils.getInstance().getLocaleTag());
        requestBuilder.addHeader("outUserNum", Customer.getRedUserNum());
        Request okRequest = requestBuilder.build();
        DebugLogger.logInfo("H5请求的参数:"+(params == null ? "{}" : params));
        request(okRequest,successCallback);
    }


    /**
     * Works like post, plus a JSON object of extra headers from the page. header() replaces any
     * header of the same name, so a page-supplied loginToken, language or outUserNum overrides the
     * value set above.
     */
    @JSBridgeMethod
    public void postHeader(String url, String content, String headers, final JBCallback successCallback) {

        String appId = WebViewUtils.getInstance().getAppId(getWebView().getUrl());
        if (TextUtils.isEmpty(appId)) {
            successCallback.apply(WebResuld.ERROR_NO_INIT.toJson());
            return;
        }
        if (!isServerUrl(url)) {
            successCallback.apply(new WebResuld(403, "Host not allowed").toJson());
            return;
        }
        DebugLogger.logInfo("-------"+successCallback);

        DebugLogger.logInfo("H5请求的地址:"+url);
        String params = postContent(content);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params == null ? "{}" : params));
        requestBuilder.addHeader("loginToken",  AppPreferences.requireInstance().getString("token",""));
        requestBuilder.addHeader("language", LanguageUtils.getInstance().getLocaleTag());
        requestBuilder.addHeader("outUserNum", Customer.getRedUserNum());
        if (headers!=null){
            try{
                JSONObject headerJSONObject = new JSONObject(headers);
                Iterator<String> it = headerJSONObject.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    requestBuilder.header(key, headerJSONObject.getString(key));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        DebugLogger.logInfo("H5请求头参数:"+(headers == null ? "{}" : headers));
        Request okRequest = requestBuilder.build();
        DebugLogger.logInfo("H5请求的参数:"+(params == null ? "{}" : params));
        request(okRequest,successCallback);
    }



    /**
     * Copies every top-level key of the page's JSON object into a new object and adds deviceId,
     * device_os and version, overwriting page values with those names. Example:
     * {"a":1,"version":"x"} gains deviceId and device_os, and its version becomes "2.8.3". If
     * content is not a JSON object, the parse throws and the original string is returned
     * unchanged, without device fields.
     */
    private String postContent(String params) {
        if (params == null) {
            return null;
        }
        try {
            JSONObject contentJSONObject = new JSONObject(params);
            JSONObject contentJSObject = new JSONObject();
            Iterator<String> iterator = contentJSONObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                contentJSObject.put(key, contentJSONObject.get(key));
            }
            contentJSObject.put("deviceId", getDeviceId());
            contentJSObject.put("device_os", RequestParams.platform);
            contentJSObject.put("version", "2.8.3");
            return contentJSObject.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Appends deviceId, device_os and version in the order the LinkedHashMap keeps, each as
     * key=value followed by "&". These values are not URI-encoded. It returns the same builder it
     * was given, so callers may ignore the result.
     */
    private StringBuilder getContent(StringBuilder content) {
        Map<String,String> contents = new LinkedHashMap<String,String>();
        contents.put("deviceId", getDeviceId());
        contents.put("device_os", RequestParams.platform);
        contents.put("version", "2.8.3");
        Set<String> keys = contents.keySet();
        for (String key : keys) {
            content.append(key);
            content.append("=");
            content.append(contents.get(key));
            content.append("&");
        }
        return content;
    }

    /** The login token, device id and user number go only to the app's own server. */
    private static boolean isServerUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri server = Uri.parse(ServerHost.SERVER_URL);
        return server.getHost() != null
                && server.getHost().equalsIgnoreCase(target.getHost())
                && TextUtils.equals(server.getScheme(), target.getScheme())
                && server.getPort() == target.getPort();
    }

    /**
     * Returns a stable device id: the value cached under "deviceId_extra", else the id from
     * AppInfoUtils, else a random UUID. Only a newly obtained id is stored, so later calls reuse
     * the same value even when it was random.
     */
    private String getDeviceId() {
        String deviceId = AppPreferences.requireInstance().getString("deviceId_extra", "");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = AppInfoUtils.getDeviceId(mContext);
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = UUID.randomUUID().toString();
            }
            AppPreferences.requireInstance().putValue("deviceId_extra", deviceId);
            DebugLogger.logInfo("设置唯一标识---->>>"+deviceId);
            return deviceId;
        }
        DebugLogger.logInfo("设置唯一标识---->>>"+deviceId);
        return deviceId;
    }

    /**
     * Logs the account out and shows a non-cancelable dialog with msg. Its confirm button finishes
     * every activity on the stack and starts SplashActivity. The Observable only moves this work
     * from the OkHttp callback thread onto the main thread, where the dialog is shown.
     */
    private void loginOut(final String msg) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                emitter.onNext(msg);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String message) {
                // mContext is cast to Activity, so this path needs the module to hold an Activity
                // context. The dialog is skipped if that activity is finishing, but logout has
                // already run by then.
                Activity activity = (Activity) mContext;
                AccountUtils.logout(mContext);
                if (mContext != null && !activity.isFinishing()){
                    DialogManager dialog = DialogManager.getInstance(mContext);
                    dialog.setContent(message);
                    dialog.setCancelable(Boolean.FALSE);
                    dialog.setConfirmButton("", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityStackManager.getInstance().finishAllActivities();
                            Intent intent = new Intent(mContext, SplashActivity.class);
                            mContext.startActivity(intent);
                        }
                    });
                    dialog.show();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public String getModuleName() {
        return "service";
    }

    /**
     * Enqueues the call on the shared client, and both callbacks run off the main thread. A
     * network failure answers ERROR_NET. A 2xx response with a body is read as text and checked
     * for session codes. Any other status answers a WebResuld built from the HTTP code and reason
     * phrase. Failures and non-2xx responses both post EventBean(2) on the default EventBus.
     */
    private void request(Request okRequest, final JBCallback successCallback){
        HttpClient.getInstance().getClient().newCall(okRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                successCallback.apply(WebResuld.ERROR_NET.toJson());
                EventBus.getDefault().post(new EventBean(2));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Integer division makes this accept every status from 200 through 299.
                if (null != response.body() && (response.code() / 100) == 2) {
                    String json;
                    try {
                        // The body is read fully and closed in finally, so the response is
                        // released even if reading throws. In that case the exception leaves
                        // onResponse and no callback is applied.
                        json = getJson(response);
                    } finally {
                        response.close();
                    }
                    DebugLogger.logWarn("H5请求返回的json:"+json);
                    try {
                        InterceptorBodyBean body = JsonUtils.fromJson(json, InterceptorBodyBean.class);
                        // Codes 10002 and 300 log out with the token-error text, and 10004 adds
                        // "[10004]" to it. In these cases successCallback is never applied, so the
                        // page gets no answer.
                        if (body.code == 10002||body.code==300){
                            loginOut(mContext.getString(R.string.tips_error_token));
                        }else if (body.code == 10004){
                            loginOut(mContext.getString(R.string.tips_error_token)+"[10004]");
                        }else {
                            String jbResult = new WebResuld(json).toJson();
                            successCallback.apply(jbResult);
                        }
                    }catch (Exception e){
                        // If the text cannot be mapped to InterceptorBodyBean, or the mapping
                        // yields null, the raw JSON is still passed to the page.
                        String jbResult = new WebResuld(json).toJson();
                        DebugLogger.logInfo("网络请求---->>>Exception--->>>>>"+jbResult);
                        successCallback.apply(jbResult);
                        e.printStackTrace();

                    }
                }else {
                    EventBus.getDefault().post(new EventBean(2));
                    if (response.body() != null) {
                        response.close();
                    }
                    // Status and reason phrase are still readable after close, which only releases
                    // the body. An empty phrase becomes "".
                    int code = response.code();
                    String errorMsg = response.message();
                    errorMsg = TextUtils.isEmpty(errorMsg)?"":errorMsg;
                    DebugLogger.logWarn("H5请求返回的json:"+response.toString());
                    String jbResult = new WebResuld(code,errorMsg).toJson();
                    successCallback.apply(jbResult);
                }
            }
        });
    }

    /**
     * Reads the whole body as UTF-8 whatever the Content-Type says. request(Integer.MAX_VALUE)
     * buffers up to that many bytes, and the buffer is cloned so that reading the string leaves
     * the source's own buffer untouched.
     */
    public String getJson(Response response) throws IOException {
        BufferedSource source = response.body().source();
        source.request(Integer.MAX_VALUE);
        Buffer buffer = source.buffer().clone();
        Charset charset = Charset.forName("UTF-8");
        return buffer.readString(charset);
    }
}
