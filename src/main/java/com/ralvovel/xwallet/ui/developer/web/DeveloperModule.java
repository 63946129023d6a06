/*
 * Exposes wallet developer functions to web pages through the JS bridge. The setup call checks the
 * page's signed parameters with the server and records the app id, a URL auth token and the
 * granted API flags, which later auth, pay and convert calls rely on. The auth call answers its
 * callback directly after a server round trip and, if needed, a consent dialog. The pay, convert
 * and sharedAll calls instead start an activity, keep the callback in a field and subscribe to
 * EventBus. The onEvent handler then turns the first matching event into a JSON reply and
 * unsubscribes. Error replies carry code and msg, success replies carry code and data, and a login
 * result passes the server's outData through unchanged.
 */
package com.ralvovel.xwallet.ui.developer.web;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.ralvovel.jsbridge.module.JBCallback;
import com.ralvovel.jsbridge.module.JBMap;
import com.ralvovel.jsbridge.module.JSBridgeMethod;
import com.ralvovel.jsbridge.module.JsStaticModule;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.bean.EventBean;
import com.ralvovel.xwallet.bean.developer.DeveloperAppInfoBean;
import com.ralvovel.xwallet.bean.developer.DeveloperAuthInitBean;
import com.ralvovel.xwallet.bean.developer.DeveloperAuthLoginBean;
import com.ralvovel.xwallet.bean.developer.DeveloperSharedBean;
import com.ralvovel.xwallet.ui.developer.dialog.DeveloperAuthLoginDialog;
import com.ralvovel.xwallet.ui.developer.ui.DeveloperAuthPayActivity;
import com.ralvovel.xwallet.ui.developer.ui.DeveloperShareActivity;
import com.ralvovel.xwallet.ui.webview.WebViewLauncher;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.GsonUtils;
import com.ralvovel.xwallet.utils.ShareLinkUtils;
import com.ralvovel.xwallet.utils.ToastUtils3;

