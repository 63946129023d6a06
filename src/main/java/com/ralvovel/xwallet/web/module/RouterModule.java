/*
 * Handles page navigation requests under the module name "router": opening pages, going back,
 * closing pages and returning home. push and redirect need an app ID registered for the calling
 * page's URL. push parses the URL: http and https open a web activity, file URLs are mapped into
 * the app's local web directory, and xwallet URLs are native pages, dialogs or group joins. Native
 * page ids are resolved by trying four RouteSubject implementations in a fixed order, each wrapped
 * in a ProxyRoute dynamic proxy by getRoute. The first route that returns true handles the page.
 */
package com.ralvovel.xwallet.web.module;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.ralvovel.jsbridge.module.JBCallback;
import com.ralvovel.jsbridge.module.JBMap;
import com.ralvovel.jsbridge.module.JSBridgeMethod;
import com.ralvovel.jsbridge.module.JsModule;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.XWalletApplication;
import com.ralvovel.xwallet.bean.WebResuld;
import com.ralvovel.xwallet.ui.developer.ui.DeveloperBrowserActivity;
import com.ralvovel.xwallet.ui.home.MerchantWebActivity;
import com.ralvovel.xwallet.ui.my.IxsafenKycWebActivity;
import com.ralvovel.xwallet.utils.ActivityStack;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.NetworkUtils;
import com.ralvovel.xwallet.utils.ToastUtils3;
import com.ralvovel.xwallet.web.Logs;
import com.ralvovel.xwallet.web.WebActivity;
import com.ralvovel.xwallet.web.WebViewUtils;
import com.ralvovel.xwallet.web.proxy.ProxyRoute;
import com.ralvovel.xwallet.web.proxy.RouteSubject;
import com.ralvovel.xwallet.web.route.ConversionRoute;
import com.ralvovel.xwallet.web.route.ExtraAlretDialogRoute;
import com.ralvovel.xwallet.web.route.ExtraRoute;
import com.ralvovel.xwallet.web.route.MiningRoute;
import com.ralvovel.xwallet.web.route.PublicRoute;

import java.lang.reflect.Proxy;

import org.greenrobot.eventbus.EventBus;
import org.telegram.messenger.browser.Browser;
import org.telegram.utils.evtype.JumptCardInfoEvent;

public class RouterModule extends JsModule {
    @Override
    public String getModuleName() {
        return "router";
    }

    /**
     * The routes are tried in the order extra, mining, conversion, public, and the first that
     * returns true wins. A pageId known to an earlier route therefore never reaches a later one.
     * If no route accepts it, PageNodFound is returned.
     */
    private void startActivity(String pageId, JBMap param, JBCallback callback) {
        DebugLogger.logInfo("startActivity:pageId:" + pageId);
        RouteSubject extraRoute = new ExtraRoute(),
                miningRoute = new MiningRoute(),
                conversionRoute = new ConversionRoute(),
                publicRoute = new PublicRoute();
        if (getRoute(extraRoute).route(pageId, param, mContext)) {
            callback.apply(new WebResuld().toJson());
        } else if (getRoute(miningRoute).route(pageId, param, mContext)) {
            callback.apply(new WebResuld().toJson());
        } else if (getRoute(conversionRoute).route(pageId, param, mContext)) {
            callback.apply(new WebResuld().toJson());
        } else if (getRoute(publicRoute).route(pageId, param, mContext)) {
            callback.apply(new WebResuld().toJson());
        } else {
            callback.apply(WebResuld.PageNodFound.toJson());
        }
    }

    /**
     * 展示不同类型的dialog
     */
    public void alertDialog(String pageId, JBMap param, JBCallback callback) {
        // Used by redirect for xwallet URLs. Only ExtraAlretDialogRoute is consulted, and a pageId
        // it rejects returns PageNodFound.
        RouteSubject extraAlretDialogRoute = new ExtraAlretDialogRoute();

        if (getRoute(extraAlretDialogRoute).route(pageId, param, mContext)) {
            callback.apply(new WebResuld().toJson());
        } else {
            callback.apply(WebResuld.PageNodFound.toJson());
        }
    }

    /**
     * Needs the calling page to have run setup. The web view is asked to go back and success is
     * reported whether or not it had any history.
     */
    @JSBridgeMethod
    public void back(JBCallback callback) {
        if (TextUtils.isEmpty(WebViewUtils.getInstance().getAppId(getWebView().getUrl()))) {
            callback.apply(WebResuld.ERROR_NO_INIT.toJson());
        } else {
            getWebView().goBack();
            callback.apply(new WebResuld().toJson());
        }
    }

