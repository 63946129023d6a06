/*
 * Hosts one web page in a WebView and styles its toolbar from the launch extras. initView reads
 * the url, option type, refresh flag and a JSON WebViewBean from the intent, sizes the toolbar
 * under the transparent status bar, and applies setTitleView. It then installs the web and chrome
 * clients, registers the JsBridge handlers and loads the page. After that the activity and the
 * page talk through the bridge: lifecycle callbacks send appear, disappear and refresh calls, the
 * right option button can send a push-next call, and the refresh spinner stops when the page
 * answers a refresh or an EventBus event with id 2 arrives. A host lookup failure swaps the page
 * for a retry view that reloads the original url, and each instance is registered with
 * ActivityStackManager under its url until it is destroyed.
 */
package com.ralvovel.xwallet.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ralvovel.jsbridge.JsBridge;
import com.ralvovel.jsbridge.module.ResultCallBack;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.EventBean;
import com.ralvovel.xwallet.bean.WebViewBean;
import com.ralvovel.xwallet.ui.webview.WebViewLauncher;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.DensityUtils;
import com.ralvovel.xwallet.utils.LocationHelper;
import com.ralvovel.xwallet.utils.ProgressIndicator;
import com.ralvovel.xwallet.utils.StatusBarUtils;
import com.ralvovel.xwallet.utils.ToastUtils3;
import com.ralvovel.xwallet.view.OptionDialog;
import com.ralvovel.xwallet.widget.CloseSwipeRefreshLayout;

