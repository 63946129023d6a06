/*
 * Maps four route names to dialogs: a dismiss dialog for kycAlert, a non-cancelable confirm popup
 * for verifyPopup, a sign-success dialog fed with the signJson parameter, and a card confirm
 * dialog for bingPhone whose confirm callback opens the email verification screen. Each handled
 * route returns true once its dialog is shown, even though no activity starts at that point, and
 * the flag is cleared at the start of every call.
 */
package com.ralvovel.xwallet.web.route;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ralvovel.jsbridge.module.JBMap;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.ui.setting.VerifyEmailActivity;
import com.ralvovel.xwallet.view.DismissDialog;
import com.ralvovel.xwallet.view.dialogutils.CardConfirmDialog;
import com.ralvovel.xwallet.view.dialogutils.ConfirmDialog2;
import com.ralvovel.xwallet.view.dialogutils.SignSuccessDialog;
import com.ralvovel.xwallet.web.proxy.RouteSubject;

public class ExtraAlretDialogRoute implements RouteSubject {

    private Context mContext;
    private boolean isStartActivity;

    @Override
    public boolean route(String route, JBMap params, Context context) {
        mContext = context;
        isStartActivity = false;
        // Unknown route names leave the flag false, so this call returns false for them.
        switch (route) {
            case "kycAlert":
                // Uses only the context and theme; the parameters are not read for this route.
                DismissDialog dismissDialog = new DismissDialog(mContext, R.style.DialogTheme);
                dismissDialog.show();
                isStartActivity = true;
                break;
            case "verifyPopup":
                ConfirmDialog2 confirmDialog = ConfirmDialog2.create(mContext);
                confirmDialog.setContent(params.getString("verifyInfo"));
                confirmDialog.setCancelable(false);
                confirmDialog.setConfirmButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                confirmDialog.show();
                isStartActivity = true;
                break;
            case "signSuccess":
                // The raw signJson string goes to the dialog as is, and its confirm callback has
                // an empty body.
                SignSuccessDialog successDialog = new SignSuccessDialog(mContext,R.style.DialogTheme,params.getString("signJson"));
                successDialog.setOnCardConfirm(new SignSuccessDialog.OnCardConfirmListener() {
                    @Override
                    public void CardConfirm() {

                    }
                });
                successDialog.show();
                isStartActivity = true;
                break;
            case "bingPhone":
                // Built with an empty message; the phone route leads to VerifyEmailActivity when
                // confirmed.
                CardConfirmDialog cardConfirmDialog = new CardConfirmDialog(mContext,R.style.DialogTheme,"");
                cardConfirmDialog.setOnCardConfirm(new CardConfirmDialog.CardConfirmListener() {
                    @Override
                    public void CardConfirm() {
                        // Uses the field, which a later route call may have replaced by the time
                        // the user confirms.
                        Intent intent = new Intent(mContext, VerifyEmailActivity.class);
                        mContext.startActivity(intent);
                    }
                });
                cardConfirmDialog.show();
                isStartActivity = true;
                break;
        }
        return isStartActivity;
    }

}
