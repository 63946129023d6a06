/*
 * Opens the page at ServerHost.URL in an AgentWeb view inside llWeb and exposes a CardWebBridge to
 * page scripts under the name "Android". Each time a page finishes loading on the same scheme,
 * host and port as ServerHost.URL, it calls the page's getFromAndroid function with the stored
 * login token and the app language, joined by a comma. The web view is paused, resumed and
 * destroyed along with the activity, and the web disk cache is cleared on destroy.
 */
package com.ralvovel.xwallet.ui.card;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseWebActivity;
import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.config.ServerHost;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.StatusBarUtils;

import java.util.Locale;

public class CardNPXSWebActivity extends BaseWebActivity {
    LinearLayout llWeb;
    private LoginBean loginBean;
    AgentWeb agentWeb;
    private String loginToken;

    /**
     * Only onPageFinished does work; it hands the page the login state.
     */
    private WebViewClient pageClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Pages that are not on the configured server, including ones reached by a redirect or
            // link, are not given the token.
            if (!isServerPage(url)) {
                return;
            }
            // Passes the login token and the app language to the server's page script
            String tokenAndLanguage = loginToken + "," + getCurrentLanguage();
            // The value is placed inside double quotes in a javascript: URL, so the page receives
            // one string such as token,en and must split it at the comma.
            view.loadUrl("javascript:getFromAndroid(\"" + tokenAndLanguage + "\")");
        }
    };


    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_npxs_web;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ActivityStackManager.getInstance().addToActivityStack(this);
        StatusBarUtils.initStatusBar(this);
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        // The token is read once here and reused on every page finish; a later change to the
        // stored login is not seen by this activity.
        loginBean = AppPreferences.requireInstance().getLoginBean();
        loginToken = loginBean.getLoginToken();
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(llWeb, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebViewClient(pageClient)
                 .setWebChromeClient(chromeClient)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(ServerHost.URL);
        // "Android" is the name page scripts use to reach the bridge object.
        agentWeb.getJsInterfaceHolder().addJavaObject("Android", new CardWebBridge(this, false));
        getCurrentLanguage();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        AgentWebConfig.clearDiskCache(this);
        // Destroys the web view after the cache is cleared so that no page keeps running after the
        // activity is gone.
        agentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    protected void onPause() {
        // The web view is paused before the activity and resumed before it in onResume, so page
        // timers and scripts follow the screen's visibility.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }


    /**
     * Matches the URL against ServerHost.URL field by field: host ignoring case, scheme exactly,
     * and port as parsed. An omitted port reads as -1, so the same host written with an explicit
     * default port does not match one without it.
     */
    private static boolean isServerPage(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri server = Uri.parse(ServerHost.URL);
        return server.getHost() != null
                && server.getHost().equalsIgnoreCase(page.getHost())
                && TextUtils.equals(server.getScheme(), page.getScheme())
                && server.getPort() == page.getPort();
    }

    /**
     * Takes the language code of the current configuration locale, such as en, and logs it before
     * returning it.
     */
    private String getCurrentLanguage() {
        Locale locale = getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        DebugLogger.logError("app当前的语言===》" + language);
        if (TextUtils.isEmpty(language)) {
            language = "";
        }
        return language;
    }

}
