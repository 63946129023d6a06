/*
 * Entry point for web screens: openWebView starts WebViewActivity with the extras it reads, and
 * openTelegramRecord starts TelegramRecordWebActivity with its own keys and a Gson-serialized
 * WebViewBean. The instance fields build page URLs that embed the LanguageUtils language code.
 * Both methods add FLAG_ACTIVITY_NEW_TASK before starting the activity.
 */
package com.ralvovel.xwallet.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.exoplayer2.util.Log;
import com.google.gson.Gson;
import com.ralvovel.xwallet.bean.WebViewBean;
import com.ralvovel.xwallet.utils.LanguageUtils;
import com.ralvovel.xwallet.web.TelegramRecordWebActivity;

public class WebViewLauncher {
    /**
     * The language code is read when the launcher is constructed, so a later language change only
     * shows up in a new instance.
     */
    public String helpInstructionsUrl = "https://agreement.example/" + LanguageUtils.getInstance().getLanguageCode() + "/app/helpInstructionsInMakingPaymentsToMerchants.html";
    public String collectionTreatyUrl = "https://agreement.example/" + LanguageUtils.getInstance().getLanguageCode() + "/app/collectionTreaty.html";
    public String bindingNpxsxemUrl = "https://agreement.example/" + LanguageUtils.getInstance().getLanguageCode() + "/app/bindingPersonalNPXSXEM.html";
    public String helpDescriptionUrl = "https://agreement.example/" + LanguageUtils.getInstance().getLanguageCode() + "/app/helpDescription.html";
    public String coinWalletGuideUrl = "https://agreement.example/" + LanguageUtils.getInstance().getLanguageCode() + "/app/coinWalletGuide.html";
    public String walletSetupGuideUrl = "https://agreement.example/" + LanguageUtils.getInstance().getLanguageCode() + "/app/walletSetupGuide.html";
    public String kycNotificationUrl = "https://agreement.example/" + LanguageUtils.getInstance().getLanguageCode() + "/app/kycNotification.html";

    public static void openWebView(Context context, String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("LOADURL", url);
        bundle.putString("TITLE", title);
        bundle.putBoolean("ISRECORD",false);
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtras(bundle);
        // NEW_TASK lets callers pass an application or service Context, which cannot start an
        // activity without it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    public static void openTelegramRecord(Context context, String url) {
        Log.e("jumpWebViewRecordActivity", url);
        Intent intent = new Intent(context, TelegramRecordWebActivity.class);
        intent.putExtra("key_url", url);
        // Record screen gets option type 1, refresh enabled, and a bean whose title is a single
        // space, sent as JSON under key_data.
        intent.putExtra("key_option_type", 1);
        intent.putExtra("canRefresh", true);
        WebViewBean webViews = new WebViewBean();
        webViews.setTitle(" ");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("key_data", new Gson().toJson(webViews));
        context.startActivity(intent);
    }
}