import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WebActivity extends BaseAppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Intent extra keys read in initView. KEY_OPTION_TYPE takes one of the TYPE_ values below; any
     * other value, including the default of -1, leaves the option icon as set by data and makes
     * the bound option click do nothing.
     */
    public static final String KEY_URL = "key_url";//网页链接
    public static final String KEY_OPTION_TYPE = "key_option_type";//右侧选项类型
    /**
     * The value is JSON that Gson parses into a WebViewBean. When it is absent, data is null and
     * no toolbar styling is applied.
     */
    public static final String KEY_DATA = "key_data";//网页的超级样式
    public static final int TYPE_THREE_POINT = 1;//三个点类型
    public static final int TYPE_QUERY = 2;//问号类型
    public static final int TYPE_MERCHANT = 3;//商户右侧选项
    public static final int TYPE_QUERY_TWO = 4;//问号类型,跳转不同的链接
    public static final String CAN_REFRESH = "canRefresh";//是否可以刷新
    @BindView(R.id.webView)
    RalvovelWebView webView;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.option)
    ImageView option;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.rlLayoutWebToolbar)
    RelativeLayout rlLayoutWebToolbar;
    @BindView(R.id.refreshLayout)
    CloseSwipeRefreshLayout refreshLayout;
    @BindView(R.id.vLien)
    View vLien;
    @BindView(R.id.rlLayoutOption)
    RelativeLayout rlLayoutOption;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.llLayoutWebView)
    LinearLayout llLayoutWebView;
    @BindView(R.id.viewNetworkError)
    View viewNetworkError;
    /**
     * Created in initView before anything that uses it, shared with both WebView clients and the
     * WebView tag, and cleaned in onDestroy.
     */
    private JsBridge jsBridge;
    private String url;
    private int optionType;//右侧选项
    private boolean canRefresh;//是否可以刷新
    private float headerHeight;
    private float minHeaderHeight;
    /**
     * Null when KEY_DATA was missing, so setTitleView and onReceivedTitle check it before use.
     */
    protected WebViewBean data;

    private ProgressIndicator progressIndicator;//进度条
    /**
     * Kept as a field so the retry click can reset its init and firstInit state before reloading.
     */
    private CustomerWebViewClient mCustomerWebViewClient;

    /**
     * 设置布局头
     */
    private void setTitleView() {
        // Applies data to the back icon, title, status bar, toolbar and option icon, and does
        // nothing when data is null. Every color string goes through Color.parseColor, which
        // throws IllegalArgumentException on text it can't parse, so a bad color in the launch
        // JSON fails here.
        if (data != null) {
            WebViewBean.BackPara back = data.getBack();
            // Precedence for the back icon: a back color tints the default icon; otherwise the
            // black-icon flag picks the black one; otherwise the default icon is used.
            if (back != null && !TextUtils.isEmpty(back.getColor())) {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_air_back);
                toolbar.setNavigationIcon(tintDrawable(drawable, back.getColor()));
            } else if (data.isBlackBackIcon()) {
                toolbar.setNavigationIcon(R.drawable.ic_back_black);
            } else {
                toolbar.setNavigationIcon(R.drawable.ic_air_back);
            }
            title.setText(data.getTitle());
            String titleColor = data.getTitleColor();
            if (!TextUtils.isEmpty(titleColor)) {
                // "none" is not a parsable color
                if (!"none".equals(titleColor)) {
                    title.setTextColor(Color.parseColor(titleColor));
                }
                // "none" also resets the back icon to the default, overriding the tinted or black
                // choice made above.
                if ("none".equals(titleColor)) {
                    toolbar.setNavigationIcon(R.drawable.ic_air_back);
                }
            }
            // With a background color, the status bar and toolbar both take it. Here
            // isLightAndDarkMode true passes false to setSwitchMode, while the branch without a
            // color passes true for the same flag.
            if (!TextUtils.isEmpty(data.getBgColor())) {
                StatusBarUtils.setStatusBarColor(this, Color.parseColor(data.getBgColor()), 0);
                if (data.isLightAndDarkMode()) {
                    setSwitchMode(false);
                } else {
                    setSwitchMode(true);
                }
                rlLayoutWebToolbar.setBackgroundColor(Color.parseColor(data.getBgColor()));
                rlLayoutWebToolbar.setAlpha(data.getOpacity());
                int lineHeight = 0;
                if (data.isShowLine()) {
                    vLien.setVisibility(View.VISIBLE);
                    lineHeight = 2;
                } else {
                    vLien.setVisibility(View.GONE);
                }
                // Only an opacity of exactly 1 moves the web content below the toolbar; any lower
                // value keeps the layout's margin. For example, a 72 px status bar, a visible line
                // (2 px) and 48 dp at density 3 (144 px) give a top margin of 218 px.
                if (data.getOpacity() == 1) {
                    ViewGroup.MarginLayoutParams webViewLayoutParams = (RelativeLayout.LayoutParams) llLayoutWebView.getLayoutParams();
                    webViewLayoutParams.topMargin = StatusBarUtils.getStatusBarHeight(this) + lineHeight + DensityUtils.dp2px(this, 48.0F);
                    llLayoutWebView.setLayoutParams(webViewLayoutParams);
                }
            } else {
                rlLayoutWebToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_F7F7F7));
                vLien.setVisibility(View.GONE);
                if (data.isLightAndDarkMode()) {
                    setSwitchMode(true);
                } else {
                    setSwitchMode(false);
                }
            }
            if (!TextUtils.isEmpty(data.getIcon())) {
                Glide.with(this).load(data.getIcon()).into(option);
            }
            WebViewBean.RightBack optionItem = data.getRight();
            // When there is no right item or it is not hidden, the icon follows optionType.
            // TYPE_QUERY, TYPE_QUERY_TWO and TYPE_MERCHANT share the info icon.
            if (optionItem == null || !optionItem.isHidden()) {
                switch (optionType) {
                    case TYPE_THREE_POINT:
                        option.setImageResource(R.mipmap.ic_show_right);
                        break;
                    case TYPE_QUERY:
                    case TYPE_QUERY_TWO:
                    case TYPE_MERCHANT:
                        option.setImageResource(R.drawable.ic_info_white);
                        break;
                    default:
                        break;
                }
            } else {
                // A hidden right item with an image has that image loaded through rightImage.
                // Without an image, nothing further is changed.
                if (!TextUtils.isEmpty(optionItem.getImage())) {
                    rightImage(Uri.parse(optionItem.getImage()), optionItem.getImage());
                    if (optionItem.getPushNext()) {
                        // This replaces the view's existing click listener, so taps go only to the
                        // page's push-next handler and no longer reach onViewClicked.
                        rlLayoutOption.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                jsBridge.callHandler(CallHandlerEnum.HANDLER_PUSH_NEXT.info, "", new ResultCallBack() {
                                    @Override
                                    public void onResult(Object params) {

                                    }
                                });
                            }
                        });
                    } else {
                        ToastUtils3.showToastThrottled("");
                    }
                }
            }
        }
    }

    /**
     * Builds the WebView client around jsBridge, so jsBridge must already exist. initView calls
     * this just before setWebViewClient.
     */
    public void getCustomerWebViewClient() {
        mCustomerWebViewClient = new CustomerWebViewClient(jsBridge) {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On M and later the request-based overload below handles errors. Returning here
                // keeps the same failure from being handled twice.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }
                Logs.e("web0000==1=" + errorCode);
                // Only a failed host lookup shows the retry view. Loading about:blank replaces the
                // failed page, so it does not stay loaded behind the retry view.
                if (errorCode == ERROR_HOST_LOOKUP) {
                    viewNetworkError.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                    webView.loadUrl("about:blank");
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                Logs.e("web0000==3=" + errorResponse.getStatusCode());
                // A failed favicon request for a subresource is logged on its own. Every HTTP
                // error is still passed to super afterwards.
                if (!request.isForMainFrame() && request.getUrl().getPath().endsWith("/favicon.ico")) {
                    Log.e(TAG, "favicon.ico 请求错误" + errorResponse.getStatusCode() + errorResponse.getReasonPhrase());
                } else {
                    Logs.e("其他地址回调" + errorResponse.getReasonPhrase());
                }
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Logs.e("web0000==2=" + error.getErrorCode());
                // Same handling as the legacy overload: only host lookup failures switch to the
                // retry view.
                if (error.getErrorCode() == ERROR_HOST_LOOKUP) {
                    viewNetworkError.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                    webView.loadUrl("about:blank");
                }
            }
        };
    }

    /**
     * Page scripts can call this as global.initSDK() through the interface added in initView.
     * WebView runs such calls on its own background thread, not on the UI thread.
     */
    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void initSDK() {
        jsBridge.injectJs(webView);
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void initView() {
        url = getIntent().getStringExtra(KEY_URL);
        // Defaults: an option type of -1 matches no TYPE_ case, and pull-to-refresh is off unless
        // CAN_REFRESH is true.
        optionType = getIntent().getIntExtra(KEY_OPTION_TYPE, -1);
        canRefresh = getIntent().getBooleanExtra(CAN_REFRESH, false);
        // Gson returns null for a null string, which is how a missing KEY_DATA ends up as null
        // data.
        data = new Gson().fromJson(getIntent().getStringExtra(KEY_DATA), WebViewBean.class);
        jsBridge = JsBridge.loadModule();
        StatusBarUtils.setTransparent(this, null);
        ViewGroup.LayoutParams layoutParams = rlLayoutWebToolbar.getLayoutParams();
        // The toolbar height covers the status bar too, because the status bar is made transparent
        // above. For example, 48 dp at density 2 (96 px) plus a 48 px status bar gives 144 px.
        layoutParams.height = DensityUtils.dp2px(this, 48.0F) + StatusBarUtils.getStatusBarHeight(this);
        rlLayoutWebToolbar.setLayoutParams(layoutParams);
        Logs.i("data=====>" + getIntent().getStringExtra(KEY_DATA));
        setTitleView();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        progressBar.setMax(100);
        progressIndicator = new ProgressIndicator(progressBar);
        // Retry: restarts the progress bar, resets the client state kept from the failed attempt,
        // reloads the original url, and swaps the error view back for the page.
        viewNetworkError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressIndicator.animateProgress(true);
                progressBar.setProgress(0);
                progressBar.setVisibility(View.VISIBLE);
                progressIndicator.animateProgress(false);
                mCustomerWebViewClient.init.clear();
                mCustomerWebViewClient.firstInit.set(false);
                webView.loadUrl(url);
                viewNetworkError.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }
        });
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setNeedRefresh(canRefresh);
        // These tags let code that holds only the WebView reach the toolbar, title and bridge.
        webView.setTag(R.id.tag_toolbar, toolbar);
        webView.setTag(R.id.tag_title, title);
        webView.setTag(R.id.jsbridge, jsBridge);
        getCustomerWebViewClient();
        webView.setWebViewClient(mCustomerWebViewClient);
        progressIndicator.animateProgress(false);
        webView.setWebChromeClient(new CustomerWebChromeClient(this, jsBridge) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100% the progress animation is finished, but only if a load is still being
                // shown.
                if (newProgress == 100) {
                    if (progressIndicator.isLoading()) {
                        progressIndicator.animateProgress(true);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's own title is shown only when data exists and has no title. Data with
                // a title of " " counts as non-empty and keeps its title.
                if (data != null && TextUtils.isEmpty(data.getTitle())) {
                    WebActivity.this.title.setText(title);
                }
            }
        });
        // Handlers and the JavaScript interface are registered before loadUrl. Interfaces added to
        // a WebView become visible only from the next page load.
        jsBridge.registerHandler(CallHandlerEnum.getAllHandler());
        webView.addJavascriptInterface(this, "global");
        webView.loadUrl(url);
        Logs.e("=====" + url);
        // Paired with finishWebActivity(url) in onDestroy.
        ActivityStackManager.getInstance().putWebActivity(this, url);
        // Only pages whose url contains this file name get a vertical scroll bar.
        if (url.indexOf("kycProcedure.html") != -1) {
            webView.setVerticalScrollBarEnabled(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events are delivered for the
        // activity's whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Releases the bridge and location helper, then stops any load before the WebView is
        // destroyed.
        super.onDestroy();
        tintDrawable(ContextCompat.getDrawable(this, R.drawable.ic_air_back), "#FFFFFF");
        EventBus.getDefault().unregister(this);
        jsBridge.clean();
        LocationHelper.release(this);
        webView.stopLoading();
        webView.destroy();
        ActivityStackManager.getInstance().finishWebActivity(url);
    }

    @Override
    public boolean isShowToolBar() {
        return false;
    }

    @Override
    public boolean isShowStatusBarColor() {
        return true;
    }

    @Subscribe
    public void onEvent(EventBean eventBean) {
        // Id 1 asks the page to refresh, id 2 stops the refresh spinner, and every other id is
        // ignored.
        switch (eventBean.getEventId()) {
            case 1:
                refreshCallHandler();
                break;
            case 2:
                refreshLayout.setRefreshing(false);
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
        // pauseTimers affects every WebView in the process, so it is undone in onResume.
        webView.pauseTimers();
    }

    @Override
    public void onRefresh() {
        // The swipe gesture only asks the page to refresh. The spinner stops when the page
        // answers.
        refreshCallHandler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        webView.resumeTimers();
        // Runs on every resume, the first one included, so the page is refreshed and told it
        // appeared each time the activity returns to the foreground.
        refreshCallHandler();
        jsBridge.callHandler(CallHandlerEnum.HANDLER_DID_APPEAR.info, "", new ResultCallBack() {
            @Override
            public void onResult(Object params) {
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The matching "disappeared" notice is sent on stop rather than on pause.
        jsBridge.callHandler(CallHandlerEnum.HANDLER_DID_DISAPPEAR.info, "", new ResultCallBack() {
            @Override
            public void onResult(Object params) {
            }
        });
    }

    @OnClick({R.id.rlLayoutOption})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlLayoutOption:
                switch (optionType) {
                    case TYPE_THREE_POINT:
                        OptionDialog optionDialog = new OptionDialog();
                        optionDialog.show(getSupportFragmentManager(), TAG);
                        break;
                    case TYPE_QUERY:
                        WebViewBean webViewBean = new WebViewBean();
                        Intent intent = new Intent(context, WebActivity.class);
                        // A title of " " is not empty, so the new activity keeps a blank title
                        // instead of taking the page's. The bean gives a white, fully opaque
                        // toolbar with a black back icon.
                        webViewBean.setTitle(" ");
                        webViewBean.setBgColor("#FFFFFF");
                        webViewBean.setColor("#000000");
                        webViewBean.setOpacity(1.0F);
                        webViewBean.setBlackBackIcon(true);
                        intent.putExtra(WebActivity.KEY_URL, "file:///android_asset/mining/miningGuide.html");
                        intent.putExtra(WebActivity.KEY_DATA, new Gson().toJson(webViewBean));
                        startActivity(intent);
                        break;
                    case TYPE_QUERY_TWO:
                        // Opened with a title of " " for the same reason as the query guide page.
                        WebViewLauncher.openWebView(this, "https://agreement.ralvovel.com/en/xwallet/conversion.html", " ");
                        break;
                    case TYPE_MERCHANT:
                        jsBridge.callHandler(CallHandlerEnum.HANDLER_PUSH_NEXT.info, "", new ResultCallBack() {
                            @Override
                            public void onResult(Object params) {
                            }
                        });
                        break;
                    default:
                        break;
                }
            default:
                break;
        }
    }

    /**
     * Asks the page to refresh. The spinner stops only when the page calls back; if it never does,
     * it keeps spinning until an event with id 2 arrives.
     */
    public void refreshCallHandler() {
        jsBridge.callHandler(CallHandlerEnum.HANDLER_REFRESH.info, "", new ResultCallBack() {
            @Override
            public void onResult(Object params) {
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Loads the option icon from url. http and https go through Glide, file reads from the app's
     * assets, and a null or any other scheme leaves the icon unchanged. The parameter url shadows
     * the field, so this.url is the page's url.
     */
    public void rightImage(Uri uri, String url) {
        String scheme = uri.getScheme();
        if (scheme != null) {
            switch (scheme) {
                case "http":
                case "https":
                    Glide.with(this).load(url).into(option);
                    break;
                case "file":
                    try {
                        String path = uri.toString().substring(7);
                        String appId = WebViewUtils.getInstance().getAppId(this.url);
                        String assets = WebViewUtils.getInstance().getModule(appId) + path;
                        // A missing asset, or a page url with no registered app id (getModule
                        // throws on null), ends in the catch below and the icon stays unchanged.
                        InputStream is = this.getAssets().open(assets);
                        try {
                            Logs.e(assets);
                            Bitmap bitmap = BitmapFactory.decodeStream(is);
                            option.setImageBitmap(bitmap);
                        } finally {
                            is.close();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Wraps the drawable so the tint also applies on API levels without native tint support. The
     * color must be parseable by Color.parseColor or an IllegalArgumentException is thrown.
     */
    public Drawable tintDrawable(Drawable drawable, String color) {
        ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor(color));
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colorStateList);
        return wrappedDrawable;
    }
}