    /**
     * Closes the web activity showing the given URL. Unlike the other methods it does not check
     * for an app ID. A URL whose scheme is not http, https or file, or that has no scheme, closes
     * nothing, but success is still returned.
     */
    @JSBridgeMethod
    public void finish(String url, JBCallback callback) {
        Logs.e("网页调用finish:" + url);
        Uri uri = Uri.parse(url);
        if (uri.getScheme() != null) {
            String scheme = uri.getScheme();
            switch (scheme) {
                case "https":
                case "http":
                    ActivityStackManager.getInstance().finishWebActivity(url);
                    break;

                case "file":
                    String path = uri.toString().substring(7);
                    String appId = WebViewUtils.getInstance().getAppId(getWebView().getUrl());
                    String webPath = WebViewUtils.getInstance().getWebPath(appId);
                    path = webPath + path;
                    ActivityStackManager.getInstance().finishWebActivity(path);
                    break;

                default:
                    break;
            }
        }
        callback.apply(new WebResuld().toJson());
    }

    /**
     * Each call builds a fresh java.lang.reflect.Proxy that implements RouteSubject. Every call on
     * it goes through a ProxyRoute invocation handler holding the given route.
     */
    public RouteSubject getRoute(RouteSubject route) {
        return (RouteSubject) Proxy.newProxyInstance(RouteSubject.class.getClassLoader(),
                new Class[]{RouteSubject.class}, new ProxyRoute(route));
    }

    /**
     * 回到首页面
     */
    @JSBridgeMethod
    public void home(JBCallback callback) {
        //关闭所有页面，退出所有web页面
        ActivityStack.getInstance().finishAll();
        callback.apply(new WebResuld().toJson());
    }

    /**
     * 退出虚拟卡界面到主界面
     */
    @JSBridgeMethod
    public void homeVisualCard(JBCallback callback) {
        //关闭所有页面，退出所有web页面
        ActivityStack.getInstance().finishAll();
        callback.apply(new WebResuld().toJson());
    }

