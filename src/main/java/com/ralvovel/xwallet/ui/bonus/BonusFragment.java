/*
 * Shows an HTML page from the app's assets in a ScrollWebView and drives it through JavaScript
 * calls. It calls getUserNum() on a first or recovered load, searchRedpackAssets() on later
 * reloads and pull-to-refresh, and canRefresh() to decide whether the swipe gesture is enabled.
 * initView configures the WebView, wires the page client, the chrome client and the refresh
 * listeners, then loads the page with a language query. JsWebChromeClient starts a 30-second
 * timeout on the first progress report and cancels it once progress reaches 75. The timeout or an
 * error callback swaps in the network-error view, whose click reloads the page. The
 * pendingInitialLoad, needsTimeoutStart and errorOccurred flags are shared by these callbacks.
 */
package com.ralvovel.xwallet.ui.bonus;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseFragment;
import com.ralvovel.xwallet.ui.home.HostJsScopeIndex;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.LanguageUtils;
import com.ralvovel.xwallet.utils.PreferenceUtils;
import com.ralvovel.xwallet.view.ScrollWebView;
import com.ralvovel.xwallet.view.webutils.JsBridgeChromeClient;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class BonusFragment extends BaseFragment {
    /**
     * These four view fields are filled by BonusFragment_ViewBinding and set back to null on
     * unbind, which is why some callbacks null-check them.
     */
    ScrollWebView webView;
    LinearLayout llLoadingLayout;
    SwipeRefreshLayout swipeRefreshLayout;
    View viewNetworkError;

    /**
     * Built in initView as "?language=" plus the locale tag and appended to homeUrl; for example,
     * tag en gives main.html?language=en.
     */
    private String languageQuery;
    /**
     * Holds only the pending load-timeout observer. clear() disposes it but leaves the composite
     * usable, so later startLoadTimeout calls can still add to it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private String homeUrl = "file:///android_asset/wallet_red/dist/main.html";

    /**
     * The last canRefresh() answer with quotes removed; only the exact string "true" enables
     * pull-to-refresh.
     */
    public String refreshEnabled = "true";
    /**
     * True until the first reloadContent or showNetworkError. It decides whether reloadContent
     * calls getUserNum() or searchRedpackAssets(), and the error view's click sets it again.
     */
    private boolean pendingInitialLoad = true;
    /**
     * Arms the timeout once per load. The first progress report below 75 starts the timer and
     * clears this flag, and a retry click sets it again.
     */
    private boolean needsTimeoutStart = true;
    /**
     * Set by either error callback and consumed by the next onPageFinished, which resets it so a
     * later successful load is not treated as failed.
     */
    private boolean errorOccurred = false;

    public WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            DebugLogger.logDebug("--- onPageFinished>");
            // Skipping this block after an error keeps a failed load from hiding the error view
            // that showNetworkError just displayed.
            if (!errorOccurred) {
                if (viewNetworkError != null && viewNetworkError.getVisibility() == View.VISIBLE) {
                    viewNetworkError.setVisibility(View.GONE);
                }
                // A finished load re-shows the WebView only when it was hidden, for example after
                // showNetworkError or the timeout. It then calls getUserNum() to refill the page.
                if (webView != null && webView.getVisibility() != View.VISIBLE) {
                    webView.setVisibility(View.VISIBLE);
                    webView.evaluateJavascript("javascript:getUserNum()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {

                            swipeRefreshLayout.setRefreshing(false);
                            DebugLogger.logDebug("--主动调用");
                        }
                    });
                }
                if (llLoadingLayout != null) {
                    llLoadingLayout.setVisibility(View.GONE);
                }
            }
            errorOccurred = false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // On API 23 and above, the newer overload below calls super, and super forwards
            // main-frame errors here. Returning early keeps showNetworkError from running twice
            // for one error.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // API 23 及以上由新版 onReceivedError() 处理
                return;
            }
            errorOccurred = true;
            showNetworkError();
        }

        // 新版本，只会在Android 6及以上调用
        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // 只在主页面出错时显示错误提示，其他情况将被忽略
            if (request.isForMainFrame()) {
                errorOccurred = true;
                showNetworkError();
            }
        }
    };

    @Override
    protected void initData() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // pauseTimers applies to every WebView in the process, not only this one, so onResume must
        // resume them.
        if (webView != null) {
            webView.pauseTimers();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.resumeTimers();
        }
    }

    @Override
    public void onDestroyView() {
        // Disposes a still-pending timeout so its onNext cannot touch the views after they are
        // torn down.
        disposables.clear();
        super.onDestroyView();
    }

    /**
     * Schedules a single emission after 30000 ms that hides the WebView and the loading view and
     * shows the error view. Adding the observer to disposables lets onProgressChanged or
     * onDestroyView cancel it. Unlike showNetworkError, it leaves pendingInitialLoad and
     * errorOccurred unchanged.
     */
    public void startLoadTimeout() {

        DisposableObserver<Long> closeObserve = new DisposableObserver<Long>() {
            @Override
            public void onNext(Long aLong) {
                webView.setVisibility(View.GONE);
                viewNetworkError.setVisibility(View.VISIBLE);
                llLoadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };

        disposables.add(closeObserve);
        Observable.timer(30000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(closeObserve); // 30秒超时提示


    }


    /**
     * 当fragment可见状态发生变化时会回调该方法
     * 如果当前fragment变为可见状态，那么isVisibleToUser = true
     * 如果当前Fragment变为不可见状态，那么isVisibleToUser = false
     *
     * @param isVisibleToUser
     */

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        DebugLogger.logWarn("=======>setUserVisibleHint===" + isVisibleToUser + "===" + context);
        // context 为空时直接刷新界面
        if (context == null) {
            // Runs before the visibility logic because no timestamp can be read or stored without
            // a context.
            reloadContent();
            return;
        }

        if (isVisibleToUser) {
            // Example: hidden at 100000 ms and shown again at 125000 ms gives 25000, which is over
            // 20000, so the page reloads; shown at 115000 ms gives 15000, so it does not.
            long minusTime = PreferenceUtils.getLong2(getActivity(), "bonus_view_time");
            //判断是否超过20s
            if ((System.currentTimeMillis() - minusTime) > 20000L) {
                reloadContent();
            }

        } else {
            // Records when the tab was left; the visible branch compares against this timestamp.
            PreferenceUtils.putLong2(context, "bonus_view_time", System.currentTimeMillis());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bonus;
    }

    /**
     * Has no null checks, so it may run only while the views are bound. Clearing
     * pendingInitialLoad makes a later reloadContent use searchRedpackAssets(), unless the retry
     * click sets the flag again.
     */
    protected void showNetworkError() {
        pendingInitialLoad = false;
        viewNetworkError.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        llLoadingLayout.setVisibility(View.GONE);
    }


    public void reloadContent() {
        if (pendingInitialLoad) {
            if (webView != null) {
                webView.setVisibility(View.VISIBLE);
                llLoadingLayout.setVisibility(View.GONE);
                viewNetworkError.setVisibility(View.GONE);
                webView.evaluateJavascript("javascript:getUserNum()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                        swipeRefreshLayout.setRefreshing(false);
                        DebugLogger.logDebug("--主动调用");
                    }
                });

            }
            // Cleared even when webView was still null, so a call made before the views are bound
            // uses up the first-load path.
            pendingInitialLoad = false;
        } else {
            if (webView != null) {
                webView.evaluateJavascript("javascript:searchRedpackAssets()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                        swipeRefreshLayout.setRefreshing(false);
                        DebugLogger.logInfo("value--" + value);

                    }
                });
            }

        }
    }


    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {

        // Uses the bound view fields directly, so it needs BonusFragment_ViewBinding to have
        // filled them first.
        WebSettings settings = webView.getSettings();
        languageQuery = "?language=" + LanguageUtils.getInstance().getLocaleTag();
        //默认使用localStorage 缓存本地
        settings.setDomStorageEnabled(true);
        //允许访问文件
        settings.setAllowFileAccess(true);
        //是否允许通过file url加载的Javascript读取其他的本地文件
        settings.setAllowFileAccessFromFileURLs(true);
        //是否允许通过file url加载的Javascript可以访问其他的源,
        //包括其他的文件和http，https等其他的源
        settings.setAllowUniversalAccessFromFileURLs(true);
        settings.setAppCacheEnabled(true);
        //允许访问content url
        settings.setAllowContentAccess(true);
        //启用数据库存储
        settings.setDatabaseEnabled(true);
        //支持自动加载图片
        settings.setLoadsImagesAutomatically(true);
        //强制设定文字大小比例
        settings.setTextZoom(100);
        //WebSettings.LOAD_DEFAULT 根据cache-control决定是否从网络上取数据缓存 优先使用缓存
        //WebSettings.LOAD_NO_CACHE 不使用缓存，只从网络获取数据
        //WebSettings.LOAD_CACHE_ONLY 不使用网络，只读取本地缓存数据
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //是否阻塞加载网络图片
        settings.setBlockNetworkImage(true);
        //支持自动加载图片
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }
        //支持js交互
        settings.setJavaScriptEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowUniversalAccessFromFileURLs(true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //允许https中访问http图片
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        //加载优先级
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // Page lifecycle events go to webViewClient, and JsWebChromeClient receives progress and
        // JS dialogs. The chrome client is built with the bridge object name mobileFunc and
        // HostJsScopeIndex as its scope class.
        webView.setWebViewClient(webViewClient);
        //JsWebChromeClient  处理JavaScript交互
        webView.setWebChromeClient(new JsWebChromeClient("mobileFunc", HostJsScopeIndex.class));
        //设置是否刷新
        webView.setRefresh(new ScrollWebView.RefreshListener() {


            @Override
            public void onRefreshAllowed(boolean isAllow) {
                if (isAllow) {
                    webView.evaluateJavascript("javascript:canRefresh()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            // evaluateJavascript returns JSON, so a string result arrives as
                            // "\"true\"" and the quotes are stripped. A boolean true also becomes
                            // "true", and anything else, including "null", disables the swipe.
                            refreshEnabled = value.replaceAll("\"", "");
                            DebugLogger.logInfo("value+=" + refreshEnabled);
                            if (refreshEnabled.equals("true")) {
                                swipeRefreshLayout.setEnabled(true);
                            } else {
                                swipeRefreshLayout.setEnabled(false);
                            }
                        }
                    });
                } else {
                    // When ScrollWebView reports that refresh is not allowed, the swipe is
                    // disabled without asking the page.
                    swipeRefreshLayout.setEnabled(false);
                }

            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Hands the SwipeRefreshLayout to HostJsScopeIndex before asking the page to
                // reload assets; the callback also stops the spinner.
                HostJsScopeIndex.setRefresh(swipeRefreshLayout);
                if (webView != null) {
                    webView.evaluateJavascript("javascript:searchRedpackAssets()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            swipeRefreshLayout.setRefreshing(false);
                            DebugLogger.logInfo("value--" + value);

                        }
                    });
                }

            }
        });
        viewNetworkError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restoring both flags makes the retry behave like a first load. The next progress
                // report re-arms the timeout, and with pendingInitialLoad true the 100% step skips
                // getUserNum(). That call is left to onPageFinished, which re-shows the hidden
                // WebView.
                pendingInitialLoad = true;
                needsTimeoutStart = true;
                llLoadingLayout.setVisibility(View.VISIBLE);
                viewNetworkError.setVisibility(View.GONE);
                webView.reload();
            }
        });
        DebugLogger.logInfo(languageQuery);
        webView.loadUrl(homeUrl + languageQuery);
    }


    /**
     * Non-static, so it can reach the fragment's views and flags; alert and prompt only delegate
     * to JsBridgeChromeClient.
     */
    public class JsWebChromeClient extends JsBridgeChromeClient {

        public JsWebChromeClient(String nativeObjName, Class nativeScope) {
            super(nativeObjName, nativeScope);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            DebugLogger.logError(newProgress + "--");
            // Example: a load reporting 10, 60, 80 and 100 starts the timer at 10. At 80 it
            // unblocks the network images that initView blocked, stops the spinner and cancels the
            // timer. At 100 it calls getUserNum() only when pendingInitialLoad is false.
            if (newProgress >= 75) {
                webView.getSettings().setBlockNetworkImage(false);

                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                swipeRefreshLayout.setRefreshing(false);
                if (!pendingInitialLoad && newProgress == 100) {
                    webView.evaluateJavascript("javascript:getUserNum()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {

                            swipeRefreshLayout.setRefreshing(false);
                            DebugLogger.logDebug("--主动调用");
                        }
                    });
                }
                //取消计时器
                needsTimeoutStart = false;
                if (disposables != null && disposables.size() > 0) {
                    DebugLogger.logInfo("取消计时器");
                    disposables.clear();
                }

            }

            // Checked after the block above, which clears the flag first, so a load whose first
            // report is already 75 or more never starts a timer.
            if (needsTimeoutStart) {
                needsTimeoutStart = false;
                startLoadTimeout();
            }


        }
    }


}
