package com.ralvovel.xwallet.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.ralvovel.xwallet.XWalletApplication;
import com.ralvovel.xwallet.ui.webview.WebViewLauncher;

import java.util.List;

public class TwitterUtils {
    /**
     * 是否安装twitter
     */
    private static boolean isTwitterInstalled(Context context) {
        // 获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        if (packageInfos != null && !packageInfos.isEmpty()) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                if ("com.twitter.android".equals(packName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 打开twitter，跳转至指定作者或者指定推文
     */
    public static void openTwitter(Context context, String twitterId, String userId) {
        // An empty handle falls back to a default screen name, so no URL is built with an empty
        // name.
        if (TextUtils.isEmpty(twitterId)) {
            twitterId = "sample_user";
        }
        Intent intent;
        //判断是否安装了twitter
        if (!isTwitterInstalled(XWalletApplication.getAppContext())){
            try {
                // Without the app installed, the store page opens instead. If nothing can handle
                // it, the failure is only logged.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.twitter.android&hl=en")); // 跳转应用市场进行下载
                // NEW_TASK is required because the caller's context may not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }else {
            try{
                // userId is used as a status id: when present, that post opens; otherwise the
                // profile of twitterId opens.
                if (TextUtils.isEmpty(userId)) {
                    //直接跳转到App
                    String url = "twitter://user?screen_name=" + twitterId;
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                } else {
                    //直接跳转到App
                    String url = "twitter://status?id=" + userId;
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // If the app is installed but cannot handle the scheme, the web page opens in the
                // in-app WebView. The status URL needs twitterId as well.
                try {
                    if (TextUtils.isEmpty(userId)) {
                        //跳转到H5 昵称
                        Uri uri = Uri.parse("https://twitter.com/" + twitterId);
                        WebViewLauncher.openWebView(context, uri.toString(), " ");
                    } else {
                        //跳转到H5 具体postid
                        Uri uri = Uri.parse("https://twitter.com/" + twitterId + "/" + "status/" + userId);
                        WebViewLauncher.openWebView(context, uri.toString(), "");
                    }
                }catch (Exception exception){
                    exception.printStackTrace();
                }
            }
        }
    }
}
