/*
 * Hosts a web page in a WebView wrapped by a custom toolbar, wiring a JsBridge between the page
 * and native code. initView reads the URL, an option type and a JSON-encoded WebViewBean from the
 * launching Intent. It styles the toolbar, status bar and right-hand button from that bean in
 * setTitleView, then loads the page. Lifecycle callbacks and EventBus events forward refresh,
 * appear and disappear notifications to the page through the bridge. A failed host lookup swaps
 * the page for a network error view, whose click reloads the page. The activity registers itself
 * in ActivityStack and ActivityStackManager on start and removes itself on destroy.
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
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ralvovel.jsbridge.JsBridge;
import com.ralvovel.jsbridge.module.ResultCallBack;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.EventBean;
import com.ralvovel.xwallet.bean.WebViewBean;
import com.ralvovel.xwallet.ui.webview.WebViewLauncher;
import com.ralvovel.xwallet.utils.ActivityStack;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.DensityUtils;
import com.ralvovel.xwallet.utils.StatusBarUtils;
import com.ralvovel.xwallet.utils.ToastUtils3;
import com.ralvovel.xwallet.view.OptionDialog;
import com.ralvovel.xwallet.widget.CloseSwipeRefreshLayout;

import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.telegram.messenger.R;

public class TelegramWebActivity extends BaseAppCompatActivity  implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * Intent extra keys read in initView; KEY_DATA carries a WebViewBean serialized with Gson.
     */
    public static final String CAN_REFRESH = "canRefresh";
    public static final String KEY_URL = "key_url";
    public static final String KEY_DATA = "key_data";
    public static final String KEY_OPTION_TYPE = "key_option_type";
    /**
     * Values for the KEY_OPTION_TYPE extra, which decide the right-hand button's icon and its
     * action in onViewClicked; a missing extra gives -1, which matches none of them.
     */
    public static final int TYPE_THREE_POINT = 1;
    public static final int TYPE_QUERY = 2;
    public static final int TYPE_MERCHANT = 3;
    public static final int TYPE_QUERY_TWO = 4;

    public TextView title;
    RalvovelWebView webView;
    ImageView option;
    Toolbar toolbar;
    RelativeLayout root;
    RelativeLayout rlLayoutWebToolbar;
    CloseSwipeRefreshLayout refreshLayout;
    View vLien;
    RelativeLayout rlLayoutOption;
    ProgressBar progressBar;
    LinearLayout llLayoutWebView;
    View viewNetworkError;

    private String url;
    private int optionType;
    private boolean canRefresh = false;
    private JsBridge jsBridge;
    private CustomerWebViewClient mCustomerWebViewClient;
    protected WebViewBean data;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_telegram_web;
    }

    /**
     * Builds the WebViewClient around jsBridge, so it must run after jsBridge is assigned in
     * initView and before setWebViewClient.
     */
    public void getCustomerWebViewClient() {
        mCustomerWebViewClient = new CustomerWebViewClient(jsBridge) {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On M and later the newer overload below handles errors, and its super call
                // forwards main-frame errors to this legacy method, so returning here keeps one
                // error from being handled twice.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    return;
                }
                Logs.e("web0000==1="+errorCode);
                // Only a DNS failure switches to the error view; loading about:blank replaces the
                // WebView's own error page behind it.
                if(errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
                    viewNetworkError.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                    webView.loadUrl("about:blank");
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                Logs.e("web0000==3="+errorResponse.getStatusCode());
                // Failed favicon requests from subframes and all other HTTP errors are only
                // logged; the page stays visible in both branches.
                if (!request.isForMainFrame() && request.getUrl().getPath().endsWith("/favicon.ico")) {
                    //favicon.ico 请求出错时只记录日志
                    Log.e(TelegramWebActivity.this.TAG, "favicon.ico 请求错误" + errorResponse.getStatusCode() +
                            errorResponse.getReasonPhrase());
                } else {
                    //其他地址回调,只记录日志
                    Logs.e("其他地址回调" + errorResponse.getReasonPhrase());
                }
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Logs.e("web0000==2="+error.getErrorCode());
                if(error.getErrorCode() == WebViewClient.ERROR_HOST_LOOKUP) {
                    viewNetworkError.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                    webView.loadUrl("about:blank");
                }
            }
        };
    }

    /**
     * Exposed to page scripts through the "global" interface added in initView, so the page can
     * ask for the bridge script to be injected once it is ready.
     */
    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void initSDK() {
        jsBridge.injectJs(webView);
    }

    @SuppressLint({"JavascriptInterface"})
    @Override
    protected void initView() {
        // A missing KEY_DATA extra gives null JSON, which Gson turns into a null data, hence the
        // null checks on data that follow.
        url = getIntent().getStringExtra(KEY_URL);
        optionType = getIntent().getIntExtra(KEY_OPTION_TYPE, -1);
        canRefresh = false;
        String dataJson = getIntent().getStringExtra(KEY_DATA);
        data = new Gson().fromJson(dataJson, WebViewBean.class);
        jsBridge = JsBridge.loadModule();
        StatusBarUtils.setStatusBarTranslucent(this, null);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlLayoutWebToolbar.getLayoutParams();
        // Toolbar height is status bar height plus 48dp; for example a 72 px status bar at density
        // 3 gives 72 + 144 = 216 px.
        layoutParams.height = StatusBarUtils.getStatusBarHeight(this) + DensityUtils.dpToPx(this, 48.0F);
        rlLayoutWebToolbar.setLayoutParams(layoutParams);
        Logs.i("data=====>" + getIntent().getStringExtra(KEY_DATA));
        setTitleView();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewBean.BackPara back = data == null ? null : data.getBack();
                // popToRoot finishes every activity tracked by ActivityStack before this one
                // finishes itself.
                if (back != null && back.isPopToRoot()) {
                    ActivityStack.getInstance().finishAll();
                }
                finish();
            }
        });
        toolbar.setBackgroundColor(0xFF140C26);
        View parent = (View) webView.getParent();
        parent.setBackgroundColor(0xFF140C26);
        // The status bar was made translucent above, so the WebView's parent is padded down by its
        // height to keep content out from under it.
        parent.setPadding(parent.getPaddingLeft(), parent.getPaddingTop() +
                        StatusBarUtils.getStatusBarHeight(getApplicationContext()),
                parent.getPaddingRight(), parent.getPaddingBottom());
        parent.requestLayout();
        viewNetworkError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressBar.setProgress(0);
                progressBar.setVisibility(View.VISIBLE);
                // The client's init collection and firstInit flag are reset before loadUrl, so
                // they are already cleared when the reload's callbacks run.
                mCustomerWebViewClient.init.clear();
                mCustomerWebViewClient.firstInit.set(false);
                webView.loadUrl(url);
                viewNetworkError.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }
        });
        refreshLayout.setOnRefreshListener(TelegramWebActivity.this);
        // canRefresh is set to false a few lines above, so this call always passes false.
        refreshLayout.setNeedRefresh(canRefresh);
        // Stores the toolbar, title and bridge on the WebView under view ids, so code that holds
        // only the WebView can fetch them with getTag.
        webView.setTag(R.id.toolbar, toolbar);
        webView.setTag(R.id.title, title);
        webView.setTag(R.id.jsbridge, jsBridge);
        getCustomerWebViewClient();
        webView.setWebViewClient(mCustomerWebViewClient);
        progressBar.setMax(100);
        webView.setWebChromeClient(new CustomerWebChromeClient(this, jsBridge){
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                // At 100 the bar is hidden, and it is shown again only by the error view's retry
                // click, so later loads do not show progress.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String receivedTitle) {
                super.onReceivedTitle(webView, receivedTitle);
                // The page title is shown only when a bean exists and gives no title of its own;
                // with no bean the title stays as set up earlier.
                if (data != null && TextUtils.isEmpty(data.getTitle())) {
                    title.setText(receivedTitle);
                }
            }
        });
        // Handlers are registered and the interface added before loadUrl, so they exist when the
        // page starts running its scripts.
        jsBridge.registerHandler(CallHandlerEnum.getAllHandler());
        webView.addJavascriptInterface(TelegramWebActivity.this, "global");
        webView.loadUrl(url);
        Logs.e("=====" + url);
        // Keyed by url; onDestroy passes the same url to finishWebActivity.
        ActivityStackManager.getInstance().putWebActivity(this, url);
        if (url.indexOf("kycProcedure.html") != -1) {
            webView.setVerticalScrollBarEnabled(true);
        }
        ActivityStack.getInstance().push(TelegramWebActivity.this);

    }

    /**
     * Applies the WebViewBean to the toolbar; does nothing to the toolbar when data is null, apart
     * from the click listener set at the end.
     */
    private void setTitleView() {
        if (data != null) {
            WebViewBean.BackPara back = data.getBack();
            // A back color tints the back icon; Color.parseColor accepts #RRGGBB or #AARRGGBB and
            // throws IllegalArgumentException on other strings.
            if (back != null && !TextUtils.isEmpty(back.getColor())) {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_back_yel_nav);
                toolbar.setNavigationIcon(tintDrawable(drawable, back.getColor()));
            } else {
                if (data != null && data.isBlackBackIcon()) {
                    toolbar.setNavigationIcon(R.drawable.ic_back_yel_nav);
                } else {
                    toolbar.setNavigationIcon(R.drawable.ic_back_yel_nav);
                }
            }
            title.setText(data.getTitle());
            String titleColor = data.getTitleColor();
            if (!TextUtils.isEmpty(titleColor)) {
                // The value "none" leaves the title color unchanged and only resets the back icon.
                if ("none".equals(titleColor)) {
                    toolbar.setNavigationIcon(R.drawable.ic_back_yel_nav);
                } else {
                    title.setTextColor(Color.parseColor(titleColor));
                }
            }
            if (!TextUtils.isEmpty(data.getBgColor())) {
                StatusBarUtils.setStatusBarColor(this, Color.parseColor(data.getBgColor()), 0);
                // The mode argument is inverted between the two branches: with a background color,
                // light-and-dark mode passes false; without one, it passes true.
                if (data.isLightAndDarkMode()) {
                    setSwitchMode(false);
                } else {
                    setSwitchMode(true);
                }
                rlLayoutWebToolbar.setBackgroundColor(Color.parseColor(data.getBgColor()));
                rlLayoutWebToolbar.setAlpha(data.getOpacity());
                int llLayoutTop = 0;
                if (data.isShowLine()) {
                    vLien.setVisibility(View.VISIBLE);
                    llLayoutTop = 2;
                } else {
                    vLien.setVisibility(View.GONE);
                }
                // Only a fully opaque toolbar pushes the web content below it; for example with
                // the line shown, density 2 and a 50 px status bar, the top margin is 2 + 96 + 50
                // = 148 px, while translucent toolbars leave content underneath.
                if (data.getOpacity() == 1) {
                    RelativeLayout.LayoutParams llLayoutViewLayoutParams = (RelativeLayout.LayoutParams) llLayoutWebView.getLayoutParams();
                    llLayoutViewLayoutParams.topMargin = llLayoutTop + DensityUtils.dpToPx(this, 48.0F) + StatusBarUtils.getStatusBarHeight(this);
                    llLayoutWebView.setLayoutParams(llLayoutViewLayoutParams);
                }

            } else {
                rlLayoutWebToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.telegram_web_layout_web_toolbar));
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
            WebViewBean.RightBack rightBack = data.getRight();
            // A visible right button only changes its icon for the four known option types; a
            // hidden button with an image shows that image instead.
            if (rightBack == null || !rightBack.isHidden()) {
                switch (optionType) {
                    case TYPE_THREE_POINT:
                    case TYPE_QUERY:
                    case TYPE_MERCHANT:
                    case TYPE_QUERY_TWO:
                        option.setImageResource(R.drawable.ic_record_redpacket);
                        break;
                    default:
                        break;
                }
            } else {
                if (!TextUtils.isEmpty(rightBack.getImage())) {
                    rightImage(Uri.parse(rightBack.getImage()), rightBack.getImage());
                    // When pushNext is set, clicking opens the local record page; the return then
                    // skips the default listener set at the end of this method.
                    if (rightBack.getPushNext()) {
                        rlLayoutOption.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                    StringBuffer uri = new StringBuffer()
                                            .append("file:///android_asset/")
                                            .append("telegram_red_packet/")
                                            .append("record.html");
                                    WebViewLauncher.openTelegramRecord(view.getContext(), uri.toString());

                            }
                        });
                    } else {
                        ToastUtils3.showToastThrottled("");
                    }
                    return;
                }

            }
        }


        // Reached whenever the early return above does not fire, including when data is null or a
        // hidden right button has no image.
        rlLayoutOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StringBuffer uri = new StringBuffer()
                        .append("file:///android_asset/")
                        .append("telegram_red_packet/")
                        .append("record.html");
                WebViewLauncher.openTelegramRecord(view.getContext(), uri.toString());
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Balanced by unregister in onDestroy; until then onEvent receives posted EventBeans.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Drawable backIcon = ContextCompat.getDrawable(this, R.drawable.ic_back_yel_nav);
        tintDrawable(backIcon, "#FFFFFF");
        EventBus.getDefault().unregister(this);
        // The bridge is cleaned and loading stopped before destroy; the WebView must not be used
        // after destroy.
        jsBridge.clean();
        webView.stopLoading();
        webView.destroy();
        ActivityStack.getInstance().remove(TelegramWebActivity.this);
        ActivityStackManager.getInstance().finishWebActivity(url);
    }

    @Subscribe
    public void onEvent(EventBean bean){
        // Event 1 asks the page to refresh; event 2 only stops the swipe spinner. Other ids are
        // ignored.
        switch (bean.getEventId()) {
            case 1:
                refreshCallHandler();
                break;
            case 2:
                refreshLayout.setRefreshing(false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
        // pauseTimers pauses JavaScript timers for every WebView in the process, not just this
        // one; onResume resumes them.
        webView.pauseTimers();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRefresh() {
        // Swipe-to-refresh delegates to the page, and the spinner stops when the page's handler
        // answers.
        refreshCallHandler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        webView.resumeTimers();
        // The page is asked to refresh on every resume, including the first one after creation,
        // and is then told it appeared; the results are ignored.
        refreshCallHandler();
        jsBridge.callHandler(CallHandlerEnum.HANDLER_DID_APPEAR.info, "", new ResultCallBack() {
            @Override
            public void onResult(Object result) {

            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Paired with the did-appear call in onResume, so the page sees alternating appear and
        // disappear notifications.
        jsBridge.callHandler(CallHandlerEnum.HANDLER_DID_DISAPPEAR.info, "", new ResultCallBack() {
            @Override
            public void onResult(Object result) {

            }
        });
    }

    @Override
    public boolean isShowToolBar() {
        return false;
    }

    @Override
    public boolean isShowStatusBarColor() {
        return true;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_layout_option:
                // Dispatches on the option type from the Intent; -1 or any other value does
                // nothing.
                switch (optionType) {
                    case TYPE_THREE_POINT:
                        OptionDialog optionDialog = new OptionDialog();
                        optionDialog.show(getSupportFragmentManager(), TAG);
                        break;
                    case TYPE_QUERY:
                        // Launches another instance of this activity with the same extra keys
                        // initView reads, passing a bean with a white background and full opacity.
                        WebViewBean webViewBean = new WebViewBean();
                        Intent intent = new Intent(context, TelegramWebActivity.class);
                        webViewBean.setTitle(" ");
                        webViewBean.setBgColor("#FFFFFF");
                        webViewBean.setColor("#000000");
                        webViewBean.setOpacity(1);
                        webViewBean.setBlackBackIcon(true);
                        intent.putExtra(KEY_URL, "file:///android_asset/mining/miningGuide.html");
                        intent.putExtra(KEY_DATA, new Gson().toJson(webViewBean));
                        startActivity(intent);
                        break;
                    case TYPE_MERCHANT:
                        jsBridge.callHandler(CallHandlerEnum.HANDLER_PUSH_NEXT.info, "", new ResultCallBack() {
                            @Override
                            public void onResult(Object result) {

                            }
                        });
                        break;
                    case TYPE_QUERY_TWO:
                        // This local shadows the url field, so the field still holds this screen's
                        // own address.
                        String url = "https://agreement.ralvovel.com/en/xwallet/conversion.html";
                        WebViewLauncher.openWebView(TelegramWebActivity.this, url, " ");
                        break;
                }
                break;
        }
    }

    /**
     * The handler's answer stops the swipe spinner, whatever the result value is.
     */
    public void refreshCallHandler() {
        jsBridge.callHandler(CallHandlerEnum.HANDLER_REFRESH.info, "", new ResultCallBack() {
            @Override
            public void onResult(Object result) {
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Loads the right button image by scheme: http or https goes through Glide, while file is read
     * from the app's assets. Other schemes and a null scheme leave the icon unchanged.
     */
    public void rightImage(Uri uri, String url) {
        String scheme = uri.getScheme();
        if (scheme == null) {
            return;
        }
        switch (scheme) {
            case "https":
            case "http":
                Glide.with(this).load(url).into(option);
                break;
            case "file":
                try {
                    // strip the "file://" prefix
                    String filePath = uri.toString().substring(7);
                    // The asset folder is chosen from the module of the app id found in this
                    // screen's url field, not the url parameter.
                    String appId = WebViewUtils.getInstance().getAppId(this.url);
                    StringBuilder relAssetPath = new StringBuilder();
                    relAssetPath.append(WebViewUtils.getInstance().getModule(appId));

                    relAssetPath.append(filePath);
                    InputStream is = getAssets().open(relAssetPath.toString());
                    Logs.e(relAssetPath.toString());
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                    option.setImageBitmap(bitmap);
                } catch (Exception e) {
                    // Any failure in opening or decoding the asset is only printed, leaving the
                    // current icon in place.
                    e.printStackTrace();
                }
                break;

        }
    }

    public Drawable tintDrawable(Drawable drawable, String colorStr){
        // Wraps the drawable for compat tinting and applies one color for all states; a malformed
        // color string throws from parseColor.
        ColorStateList colorStateList =  ColorStateList.valueOf(Color.parseColor(colorStr));
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colorStateList);
        return wrappedDrawable;
    }
}
