/*
 * Shows a web page in a custom WebView under a toolbar styled by intent extras: a URL, a
 * WebViewBean given as JSON, and an option type that picks the right-hand button's icon and click
 * action. initView reads the extras, sizes and styles the toolbar through setTitleView, attaches
 * the WebView and chrome clients, registers the JsBridge handlers, exposes the activity to page
 * script as "global", loads the URL and records the activity in both activity stacks. Resume,
 * stop, pull-to-refresh and EventBus events call named page handlers through jsBridge, and the
 * refresh handler's callback stops the refresh spinner. A connection error hides the web content
 * behind an error view, and tapping that view reloads the URL. The view fields are assigned by the
 * companion _ViewBinding class, and initView reads them, so binding must happen before initView
 * runs.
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

public class TelegramRecordWebActivity extends BaseAppCompatActivity
    implements SwipeRefreshLayout.OnRefreshListener {

  /**
   * Intent extra keys: the page URL, the WebViewBean style as JSON, and the int option type.
   */
  public static final String KEY_URL = "key_url";
  public static final String KEY_DATA = "key_data";
  public static final String KEY_OPTION_TYPE = "key_option_type";
  /**
   * Option types read from KEY_OPTION_TYPE. In onViewClicked, 1 shows an OptionDialog, 2 opens a
   * bundled guide page, 3 calls the page's push-next handler and 4 opens a conversion page.
   */
  public static final int TYPE_THREE_POINT = 1;
  public static final int TYPE_QUERY = 2;
  public static final int TYPE_MERCHANT = 3;
  public static final int TYPE_QUERY_TWO = 4;
  /**
   * Parsed by Gson from the KEY_DATA extra. It is null when that extra is absent, which is why
   * setTitleView, the back listener and onReceivedTitle check for null.
   */
  protected WebViewBean data;

  public TextView title;

  private JsBridge jsBridge;
  private CustomerWebViewClient mCustomerWebViewClient;

  public static final String CAN_REFRESH = "canRefresh";


  ImageView option;
  LinearLayout llLayoutWebView;
  ProgressBar progressBar;
  CloseSwipeRefreshLayout refreshLayout;
  RelativeLayout rlLayoutOption;
  RelativeLayout rlLayoutWebToolbar;
  RelativeLayout root;
  Toolbar toolbar;
  View vLien;
  View viewNetworkError;
  RalvovelWebView webView;

  private String url;
  /**
   * initView always sets this to false, so the refresh layout is set up with pull-to-refresh
   * turned off.
   */
  private boolean canRefresh = false;
  private int optionType;

  /**
   * Applies the toolbar, title, status bar and right-icon styling from data. It returns at once
   * when data is null, which leaves the layout's defaults in place.
   */
  private void setTitleView() {

    if (data == null) {
      return;
    }

    WebViewBean.BackPara back = data.getBack();
    // A back colour in data takes priority: the back drawable is wrapped and tinted with that
    // colour.
    if (back != null && !TextUtils.isEmpty(back.getColor())) {
      Drawable backDrawable = ContextCompat.getDrawable(this, R.drawable.ic_back_yel_nav);
      Drawable drawable = tintDrawable(backDrawable, back.getColor());
      toolbar.setNavigationIcon(drawable);
    } else {
      if (data.isBlackBackIcon()) {
        toolbar.setNavigationIcon(R.drawable.ic_back_yel_nav);
      } else {
        toolbar.setNavigationIcon(R.drawable.ic_back_yel_nav);
      }
    }
    title.setText(data.getTitle());
    String titleColor = data.getTitleColor();
    if (!TextUtils.isEmpty(titleColor)) {
      // The value "none" resets the navigation icon and does not change the title's text colour.
      // Any other value must parse as a colour, or Color.parseColor throws.
      if ("none".equals(titleColor)) {
        toolbar.setNavigationIcon(R.drawable.ic_back_yel_nav);
      } else {
        title.setTextColor(Color.parseColor(titleColor));
      }
    }
    // Extra pixels added to the web content's top margin for the divider line: 2 when the line is
    // shown, otherwise 0.
    int lien = 0;

    // When a background colour is given, it sets the status bar and toolbar colours. The argument
    // to setSwitchMode is the reverse of the one used when no colour is given.
    if (!TextUtils.isEmpty(data.getBgColor())) {
      StatusBarUtils.setColor(this, Color.parseColor(data.getBgColor()), 0);
      if (data.isLightAndDarkMode()) {
        setSwitchMode(false);
      } else {
        setSwitchMode(true);
      }
      rlLayoutWebToolbar.setBackgroundColor(Color.parseColor(data.getBgColor()));
      rlLayoutWebToolbar.setAlpha(data.getOpacity());
      //是否显示线
      if (data.isShowLine()) {
        vLien.setVisibility(View.VISIBLE);
        lien = 2;
      } else {
        vLien.setVisibility(View.GONE);
      }
      // The web content is pushed below the toolbar only when opacity is exactly 1. For example,
      // at density 3 with a 72 px status bar and the line shown, the top margin is 144 + 72 + 2 =
      // 218 px. At any other opacity the content runs under the translucent toolbar.
      if (data.getOpacity() == 1) {
        RelativeLayout.LayoutParams llLayoutWebViewLayoutParams = (RelativeLayout.LayoutParams) llLayoutWebView.getLayoutParams();
        llLayoutWebViewLayoutParams.topMargin = DensityUtils.dp2px(this, 48.0F) + StatusBarUtils.getStatusBarHeight(this) + lien;
        llLayoutWebView.setLayoutParams(llLayoutWebViewLayoutParams);
      }
    } else {
      rlLayoutWebToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_131313));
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
    // The right-side settings take effect only when isHidden() returns true and an image is given.
    // The image is loaded through rightImage.
    if (rightBack != null && rightBack.isHidden()) {
      if (!TextUtils.isEmpty(rightBack.getImage())) {
        rightImage(Uri.parse(rightBack.getImage()), rightBack.getImage());
        // With pushNext set, this listener replaces the one set by the view binding, so taps call
        // the page's push-next handler and onViewClicked no longer runs.
        if (rightBack.getPushNext()) {
          rlLayoutOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              jsBridge.callHandler(CallHandlerEnum.HANDLER_PUSH_NEXT.info, "", new ResultCallBack() {
                @Override
                public void onResult(Object data) {

                }
              });
            }
          });
        } else {
          String url = "";
          ToastUtils3.showToastThrottled(url);
        }
      }
    } else {
      // Used when there are no right-side settings. Option types 1 to 4 set the option icon, and
      // any other value, including the default -1, leaves the icon unchanged.
      switch (optionType) {
        case TYPE_THREE_POINT:
          option.setImageResource(R.drawable.ic_record_redpacket);
          break;
        case TYPE_QUERY:
        case TYPE_MERCHANT:
        case TYPE_QUERY_TWO:
          option.setImageResource(R.drawable.ic_record_redpacket);
          break;
        default:
          break;

      }
    }
  }

  /**
   * Creates the WebViewClient and stores it in mCustomerWebViewClient. initView calls this before
   * setWebViewClient, and the retry listener later resets this client's init state.
   */
  public void getCustomerWebViewClient() {
    this.mCustomerWebViewClient = new CustomerWebViewClient(jsBridge) {
      @Override
      public void onReceivedError(WebView view, int errorCode, String description,
          String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // This older callback acts only below API 23. From API 23 the request-based overload below
        // handles errors, so a failure is not handled twice.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
          Logs.e("web0000==1=" + errorCode);
          if (errorCode == WebViewClient.ERROR_CONNECT) {
            viewNetworkError.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            // Loading about:blank replaces the failed page, so the WebView behind the error view
            // is empty.
            webView.loadUrl("about:blank");
          }
        }
      }

      @Override
      public void onReceivedHttpError(WebView view, WebResourceRequest request,
          WebResourceResponse errorResponse) {
        Logs.e("web0000==3=" + errorResponse.getStatusCode());
        // Favicon failures outside the main frame get their own log line. Both branches only log,
        // and no HTTP error changes the UI.
        if (!request.isForMainFrame() && request.getUrl().getPath().endsWith("/favicon.ico")) {
          Log.e(TelegramRecordWebActivity.this.TAG, "favicon.ico 请求错误" + errorResponse.getStatusCode()
              + errorResponse.getReasonPhrase());
        } else {
          Logs.e("其他地址回调" + errorResponse.getReasonPhrase());
        }
        super.onReceivedHttpError(view, request, errorResponse);
      }

      @TargetApi(Build.VERSION_CODES.M)
      @Override
      public void onReceivedError(WebView view, WebResourceRequest request,
          WebResourceError error) {
        super.onReceivedError(view, request, error);
        Logs.e("web0000==2=" + error.getErrorCode());
        // This checks any request, not only the main frame, so a sub-resource that gets
        // ERROR_CONNECT also shows the error view.
        if (error.getErrorCode() == android.webkit.WebViewClient.ERROR_CONNECT) {
          viewNetworkError.setVisibility(View.VISIBLE);
          refreshLayout.setVisibility(View.GONE);
          webView.loadUrl("about:blank");
        }
      }
    };
  }

  /**
   * Page script can reach this through the "global" object added in initView. It injects the
   * bridge script into the current page.
   */
  @JavascriptInterface
  @SuppressLint("JavascriptInterface")
  public void initSDK() {
    jsBridge.injectJs(webView);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dapp_web_view_activity;
  }


  @SuppressLint("JavascriptInterface")
  @Override
  protected void initView() {
    url = getIntent().getStringExtra(KEY_URL);
    // The default of -1 matches no option type, so no option action runs.
    optionType = getIntent().getIntExtra(KEY_OPTION_TYPE, -1);
    canRefresh = false;
    data = new Gson().fromJson(getIntent().getStringExtra(KEY_DATA), WebViewBean.class);

    jsBridge = JsBridge.loadModule();

    // The option area starts hidden.
    rlLayoutOption.setVisibility(View.GONE);

    StatusBarUtils.setTransparentForView(this, null);

    RelativeLayout.LayoutParams toolbarParams = (RelativeLayout.LayoutParams) rlLayoutWebToolbar
        .getLayoutParams();
    // The status bar is made transparent just above, so the toolbar is given the status bar height
    // plus 48 dp. This keeps its content below the system icons.
    toolbarParams.height = StatusBarUtils.getStatusBarHeight(this) + DensityUtils.dp2px(this, 48.0F);
    rlLayoutWebToolbar.setLayoutParams(toolbarParams);
    Logs.i("data=====>" + getIntent().getStringExtra(KEY_DATA));
    setTitleView();

    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // When popToRoot is set, every activity in ActivityStack is finished first, then this one.
        WebViewBean.BackPara back = data == null ? null : data.getBack();
        if (back != null && back.isPopToRoot()) {
          ActivityStack.getInstance().finishAll();
        }
        finish();
      }
    });

    toolbar.setBackgroundColor(0xFF140C26);
    View parent = (View) webView.getParent();
    parent.setBackgroundColor(0xFF140C26);
    // The WebView's parent keeps its own padding and gains the status bar height at the top.
    parent.setPadding(parent.getPaddingLeft(),
        parent.getPaddingTop() + StatusBarUtils.getStatusBarHeight(getApplicationContext()),
        parent.getPaddingRight(),
        parent.getPaddingBottom());
    parent.requestLayout();

    viewNetworkError.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        // Before reloading, the retry resets the progress bar and clears the client's init set and
        // firstInit flag, then shows the web content again.
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
        mCustomerWebViewClient.init.clear();
        mCustomerWebViewClient.firstInit.set(false);
        webView.loadUrl(url);
        viewNetworkError.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
      }
    });
    refreshLayout.setOnRefreshListener(this);
    //是否有下拉刷新
    refreshLayout.setNeedRefresh(canRefresh);
    // The toolbar, title and bridge are stored on the WebView under id keys, so code that holds
    // only the WebView can get them back.
    webView.setTag(R.id.web_toolBar, toolbar);
    webView.setTag(R.id.web_title, title);
    webView.setTag(R.id.jsbridge, jsBridge);
    getCustomerWebViewClient();
    webView.setWebViewClient(mCustomerWebViewClient);
    progressBar.setMax(100);
    webView.setWebChromeClient(new CustomerWebChromeClient(this, jsBridge) {
      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // At 100 the bar is hidden. Only the retry listener makes it visible again.
        if (newProgress == 100) {
          progressBar.setVisibility(View.GONE);
        } else {
          progressBar.setProgress(newProgress);
        }
      }

      @Override
      public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (data != null) {
          // The page's title is used only when data exists and gives no title of its own.
          if (TextUtils.isEmpty(data.getTitle())) {
            TelegramRecordWebActivity.this.title.setText(title);
          }
        }
      }
    });
    // Handlers are registered before loadUrl, so they are in place when the page starts.
    jsBridge.registerHandler(CallHandlerEnum.getAllHandler());

    webView.addJavascriptInterface(this, "global");

    webView.loadUrl(url);
    Logs.e("=====" + url);
    //保存当前web的url
    ActivityStackManager.getInstance().putWebActivity(this, url);
    if (url.indexOf("kycProcedure.html") != -1) {
      webView.setVerticalScrollBarEnabled(true);
    }

    // Pushed here and removed in onDestroy, so finishAll from a later screen can close this
    // activity.
    ActivityStack.getInstance().push(this);

  }



  @Override
  public boolean isShowToolBar() {
    return false;
  }

  @Override
  public boolean isShowStatusBarColor() {
    return true;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered here and unregistered in onDestroy, so onEvent receives events for the whole life
    // of the activity.
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    Drawable backDrawable = ContextCompat.getDrawable(this, R.drawable.ic_back_yel_nav);
    tintDrawable(backDrawable, "#FFFFFF");
    EventBus.getDefault().unregister(this);
    // The bridge is cleaned and loading is stopped before destroy. The WebView must not be used
    // after destroy.
    jsBridge.clean();
    webView.stopLoading();
    webView.destroy();
    ActivityStack.getInstance().remove(this);
    ActivityStackManager.getInstance().finishWebActivity(url);
  }

  @Subscribe
  public void onEvent(EventBean event) {
    // Event id 1 asks the page to refresh. Event id 2 only stops the refresh spinner. Other ids
    // are ignored.
    switch (event.getEventId()) {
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
    // pauseTimers applies to every WebView in the process, not only this one. onResume reverses it
    // with resumeTimers.
    webView.pauseTimers();
  }

  @Override
  protected void initData() {
  }

  @Override
  public void onRefresh() {
    refreshCallHandler();
  }

  @Override
  protected void onResume() {
    super.onResume();
    webView.onResume();
    webView.resumeTimers();
    // Runs on every resume, including the first one after initView, and then calls the did-appear
    // handler.
    refreshCallHandler();
    jsBridge.callHandler(CallHandlerEnum.HANDLER_DID_APPEAR.info, "", new ResultCallBack() {
      @Override
      public void onResult(Object data) {

      }
    });
  }

  @Override
  protected void onStop() {
    super.onStop();
    jsBridge.callHandler(CallHandlerEnum.HANDLER_DID_DISAPPEAR.info, "", new ResultCallBack() {
      @Override
      public void onResult(Object data) {

      }
    });
  }

  /**
   * Reached through the binding's debounced listener on the option area. The listener set in
   * setTitleView for pushNext replaces it.
   */
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rlLayoutOption:
        switch (optionType) {
          case TYPE_THREE_POINT:
            OptionDialog dialog = new OptionDialog();
            dialog.show(getSupportFragmentManager(), TAG);
            break;
          case TYPE_QUERY:
            // Opens a new instance of this activity with the bundled guide page, a white opaque
            // toolbar and the black back icon. No option type is passed, so the new screen gets
            // -1.
            WebViewBean webViewBean = new WebViewBean();
            webViewBean.setTitle(" ");
            webViewBean.setBgColor("#FFFFFF");
            webViewBean.setColor("#000000");
            webViewBean.setOpacity(1f);
            webViewBean.setBlackBackIcon(true);
            Intent intent = new Intent(context, TelegramRecordWebActivity.class);
            intent.putExtra(KEY_URL, "file:///android_asset/mining/miningGuide.html");
            intent.putExtra(KEY_DATA, new Gson().toJson(webViewBean));
            startActivity(intent);
            break;
          case TYPE_MERCHANT:
            jsBridge.callHandler(CallHandlerEnum.HANDLER_PUSH_NEXT.info, "",
                new ResultCallBack() {
                  @Override
                  public void onResult(Object data) {

                  }
                });
            break;
          case TYPE_QUERY_TWO:
            String url = "https://agreement.example/en/wallet/conversion.html";
            WebViewLauncher.openWebView(this, url, " ");
            break;
          default:
        }
        break;
      default:
    }

  }

  /**
   * 刷新JSHandler
   */
  public void refreshCallHandler() {
    // Asks the page to refresh. The result callback stops the spinner, so a pull-to-refresh ends
    // when the page answers.
    jsBridge.callHandler(CallHandlerEnum.HANDLER_REFRESH.info, "", new ResultCallBack() {
      @Override
      public void onResult(Object data) {
        refreshLayout.setRefreshing(false);
      }
    });
  }

  /**
   * Loads the right-hand icon into option. It reads "file" URIs from assets and loads http or
   * https through Glide, and ignores other schemes or no scheme.
   */
  public void rightImage(Uri uri, String image) {
    String scheme = uri.getScheme();
    if (scheme != null) {
      switch (scheme) {
        case "file":
          InputStream is = null;
          try {
            String path = uri.toString().substring(7);
            String appId = WebViewUtils.getInstance().getAppId(url);
            String module = WebViewUtils.getInstance().getModule(appId);
            String filePath = module + path;
            // 从assets目录下读取图片
            is = getAssets().open(filePath);
            Logs.e(filePath);
            // 将输入流解析成bitmap
            Bitmap bitmap = BitmapFactory
                .decodeStream(is);
            option.setImageBitmap(bitmap);
          } catch (Exception e) {
            e.printStackTrace();
          } finally {
            if (is != null) {
              try {
                is.close();
              } catch (Exception ignored) {
              }
            }
          }
          break;
        case "http":
        case "https":
          Glide.with(this).load(image).into(option);
          break;
        default:
          break;
      }
    }
  }

  /**
   * Returns a wrapped copy of the drawable with its tint set to the parsed colour.
   * Color.parseColor throws IllegalArgumentException for strings it cannot parse.
   */
  public Drawable tintDrawable(Drawable drawable, String color) {
    ColorStateList colors = ColorStateList.valueOf(Color.parseColor(color));
    final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
    DrawableCompat.setTintList(wrappedDrawable, colors);
    return wrappedDrawable;
  }

}
