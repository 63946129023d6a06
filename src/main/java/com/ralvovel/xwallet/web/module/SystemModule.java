/*
 * Exposes native Android features to web pages as the bridge module named "system": each
 * @JSBridgeMethod receives arguments from page script and answers through a JBCallback, usually
 * with a WebResuld serialized to JSON. Some methods reply at once, such as package name, language,
 * device token and user info. Others open a dialog, picker or activity and reply later from a
 * listener, or hand the callback to the hosting activity. The only shared state is the
 * verification flow: getMachineVerificationCode stores its callback and registers on EventBus, and
 * authRecaptcha answers it when a matching event arrives, then clears it and unregisters.
 */
package com.ralvovel.xwallet.web.module;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.ralvovel.jsbridge.JsBridge;
import com.ralvovel.jsbridge.module.JBCallback;
import com.ralvovel.jsbridge.module.JBMap;
import com.ralvovel.jsbridge.module.JSBridgeMethod;
import com.ralvovel.jsbridge.module.JsModule;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.EventBean;
import com.ralvovel.xwallet.bean.GoogleRecaptchaBean;
import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.bean.WebResuld;
import com.ralvovel.xwallet.bean.WebViewBean;
import com.ralvovel.xwallet.config.InitNation;
import com.ralvovel.xwallet.ui.home.MerchantWebActivity;
import com.ralvovel.xwallet.ui.my.EstadisListActivity;
import com.ralvovel.xwallet.ui.my.NewsNationActivity;
import com.ralvovel.xwallet.ui.my.IxsafenKycWebActivity;
import com.ralvovel.xwallet.ui.my.IxsafenSdkActivity;
import com.ralvovel.xwallet.utils.AnalyticsHelper;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.DensityUtils;
import com.ralvovel.xwallet.utils.DeviceTokenManager;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.LanguageUtils;
import com.ralvovel.xwallet.utils.QrCodeUtils;
import com.ralvovel.xwallet.utils.StatusBarUtils;
import com.ralvovel.xwallet.utils.TimerHelper;
import com.ralvovel.xwallet.utils.ToastUtils3;
import com.ralvovel.xwallet.view.DateDialog;
import com.ralvovel.xwallet.view.WebUploadPictureDialogFragment;
import com.ralvovel.xwallet.view.WheelTimeDialog;
import com.ralvovel.xwallet.view.JsonOptionPicker;
import com.ralvovel.xwallet.web.GoogleAuthWebActivity;
import com.ralvovel.xwallet.web.RalvovelWebView;
import com.ralvovel.xwallet.web.WebViewUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SystemModule extends JsModule {

    /**
     * Pending callback for getMachineVerificationCode, answered and cleared by authRecaptcha; a
     * second call before the event arrives replaces it, so only the latest caller gets the token.
     */
    private JBCallback verificationCodeCallback;

    @Override
    public String getModuleName() {
        // Name page script uses to reach these methods through the bridge.
        return "system";
    }


    // Compresses to JPEG quality 50, then Base64-encodes the decoded result as JPEG quality 100
    public static String bitmapToBase64(Bitmap bitmap) {
        // Stays null when the first-pass JPEG bytes can't be decoded back into a bitmap, and
        // callers then reply with a null payload.
        String result = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        byte[] bytes = baos.toByteArray();
        Bitmap compressed = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        try {
            if (compressed != null) {
                baos = new ByteArrayOutputStream();
                compressed.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                // Base64.DEFAULT inserts line breaks into the output, so the string sent to the
                // page can span several lines.
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing a ByteArrayOutputStream has no effect, so repeating flush and close here
            // after the ones above is harmless.
            try {
                baos.flush();
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @JSBridgeMethod
    public void getPackageName(final JBCallback callback) {
        // Hard-coded rather than read from mContext, so the reply doesn't follow the package name
        // the app actually runs under.
        String packageName = "com.ralvovel.xwallet";
        callback.apply(new WebResuld(packageName).toJson());
    }

    @JSBridgeMethod
    public void getLanguage(final JBCallback callback) {
        // The same locale tag also selects the verification page path in
        // getMachineVerificationCode.
        String lang = LanguageUtils.getInstance().getLocaleTag();
        callback.apply(new WebResuld(lang).toJson());
    }

    @JSBridgeMethod
    public void createQRCodeImage(JBMap map, final JBCallback callback) {
        String qrStr = map.getString("text");
        int dipWidth = map.getInt("size");
        // The requested size goes through DensityUtils.dip2px and is used for both width and
        // height, so the QR image is always square.
        int width = DensityUtils.dip2px(mContext, dipWidth);
        Bitmap bitmap = QrCodeUtils.createQRCode(qrStr, width, width);
        String base64 = bitmapToBase64(bitmap);
        callback.apply(new WebResuld(base64).toJson());
    }


    @JSBridgeMethod
    public void getEstadosList(String state, final JBCallback callback) {
        // The cast requires the page to be hosted by this activity, otherwise a ClassCastException
        // is thrown; no reply is sent here, the callback is handed to the activity, which receives
        // the list screen's result under request code 4432.
        IxsafenKycWebActivity activity = (IxsafenKycWebActivity) mContext;
        Intent intent = new Intent(activity, EstadisListActivity.class);
        intent.putExtra("estados_url", state);
        activity.setEstadisCallback(callback);
        activity.startActivityForResult(intent, 4432);
    }

    @JSBridgeMethod
    public void getDate(JBMap map, final JBCallback callback) {
        DateDialog dialog = new DateDialog();
        // The dialog is preset from a string resource; the selected date reaches the page as epoch
        // milliseconds via Date.getTime.
        dialog.setDate(mContext.getString(R.string.active));
        dialog.setDataListener(new DateDialog.OnDateSelectedListener() {
            @Override
            public void onData(Date date) {
                callback.apply(new WebResuld(date.getTime()).toJson());
            }
        });
        dialog.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "H5");
    }

    @JSBridgeMethod
    public void getAddress(final JBCallback callback) {
        // Only registers the callback with the merchant activity; nothing is sent back here, so
        // the page waits until that activity answers it.
        MerchantWebActivity activity = (MerchantWebActivity) mContext;
        activity.setLocationCallback(callback);

    }

    @JSBridgeMethod
    public void copy(String data, JBCallback callback) {
        // Pages whose URL yields no app id from WebViewUtils get ERROR_NO_INIT and the clipboard
        // is never touched.
        String appId = WebViewUtils.getInstance().getAppId(getWebView().getUrl());
        if (TextUtils.isEmpty(appId)) {
            callback.apply(WebResuld.ERROR_NO_INIT.toJson());
            return;
        }
        ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = null;
        // If the clipboard service is unavailable nothing is copied, yet the toast and the success
        // reply below still run.
        if (clipboardManager != null) {
            clipData = ClipData.newPlainText(null, data);
            clipboardManager.setPrimaryClip(clipData);
            if (clipboardManager.hasPrimaryClip()) {
                ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
                item.getText();
            }
        }

        String text = mContext.getString(R.string.copied);
        ToastUtils3.showToastThrottled(text);
        callback.apply(new WebResuld().toJson());
    }

    @JSBridgeMethod
    public void goIxsafenSdk(JBMap map, JBCallback callback) {
        String sdkToken = map.getString("token");
        String orderNo = map.getString("orderNo");
        int type = map.getInt("type");
        String closeUrl = getWebView().getUrl();
        // Both tags must already be set on the web view; unboxing a missing tag's null throws
        // NullPointerException before any intent is built.
        boolean forceState = (boolean) getWebView().getTag(R.id.tag_sub_window);
        int kycLimitType = (int) getWebView().getTag(R.id.tag_limit_type);
        // An empty token shows a toast instead of launching, but the page receives the same
        // success reply in both branches.
        if (!TextUtils.isEmpty(sdkToken)) {
            Intent intent = new Intent(mContext, IxsafenSdkActivity.class);
            intent.putExtra("sdkToken", sdkToken);
            intent.putExtra("orderNo", orderNo);
            intent.putExtra("type", type);
            intent.putExtra("closeUrl", closeUrl);
            intent.putExtra("forceState", forceState);
            intent.putExtra("kycLimitType", kycLimitType);
            mContext.startActivity(intent);

            // Replies as soon as the activity is started, not when it finishes.
            callback.apply(new WebResuld().toJson());
        } else {
            ToastUtils3.showToastThrottled("sdk token is empty");
            callback.apply(new WebResuld().toJson());
        }

    }

    @JSBridgeMethod
    public void getNationList(JBMap map, final JBCallback callback) {
        Intent intent = new Intent(mContext, NewsNationActivity.class);
        int type = map.getInt("type");
        // A type of -1 selects the default InitNation.intType; any other value is passed through,
        // e.g. 3 stays 3.
        intent.putExtra("type_id", type == -1 ? InitNation.intType : map.getInt("type"));
        intent.putExtra("kycNationState", true);
        // Same host cast and request code 4432 as getEstadosList, so the activity tells the two
        // results apart by which callback was set rather than by code.
        IxsafenKycWebActivity activity = (IxsafenKycWebActivity) mContext;
        activity.setNationCallback(callback);
        activity.startActivityForResult(intent, 4432);

    }

    @JSBridgeMethod
    public void setFirebaseLog(String eventName, String eventValue, JBCallback callback) {
        Bundle bundle = new Bundle();
        // eventValue is read as a JSON object whose keys become string parameters, e.g. {"a":1}
        // gives a = "1" because getString coerces numbers; a parse failure is only logged, and the
        // event is still sent with the keys added before it, possibly none.
        if (eventValue != null) {
            try {
                JSONObject json = new JSONObject(eventValue);
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    bundle.putString(key, json.getString(key));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AnalyticsHelper analytics = new AnalyticsHelper(mContext);
        analytics.logEvent(eventName, bundle);
        callback.apply(new WebResuld().toJson());
    }

    @JSBridgeMethod
    public void getYunCengToken(final JBCallback callback) {
        String token = DeviceTokenManager.getInstance().getDeviceToken();
        // Null becomes an empty string so the page always receives a string value.
        if (token == null) {
            token = "";
        }
        callback.apply(new WebResuld(token).toJson());
    }

    @JSBridgeMethod
    public void closeKey(final JBCallback callback) {
        // Replies success without doing any native work.
        callback.apply(new WebResuld().toJson());
    }

    @JSBridgeMethod
    public void getStatusBarHeight(final JBCallback callback) {
        // Converts the status bar height from pixels and adds a fixed 48, e.g. if px2dip yields 24
        // the page receives 72.
        int actionBarHeight = (int) DensityUtils.px2dip(mContext, StatusBarUtils.getStatusBarHeight(mContext)) + 48;
        callback.apply(new WebResuld(actionBarHeight).toJson());
    }

    @JSBridgeMethod
    public void getTypeDialog(String data, final JBCallback callback) {
        DebugLogger.logInfo("--->>>" + data);
        JsonOptionPicker picker = new JsonOptionPicker();
        picker.setData(data);
        picker.setOnDataListener(s -> {
            // The chosen option string is wrapped in a WebResuld; the reply is sent only from this
            // listener, not when the picker is shown.
            callback.apply(new WebResuld(s).toJson());
        });
        picker.show(mContext);
    }

    @JSBridgeMethod
    public void getWheelTimeDialog(final JBCallback callback) {

        WheelTimeDialog wheelDialog = new WheelTimeDialog();
        wheelDialog.setDate(mContext.getString(R.string.add));
        // Like getDate, the page receives the chosen time as epoch milliseconds.
        wheelDialog.setCallback(date -> callback.apply(new WebResuld(date.getTime()).toJson()));
        wheelDialog.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "SystemModule");
    }

    @JSBridgeMethod
    public void info(final JBCallback callback) {
        // The stored login bean is serialized with Gson and sent as a JSON string inside the
        // result; with no stored bean the page gets ERROR_NO_USER.
        LoginBean bean = AppPreferences.requireInstance().getLoginBean();
        if (bean != null) {
            Gson gson = new Gson();
            String json = gson.toJson(bean);
            DebugLogger.logInfo("用户信息-->>>" + json);
            callback.apply(new WebResuld(json).toJson());
        } else {
            callback.apply(WebResuld.ERROR_NO_USER.toJson());
        }
    }


    @JSBridgeMethod
    public void toast(final String msg, final JBCallback callback) {
        try {
            // msg may be a JSON object with a msg field or plain text; if parsing or the field
            // lookup fails the raw string is shown, e.g. {"msg":"hi"} shows hi, while hello or
            // {"x":1} is shown as given.
            JSONObject json = new JSONObject(msg);
            String text = json.getString("msg");
            ToastUtils3.showToastThrottled(text);
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils3.showToastThrottled(msg);
        }
        callback.apply(new WebResuld().toJson());
    }

    @JSBridgeMethod
    public void upload(final String data, final JBCallback callback) {
        AppCompatActivity activity = (AppCompatActivity) mContext;
        WebUploadPictureDialogFragment fragment = new WebUploadPictureDialogFragment();
        // Setting the callback just after show still works, because show commits the fragment
        // transaction asynchronously.
        fragment.show(activity.getSupportFragmentManager(), "upload");
        fragment.setCallback(s -> {
            // The fragment's string is passed through unwrapped, unlike the WebResuld JSON other
            // methods send, and the dialog closes after replying.
            callback.apply(s);
            fragment.dismiss();
        });

    }

    @JSBridgeMethod
    public void getMachineVerificationCode(final JBCallback callback) {
        // Registering only when not already registered avoids EventBus's exception on a repeated
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        verificationCodeCallback = callback;
        WebViewBean bean = new WebViewBean();
        Intent intent = new Intent(mContext, GoogleAuthWebActivity.class);
        bean.setTitle(mContext.getString(R.string.get_code));
        bean.setBgColor("#FFFFFF");
        bean.setColor("#000000");
        bean.setOpacity(1.0f);
        bean.setBlackBackIcon(true);
        // This subscribe id ties the verification page's result event back to this module;
        // authRecaptcha ignores events carrying any other id.
        bean.setSubscribeId(90007);
        intent.putExtra("key_url", "https://api.wallet.example/recaptcha/" + LanguageUtils.getInstance().getLocaleTag());
        intent.putExtra("key_data", new Gson().toJson(bean));
        // No reply is sent here; the token arrives later through authRecaptcha.
        mContext.startActivity(intent);
    }

    @JSBridgeMethod
    public void showLoading(JBCallback callback) {
        DialogUtils.showLoadingDialog(mContext);
        callback.apply(new WebResuld().toJson());
    }

    @JSBridgeMethod
    public void hideLoading(JBCallback callback) {
        // Dismisses every dialog DialogUtils tracks, not only the loading one opened by
        // showLoading.
        DialogUtils.dismissAllDialogs();
        callback.apply(new WebResuld().toJson());
    }


    /**
     * ThreadMode.MAIN delivers the event on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void authRecaptcha(GoogleRecaptchaBean event) {
        if (90007 == event.getSubscribeId()) {
            String token = (String) event.getRecaptchaCode();
            DebugLogger.logInfo("---" + token);
            // The reply is delayed 100 ms; the callback is cleared and the module unregistered
            // inside the delayed task, so it stays subscribed until that task runs.
            TimerHelper.getInstance().runAfterDelay(100L, TimeUnit.MILLISECONDS, () -> {
                verificationCodeCallback.apply(new WebResuld(token).toJson());
                verificationCodeCallback = null;
                EventBus.getDefault().unregister(this);
            });
        }

    }

    @JSBridgeMethod
    public void initSDK(JBCallback callback) {
        // Requires mWebView to be this web view type; the JsBridge stored as its tag re-injects
        // its script into the current page before success is reported.
        RalvovelWebView webView = (RalvovelWebView) mWebView;
        JsBridge jsBridge = (JsBridge) webView.getTag(R.id.jsbridge);
        jsBridge.injectJs(webView);
        callback.apply(new WebResuld().toJson());
    }

    @JSBridgeMethod
    public void hidePullToRefresh(JBCallback callback) {
        // Posts an EventBean with code 2 on the default bus and replies at once, without waiting
        // for any subscriber.
        EventBus.getDefault().post(new EventBean(2));
        callback.apply(new WebResuld().toJson());
    }
}
