/*
 * Opens the customer-service page in the app's WebView. When stored login data exists, it adds the
 * user's mobile number as the name parameter and the email as the email parameter. Without login
 * data the bare page URL is opened.
 */
package com.ralvovel.xwallet.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.ui.webview.WebViewLauncher;

public class CustomerServiceHelper {

    private static CustomerServiceHelper instance;

    /**
     * Creates the shared instance on first call. The helper holds no state of its own.
     */
    public static CustomerServiceHelper getInstance() {
        if (instance == null) {
            instance = new CustomerServiceHelper();
        }
        return instance;
    }

    public void showCustomerService(Context context) {
        LoginBean loginBean = AppPreferences.requireInstance().getLoginBean();
        StringBuffer uri = new StringBuffer();
        if (loginBean != null) {
            String email = loginBean.getEmail();
            String mobile = loginBean.getMobile();

            // Both parameters are always written once login data exists, left empty when a field
            // is blank. Example: mobile "+1 555" and no email give "?name=%2B1%20555&email=".
            uri.append("?");
            uri.append("name");
            uri.append("=");
            if (!TextUtils.isEmpty(mobile)) {
                uri.append(Uri.encode(mobile));
            }

            uri.append("&");
            uri.append("email");
            uri.append("=");
            if (!TextUtils.isEmpty(email)) {
                uri.append(Uri.encode(email));
            }
        }

        DebugLogger.logInfo("https://customerservice.example/zendesk.html" + uri.toString() + "------");

        // The page title comes from a string resource of the calling context.
        WebViewLauncher.openWebView(context, "https://customerservice.example/zendesk.html" + uri.toString(), context.getString(R.string.zen_message_24));
    }

}
