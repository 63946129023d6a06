/*
 * Hosts an AgentWeb browser inside llWeb, loading the URL and title passed as the "LOADURL" and
 * "TITLE" extras. The base activity's hooks drive the flow: initHeadView and setContentView pick
 * the toolbar layout, initData routes toolbar navigation through the web history, and initView
 * builds the AgentWeb instance and sets up the menu. A title containing 测试 switches to a
 * transparent toolbar laid over a FrameLayout, with a "record" menu item unless the title already
 * contains "record". Pause, resume, destroy and key events are passed to AgentWeb whenever it
 * exists.
 */
package com.ralvovel.xwallet.ui.webview;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.ixsafen.android.sdk.capture.base.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;

import org.telegram.messenger.AndroidUtilities;

public class WebViewActivity extends BaseAppCompatActivity {

    /**
     * Filled in by WebViewActivity_ViewBinding; AgentWeb adds its view to this container with
     * MATCH_PARENT size.
     */
    LinearLayout llWeb;
    Bundle extras;
    /**
     * Stays null when loadUrl is empty, which is why every lifecycle and key handler checks it
     * first.
     */
    AgentWeb agentWeb;
    private String loadUrl;

    /**
     * Title from the intent; when non-empty it overrides the page's own title, and its contents
     * choose the toolbar mode.
     */
    private String title;
    private WebViewClient pageClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }
    };
    private android.webkit.WebChromeClient chromeClient = new android.webkit.WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A non-empty intent title wins. The page title is used only when the intent gave
            // none, e.g. TITLE "" with page title "Help" shows "Help".
            if (WebViewActivity.this.title != null && !TextUtils.isEmpty(WebViewActivity.this.title)) {
                WebViewActivity.this.setTitle(WebViewActivity.this.title);
                return;
            }
            if (!TextUtils.isEmpty(title)) {
                WebViewActivity.this.setTitle(title);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initData() {
        // Re-reads the extras already parsed in initHeadView; both hooks write the same fields, so
        // their order does not change the result.
        extras = getIntent().getExtras();
        if (extras != null) {
            loadUrl = extras.getString("LOADURL", "");
            title = extras.getString("TITLE", "");
        }
        if (mToolbar != null) {
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The navigation icon first steps back in the web history; the activity closes
                    // only when there is no AgentWeb or no earlier page.
                    if (agentWeb == null || !agentWeb.back()) {
                        WebViewActivity.this.finish();
                    }
                }
            });
        }
    }

    @Override
    public View initHeadView(@LayoutRes int layoutId) {
        extras = getIntent().getExtras();
        if (extras != null) {
            loadUrl = extras.getString("LOADURL", "");
            title = extras.getString("TITLE", "");
        }
        // In 测试 mode the whole content view is replaced by a new FrameLayout that fits system
        // windows, and fragment_base is inflated instead of the base head view; setContentView
        // later adds the toolbar to this frame.
        if (title.contains("测试")) {
            ViewGroup contentParent = findViewById(android.R.id.content);
            contentParent.removeAllViews();
            parentLinearLayout = new FrameLayout(this);
            parentLinearLayout.setFitsSystemWindows(true);
            contentParent.addView(parentLinearLayout);
            return LayoutInflater.from(this).inflate(R.layout.fragment_base, null, true);
        } else {
            return super.initHeadView(layoutId);

        }
    }

    @Override
    protected void initView() {
        // Without a URL nothing is built, so agentWeb stays null and the menu setup below is
        // skipped as well.
        if (TextUtils.isEmpty(loadUrl)) {
            return;
        }

        // The pageClient and chromeClient defined above are attached here, so page titles reach
        // onReceivedTitle.
        agentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(llWeb, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams     ,第一个参数和第二个参数应该对应。
                .useDefaultIndicator()// 使用默认进度条
                .setWebViewClient(pageClient)
                .setWebChromeClient(chromeClient)
                .interceptUnkownUrl()//拦截找不到相关页面的Url
                .setMainFrameErrorView(R.layout.layout_web_error_common, -1)
                .createAgentWeb()
                .ready()
                .go(loadUrl);

        if (title.contains("测试")) {
            //将Toolbar拿出来处理
            View mToolbar = findViewById(R.id.toolbar);
            //将Toolbar的标题文字去掉
            setTitle("");
            //设置背景透明
            Drawable background = mToolbar.getBackground();
            // Alpha 0 on the toolbar's own background drawable makes it see-through; the same
            // drawable is set back on the toolbar.
            background.setAlpha(0);
            mToolbar.setBackground(background);
            // Record pages get no menu item; other pages get one that opens the record page with a
            // title holding both "record" and 测试, so the new screen also uses overlay mode.
            if (!title.contains("record")) {
                mTvMenu.setText("record");
                mTvMenu.setClickable(true);
                mTvMenu.setOnClickListener(v -> {
                    WebViewLauncher.openWebView(v.getContext(), "http://192.168.20.244:8089/record.html", "record测试");
                });
            }

        } else {
            // Outside 测试 mode the menu shows the web_view_bg drawable, and the
            // setMenuOnClickListener override below closes the activity.
            setMenu(R.drawable.web_view_bg);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // AgentWeb's disk cache is cleared on every destroy before the web view lifecycle is
        // ended.
        AgentWebConfig.clearDiskCache(this);
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys go to AgentWeb first; only those it does not consume reach the default handling.
        if (agentWeb != null && agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // AgentWeb is paused before super.onPause, and in onResume it is resumed before
        // super.onResume.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();

    }

    @Override
    protected void onResume() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();

    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Menu text returns to black on each call; only record pages switch it to white below.
        mTvMenu.setTextColor(Color.BLACK);
        if (title.contains("测试")) {
            super.setContentView(layoutResID);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Toolbar height is 48dp (56 minus 8), pinned to the top of the frame so it lies over
            // the page.
            layoutParams.height = AndroidUtilities.dp(56 - 8);
            layoutParams.gravity = Gravity.TOP;
            parentLinearLayout.addView(mToolbar, layoutParams);
            setTitle("");
            if (title.contains("record")) {
                mTvMenu.setTextColor(Color.WHITE);
                // Record pages also get the cheques_info_recod_bg navigation icon.
                mToolbar.setNavigationIcon(R.drawable.cheques_info_recod_bg);
            }
        } else {
            super.setContentView(layoutResID);

        }

    }

    @Override
    public void setMenuOnClickListener() {
        super.setMenuOnClickListener();
        // Outside 测试 mode a menu tap finishes the activity with the same slide animation used in
        // onDestroy.
        if (!title.contains("测试")) {
            finish();
            overridePendingTransition(R.anim.left_in, R.anim.right_out);
        }

    }


}
