/*
 * Shows an identity-verification page in an embedded AgentWeb view and watches navigation for a
 * return address supplied by the caller. When a page load starts at exactly that address, it opens
 * KycAuditingActivity, broadcasts a KYC_SUCCESS event and closes itself. The menu icon opens an
 * explanatory web page, back steps through web history first, and the web view's pause, resume and
 * destroy follow the activity's lifecycle.
 */
package com.ralvovel.xwallet.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.EventBean;
import com.ralvovel.xwallet.ui.my.KycAuditingActivity;
import com.ralvovel.xwallet.ui.webview.WebViewLauncher;
import com.ralvovel.xwallet.utils.DebugLogger;

import org.greenrobot.eventbus.EventBus;

/**
 * 查看kyc认证页面
 */
public class KycWebActivity extends BaseAppCompatActivity {
    /**
     * Start address, read from the "key_url" extra in initView.
     */
    String url;
    /**
     * Parent container for the web view, set by the view binding before initView uses it.
     */
    LinearLayout root;

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kyc_web;
    }

    @Override
    protected void initView() {
        setMenu(R.drawable.kyc_web_bg);
        setTitle(getString(R.string.kyc_indentity_information));
        url = getIntent().getStringExtra("key_url");
        // Compared with equals against each starting URL, so it must match character for
        // character, query string included; if the extra is absent it is null and no URL ever
        // matches.
        String returnUrl = getIntent().getStringExtra("returnUtl");
        // AgentWeb creates and owns the WebView inside root, so root must already be bound at this
        // point.
        agentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(root, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams ,第一个参数和第二个参数应该对应。
                .useDefaultIndicator()// 使用默认进度条
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        Log.e(TAG, "onPageStarted: " + url);
                        if (url.equals(returnUrl)) {
                            //跳转到认证页面
                            Intent intent = new Intent(context, KycAuditingActivity.class);
                            startActivity(intent);
                            EventBus.getDefault().post(new EventBean(EventBean.KYC_SUCCESS));
                            finish();
                        } else {
                            super.onPageStarted(view, url, favicon);
                        }
                    }
                })
                .setMainFrameErrorView(R.layout.layout_web_error_common, -1)
                .createAgentWeb()
                .ready()
                .go(url);
        // A wide viewport lets the page's viewport meta tag decide its layout width.
        agentWeb.getAgentWebSettings().getWebSettings().setUseWideViewPort(true);
    }

    private AgentWeb agentWeb;


    @Override
    public void setMenuOnClickListener() {
        super.setMenuOnClickListener();
        DebugLogger.logInfo("点击了kyc说明");
        WebViewLauncher.openWebView(this, "https://agreement.example/en/wallet/kycViewSample.html", getString(R.string.kyc_web_title));
    }

    @Override
    public void onBackPressed() {
        // back returns true when the web view consumed the press by going back a page; only with
        // no history left does the activity handle it.
        if (agentWeb.back()) {

        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The disk cache is cleared on every exit, so pages of this flow load fresh next time.
        AgentWebConfig.clearDiskCache(this);
        agentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    protected void onPause() {
        // The web view is paused before the activity, and in onResume it is resumed before the
        // activity, keeping the two in step.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }


}
