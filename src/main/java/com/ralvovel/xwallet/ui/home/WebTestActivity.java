/*
 * Shows a web page in an AgentWeb view placed inside llWeb, loading the URL from the intent extra
 * "WebURL" and exposing a MobileJsInterface to the page under the name mobileFunc. initView first
 * registers the activity on the activity stack, makes the status bar transparent and reads the
 * stored login. It then builds the web view and starts loading before it adds the script object.
 * llWeb must be bound before initView runs, because AgentWeb attaches to it.
 */
package com.ralvovel.xwallet.ui.home;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.just.agentweb.AgentWeb;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseWebActivity;
import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.StatusBarUtils;

import java.util.Locale;

public class WebTestActivity extends BaseWebActivity {
    LinearLayout llWeb;
    AgentWeb agentWeb;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_web_layout;
    }

    @Override
    protected void initData() {

    }

    private String webUrl;
    private LoginBean loginBean;

    @Override
    protected void initView() {
        ActivityStackManager.getInstance().addToActivityStack(this);
        // Null when the intent has no "WebURL" extra; the value is passed to go unchanged.
        webUrl = getIntent().getStringExtra("WebURL");
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        // The next line dereferences this bean, so a stored login must exist before this activity
        // opens.
        loginBean = AppPreferences.requireInstance().getLoginBean();
        String  loginToken=loginBean.getLoginToken();
        // LayoutParams(-1, -1) means match_parent for width and height, so the web view fills
        // llWeb.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(llWeb, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebViewClient(pageClient)
                .setWebChromeClient(chromeClient)
                .interceptUnkownUrl() //拦截找不到响应的URL
                .createAgentWeb()
                .ready()
                .go(webUrl);
        // Makes the interface visible to page script as mobileFunc, with its @JavascriptInterface
        // methods callable from JavaScript.
        agentWeb.getJsInterfaceHolder().addJavaObject("mobileFunc", new MobileJsInterface(agentWeb,this));

        currentLanguage();
    }

    /**
     * Reads the language code of the configuration locale and logs it, returning "" when it is
     * empty. For example, an en-US locale gives "en".
     */
    private String currentLanguage() {

        Locale locale = getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        DebugLogger.logError("app当前的语言===》" + language);
        if (!TextUtils.isEmpty(language)) {
            return language;
        } else {
            return "";
        }
    }

    /**
     * onPageStarted does nothing, and onPageFinished leaves page handling to the default client.
     */
    private WebViewClient pageClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    };
    /**
     * Progress updates are ignored, and titles are passed on to the default handler.
     */
    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };
}
