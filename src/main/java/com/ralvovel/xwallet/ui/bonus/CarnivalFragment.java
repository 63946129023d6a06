/*
 * Hosts a remote web page in a WebView behind a pull-to-refresh layout and links it to native code
 * through JsBridge. initData wires the retry view, the WebView clients, the bridge handlers and a
 * "global" JavaScript object. The WebViewClient injects the bridge script once per load cycle,
 * using injectedUrls and jsInjecting, and swaps to an offline view on connection failures.
 * Pull-to-refresh, the retry view and visibility hints reload the URL, while EventBus events and
 * resume only ask the page to refresh itself.
 */
package com.ralvovel.xwallet.ui.bonus;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvovel.jsbridge.JsBridge;
import com.ralvovel.jsbridge.module.ResultCallBack;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseFragment;
import com.ralvovel.xwallet.bean.EventBean;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.NetworkUtils;
import com.ralvovel.xwallet.utils.StatusBarUtils;
import com.ralvovel.xwallet.utils.TimerHelper;
import com.ralvovel.xwallet.web.CallHandlerEnum;
import com.ralvovel.xwallet.web.CustomerWebChromeClient;
import com.ralvovel.xwallet.web.Logs;
import com.ralvovel.xwallet.web.RalvovelWebView;
import com.ralvovel.xwallet.widget.CloseSwipeRefreshLayout;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CarnivalFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = CarnivalFragment.class.getName();
    RalvovelWebView webView;
    private String url;
    private JsBridge jsBridge;
    private WebViewClient webViewClient;
    View viewNetworkError;
    CloseSwipeRefreshLayout refreshLayout;
    /**
     * Starts at 1, so the first setUserVisibleHint call, visible or not, only raises it to 2; only
     * after that can a visible hint load the URL.
     */
    private int visibleHintCount = 1;
    /**
     * Set when any page finishes and never cleared here; once true, visible hints stop loading the
     * URL.
     */
    private boolean pageFinished;
    TextView tvLine;
    /**
     * Lets onPageFinished show the offline view just once. Loading about:blank there finishes
     * another page, and without clearing this flag that finish would blank the page again and
     * again. The retry view sets it back to true.
     */
    private boolean shouldReload = true;
    /**
     * 已经注入的url
     */
    public ConcurrentMap<String, Boolean> injectedUrls = new ConcurrentHashMap<>();
    /**
     * 正在向h5注入js
     */
    public final AtomicBoolean jsInjecting = new AtomicBoolean(false);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_carnival;
    }

    /**
     * Page script can call this as global.initSDK() because initData registers the fragment under
     * "global". It injects directly, without checking injectedUrls or jsInjecting.
     */
    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void initSDK() {
        jsBridge.injectJs(webView);
    }


    @SuppressLint("JavascriptInterface")
    @Override
    protected void initData() {
        viewNetworkError.setBackgroundColor(ContextCompat.getColor(context, R.color.c_00F975D8));
        url = "https://m.wallet.example/celebratecarnival/";
        DebugLogger.logInfo("CarnivalFragment-->>" + url);
        jsBridge = JsBridge.loadModule();
        // Retry restarts the load cycle: it shows the spinner, re-arms the offline check and
        // clears both injection guards so the reloaded page gets the bridge script again.
        viewNetworkError.setOnClickListener(view -> {
            viewNetworkError.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            refreshLayout.setRefreshing(true);
            shouldReload = true;
            injectedUrls.clear();
            jsInjecting.set(false);
            webView.loadUrl(url);
        });
        initWebViewClient();
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new CustomerWebChromeClient(context, jsBridge) {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        jsBridge.registerHandler(CallHandlerEnum.getAllHandler());
        // On API 17 and up, page script can reach only methods marked @JavascriptInterface, so
        // initSDK is the one entry point here.
        webView.addJavascriptInterface(this, "global");
    }


    /**
     * Undoes the EventBus registration made in onStart, then cleans the bridge and stops and
     * destroys the WebView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        jsBridge.clean();
        webView.stopLoading();
        webView.destroy();
    }

    /**
     * Events arrive from onStart until onDestroyView, so also while stopped. REFRESH_WEB_VIEW asks
     * the page to refresh, the stop event only hides the spinner, and other ids are ignored.
     */
    @Subscribe
    public void onEvent(EventBean event) {
        switch (event.getEventId()) {
            case EventBean.REFRESH_WEB_VIEW:
                refreshPage();
                break;
            case EventBean.REFRESH_WEB_VIEW_STOP_REFRESH:
                refreshLayout.setRefreshing(false);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
        // pauseTimers acts on every WebView in the process, so onResume must call resumeTimers to
        // undo it.
        webView.pauseTimers();

    }

    /**
     * Unlike refreshPage, this reloads the URL from scratch and clears the injection guards so the
     * new load is injected.
     */
    @Override
    public void onRefresh() {
        if (webView != null) {
            injectedUrls.clear();
            jsInjecting.set(false);
            webView.loadUrl(url);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
        webView.resumeTimers();
        jsBridge.callHandler(CallHandlerEnum.HANDLER_DID_APPEAR.info, "", new ResultCallBack() {
            @Override
            public void onResult(Object o) {

            }
        });
        if (getUserVisibleHint()) {
            refreshPage();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws on a second registration, and onStart runs again after every onStop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        jsBridge.callHandler(CallHandlerEnum.HANDLER_DID_DISAPPEAR.info, "", new ResultCallBack() {
            @Override
            public void onResult(Object o) {

            }
        });
    }

    public void initWebViewClient() {
        webViewClient = new WebViewClient() {

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                Log.d(CarnivalFragment.class.getSimpleName(), "onPageCommitVisible start load JsBridge");
                // Injects only when this URL isn't marked and compareAndSet claims jsInjecting.
                // Nothing in the client resets it, so after the first injection other URLs are
                // skipped until onRefresh or retry clears it. Example: page A commits and is
                // injected; A's onPageFinished then finds A marked and does nothing.
                if (null != jsBridge && null == injectedUrls.get(url)) {
                    if (jsInjecting.compareAndSet(false, true)) {
                        injectedUrls.put(url, true);
                        jsBridge.injectJs(view);
                    }
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d(CarnivalFragment.class.getSimpleName(), "onPageFinished start load JsBridge");
                // A network state of zero or less after a load swaps to the offline view once. The
                // spinner and pageFinished are still updated below.
                if (context != null && NetworkUtils.getNetworkState(context) <= 0 && shouldReload) {
                    viewNetworkError.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                    shouldReload = false;
                    webView.loadUrl("about:blank");
                }
                pageFinished = true;
                refreshLayout.setRefreshing(false);
                if (null != jsBridge && null == injectedUrls.get(url)) {
                    // 只有原子当前原子值为'false',返回'true'
                    if (jsInjecting.compareAndSet(false, true)) {
                        injectedUrls.put(url, true);
                        jsBridge.injectJs(view);
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }
                Logs.e("web0000==1=" + errorCode);
                if (errorCode == ERROR_TIMEOUT || errorCode == ERROR_CONNECT) {
                    viewNetworkError.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                    webView.loadUrl("about:blank");
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // This only logs and never changes the UI. getPath can be null, so path falls back
                // to "".
                Logs.e("web0000==3=" + errorResponse.getStatusCode());
                String path = "";
                if (request.getUrl().getPath() != null) {
                    path = request.getUrl().getPath();
                }
                if (!request.isForMainFrame() && path.endsWith("/favicon.ico")) {
                    Log.e(TAG, "favicon.ico 请求错误" + errorResponse.getStatusCode() + errorResponse.getReasonPhrase());
                } else {
                    Logs.e("其他地址回调" + errorResponse.getReasonPhrase());
                }
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            @TargetApi(Build.VERSION_CODES.M)
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Logs.e("web0000==2=" + error.getErrorCode());
                // Doesn't check isForMainFrame, so a timeout on any resource replaces the page
                // with the offline view. Other error codes are only logged.
                if (error.getErrorCode() == ERROR_TIMEOUT || error.getErrorCode() == ERROR_CONNECT) {
                    viewNetworkError.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                    webView.loadUrl("about:blank");
                }
            }
        };
    }


    /**
     * Each visible hint with a context asks the page to refresh. Example: the first call (count 1)
     * only raises the count to 2. A later visible call loads the URL unless a page has finished,
     * or shows the offline view when the network state is zero or less. Hidden calls always raise
     * the count.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        DebugLogger.logWarn("=======>CarnivalFragment===" + isVisibleToUser + "===" + context);
        if (isVisibleToUser && context != null) {
            refreshPage();
        }

        if (isVisibleToUser && visibleHintCount > 1) {
            if (pageFinished) return;
            if (context != null && NetworkUtils.getNetworkState(context) <= 0) {
                viewNetworkError.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
                webView.loadUrl("about:blank");
                return;
            }
            if (webView != null) {
                webView.loadUrl(url);
            } else {
                TimerHelper.getInstance().runAfterDelay(1, TimeUnit.SECONDS, () -> webView.loadUrl(url));
            }

            if (refreshLayout != null)
                refreshLayout.setRefreshing(true);
        } else {
            visibleHintCount = visibleHintCount + 1;
        }
    }

    /**
     * Asks the page through the bridge's refresh handler to update itself instead of reloading.
     * The spinner stops only when the page answers.
     */
    public void refreshPage() {
        jsBridge.callHandler(CallHandlerEnum.HANDLER_REFRESH.info, "", new ResultCallBack() {
            @Override
            public void onResult(Object o) {
                refreshLayout.setRefreshing(false);
            }
        });
    }


    @Override
    protected void initView(View v, Bundle b) {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setNeedRefresh(true);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvLine.getLayoutParams();
        // Pushes the line down by the status bar height so it sits just below the status bar.
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(context);
        tvLine.setLayoutParams(layoutParams);
    }
}
