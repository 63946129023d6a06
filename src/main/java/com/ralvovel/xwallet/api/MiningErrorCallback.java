/*
 * Error handling for mining requests. Codes 10002 and 10004 log the account out and show a dialog
 * that cannot be dismissed; its button closes all activities and reopens SplashActivity. Every
 * other code goes to ErrorConfig.setMiningResultInf. Unlike ErrorHandlingCallback, the two logout
 * codes skip ErrorConfig, code 300 takes the generic path, and confirming does not log out the
 * messaging account.
 */
package com.ralvovel.xwallet.api;

import android.content.Context;
import android.content.Intent;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.ui.SplashActivity;
import com.ralvovel.xwallet.utils.AccountUtils;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.view.dialogutils.DialogManager;

import network.http.client.core.result.ResultCallback;

public abstract class MiningErrorCallback<T> extends ResultCallback<T> {

    private Context context;

    public MiningErrorCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onError(int code, String info) {
        // Logout happens before the dialog is shown; the button only restarts the UI.
        if (code == 10002) {
            AccountUtils.logout(context);
            DialogManager dialogManager = DialogManager.getInstance(context);
            dialogManager.setContent(context.getString(R.string.str_token_overdue));
            dialogManager.setCancelable(false);
            dialogManager.setConfirmButton("", v -> {
                ActivityStackManager.getInstance().finishAllActivities();
                Intent intent = new Intent(context, SplashActivity.class);
                // The intent carries no flags, so context must be an Activity for this start to
                // succeed.
                context.startActivity(intent);
            });
            dialogManager.show();
        } else if (code == 10004) {
            AccountUtils.logout(context);
            DialogManager dialogManager = DialogManager.getInstance(context);
            // Same as the branch above, but the message ends with the code in brackets.
            dialogManager.setContent(context.getString(R.string.str_token_overdue) + "[" + code + "]");
            dialogManager.setCancelable(false);
            dialogManager.setConfirmButton("", v -> {
                ActivityStackManager.getInstance().finishAllActivities();
                Intent intent = new Intent(context, SplashActivity.class);
                context.startActivity(intent);
            });
            dialogManager.show();
        } else {
            // Reached for every code except 10002 and 10004.
            ErrorConfig.setMiningResultInf(code, info, context);
        }
    }
}