import network.http.client.core.callback.AuthCallback2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class DeveloperModule extends JsStaticModule {
    private static final String TAG = "DeveloperModule";
    /**
     * Static, so the id recorded by setup is seen by every instance and by later auth, pay and
     * convert calls. It is assigned before validation, so even a setup that fails replaces it.
     */
    private static String appId;
    /**
     * Token from the last successful setup, sent along with the login request.
     */
    private static String urlAuthToken;
    /**
     * Flags granted by the server during setup. Each successful setup appends to this list, and
     * isApiList searches it.
     */
    private List apiList = new ArrayList();
    /**
     * Callback of the latest pay, convert or sharedAll call, answered later by onEvent. A newer
     * call overwrites the one still waiting.
     */
    private JBCallback pxJBCallback;
    private DeveloperSharedBean developerSharedBean;

    /**
     * Validates a redeem request and opens the auth-pay screen. The outcome reaches the page later
     * through onEvent, not from here. A type of "1" or a missing type becomes screen type "2", and
     * "0" becomes "3". This keeps redeem apart from the "0"/"1" values that authPay sends, while
     * jsType keeps the page's own value.
     */
    private void authConvert(JBMap jbMap, JBCallback pxJBCallback) {
        Log.d(TAG, "authConvert: "+jbMap.toString());
        String data = jbMap.getString("data");
        String nonceStr = jbMap.getString("nonceStr");
        String sign = jbMap.getString("sign");
        String timestamp = jbMap.getString("timestamp");
        String type = jbMap.getString("type");
        // Checks run in the order data, nonceStr, sign, timestamp, and only the first empty one is
        // reported, with code 400.
        if (TextUtils.isEmpty(data)) {
            errorCallback(pxJBCallback, 400, "data Invocation parameter cannot be empty");
            return;
        }
        if (TextUtils.isEmpty(nonceStr)) {
            errorCallback(pxJBCallback, 400, "nonceStr Invocation parameter cannot be empty");
            return;
        }
        if (TextUtils.isEmpty(sign)) {
            errorCallback(pxJBCallback, 400, "sign Invocation parameter cannot be empty");
            return;
        }
        if (TextUtils.isEmpty(timestamp)) {
            errorCallback(pxJBCallback, 400, "timestamp Invocation parameter cannot be empty");
            return;
        }
        Intent intent = new Intent(getContext(), DeveloperAuthPayActivity.class);
        // A missing type is treated like "1"
        if (type == null || TextUtils.equals(type, "1")) {
            intent.putExtra("type", "2");
            intent.putExtra("jsType", 1);
        } else if (type.equals("0")) {
            intent.putExtra("type", "3");
            intent.putExtra("jsType", 0);
        }
        // appId comes from the last setup, not from this request, and the page's data field
        // travels as the prepay order number.
        intent.putExtra("appId", appId);
        intent.putExtra("timestamp", timestamp);
        intent.putExtra("nonceStr", nonceStr);
        intent.putExtra("prepayOrderNo", data);
        intent.putExtra("sign", sign);
        if (getContext() != null) {
            getContext().startActivity(intent);
        }
    }

    /**
     * Logs in to the developer app with the page's authToken while a blocking dialog is shown. On
     * a transport failure the callback gets the request id as code and the exception message. On
     * 200 the serialized outData is handed to the page as is. Other codes prefer outData's code
     * and msg when the server supplied them.
     */
    private void authLogin(JBMap jbMap, JBCallback callback) {
        String authToken = jbMap.getString("authToken");
        // This appId is the value stored by setup, not an argument of the current call.
        if (TextUtils.isEmpty(appId)) {
            errorCallback(callback, 400, "appId Invocation parameter cannot be empty");
            return;
        }
        if (TextUtils.isEmpty(authToken)) {
            errorCallback(callback, 400, "authToken Invocation parameter cannot be empty");
            return;
        }
        if (getContext() != null) {
            DialogUtils.showBlockingDialog(getContext());
        }
        ServerApi.authLogin(appId, authToken, urlAuthToken, new AuthCallback2() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (getContext() != null) {
                    DialogUtils.dismissCurrentDialog();
                }
                errorCallback(callback, id, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                if (getContext() != null) {
                    DialogUtils.dismissCurrentDialog();
                }
                DeveloperAuthLoginBean authLoginBean;
                int code;
                try {
                    // Code and msg are read from the raw JSON before bean parsing, so listed error
                    // codes are reported even if the body doesn't fit the bean. A body with no
                    // code yields 0 from optInt, which isErrorCode treats as an error.
                    code = new JSONObject(response).optInt("code");
                    String msg = new JSONObject(response).optString("msg");
                    if (isErrorCode(code)) {
                        errorCallback(callback, code, msg);
                        // The toast joins msg and code with no separator, so msg "Denied" with
                        // code 401 shows "Denied401".
                        ToastUtils3.showToastThrottled(msg + code);
                        return;
                    }
                    authLoginBean = GsonUtils.fromJson(response, DeveloperAuthLoginBean.class);
                } catch (Exception e) {
                    errorCallback(callback, -1, "Parsing Exception");
                    return;
                }
                if (authLoginBean == null) {
                    return;
                }
                if (authLoginBean.code == 200) {
                    String s = new Gson().toJson(authLoginBean.data.outData);
                    callback.apply(s);
                } else {
                    ToastUtils3.showToastThrottled(authLoginBean.msg);
                    if (authLoginBean.data != null && authLoginBean.data.outData != null) {
                        errorCallback(callback, authLoginBean.data.outData.code, authLoginBean.data.outData.msg);
                    } else {
                        errorCallback(callback, authLoginBean.code, authLoginBean.msg);
                    }
                }

            }
        });
    }

    /**
     * Asks the server whether the user already authorized appId. A value of 1 goes straight to
     * authLogin with the same arguments. A value of 0 shows a bottom dialog with the app's icon
     * and name, where login continues to authLogin and cancel replies 40001.
     */
    private void authLoginInfo(JBMap jbMap, JBCallback callback) {
        ServerApi.authLoginInfo(appId, new AuthCallback2() {
            @Override
            public void onError(Call call, Exception e, int id) {
                errorCallback(callback, id, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                DeveloperAppInfoBean developerAppInfoBean;
                int code;
                try {
                    code = new JSONObject(response).optInt("code");
                    String msg = new JSONObject(response).optString("msg");
                    if (isErrorCode(code)) {
                        errorCallback(callback, code, msg);
                        ToastUtils3.showToastThrottled(msg + code);
                        return;
                    }
                    developerAppInfoBean = GsonUtils.fromJson(response, DeveloperAppInfoBean.class);
                } catch (Exception e) {
                    errorCallback(callback, -1, "Parsing Exception");
                    return;
                }
                if (developerAppInfoBean == null) {
                    return;
                }
                // The branch uses the code read from the raw JSON, not the bean's own code field.
                if (code == 200) {
                    if (developerAppInfoBean.getData().getAuthorized() == 1) {
                        authLogin(jbMap, callback);
                    } else if (developerAppInfoBean.getData().getAuthorized() == 0) {
                        if (getContext() != null) {
                            DeveloperAuthLoginDialog dialog = new DeveloperAuthLoginDialog(getContext(), R.style.BottomDialog,
                                    developerAppInfoBean.getData().getIconUrl(), developerAppInfoBean.getData().getAppName());
                            dialog.show();
                            dialog.setOnLoginClickListener(new DeveloperAuthLoginDialog.OnClickListener() {
                                @Override
                                public void setOnCancelClickListener() {
                                    // Declining consent uses 40001, the same code onEvent sends
                                    // for a cancelled pay or redeem.
                                    errorCallback(callback, 40001, "Invocation cancelled");
                                }

                                @Override
                                public void setOnLoginClickListener() {
                                    authLogin(jbMap, callback);
                                }
                            });
                        }
                    }
                } else {
                    ToastUtils3.showToastThrottled(developerAppInfoBean.getMsg());
                    errorCallback(callback, developerAppInfoBean.getCode(), developerAppInfoBean.getMsg());
                }
            }
        });
    }

    /**
     * Same validation and launch as authConvert, but in pay mode. A missing type or "0" sends type
     * "0" with jsType 0, and "1" sends type "1" with jsType 1.
     */
    private void authPay(JBMap jbMap, JBCallback callback) {
        String data = jbMap.getString("data");
        String nonceStr = jbMap.getString("nonceStr");
        String sign = jbMap.getString("sign");
        String timestamp = jbMap.getString("timestamp");
        String type = jbMap.getString("type");
        if (TextUtils.isEmpty(data)) {
            errorCallback(callback, 400, "data Invocation parameter cannot be empty");
            return;
        }
        if (TextUtils.isEmpty(nonceStr)) {
            errorCallback(callback, 400, "nonceStr Invocation parameter cannot be empty");
            return;
        }
        if (TextUtils.isEmpty(sign)) {
            errorCallback(callback, 400, "sign Invocation parameter cannot be empty");
            return;
        }
        if (TextUtils.isEmpty(timestamp)) {
            errorCallback(callback, 400, "timestamp Invocation parameter cannot be empty");
            return;
        }
        Intent intent = new Intent(getContext(), DeveloperAuthPayActivity.class);
        // A missing type is treated like "0"
        if (type == null || TextUtils.equals(type, "0")) {
            intent.putExtra("type", "0");
            intent.putExtra("jsType", 0);
        } else if (TextUtils.equals(type, "1")) {
            intent.putExtra("type", "1");
            intent.putExtra("jsType", 1);
        }
        intent.putExtra("appId", appId);
        intent.putExtra("timestamp", timestamp);
        intent.putExtra("nonceStr", nonceStr);
        intent.putExtra("prepayOrderNo", data);
        intent.putExtra("sign", sign);
        if (getContext() != null) {
            getContext().startActivity(intent);
        }
    }

    /**
     * Serializes a map of code and msg into a JSON string for the page. With a null callback the
     * reply is dropped and nothing is logged.
     */
    private void errorCallback(JBCallback pxJBCallback, int code, String msg) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("msg", msg);
        if (pxJBCallback != null) {
            Log.d(TAG, "errorCallback() called with: pxJBCallback = [" + pxJBCallback + "], code = [" + code + "], msg = [" + msg + "]");
            pxJBCallback.apply(new Gson().toJson(map));
        }
    }

    /**
     * Exact, case-sensitive match against the flags granted by setup. Before any successful setup
     * the list is empty, so every gated call is refused with 40003.
     */
    private boolean isApiList(String api) {
        if (apiList != null && apiList.size() > 0) {
            for (int i = 0; i < apiList.size(); i++) {
                if (apiList.get(i).equals(api)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Converts the whole argument map into a share bean by parsing its string form. It then opens
     * the share screen with the link and description and waits for DEVELOPER_SHARED_RESULT in
     * onEvent. Unlike pay and convert, no apiList flag is checked.
     */
    @JSBridgeMethod
    public void sharedAll(JBMap jbMap, JBCallback pxJBCallback) {
        Log.d(TAG, "sharedAll() called with: jbMap = [" + jbMap.toString() + "], callback = [" + pxJBCallback + "]");
        developerSharedBean = new Gson().fromJson(jbMap.toString(), DeveloperSharedBean.class);
        if (developerSharedBean != null) {
            this.pxJBCallback = pxJBCallback;
            // EventBus rejects registering the same subscriber twice, hence the guard. Because
            // onEvent unregisters after each handled event, every new request registers again.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            Intent intent = new Intent(getContext(), DeveloperShareActivity.class);
            intent.putExtra("intentFlag", 1);
            Log.d(TAG, "sharedAll: " + ShareLinkUtils.formatLink(developerSharedBean.getLink()) + "------" + developerSharedBean.getUrl());
            intent.putExtra("WebURL", developerSharedBean.getLink());
            intent.putExtra("webContent", developerSharedBean.getDescription());
            getContext().startActivity(intent);
        }
    }

    @JSBridgeMethod
    public void sharedData(JBMap jbMap, JBCallback callback) {

    }

    /**
     * Gated by the "convert" flag. The callback is stored and the module subscribes before the
     * screen starts, so the result event has a listener.
     */
    @JSBridgeMethod
    public void convert(JBMap jbMap, JBCallback pxJBCallback) {
        Log.d(TAG, "convert: "+jbMap.toString());
        if (isApiList("convert")) {
            this.pxJBCallback = pxJBCallback;
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            authConvert(jbMap, pxJBCallback);
        } else {
            errorCallback(pxJBCallback, 40003, "No access");
        }
    }

    /**
     * Response codes treated as failures, including -1 and 0. A code of 200 or any code not listed
     * here falls through to bean parsing.
     */
    private boolean isErrorCode(int code) {
        if (code == -1
                || code == 0
                || code == 300
                || code == 301
                || code == 400
                || code == 401
                || code == 403
                || code == 404
                || code == 405
                || code == 407
                || code == 408
                || code == 415
                || code == 500
                || code == 501
                || code == 502
                || code == 503
                || code == 504) {
            return true;
        }
        return false;
    }

    /**
     * Wraps code and data into one JSON string. For sharing, data itself holds another code and a
     * text, so the page sees code 200 with data containing code 200 and "Share success".
     */
    private void successCallback(JBCallback pxJBCallback, int code, Map<String, Object> data) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("data", data);
        if (pxJBCallback != null) {
            Log.d(TAG, "successCallback() called with: pxJBCallback = [" + pxJBCallback + "], code = [" + code + "], data = [" + data + "]");
            pxJBCallback.apply(new Gson().toJson(map));
        }
    }

    /**
     * Synchronized, so events posted from different threads answer the stored callback one at a
     * time. Each listed event id sends exactly one reply and then unregisters. Any other id
     * returns early while staying subscribed, so the request keeps waiting. Both error cases
     * expect a Map in the event data holding an Integer code and a msg.
     */
    @Subscribe
    public synchronized void onEvent(EventBean eventBean) {
        if (eventBean != null) {
            switch (eventBean.getEventId()) {
                case EventBean.DEVELOPER_AUTH_PAY_CANCEL:
                    errorCallback(pxJBCallback, 40001, "Invocation cancelled");
                    break;
                case EventBean.DEVELOPER_AUTH_PAY_SUCCESS:
                    Map<String, Object> paymentResult = new HashMap<>();
                    paymentResult.put("result", "Successful payment");
                    successCallback(pxJBCallback, 200, paymentResult);
                    break;
                case EventBean.DEVELOPER_AUTH_PAY_ERROR:
                    Map paymentError = (Map) eventBean.getData();
                    errorCallback(pxJBCallback, (Integer) paymentError.get("code"), String.valueOf(paymentError.get("msg")));
                    break;
                // The numeric ids 9 and 10 are both answered as an expired order, with code 40002.
                case 9:
                    errorCallback(pxJBCallback, 40002, "Order expired");
                    break;
                case 10:
                    errorCallback(pxJBCallback, 40002, "Order expired");
                    break;
                case EventBean.DEVELOPER_AUTH_CONVERT_CANCEL:
                    errorCallback(pxJBCallback, 40001, "Invocation cancelled");
                    break;
                case EventBean.DEVELOPER_AUTH_CONVERT_SUCCESS:
                    Map<String, Object> map = new HashMap<>();
                    map.put("result", "Successful redeem");
                    successCallback(pxJBCallback, 200, map);
                    break;
                case EventBean.DEVELOPER_AUTH_CONVERT_ERROR:
                    Map errorMap = (Map) eventBean.getData();
                    Log.d(TAG, "onEvent: " + errorMap.get("code") + errorMap.get("msg"));
                    errorCallback(pxJBCallback, (Integer) errorMap.get("code"), String.valueOf(errorMap.get("msg")));
                    break;
                case EventBean.DEVELOPER_CNACEL_PAY_ERROR:
                    errorCallback(pxJBCallback, 10001, "cancel order error");
                    break;
                case EventBean.DEVELOPER_CNACEL_CONVERT_ERROR:
                    errorCallback(pxJBCallback, 10001, "cancel order error");
                    break;
                case EventBean.DEVELOPER_SHARED_RESULT:
                    Map<String, Object> shareResult = new HashMap<>();
                    shareResult.put("code", 200);
                    shareResult.put("data", "Share success");
                    successCallback(pxJBCallback, 200, shareResult);
                    break;
                default:
                    return;
            }
            // Reached only after a handled case, which ends the wait for the current request.
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Gated by the "auth" flag. It checks the authorization status first, and only then logs in.
     */
    @JSBridgeMethod
    public void auth(JBMap jbMap, JBCallback callback) {
        if (isApiList("auth")) {
            authLoginInfo(jbMap, callback);
        } else {
            errorCallback(callback, 40003, "No access");
        }
    }

    /**
     * Must succeed before auth, pay or convert can pass their apiList check.
     */
    @JSBridgeMethod
    public void setup(JBMap jbMap, JBCallback callback) {
        Log.d(TAG, "setup: "+jbMap.toString());
        setupInit(jbMap, callback);
    }

    /**
     * Validates appId, nonceStr, sign, timestamp and url, then sends them to the server. On 200 it
     * stores urlAuthToken, records each jsApiList flag and replies with outData's code and a map
     * keyed by those flags. On failure it replies with outData's code and msg when present,
     * otherwise with the response code.
     */
    private void setupInit(JBMap jbMap, JBCallback callback) {
        appId = jbMap.getString("appId");
        String nonceStr = jbMap.getString("nonceStr");
        String sign = jbMap.getString("sign");
        String timestamp = jbMap.getString("timestamp");
        String url = jbMap.getString("url");

        if (TextUtils.isEmpty(appId)) {
            errorCallback(callback, 400, "appId Invocation parameter cannot be empty");
            return;
        }
        if (TextUtils.isEmpty(nonceStr)) {
            errorCallback(callback, 400, "nonceStr Invocation parameter cannot be empty");
            return;
        }

        if (TextUtils.isEmpty(sign)) {
            errorCallback(callback, 400, "sign Invocation parameter cannot be empty");
            return;
        }
        if (TextUtils.isEmpty(timestamp)) {
            errorCallback(callback, 400, "timestamp Invocation parameter cannot be empty");
            return;
        }
        if (TextUtils.isEmpty(url)) {
            errorCallback(callback, 400, "url Invocation parameter cannot be empty");
            return;
        }
        // The timestamp must be a decimal long: "12345" parses, while "12a" is refused with 400
        // before any request is made.
        long timestampValue;
        try {
            timestampValue = Long.parseLong(timestamp);
        } catch (NumberFormatException e) {
            errorCallback(callback, 400, "timestamp Invocation parameter is invalid");
            return;
        }
        ServerApi.authInit(appId, nonceStr, sign, timestampValue, url, new AuthCallback2() {
            @Override
            public void onError(Call call, Exception e, int id) {
                errorCallback(callback, id, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                int code;
                DeveloperAuthInitBean developerAuthInitBean;
                try {
                    code = new JSONObject(response).optInt("code");
                    String msg = new JSONObject(response).optString("msg");
                    if (isErrorCode(code)) {
                        errorCallback(callback, code, msg);
                        ToastUtils3.showToastThrottled(msg + code);
                        return;
                    }
                    developerAuthInitBean = GsonUtils.fromJson(response, DeveloperAuthInitBean.class);
                } catch (Exception e) {
                    errorCallback(callback, -1, "Parsing Exception");
                    return;
                }
                if (developerAuthInitBean == null) {
                    return;
                }
                if (code == 200) {
                    // This is the only place urlAuthToken and apiList are filled, so login and the
                    // gated calls depend on this branch having run.
                    urlAuthToken = developerAuthInitBean.getData().getOutData().getData().getUrlAuthToken();
                    Map<String, Object> map = new HashMap<>();
                    for (int i = 0; i < developerAuthInitBean.getData().getOutData().getData().getJsApiList().size(); i++) {
                        map.put(developerAuthInitBean.getData().getOutData().getData().getJsApiList().get(i).getFlag(), "ture");
                        apiList.add(developerAuthInitBean.getData().getOutData().getData().getJsApiList().get(i).getFlag());
                    }
                    successCallback(callback, developerAuthInitBean.getData().getOutData().getCode(), map);
                } else {
                    ToastUtils3.showToastThrottled(developerAuthInitBean.getMsg());
                    if (developerAuthInitBean.getData() != null && developerAuthInitBean.getData().getOutData() != null) {
                        errorCallback(callback, developerAuthInitBean.getData().getOutData().getCode(), developerAuthInitBean.getData().getOutData().getMsg());
                    } else {
                        errorCallback(callback, code, developerAuthInitBean.getMsg());
                    }
                }

            }
        });
    }

    /**
     * Gated by the "pay" flag, with the same callback storage and EventBus subscription as convert
     * before the pay screen starts.
     */
    @JSBridgeMethod
    public void pay(JBMap jbMap, JBCallback pxJBCallback) {
        if (isApiList("pay")) {
            this.pxJBCallback = pxJBCallback;
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            authPay(jbMap, pxJBCallback);
        } else {
            errorCallback(pxJBCallback, 40003, "No access");
        }
    }

    /**
     * Opens the link in the app's web view. An empty link is answered with 400, and success sends
     * no reply.
     */
    @JSBridgeMethod
    public void openWebview(JBMap jbMap, JBCallback callback) {
        Log.d(TAG, "openWebView: "+jbMap.toString());
        if (jbMap.toString() == null || TextUtils.isEmpty(jbMap.getString("link"))) {
            errorCallback(callback, 400, "link Invocation parameter cannot be empty");
            return;
        } else {
            WebViewLauncher.openWebView(getContext(), jbMap.getString("link"), null);
        }
    }
}
