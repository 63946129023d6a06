/*
 * Static handlers that H5 pages call through the JS bridge, each given the hosting WebView and
 * using its Context to show dialogs, start screens, copy text or read the stored login. Several
 * handlers answer the page through a LocationCallback, sending an int, a string or a
 * token/language/userNum triple. Handlers that cast the Context to NewWebActivity or Activity
 * assume the WebView sits inside such an activity, or the cast throws ClassCastException. The only
 * shared state is a static SwipeRefreshLayout: setRefresh must run before cancelRefresh can stop
 * its spinner. Dialog handlers post their work through runOnUiThread, so the dialog is built on
 * the UI thread whichever thread the bridge call arrives on.
 */
package com.ralvovel.xwallet.ui.home;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.XWalletApplication;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.bean.MerchantStatus;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.config.ServerHost;
import com.ralvovel.xwallet.ui.bonus.ShareActivity;
import com.ralvovel.xwallet.ui.my.CouponActivity;
import com.ralvovel.xwallet.ui.setting.VerifyEmailActivity;
import com.ralvovel.xwallet.ui.setting.merchantsetting.MerchantMainActivity;
import com.ralvovel.xwallet.ui.setting.merchantsetting.MerchantWaitAuditActivity;
import com.ralvovel.xwallet.ui.webview.WebViewLauncher;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.LanguageUtils;
import com.ralvovel.xwallet.utils.ToastUtils3;
import com.ralvovel.xwallet.view.dialogutils.CardConfirmDialog;
import com.ralvovel.xwallet.view.dialogutils.SignSuccessDialog;
import com.ralvovel.xwallet.view.webutils.LocationCallback;

import network.http.client.core.result.ApiResponse;

import java.util.List;

/**
 * 功能作用：H5 页面调用的 JS 交互方法
 */

public class HostJsScopeIndex {

    /**
     * One refresh layout shared by every caller, because the field is static; each setRefresh call
     * replaces the previous reference.
     */
    static SwipeRefreshLayout mSwfLayoutRefresh = null;

    public HostJsScopeIndex() {
    }

    /**
     * 展示loading
     */
    public static void getLoading(WebView webView) {
        DebugLogger.logInfo("--------1");
        // Opens a dismissible loading dialog on the WebView's context; hiddenLoading is the
        // matching call that closes it.
        DialogUtils.showDismissibleDialog(webView.getContext());
    }

    /**
     * 关闭loading
     */
    public static void hiddenLoading(WebView webView) {
        DebugLogger.logInfo("--------2");
        // Closes every dialog DialogUtils tracks, not only the one getLoading opened, so a loading
        // dialog started by another handler is closed as well.
        DialogUtils.dismissAllDialogs();
    }

    /**
     * 接收地址
     */
    public static void getAddress(WebView webView, LocationCallback callback) {
        // The location result does not come back here; NewWebActivity.startLocationRequest
        // receives the callback and replies to the page through it.
        DebugLogger.logDebug("---Js调用获取经纬度方法getAddress");
        ((NewWebActivity) webView.getContext()).startLocationRequest(callback);
    }

    /**
     * 隐藏輸入键盘
     */
    public static void closedKeyBoard(WebView webView) {
        ((NewWebActivity) webView.getContext()).hideKeyboard();
    }

    /***
     * 停止刷新
     */
    public static void cancelRefresh(WebView webView, String lat) {
        // The lat argument is only logged; it has no effect on stopping the refresh.
        DebugLogger.logInfo("----地址获取" + lat);
        // The field stays null until setRefresh has run, and in that case the call does nothing.
        if (mSwfLayoutRefresh != null) {
            mSwfLayoutRefresh.setRefreshing(false);
        }
    }

    /**
     * 打开img 选择器
     */
    public static void photoMethod(WebView webView, String type) {
        // The tag is passed on unchanged; NewWebActivity.pickImageForTag decides how the chosen
        // image is used.
        DebugLogger.logDebug("---photoMethod,tag" + type);
        ((NewWebActivity) webView.getContext()).pickImageForTag(type);
    }

