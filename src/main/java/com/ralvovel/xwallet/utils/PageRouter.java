/*
 * Turns a route name into an app screen in two ways. handleRoute reads "route_page",
 * "collapse_key" and "orderNo" from the intent given to setIntentAndPager and acts at once: it
 * switches the view pager or starts a web page, the notice list, collection history or an order
 * record. buildIntent uses the name and order number from setRoute and only returns an Intent for
 * the caller to start. The matching setter must run before each method.
 */
package com.ralvovel.xwallet.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralvovel.xwallet.bean.WebViewBean;
import com.ralvovel.xwallet.ui.newhome.NoticeActivity;
import com.ralvovel.xwallet.ui.wallet.CollectionHistoryActivity;
import com.ralvovel.xwallet.view.CustomViewPager;
import com.ralvovel.xwallet.web.WebActivity;

public class PageRouter {
    private Context context;
    /**
     * handleRoute overwrites routePage from the intent, so a later buildIntent call sees that
     * value.
     */
    private String routePage, orderNo;
    /**
     * May be null, in which case the "chat" route does nothing.
     */
    private CustomViewPager viewPager;
    private Intent intent;

    public PageRouter(Context context) {
        this.context = context;
    }

    public static PageRouter create(Context context) {
        return new PageRouter(context);
    }

    public void handleRoute() {
        // intent must have been set through setIntentAndPager before this runs.
        routePage = intent.getStringExtra("route_page");
        if (!TextUtils.isEmpty(routePage)) {
            switch (routePage) {
                case "chat":
                    if (viewPager != null) {
                        // Jumps to page index 2 without a scroll animation.
                        viewPager.setCurrentItem(2, false);
                    }
                    break;
                case "mining":
                    Intent toWebIntent = new Intent(context, WebActivity.class);
                    // Mining loads a bundled asset page. Its title bean has a two-space title.
                    toWebIntent.putExtra("key_url", "file:///android_asset/mining/index.html");
                    toWebIntent.putExtra("key_option_type", 1);
                    toWebIntent.putExtra("canRefresh", true);
                    WebViewBean webViewBean = new WebViewBean();
                    webViewBean.setTitle("  ");
                    toWebIntent.putExtra("key_data", new Gson().toJson(webViewBean));
                    toWebIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(toWebIntent);
                    break;
                case "conversion":
                    WebViewBean webViewBean2 = new WebViewBean();
                    Intent conversionIntent = new Intent(context, WebActivity.class);
                    webViewBean2.setTitle(" ");
                    webViewBean2.setBgColor("#FFFFFF");
                    webViewBean2.setColor("#000000");
                    webViewBean2.setOpacity(1.0f);
                    webViewBean2.setBlackBackIcon(true);
                    conversionIntent.putExtra("key_url", "https://mobile.example/conversion/history.html");
                    conversionIntent.putExtra("key_data", new Gson().toJson(webViewBean2));
                    conversionIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(conversionIntent);
                    break;
                case "messageService":
                    Intent noticeIntent = new Intent(context, NoticeActivity.class);
                    context.startActivity(noticeIntent);
                    break;
                case "receive":
                    // The history screen opens only when collapse_key equals the app package name.
                    String collapseKey = intent.getStringExtra("collapse_key");
                    if (collapseKey != null && collapseKey.equals("com.ralvovel.xwallet")) {
                        Intent historyIntent = new Intent(context, CollectionHistoryActivity.class);
                        context.startActivity(historyIntent);
                    }
                    // falls through: the order record is opened as well
                case "redPacketRefund":
                    // This local shadows the field and comes straight from the intent, so it may
                    // be null. Unlike buildIntent, it is not replaced with "-1". For "receive"
                    // with a matching key, two activities start, and the record screen ends up
                    // above history.
                    String orderNo = intent.getStringExtra("orderNo");
                    Intent recordIntent = RecordIntentFactory.createRecordIntent(context, orderNo);
                    context.startActivity(recordIntent);
                    break;
                default:
                    break;
            }
        }else {
            // With no route, only the collapse_key check applies; otherwise nothing starts.
            String collapseKey = intent.getStringExtra("collapse_key");
            if (collapseKey != null && collapseKey.equals("com.ralvovel.xwallet")) {
                Intent historyIntent = new Intent(context, CollectionHistoryActivity.class);
                context.startActivity(historyIntent);
            }
        }
    }

    public PageRouter setIntentAndPager(Intent intent, CustomViewPager viewPager) {
        this.viewPager = viewPager;
        this.intent = intent;
        return this;
    }

    public PageRouter setRoute(String routePage, String orderNo) {
        this.routePage = routePage;
        this.orderNo = orderNo;
        return this;
    }

    public Intent buildIntent() {
        Intent intent = null;
        // routePage must be non-null, because a switch on a null String throws
        // NullPointerException.
        switch (routePage) {
            case "mining":
                intent = new Intent(context, WebActivity.class);
                intent.putExtra("key_url", "file:///android_asset/mining/index.html");
                intent.putExtra("key_option_type", 1);
                intent.putExtra("canRefresh", true);
                WebViewBean webViewBean = new WebViewBean();
                webViewBean.setTitle("  ");
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("key_data", new Gson().toJson(webViewBean));
                break;
            case "conversion":
                WebViewBean webViewBean2 = new WebViewBean();
                intent = new Intent(context, WebActivity.class);
                webViewBean2.setTitle(" ");
                webViewBean2.setBgColor("#FFFFFF");
                webViewBean2.setColor("#000000");
                webViewBean2.setOpacity(1.0f);
                webViewBean2.setBlackBackIcon(true);
                intent.putExtra("key_url", "https://mobile.example/conversion/history.html");
                intent.putExtra("key_data", new Gson().toJson(webViewBean2));
                break;
            case "messageService":
                intent = new Intent(context, NoticeActivity.class);
                break;
            case "receive":
                intent = new Intent(context, CollectionHistoryActivity.class);
                // CLEAR_TOP closes any activities above an existing history screen in the task
                // instead of stacking a second one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;
            case "redPacketRefund":
                // A missing order number becomes "-1". The field itself is changed, so the value
                // stays for later calls.
                if (orderNo == null) {
                    orderNo = "-1";
                }
                intent = RecordIntentFactory.createRecordIntent(context, orderNo);
                break;
            default:
                // An unknown route gives an empty Intent with no target, never null.
                intent = new Intent();
                break;
        }
        return intent;
    }
}
