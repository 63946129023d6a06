/*
 * Shows an HTML page bundled in the app's assets in a WebView behind a pull-to-refresh layout,
 * linked to native code through JsBridge. initData sets up the bridge, a retry view, the WebView
 * clients, a scroll listener for the divider line and the "global" JavaScript object. Here,
 * refreshing mostly means asking the page through the bridge's refresh handler to update itself.
 * That happens after each page load, on pull-to-refresh, on EventBus events, on resume, and when
 * the fragment is shown again after more than 20 seconds hidden.
 */
package com.ralvovel.xwallet.ui.bonus;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvovel.jsbridge.JsBridge;
import com.ralvovel.jsbridge.module.ResultCallBack;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseFragment;
import com.ralvovel.xwallet.bean.EventBean;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.PreferenceUtils;
import com.ralvovel.xwallet.utils.StatusBarUtils;
import com.ralvovel.xwallet.utils.TimerHelper;
import com.ralvovel.xwallet.web.CallHandlerEnum;
import com.ralvovel.xwallet.web.CustomerWebChromeClient;
import com.ralvovel.xwallet.web.CustomerWebViewClient;
import com.ralvovel.xwallet.web.RalvovelWebView;
import com.ralvovel.xwallet.widget.CloseSwipeRefreshLayout;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ExtraFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    RalvovelWebView webView;
    private JsBridge jsBridge;
    View viewNetworkError;
    TextView tvLine;
    CloseSwipeRefreshLayout refreshLayout;
    private int visibleHintCount = 1;
    String url;
    private boolean pageFinished;
    Disposable refreshTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_extra;
    }

    /**
     * Page script can call this as global.initSDK(). Nothing stops it from injecting the bridge
     * script more than once.
     */
    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void initSDK() {
        jsBridge.injectJs(webView);
    }

    @SuppressLint({"JavascriptInterface"})
    @Override
    protected void initData() {

        jsBridge = JsBridge.loadModule();
        // Reloads whatever page the WebView holds rather than url, and leaves the WebView
        // INVISIBLE while it does.
        viewNetworkError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewNetworkError.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                webView.setVisibility(View.INVISIBLE);
                webView.reload();
            }
        });
        // Keeps CustomerWebViewClient's behaviour and adds a page refresh request each time a page
        // finishes.
        webView.setWebViewClient(new CustomerWebViewClient(jsBridge) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pageFinished = true;
                refreshLayout.setRefreshing(false);
                refreshPage();
            }

        });
        webView.setWebChromeClient(new CustomerWebChromeClient(context, jsBridge) {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        webView.setScrollInterface(new RalvovelWebView.ScrollInterface() {
            @Override
            public void ScrollChanged(int l, int t, int oldl, int oldt) {
                // Reads the WebView's own scroll position instead of the callback arguments, so
                // the line is hidden only at the very top.
                if (webView.getScrollY() == 0) {
                    tvLine.setVisibility(View.INVISIBLE);
                } else {
                    tvLine.setVisibility(View.VISIBLE);
                }
            }
        });
        jsBridge.registerHandler(CallHandlerEnum.getAllHandler());
        webView.addJavascriptInterface(this, "global");

        url = "file:///android_asset/red/main.html";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        jsBridge.clean();
        webView.stopLoading();
        webView.destroy();
    }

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
        webView.pauseTimers();
    }

    /**
     * Only asks the page to refresh; the URL isn't reloaded, and the spinner stops when the page
     * answers.
     */
    @Override
    public void onRefresh() {
        refreshPage();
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        DebugLogger.logWarn("=======>ExtraFragment===" + isVisibleToUser + "===" + context);
        // Hiding stores the current time; showing compares against it. Example: hidden at 100000
        // ms and shown at 125000 ms gives a gap of 25000, which exceeds 20000, so a refresh is
        // scheduled. Shown at 110000 ms, nothing is scheduled.
        if (context != null) {
            if (isVisibleToUser) {
                long time = PreferenceUtils.getLong2(context, "bonus_view_time");
                if (System.currentTimeMillis() - time > 20_000) {
                    scheduleRefresh();
                }
            } else {
                PreferenceUtils.putLong2(context, "bonus_view_time", System.currentTimeMillis());
            }
        }
        // The first call only raises visibleHintCount to 2. Later visible calls load url unless a
        // page has already finished.
        if (isVisibleToUser && visibleHintCount > 1) {
            if (pageFinished) return;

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

    public void refreshPage() {
        jsBridge.callHandler(CallHandlerEnum.HANDLER_REFRESH.info, "", new ResultCallBack() {
            @Override
            public void onResult(Object o) {
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Runs refreshPage 200 ms later through TimerHelper instead of at once.
     */
    public void scheduleRefresh() {
        TimerHelper.getInstance().runAfterDelay(200, TimeUnit.MILLISECONDS, () -> {
            refreshPage();
            if (refreshTimer != null && refreshTimer.isDisposed()) {
                refreshTimer.dispose();
            }
        });
    }

    @Override
    protected void initView(View v, Bundle b) {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setNeedRefresh(true);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvLine.getLayoutParams();
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(getContext());
        tvLine.setLayoutParams(layoutParams);
    }

}