    /**
     * 跳转账单列表
     */
    public static void goBillList(WebView webView) {
        Intent intent = new Intent(webView.getContext(), BillActivity.class);
        // BillActivity gets an empty card_id and card_type -1 here rather than a specific card.
        intent.putExtra("card_id", "");
        intent.putExtra("card_type", -1);
        webView.getContext().startActivity(intent);
    }

    /**
     * 打开新窗口
     */
    public static void openNewWindows(WebView webView, String url) {
        DebugLogger.logInfo(url + "------");

        // TextUtils.isEmpty covers both null and "", so a missing URL opens nothing.
        if (!TextUtils.isEmpty(url)) {
            // The title passed to the new web view is a single space.
            WebViewLauncher.openWebView(webView.getContext(), url, " ");
        }
    }


    /**
     * H5页面调用返回原生
     */
    public static void backAction(WebView webView) {
        // Finishes the activities held by ActivityStackManager rather than only the current page;
        // the WebView argument is not used.
        ActivityStackManager.getInstance().finishStackActivities();
    }

    /**
     * 弹框确认后跳转邮箱验证
     */
    public static void goBingPhone(WebView webView) {
        ((Activity) webView.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog has an empty message; only its confirm listener starts
                // VerifyEmailActivity, so closing it any other way opens nothing.
                CardConfirmDialog dialog = new CardConfirmDialog(webView.getContext(), R.style.dialog, "");
                dialog.setOnCardConfirm(new CardConfirmDialog.CardConfirmListener() {
                    @Override
                    public void CardConfirm() {
                        Intent intent = new Intent(webView.getContext(), VerifyEmailActivity.class);
                        webView.getContext().startActivity(intent);
                    }
                });
                dialog.show();
            }
        });


    }

    /**
     * 分享
     */
    public static void shareSNS(WebView webView, String url) {
        // Shares only a non-empty URL, which ShareActivity receives under the key WebURL.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(webView.getContext(), ShareActivity.class);
            intent.putExtra("WebURL", url);
            webView.getContext().startActivity(intent);
        }
    }

    /**
     * 签到彈框
     */
    public static void alertSignSuccess(WebView webView, String msg, LocationCallback callback) {
        ((Activity) webView.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // msg goes to SignSuccessDialog unchanged; textSign uses the same dialog with a
                // fixed JSON string.
                SignSuccessDialog dialog = new SignSuccessDialog(webView.getContext(), R.style.dialog, msg);
                dialog.setOnCardConfirm(new SignSuccessDialog.OnCardConfirmListener() {
                    @Override
                    public void CardConfirm() {
                        try {
                            // Sends the int 1 to the page once the user confirms; if delivery
                            // throws JsCallbackException, the failure is swallowed without any
                            // log.
                            callback.onResult(1);
                        } catch (LocationCallback.JsCallbackException e) {

                        }
                    }
                });
                dialog.show();
            }
        });
    }



    /**
     * 提现规则
     */
    public static void alertRule(WebView webView) {

    }

    /**
     * 跳转优惠券
     */
    public static void goCouponList(WebView webView) {
        DebugLogger.logDebug("----JS 调用goCouponList");
        // Starts the coupon list with comeType 0 and empty payAmount and payUnit, so no payment
        // amount is attached.
        Intent intent = new Intent(webView.getContext(), CouponActivity.class);
        intent.putExtra("comeType", 0);
        intent.putExtra("payAmount", "");
        intent.putExtra("payUnit", "");
        webView.getContext().startActivity(intent);
    }

    /**
     * 拷贝
     */
    public static void copyData(WebView webView, String msg, LocationCallback callback) {
        // Copies msg to the clipboard as plain text through the android.content ClipboardManager.
        ClipboardManager cmb = (ClipboardManager) webView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(msg);
        try {
            Toast.makeText(webView.getContext(), webView.getContext().getString(R.string.str_transaction_copy), Toast.LENGTH_SHORT).show();
            // Replies with the string "1", where alertSignSuccess sends the int 1. The toast is
            // already shown before this call, so a callback failure does not undo it.
            callback.onResult("1");
        } catch (LocationCallback.JsCallbackException e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置刷新控件
     */
    public static void setRefresh(SwipeRefreshLayout mSwfLayoutRca) {
        // Stores the reference that cancelRefresh later reads.
        mSwfLayoutRefresh = mSwfLayoutRca;
    }

    /**
     * 获取token  userNum
     */
    public static void token(WebView webView, LocationCallback callback) {
        // Always sends three values, in the order token, language, userNum. Example: a login with
        // token "abc" and userNum "U1" sends ("abc", lang, "U1"). A missing login, or any one
        // empty value, sends ("", lang, "").
        LoginBean loginBean = AppPreferences.requireInstance().getLoginBean();
        LanguageUtils languageUtils = new LanguageUtils();
        if (loginBean != null) {
            String token = AppPreferences.requireInstance().getString("token", "");
            String userNum = loginBean.getUserNum();
            String language = languageUtils.getLanguageCodeWithJa();
            // All three values must be non-empty before the real token and userNum are released;
            // otherwise both are blanked and only the language is passed on.
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(userNum) && !TextUtils.isEmpty(language)) {
                try {
                    callback.onResult(token, language, userNum);
                } catch (LocationCallback.JsCallbackException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    callback.onResult("", language, "");
                } catch (LocationCallback.JsCallbackException e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                callback.onResult("", languageUtils.getLanguageCodeWithJa(), "");
            } catch (LocationCallback.JsCallbackException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 去提现
     */
    public static void goBounsList(WebView webView) {

    }

    /**
     * 获取用户  userNum
     */
    public static void getUserNum(WebView webView, LocationCallback callback) {
        LoginBean loginBean = AppPreferences.requireInstance().getLoginBean();
        DebugLogger.logInfo("第二次H5");
        DebugLogger.logInfo("loginBean.getUserNum()" + (loginBean != null ? loginBean.getUserNum() : ""));
        try {
            // With no stored login the page gets an empty string instead of null.
            callback.onResult(loginBean != null ? loginBean.getUserNum() : "");
        } catch (LocationCallback.JsCallbackException e) {
            e.printStackTrace();
        }

    }

    /**
     * 跳转App
     */
    public static void EventHomepage(WebView webView) {
        runApp(webView);
    }

    /**
     * 调转其他应用程序
     *
     * @param webView 当前 WebView
     */
    public static void runApp(WebView webView) {
        // Checks first that some activity handles the scheme, because startActivity would throw
        // ActivityNotFoundException if none did; otherwise a toast is shown.
        if (hasApplication()) {
            Intent intent = new Intent();
            intent.setData(Uri.parse("xwallet://EventHomepage"));
            webView.getContext().startActivity(intent);
        } else {
            Toast.makeText(webView.getContext(), webView.getContext().getString(R.string.str_logout_tips13), Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean hasApplication() {
        // Uses the application context, so the check does not depend on the WebView's activity.
        PackageManager manager = XWalletApplication.sAppContext.getPackageManager();
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.setData(Uri.parse("xwallet://EventHomepage"));
        // Returns true when at least one activity resolves the ACTION_VIEW intent for the scheme.
        List<ResolveInfo> list = manager.queryIntentActivities(action, PackageManager.GET_RESOLVED_FILTER);
        return list != null && list.size() > 0;
    }


    /**
     * 显示提示消息
     */
    public static void alertMessage(WebView webView, String msg) {
        // Throttled toast, so repeated calls close together may not all show; the WebView is not
        // used.
        ToastUtils3.showToastThrottled(msg);
    }

    /**
     * 跳转商户入住申请页面
     */
    public static void goMerchantApplication(WebView webView, String url) {
        if (!TextUtils.isEmpty(url)) {
            // Opens the merchant application URL in a new NewWebActivity under WebURL; an empty
            // URL is ignored.
            Intent intent = new Intent(webView.getContext(), NewWebActivity.class);
            intent.putExtra("WebURL", url);
            webView.getContext().startActivity(intent);
        }
    }

    /**
     * 根据商户状态跳转对应页面
     */
    public static void goMerchantControler(WebView webView) {
        DebugLogger.logDebug("---goMerchantControler");
        LoginBean loginBean = AppPreferences.requireInstance().getLoginBean();
        // Requires a stored login with a non-empty userNum; without one nothing happens and no
        // loading dialog appears.
        if (loginBean != null && !TextUtils.isEmpty(loginBean.getUserNum())) {
            // This loading dialog is dismissed in both onError and onSuccess, so each path closes
            // it.
            DialogUtils.showLoadingDialog(webView.getContext());
            ServerApi.getMerchantStatus(loginBean.getUserNum(), new ErrorHandlingCallback<ApiResponse<MerchantStatus>>(webView.getContext()) {
                @Override
                public void onError(int code, String error) {
                    super.onError(code, error);
                    DebugLogger.logInfo(error);
                    // Runs after the base class handles the error and passes the code to
                    // ErrorConfig before closing the dialog.
                    ErrorConfig.setResultInfo(code);
                    DialogUtils.dismissCurrentDialog();
                }

                @Override
                public void onSuccess(ApiResponse<MerchantStatus> merchantStatusApiResponse) {
                    DialogUtils.dismissCurrentDialog();
                    // A null response or null data only closes the dialog; no screen opens.
                    if (merchantStatusApiResponse != null && merchantStatusApiResponse.data != null) {
                        int status = merchantStatusApiResponse.data.getStatus();
                        // 0 opens the waiting-for-audit screen with dt, 1 opens the merchant main
                        // screen, and 2 or 3 open the registration page. Example: status 3 starts
                        // NewWebActivity with REGISTER_MERCHANT_URL; any other value opens
                        // nothing.
                        switch (status) {
                            case 0:
                                Intent intent0 = new Intent(webView.getContext(), MerchantWaitAuditActivity.class);
                                intent0.putExtra("dt", merchantStatusApiResponse.data.getDt());
                                webView.getContext().startActivity(intent0);
                                break;
                            case 1:
                                Intent intent1 = new Intent(webView.getContext(), MerchantMainActivity.class);
                                webView.getContext().startActivity(intent1);
                                break;
                            case 2:
                            case 3:
                                Intent intent2 = new Intent(webView.getContext(), NewWebActivity.class);
                                intent2.putExtra("WebURL", ServerHost.REGISTER_MERCHANT_URL);
                                webView.getContext().startActivity(intent2);
                                break;
                            default:
                                break;
                        }
                    }
                }
            });
        }
    }

    /**
     * 商户入住申请成功后跳转
     */
    public static void goMerchantRegistSuccess(WebView webView) {
        // Opens the same audit screen as status 0 in goMerchantControler, but without a dt extra.
        Intent intent = new Intent(webView.getContext(), MerchantWaitAuditActivity.class);
        webView.getContext().startActivity(intent);
    }

    /**
     * 用测试数据展示签到弹框
     */
    public static void textSign(WebView webView) {
        ((Activity) webView.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Fixed JSON message used to display the sign-in dialog without any page data.
                String msg = "{\"couponRecordOutputList\" : [{\"code\" : \"ae713b6b7f484acba4c6e21a4f415c91\", \"startTime\" : 1545097739000,\"endTime\" : 1545840000000,\"offerAmount\" : \"5.00000000\", \"unit\" : \"USDT\", \"fullAmount\" : \"2.00000000\"}], \"signRedRackAwardList\" : [{\"amount\" : \"0.00068138\",\"settleAmount\" : \"2.40\", \"settleUnit\" : \"USD\", \"unit\" : \"BTC\"},{\"amount\" : \"0.00756398\",\"settleAmount\" : \"0.71\", \"settleUnit\" : \"USD\", \"unit\" : \"ETH\"},{\"amount\" : \"1985.48878249\",\"settleAmount\" : \"1.02\", \"settleUnit\" : \"USD\", \"unit\" : \"NPXS\"}], \"settleTotalAmount\" : \"4.13\",\"settleUnit\" : \"USD\"}";
                SignSuccessDialog dialog = new SignSuccessDialog(webView.getContext(), R.style.dialog, msg);
                // The confirm listener is empty, so unlike alertSignSuccess nothing is reported
                // back to the page.
                dialog.setOnCardConfirm(new SignSuccessDialog.OnCardConfirmListener() {
                    @Override
                    public void CardConfirm() {

                    }
                });
                dialog.show();
            }
        });
    }

    public static void shareSNSLog(WebView webView, String msg) {
        // Only logs the message at error level; nothing is shared.
        DebugLogger.logError("shareSNSLog ===" + msg);
    }
}
