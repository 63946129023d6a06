/*
 * Hosts a KYC web page in an AgentWeb view placed inside the bound ixsafenWeb layout, and loads
 * the URL passed in the launching intent. initView reads the intent extras and registers every
 * CallHandlerEnum handler on a JsBridge that both web clients share. It gives the page a user
 * agent that carries the current locale tag and records the activity in ActivityStackManager under
 * its URL. In force mode it also closes other activities and removes the toolbar back icon.
 * Country and region picks made in other screens come back through onActivityResult and are sent
 * as JSON to the callbacks stored by the two setters. Pause, resume and destroy are forwarded to
 * AgentWeb.
 */
package com.ralvovel.xwallet.ui.my;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.webkit.PermissionRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.IAgentWebSettings;
import com.ralrator.mewconnect.R;
import com.ralvovel.jsbridge.JsBridge;
import com.ralvovel.jsbridge.module.JBCallback;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.EstadisBean;
import com.ralvovel.xwallet.bean.NationBean;
import com.ralvovel.xwallet.bean.WebResuld;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.LanguageUtils;
import com.ralvovel.xwallet.web.CallHandlerEnum;
import com.ralvovel.xwallet.web.CustomerWebChromeClient;
import com.ralvovel.xwallet.web.CustomerWebViewClient;

public class IxsafenKycWebActivity extends BaseAppCompatActivity {
    /**
     * Filled in by IxsafenKycWebActivity_ViewBinding; AgentWeb attaches its view into this layout
     * in initView, so it must be bound by then.
     */
    LinearLayout ixsafenWeb;
    private String url;

    private AgentWeb agentWeb;
    private boolean forceMode;
    private int limitType;
    private JsBridge jsBridge;
    private JBCallback nationCallback;
    private JBCallback estadisCallback;
    private boolean showToolbar;
    private NationBean nation;

    /**
     * Keeps the bridge callback that onActivityResult answers when result 4416 is not the case but
     * 4417 is; it is null until this setter runs.
     */
    public void setEstadisCallback(JBCallback estadisCallback) {
        this.estadisCallback = estadisCallback;
    }


    /**
     * Keeps the bridge callback that onActivityResult answers with the chosen NationBean; it is
     * null until this setter runs.
     */
    public void setNationCallback(JBCallback nationCallback) {
        this.nationCallback = nationCallback;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // 设置Title
        setTitle(getString(R.string.kyc_indentity_information));
        //获取其他参数
        Intent intent = getIntent();
        // A missing extra gives null here, and that null is passed to go() and used as the stack
        // key.
        url = intent.getStringExtra("key_url");
        // Defaults when absent: force mode off, limit type 0, toolbar shown.
        forceMode = intent.getBooleanExtra("key_force", false);
        limitType = intent.getIntExtra("key_limit_type", 0);
        showToolbar = intent.getBooleanExtra("key_show_toolbar", true);

        //初始化JsBridge
        jsBridge = JsBridge.loadModule();
        // The same bridge instance is handed to both the web view client and the chrome client
        // below, so its handlers must be registered first.
        jsBridge.registerHandler(CallHandlerEnum.getAllHandler());

        agentWeb = AgentWeb.with(this).setAgentWebParent(ixsafenWeb, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setAgentWebWebSettings(new AbsAgentWebSettings() {
                    @Override
                    protected void bindAgentWebSupport(AgentWeb mAgentWeb) {
                        // Stores the AgentWeb instance in the settings base class field so the
                        // base settings logic can use it.
                        this.mAgentWeb = mAgentWeb;
                    }

                    @Override
                    public IAgentWebSettings toSetting(WebView webView) {
                        IAgentWebSettings iAgentWebSettings = super.toSetting(webView);
                        WebSettings webSettings = iAgentWebSettings.getWebSettings();
                        String userAgentString = webSettings.getUserAgentString();
                        // Appends a marker and the locale tag to the default user agent, so with
                        // tag "en-US" the string ends in
                        // "/RalvovelBridgeCommonBrowser/language=en-US".
                        webSettings.setUserAgentString(userAgentString + "/RalvovelBridgeCommonBrowser/language=" + LanguageUtils.getInstance().getLocaleTag());
                        return iAgentWebSettings;
                    }
                })
                .setWebViewClient(new CustomerWebViewClient(jsBridge))
                .setWebChromeClient(new CustomerWebChromeClient(this, jsBridge) {
                    @Override
                    public void onPermissionRequest(PermissionRequest request) {
                        request.grant(request.getResources());
                    }
                })
                .setMainFrameErrorView(R.layout.layout_web_error_common, -1)
                .createAgentWeb()
                .ready()
                .go(url);
        // Wide viewport is switched on after go(url) has been called, on the settings of the
        // created view.
        agentWeb.getAgentWebSettings().getWebSettings().setUseWideViewPort(true);
        DebugLogger.logInfo("-->>>" + url);
        //保存当前页面
        ActivityStackManager.getInstance().putWebActivity(this, url);
        WebView webView = agentWeb.getWebCreator().getWebView();
        // Stores the force flag and limit type on the WebView so code that holds only the WebView
        // can read them back with getTag and the same ids.
        webView.setTag(R.id.tag_sub_window, forceMode);
        webView.setTag(R.id.tag_limit_type, limitType);
        if (forceMode) {
            // In force mode every other tracked activity is finished, and the back icon is removed
            // only when a toolbar exists and showToolbar is true.
            ActivityStackManager.getInstance().finishOtherActivities();
            if (mToolbar != null && showToolbar) {
                mToolbar.setNavigationIcon(null);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 4432 is handled; result 4416 carries a NationBean under "NationBean",
        // result 4417 an EstadisBean under "Estadis", and any other result is ignored.
        if (requestCode == 4432) {
            if (resultCode == 4416) {
                //获取国家信息
                nation = (NationBean) data.getSerializableExtra("NationBean");
                // The bean is turned into JSON with Gson, wrapped by WebResuld and handed to the
                // page through the stored callback.
                String nationStr = new Gson().toJson(nation);
                //选择国家信息返回给h5
                nationCallback.apply(new WebResuld(nationStr).toJson());
            } else if (resultCode == 4417) {
                //获取地区信息
                EstadisBean estados = (EstadisBean) data.getSerializableExtra("Estadis");
                String estadisStr = new Gson().toJson(estados);
                //选择地区信息返回给h5
                estadisCallback.apply(new WebResuld(estadisStr).toJson());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ixsafen_kyc_web;
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the web history; the activity closes only when AgentWeb reports
        // there is no page left to go back to.
        if (!agentWeb.back()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every destroy clears the AgentWeb disk cache, then destroys the web view and drops this
        // URL from the activity stack.
        AgentWebConfig.clearDiskCache(this);
        agentWeb.getWebLifeCycle().onDestroy();
        ActivityStackManager.getInstance().finishWebActivity(url);
    }

    @Override
    protected void onPause() {
        // The web view is paused before the activity's own pause.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // The web view is resumed before the activity's own resume.
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

}