    /**
     * Opens a new page for the caller. http and https URLs are used as given, file URLs are
     * rewritten to the app's local web path, and xwallet URLs are handled in their own branch and
     * return early. Any other scheme, or a URL without a scheme, gets PageNodFound.
     */
    @JSBridgeMethod
    public void push(String url, JBMap para, JBCallback callback) {
        DebugLogger.logInfo("push:url:" + url + "---" + WebViewUtils.getInstance().getAppId(getWebView().getUrl()));
        if (TextUtils.isEmpty(WebViewUtils.getInstance().getAppId(getWebView().getUrl()))) {
            callback.apply(WebResuld.ERROR_NO_INIT.toJson());
        } else {
            Uri uri = Uri.parse(url);
            if (uri.getScheme() != null) {
                String scheme = uri.getScheme();
                switch (scheme) {
                    case "https":
                    case "http":
                        break;
                    case "file":
                        // The rewritten path is registered under the caller's app ID so the page
                        // it opens passes the setup check in these modules without calling setup
                        // again.
                        String path = uri.toString().substring(7);
                        String appId = WebViewUtils.getInstance().getAppId(getWebView().getUrl());
                        String webPath = WebViewUtils.getInstance().getWebPath(appId);
                        path = webPath + path;
                        WebViewUtils.getInstance().setAppId(path, appId);
                        url = path;
                        DebugLogger.logInfo("push:url:" + url);

                        break;
                    // Authority "VirtualCardPage" hands the card to the main activity, "addGroup"
                    // joins a group, and any other authority is treated as a native page id.
                    case "xwallet":
                        String authority = uri.getAuthority();
                        Log.i("addGroupName", "virtualPath: " + authority);

                        // The card event is posted only while a main activity exists, and every
                        // activity is closed afterwards so the main screen shows. With no main
                        // activity the page gets PageNodFound.
                        if (TextUtils.equals(authority, "VirtualCardPage")) {
                            if (ActivityStack.getInstance().mainActivity != null) {
                                if (para != null) {
                                    String cardNum = para.getString("cardNum");
                                    String cardType = para.getString("cardType");
                                    EventBus.getDefault().post(new JumptCardInfoEvent(cardNum, cardType));
                                } else {
                                    EventBus.getDefault().post(new JumptCardInfoEvent(null, null));
                                }
                                ActivityStack.getInstance().finishAll();
                                callback.apply(new WebResuld().toJson());
                            } else {
                                callback.apply(WebResuld.PageNodFound.toJson());
                            }

                        } else if (TextUtils.equals(authority, "addGroup")) {
                            if (para == null) {
                                callback.apply(WebResuld.PageNodFound.toJson());
                                return;
                            }
                            String groupName = para.getString("groupName");
                            Log.i("addGroupName", "push: " + groupName);
                            // The group is joined only when NetworkUtils reports a positive
                            // network type. Otherwise a throttled "no network" toast is shown, but
                            // success is still returned.
                            if (NetworkUtils.getNetworkType(XWalletApplication.getAppContext()) > 0) {
                                Browser.joinInGroup(mContext, groupName);
                            } else {
                                ToastUtils3.showToastThrottled(mContext.getString(R.string.net_unconnected));
                            }
                            callback.apply(new WebResuld().toJson());
                        } else {
                            startActivity(uri.toString().substring(10), para, callback);
                        }
                        // This early return stops the shared success reply below from being sent a
                        // second time.
                        return;
                    default:
                        callback.apply(WebResuld.PageNodFound.toJson());
                        return;
                }
                // When para has an "Applets" key, only the value "game" opens anything, in
                // DeveloperBrowserActivity with router type 7. Any other value opens no page yet
                // still falls through to the success reply.
                if (para != null && para.hasKey("Applets")) {
                    if (para.getString("Applets").equals("game")) {
                        //跳转到小程序
                        Intent gameIntent = new Intent(mContext, DeveloperBrowserActivity.class);
                        gameIntent.putExtra("url", url);
                        gameIntent.putExtra("routerType", 7); //类型
                        mContext.startActivity(gameIntent);
                    }
                } else {
                    // The activity is chosen by the caller's app ID, which the earlier check
                    // guarantees is not empty. Two specific app IDs get dedicated activities and
                    // every other one gets WebActivity.
                    switch (WebViewUtils.getInstance().getAppId(getWebView().getUrl())) {
                        case "Merchant201903291553853058":
                            Intent intent = new Intent(mContext, MerchantWebActivity.class);
                            intent.putExtra("key_url", url);
                            intent.putExtra("key_data", para == null ? null : para.toString());
                            mContext.startActivity(intent);

                            break;
                        case "OnfidoKyc201910231571824909":
                            // The force flag and limit type come from tags on the calling web view
                            // and are passed on to the KYC activity, which is told to hide its
                            // toolbar.
                            boolean forceUpdate = (Boolean) getWebView().getTag(R.id.tag_sub_window);
                            int limitType = (int) getWebView().getTag(R.id.tag_limit_type);
                            Intent ixsafenIntent = new Intent(mContext, IxsafenKycWebActivity.class);
                            ixsafenIntent.putExtra("key_url", url);
                            ixsafenIntent.putExtra("key_force", forceUpdate);
                            ixsafenIntent.putExtra("key_limit_type", limitType);
                            ixsafenIntent.putExtra("key_show_toolbar", false);
                            mContext.startActivity(ixsafenIntent);
                            break;
                        default:
                            Intent webIntent = new Intent(mContext, WebActivity.class);
                            webIntent.putExtra("key_url", url);
                            webIntent.putExtra("key_data", para == null ? null : para.toString());
                            mContext.startActivity(webIntent);
                            break;
                    }
                }

                // Success means an activity was requested, not that the new page loaded.
                callback.apply(new WebResuld().toJson());
            } else {
                callback.apply(WebResuld.PageNodFound.toJson());
            }
        }
    }

    /**
     * Like push, but an xwallet URL is treated as a dialog id instead of a page. A URL without a
     * scheme gets no reply either.
     */
    @JSBridgeMethod
    public void redirect(String url, JBMap para, JBCallback callback) {
        if (TextUtils.isEmpty(WebViewUtils.getInstance().getAppId(getWebView().getUrl()))) {
            callback.apply(WebResuld.ERROR_NO_INIT.toJson());
        } else {
            Uri uri = Uri.parse(url);
            if (uri.getScheme() != null) {
                String scheme = uri.getScheme();
                // only xwallet:// dialogs are handled, other schemes get no reply
                switch (scheme) {
                    case "xwallet":
                        alertDialog(uri.toString().substring(10), para, callback);
                        break;
                    default:
                        break;
                }
            }
        }


    }
}
