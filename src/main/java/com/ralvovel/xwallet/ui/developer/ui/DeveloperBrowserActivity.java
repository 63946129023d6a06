/*
 * Shows a web page inside mLinearLayout through AgentWeb and connects it to a JS bridge. The page
 * comes from the "url" extra, or about:blank when that extra is missing. initView reads url
 * through getUrl, so initData must store the intent extras first. The WebViewClient injects the
 * bridge script after each page finishes loading. The WebChromeClient passes JS prompts to the
 * bridge, sets the toolbar title and hands file-chooser callbacks to the shared WebCameraHelper,
 * whose permission and activity results come back through this activity. A menu closes the page or
 * opens a dialog that can delete the app identified by num.
 */
package com.ralvovel.xwallet.ui.developer.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IAgentWebSettings;
import com.ralvovel.pxjsbridge.PxJsBridge;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.ui.developer.dialog.DeveloperSharedDialog;
import com.ralvovel.xwallet.ui.developer.web.WebCameraHelper;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.LanguageUtils;
import com.ralvovel.xwallet.utils.StatusBarUtils;
import com.ralvovel.xwallet.utils.ToastUtils3;
import com.ralvovel.xwallet.web.CallHandlerEnum;

import network.http.client.core.result.ApiResponse;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class DeveloperBrowserActivity extends BaseAppCompatActivity {

    LinearLayout mLinearLayout;
    Toolbar toolbar;
    TextView tvTitle;
    protected AgentWeb mAgentWeb;
    private String url;
    /**
     * App identifier from the "num" extra; removeApp sends it to ServerApi.deleteUserApp.
     */
    private String num;
    /**
     * Stays -1 when the extra is absent. A value of 7 hides the more menu item in
     * onPrepareOptionsMenu.
     */
    private int routerType = -1;
    private DeveloperSharedDialog developerSharedDialog;

    /**
     * Static, so every instance shares it and it outlives this activity; each initData overwrites
     * it from the intent. When it is non-empty it replaces the page title and allows the more
     * dialog to be built.
     */
    public static String name;

    private PxJsBridge jsBridge;

    private ConcurrentMap<String, Boolean> init = new ConcurrentHashMap<>();
    private AtomicBoolean firstInit = new AtomicBoolean(false);

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs on every finished load, because a newly loaded page does not keep script
            // injected into the previous one.
            jsBridge.injectJs(view);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
            // Returning true tells WebView that this client handles the prompt, so WebView shows
            // no prompt dialog of its own.
            jsBridge.callJsPrompt(message, result);
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A non-empty name from the intent takes priority over the page's own title. Both null
            // and "" fall through to the page title.
            if (name == null || TextUtils.isEmpty(name)) {
                Objects.requireNonNull(tvTitle).setText(title);
            } else {
                Objects.requireNonNull(tvTitle).setText(name);
            }
        }


        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> mUploadCallbackAboveL, FileChooserParams params) {
            // The callback is kept on the WebCameraHelper singleton until a result arrives.
            // Returning true commits WebView to waiting for that callback to be answered.
            WebCameraHelper.getInstance().mUploadCallbackAboveL = mUploadCallbackAboveL;
            WebCameraHelper.getInstance().showOptions(DeveloperBrowserActivity.this);
            return true;
        }

        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback<Uri> mUploadMessage) {
            WebCameraHelper.getInstance().mUploadMessage = mUploadMessage;
            WebCameraHelper.getInstance().showOptions(DeveloperBrowserActivity.this);
        }

        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback<Uri> mUploadMessage, String acceptType, String capture) {
            WebCameraHelper.getInstance().mUploadMessage = mUploadMessage;
            WebCameraHelper.getInstance().showOptions(DeveloperBrowserActivity.this);
        }

    };


    /**
     * Shows a blocking dialog, asks the server to delete the app identified by num, and dismisses
     * the dialog on either outcome. On success it finishes this activity and any
     * DeveloperAppInfoActivity. On error the toast is msg with code appended, so msg "fail" with
     * code 500 shows "fail500".
     */
    private void removeApp() {
        DialogUtils.showBlockingDialog(context);
        ServerApi.deleteUserApp(num, new ErrorHandlingCallback<ApiResponse<String>>(context) {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                DialogUtils.dismissCurrentDialog();
                ToastUtils3.showToastThrottled(msg+code);
            }

            @Override
            public void onSuccess(ApiResponse<String> result) {
                DialogUtils.dismissCurrentDialog();
                ToastUtils3.showToastThrottled(result.msg);
                ActivityStackManager.getInstance().finishActivity(DeveloperBrowserActivity.this);
                ActivityStackManager.getInstance().finishActivitiesOfClass(DeveloperAppInfoActivity.class);
            }
        });
    }

    public String getUrl() {
        // Falls back to about:blank when the extra is null or empty, so go() always receives an
        // address.
        return TextUtils.isEmpty(url) ? "about:blank" : url;
    }

    @Override
    protected void initData() {
        // Registered here so that removeApp and onDestroy can finish this activity through
        // ActivityStackManager.
        ActivityStackManager.getInstance().addToActivityStack(this);
        url = getIntent().getStringExtra("url");
        num = getIntent().getStringExtra("num");
        routerType = getIntent().getIntExtra("routerType", -1);
        name=getIntent().getStringExtra("name");
    }

    @Override
    public boolean isShowStatusBarColor() {
        return false;
    }

    @Override
    public boolean isShowToolBar() {
        return false;
    }

    @Override
    protected void initView() {
        StatusBarUtils.applyStatusBar(this, null);
        setSwitchMode(true);
        setSupportActionBar(toolbar);
        // The title is drawn by tvTitle, which onReceivedTitle fills, so the action bar's own
        // title is hidden.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.developer_browser_bg);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The bridge and the web view are each built only once. These null checks keep a repeated
        // initView from creating a second WebView.
        if (jsBridge == null) {
            jsBridge = PxJsBridge.loadModule();
        }

        if (mAgentWeb == null) {
            mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                    .setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams
                    .useDefaultIndicator()// 使用默认进度条
                    .setAgentWebWebSettings(new AbsAgentWebSettings() {

                        @Override
                        protected void bindAgentWebSupport(AgentWeb agentWeb) {
                          // Here `this` is the AbsAgentWebSettings instance, so this line stores
                          // the AgentWeb on the settings object and not on the activity's
                          // mAgentWeb field.
                          this.mAgentWeb=agentWeb;
                        }

                        @Override
                        public IAgentWebSettings toSetting(WebView view) {
                            IAgentWebSettings iAgentWebSettings = super.toSetting(view);
                            // Appends the bridge marker and the current language to the user agent
                            iAgentWebSettings.getWebSettings().setUserAgentString(iAgentWebSettings.getWebSettings().getUserAgentString() + "/RalvovelBridgeCommonBrowser/language=" + LanguageUtils.getInstance().getLocaleTag());
                            return iAgentWebSettings;
                        }
                    })
                    .setWebChromeClient(webChromeClient)
                    .setWebViewClient(webViewClient)
                    .setMainFrameErrorView(R.layout.layout_web_error_common, -1)
                    .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                    .createAgentWeb()
                    .ready()
                    .go(getUrl());
        }


        // Runs on every initView, once jsBridge has been created, and registers the handlers
        // returned by CallHandlerEnum.getAllHandler().
        Objects.requireNonNull(jsBridge).registerHandler(CallHandlerEnum.getAllHandler());


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards camera and picker results so that WebCameraHelper can deliver what was chosen
        // after showOptions.
        WebCameraHelper.getInstance().onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onBackPressed() {
        // Goes back through the web history first. The activity closes only when AgentWeb reports
        // there is no page to go back to. If mAgentWeb is null, the back press does nothing.
        if (mAgentWeb != null && !mAgentWeb.back())
            super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_browser, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // The bridge is released before the web view lifecycle is destroyed. mAgentWeb must be
        // non-null here, because requireNonNull throws otherwise.
        jsBridge.release();
        super.onDestroy();
        // Clears the web disk cache on every destroy, so cached content does not carry over to the
        // next time this screen opens.
        AgentWebConfig.clearDiskCache(this);
        Objects.requireNonNull(mAgentWeb).getWebLifeCycle().onDestroy();
        ActivityStackManager.getInstance().finishActivity(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets the first chance to consume each key. Only keys it rejects reach the
        // activity.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Closes the screen at once, whatever web history exists.
        if (itemId == R.id.action_close) {
            finish();
        } else if (itemId == R.id.action_more) {
            // The dialog is built lazily and only when name is non-empty; with an empty name the
            // tap shows nothing. The listener is set again on each tap.
            if (developerSharedDialog == null && !TextUtils.isEmpty(name)) {
                developerSharedDialog = new DeveloperSharedDialog(this, name, R.style.Dialog);
            }
            if (developerSharedDialog != null) {
                developerSharedDialog.show();
                developerSharedDialog.setOnCancelListener(new DeveloperSharedDialog.OnClickListener() {
                    @Override
                    public void setItemClickListener(int position) {
                        switch (position) {
                            // Position 0 dismisses the dialog and then deletes the app, position 1
                            // only dismisses it, and any other position is ignored.
                            case 0:
                                if (developerSharedDialog.isShowing()) {
                                    developerSharedDialog.dismiss();
                                }
                                removeApp();
                                break;
                            case 1:
                                developerSharedDialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void setOnCancelClickListener() {
                        developerSharedDialog.dismiss();
                    }
                });
            }
        }
        // Returns the superclass result even for the items handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        Objects.requireNonNull(mAgentWeb).getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Only routerType 7 hides the more item. Any other value, including the default -1, shows
        // it.
        if (routerType == 7) {
            menu.findItem(R.id.action_more).setVisible(false);
        } else {
            menu.findItem(R.id.action_more).setVisible(true);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 1 leads to takeCamera and code 2 to takePhoto when the first permission is
        // granted. A denial, or the empty result array of a cancelled request, calls cancelTake
        // instead. Other request codes are ignored.
        switch (requestCode) {
            case 1://拍照
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    WebCameraHelper.getInstance().takeCamera(this);
                } else {
                    WebCameraHelper.getInstance().cancelTake();
                }
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    WebCameraHelper.getInstance().takePhoto(this);
                } else {
                    WebCameraHelper.getInstance().cancelTake();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        // Resumes the web view lifecycle together with the activity, mirroring onPause.
        Objects.requireNonNull(mAgentWeb).getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_developer_browser;
    }

}
