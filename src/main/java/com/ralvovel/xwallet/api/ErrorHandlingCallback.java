/*
 * Shared error handling for API callbacks. Every error code and message goes to
 * ErrorConfig.setResultInfo first, and a few codes then get extra handling. Codes 10002, 300 and
 * 10004 clear the session with AccountUtils.logout and show a dialog that cannot be dismissed; its
 * button closes all activities, starts SplashActivity and logs out the messaging account. Code
 * 200401 shows a dialog that opens the recaptcha web page. The class is abstract, so callers
 * subclass it and pass in a Context, which is used for dialogs, strings and starting activities.
 */
package com.ralvovel.xwallet.api;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.XWalletApplication;
import com.ralvovel.xwallet.bean.WebViewBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.ui.SplashActivity;
import com.ralvovel.xwallet.utils.AccountUtils;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.LanguageUtils;
import com.ralvovel.xwallet.view.dialogutils.DialogManager;
import com.ralvovel.xwallet.web.GoogleAuthWebActivity;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;

import network.http.client.core.result.ResultCallback;

public abstract class ErrorHandlingCallback<T> extends ResultCallback<T> {

    /**
     * Kept for the callback's lifetime and used to read strings, build dialogs and start
     * activities.
     */
    private Context mContext;
    public ErrorHandlingCallback(Context context) {
        mContext = context;
    }

    /**
     * Opens GoogleAuthWebActivity on the recaptcha page for the current locale tag. Its look comes
     * from a WebViewBean passed as JSON under "key_data". The event is stored as the bean's
     * subscribe id; onError passes 90004.
     */
    public void authRecaptchaActivity(int event) {
        WebViewBean webViewBean = new WebViewBean();
        Intent intent = new Intent(mContext, GoogleAuthWebActivity.class);
        webViewBean.setTitle(mContext.getString(R.string.web_view_title_recaptcha));
        webViewBean.setBgColor("#FFFFFF");
        webViewBean.setColor("#000000");
        webViewBean.setOpacity(1f);
        webViewBean.setBlackBackIcon(true);
        webViewBean.setSubscribeId(event);
        intent.putExtra("key_url", "https://api.wallet.example/xwallet/recaptcha/" + LanguageUtils.getInstance().getLocaleTag());
        intent.putExtra("key_data", new Gson().toJson(webViewBean));
        mContext.startActivity(intent);
    }


    @Override
    public void onError(int code, String info) {
        // Runs before the branches, so ErrorConfig sees every code, including the ones that then
        // force a logout.
        ErrorConfig.setResultInfo(code, info, mContext);
        // AccountUtils.logout runs before the dialog is shown, so the session is already cleared
        // even if the user never taps confirm.
        if(code == 10002 || code == 300){
            AccountUtils.logout(mContext);
            DialogManager dialogManager = DialogManager.getInstance(mContext);

            dialogManager.setContent(mContext.getString(R.string.str_token_overdue));
            dialogManager.setCancelable(false);
            dialogManager.setConfirmButton("", v -> {
                ActivityStackManager.getInstance().finishAllActivities();
                Intent intent = new Intent(mContext, SplashActivity.class);
                // NEW_TASK allows the start from a non-Activity context, and every activity has
                // just been finished.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                MessagesController.getInstance(UserConfig.selectedAccount).performLogout(1);
            });
            dialogManager.show();
        }else if(code == 10004){
            AccountUtils.logout(mContext);
            DialogManager dialogManager = DialogManager.getInstance(mContext);
            // Same flow as the branch above, but the message ends with the code in brackets, e.g.
            // "...[10004]".
            dialogManager.setContent(mContext.getString(R.string.str_token_overdue) + "[" + code + "]");
            dialogManager.setCancelable(false);
            dialogManager.setConfirmButton("", v -> {
                ActivityStackManager.getInstance().finishAllActivities();
                Intent intent = new Intent(mContext, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                MessagesController.getInstance(UserConfig.selectedAccount).performLogout(1);
            });
            dialogManager.show();
        }else if (code == 200401) {
            // This dialog is built on the application context rather than mContext. Nothing is
            // logged out here; confirming opens the recaptcha page with event 90004.
            DialogManager dialogManager = DialogManager.getInstance(XWalletApplication.getAppContext());
            dialogManager.setContentRes(R.string.tips_tick_out_select);
            dialogManager.setCancelable(false);
            dialogManager.setConfirmButton("", v -> {
                authRecaptchaActivity(90004);
            });
            dialogManager.show();
        }
    }


}
