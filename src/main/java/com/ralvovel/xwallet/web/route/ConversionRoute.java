/*
 * Handles the single route verifyPopup by showing a non-cancelable confirm dialog with the
 * verifyInfo text from the parameters; any other route name does nothing and returns false.
 */
package com.ralvovel.xwallet.web.route;

import android.content.Context;
import android.view.View;

import com.ralvovel.jsbridge.module.JBMap;
import com.ralvovel.xwallet.view.dialogutils.ConfirmDialog2;
import com.ralvovel.xwallet.web.proxy.RouteSubject;

public class ConversionRoute implements RouteSubject {

    private Context mContext;
    private boolean isStartActivity;

    @Override
    public boolean route(String route, JBMap params, Context context) {
        mContext = context;
        isStartActivity = false;
        switch (route) {
            case "verifyPopup":
                ConfirmDialog2 confirmDialog = ConfirmDialog2.create(mContext);
                confirmDialog.setContent(params.getString("verifyInfo"));
                confirmDialog.setCancelable(false);
                // The button gets an empty label and a listener with no body of its own.
                confirmDialog.setConfirmButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                confirmDialog.show();
                // This flag is reset on each call, so only a call that shows the popup
                // returns true.
                isStartActivity = true;
                break;
        }
        return isStartActivity;
    }
}
