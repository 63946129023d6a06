/*
 * Hosts the web page at ServerHost.URL in a WebView with JavaScript and DOM storage on, and
 * exposes a CardWebBridge to the page under the name "Android". Links on the same scheme and
 * authority as ServerHost.URL stay in the WebView, while other links are handed to an external
 * app. Each time a server page finishes loading, the stored login token and the app language are
 * pushed into it through its getFromAndroid function. A progress bar shows until loading reaches
 * 100, and then the menu icon appears. Both the menu icon and the back key post a sticky
 * RefreshHomeCardList, start NewMainActivity and close every activity on the stack.
 */
package com.ralvovel.xwallet.ui.card;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseWebActivity;
import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.bean.RefreshHomeCardList;
import com.ralvovel.xwallet.config.ServerHost;
import com.ralvovel.xwallet.ui.newhome.NewMainActivity;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.StatusBarUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;

public class NPXSWebActivity extends BaseWebActivity {
    /**
     * These four view fields are assigned by NPXSWebActivity_ViewBinding, and initView
     * dereferences them, so binding has to happen first.
     */
    ImageView ivMenuNPXS;
    Toolbar mToolbar;
    WebView webView;
    ProgressBar mProgressView;
    /**
     * Read once in initView and sent to every server page in onPageFinished, so a token changed
     * later is not picked up by this screen.
     */
    private String loginToken;
    private LoginBean loginBean;
    /**
     * Taken from the "isHome" extra, which defaults to false, and handed to the bridge.
     */
    private boolean openedFromHome;

    @Override
    protected void initData() {

    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void initView() {
        // Registering here lets finishStackActivities close this screen together with the others.
        ActivityStackManager.getInstance().addToActivityStack(this);
        StatusBarUtils.initStatusBar(this);
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        // If getLoginBean returns null, the next line throws a NullPointerException.
        loginBean=AppPreferences.requireInstance().getLoginBean();
        loginToken= loginBean.getLoginToken();
        openedFromHome=getIntent().getBooleanExtra("isHome",false );

        WebSettings settings = webView.getSettings();
        // 支持Javascript
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        // 设置是否允许WebView使用File协议
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        // 设置缓存,开启 Application H5 Caches 功能
        settings.setAppCacheEnabled(true);
        settings.setAllowContentAccess(true);
        webView.getSettings().setDomStorageEnabled(true);

        DebugLogger.logError(""+ServerHost.isDebug);

        // Sets the same flag again through reflection; every checked exception is only printed, so
        // page setup continues either way.
        try {
            //该方法会抛出异常所以需要try、catch，不然会报错
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                Class<?> clazz = webView.getSettings().getClass();
                Method method = clazz.getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
                if (method != null) {
                    method.invoke(webView.getSettings(), false);

                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        DebugLogger.logError("h5的地址==="+ServerHost.URL);
        webView.loadUrl(ServerHost.URL);
        // Page scripts reach the bridge as the global object named "Android".
        webView.addJavascriptInterface(new CardWebBridge(this,openedFromHome), "Android");
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the URL itself. Any URL on a different
                // scheme or host is instead opened with ACTION_VIEW, and returning true stops the
                // WebView from loading it. If no app can handle the URL, the exception is printed
                // and the current page stays.
                if (isServerPage(url)) {
                    return false;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Pages from other hosts are skipped, so the token is only injected into the
                // server's own pages.
                if (!isServerPage(url)) {
                    return;
                }
                // Hands the login token and app language to the page
                String params = loginToken + "," + getLocaleLanguage();
                // For example, token "abc" and language "en" give
                // javascript:getFromAndroid("abc,en").
                view.loadUrl("javascript:getFromAndroid(\"" + params + "\")");

            }
        });





        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Any value below 100 hides the menu again, so starting a new load takes the menu
                // away until that load completes.
                if (newProgress == 100) {
                    mProgressView.setVisibility(View.GONE);
                    ivMenuNPXS.setVisibility(View.VISIBLE);
                } else {
                    mProgressView.setProgress(newProgress);
                    ivMenuNPXS.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deposit_npxs;
    }

    /**
     * Only the menu icon is handled. Whether openedFromHome is true or false, it refreshes the
     * home card list, opens NewMainActivity and clears the stacked activities.
     */
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.ivMenuNPXS:
                EventBus.getDefault().postSticky(new RefreshHomeCardList(""));
                if(openedFromHome){
                    startActivity(new Intent(this, NewMainActivity.class));
                    ActivityStackManager.getInstance().finishStackActivities();
                }else {
                    startActivity(new Intent(this, NewMainActivity.class));
                    ActivityStackManager.getInstance().finishStackActivities();
                }

                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is not passed to super.onKeyDown, so closing is left to
        // finishStackActivities rather than the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {


                EventBus.getDefault().postSticky(new RefreshHomeCardList(""));
                if(openedFromHome){
                    startActivity(new Intent(this, NewMainActivity.class));
                    ActivityStackManager.getInstance().finishStackActivities();
                }else {
                    startActivity(new Intent(this, NewMainActivity.class));
                    ActivityStackManager.getInstance().finishStackActivities();
                }

                return false;

        }
        return super.onKeyDown(keyCode, event);
    }
    private boolean isServerPage(String url) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(ServerHost.URL)) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri server = Uri.parse(ServerHost.URL);
        return sameIgnoreCase(page.getScheme(), server.getScheme())
                && sameIgnoreCase(page.getEncodedAuthority(), server.getEncodedAuthority());
    }

    /**
     * Null-safe: two nulls count as equal, and a single null never matches.
     */
    private static boolean sameIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    /**
     * Returns the language code of the current configuration locale, for example "zh", and turns
     * an empty or null code into "".
     */
    private String getLocaleLanguage() {
        String lang = getResources().getConfiguration().locale.getLanguage();
        DebugLogger.logError("app当前的语言===》" + lang);
        return TextUtils.isEmpty(lang) ? "" : lang;
    }
}
