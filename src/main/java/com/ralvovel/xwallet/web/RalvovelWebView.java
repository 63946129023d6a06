/*
 * Configures a WebView for the app's web pages: every constructor runs init, which sets storage,
 * file, cache, image, JavaScript and user agent options. Touch handling decides when the view's
 * grandparent may intercept gestures, using the horizontal over-scroll state from onOverScrolled.
 * Scroll changes go to an optional listener, and destroy clears navigation data and cached storage
 * before releasing the view.
 */
package com.ralvovel.xwallet.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ralvovel.xwallet.config.ServerHost;
import com.ralvovel.xwallet.utils.LanguageUtils;

public class RalvovelWebView extends WebView {
    private static final String TAG = "RalvovelWebView";

    /**
     * 滚动接口
     */
    ScrollInterface mScrollInterface;
    public RalvovelWebView(Context context) {
        super(context);
        init();
    }
    public RalvovelWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public RalvovelWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        //获取webSettings
        WebSettings webSettings = getSettings();
        //是否开启DOM存储
        webSettings.setDomStorageEnabled(true);

        //是否允许访问文件
        webSettings.setAllowFileAccess(true);
        //是否允许运行在一个file scheme下的JavaScript 去获取其他的file scheme的资源
        webSettings.setAllowFileAccessFromFileURLs(false);
        //是否允许运行在一个file scheme下的JavaScript 去获取任意来源的资源
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        //是否允许开启 应用缓存
        webSettings.setAppCacheEnabled(true);
        //是否允许访问 附加内容URL
        webSettings.setAllowContentAccess(true);
        //是否允许数据库存储
        webSettings.setDatabaseEnabled(true);
        //是否自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //设置网页字体大小，默认为100，也是正常字号
        webSettings.setTextZoom(100);
        //设置缓存模式,可选值有:
        //  WebSettings.LOAD_DEFAULT, WebSettings.LOAD_NORMAL, WebSettings.LOAD_CACHE_ELSE_NETWORK,
        //  WebSettings.LOAD_NO_CACHE, WebSettings.LOAD_CACHE_ONLY
        //  此处不使用缓存，只从网络加载
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // This branch sets the final value for image loading, overriding the earlier call. Images
        // load automatically on KitKat and later and are held back on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets some insecure subresources load on an HTTPS page instead of
            // blocking all of them.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Appends a bridge marker and the current locale tag to the default agent, for example
        // "<default>/RalvovelBridgeCommonBrowser/language=en".
        webSettings.setUserAgentString(webSettings.getUserAgentString()+ "/" + "RalvovelBridgeCommonBrowser" + "/language=" + LanguageUtils.getInstance().getLocaleTag());
        // Remote debugging of page content follows the server config's debug flag; the setting
        // applies to the whole process, not only this view.
        WebView.setWebContentsDebuggingEnabled(ServerHost.isDebug);
    }

    @Override
    public void destroy() {
        // Loading is stopped and the history, cache files and the two named databases are removed
        // before super.destroy, because the view must not be used once destroyed.
        this.stopLoading();
        clearHistory();
        clearCache(true);
        getContext().deleteDatabase("webview.db");
        getContext().deleteDatabase("webviewCache.db");
        super.destroy();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollInterface != null) {
            mScrollInterface.ScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * True when the last over-scroll hit the horizontal limit, so the content cannot move further
     * sideways.
     */
    private boolean isScrollX = false ;


    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        this.isScrollX = clampedX ;
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // With one finger, DOWN resets the flag and claims the gesture, and MOVE keeps the
            // claim only while the content is not clamped horizontally. UP, CANCEL and other
            // actions release it, and with more fingers the view always claims it. For example, a
            // sideways drag that reaches the right edge sets isScrollX, so the next MOVE lets the
            // grandparent take the swipe.
            if (MotionEventCompat.getPointerCount(ev) == 1) {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        getParent().getParent().requestDisallowInterceptTouchEvent(isScrollX ? false : true);
                        break;
                    default:
                        getParent().getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                    case MotionEvent.ACTION_DOWN:
                        isScrollX = false;
                        getParent().getParent().requestDisallowInterceptTouchEvent(true);
                        break;

                }
            } else {
                getParent().getParent().requestDisallowInterceptTouchEvent(true);
            }
        }catch(Exception e) {
            Log.d(TAG, "onTouchEvent() called with: event = [" + ev + "]");
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 设置滚动接口
     */
    public void setScrollInterface(ScrollInterface scrollInterface) {
        this.mScrollInterface = scrollInterface;
    }


    /**
     * Callback receiving the new and old horizontal and vertical scroll positions on every scroll
     * change.
     */
    public interface ScrollInterface {
        void ScrollChanged(int l, int t, int oldl, int oldt);
    }

}
