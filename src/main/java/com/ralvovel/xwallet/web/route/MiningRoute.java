/*
 * Maps web route names to native screens for the payment code, coin transfer, mining totals and
 * the KYC flow, plus a dismiss dialog for kycAlert. Every handled case returns true, including
 * kycAlert, which shows a dialog rather than starting an activity. The only parameter read is
 * type, which is forwarded to the mining totals screen.
 */
package com.ralvovel.xwallet.web.route;

import android.content.Context;
import android.content.Intent;

import com.ralvovel.jsbridge.module.JBMap;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.ui.fxmining.FxMiningTotalMoneyActivity;
import com.ralvovel.xwallet.ui.home.PayCodeActivity;
import com.ralvovel.xwallet.ui.my.CoinTransferActivity;
import com.ralvovel.xwallet.ui.my.KycAuditingActivity;
import com.ralvovel.xwallet.ui.my.KycValidateFail2;
import com.ralvovel.xwallet.ui.my.IxsafenKycWebActivity;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.view.DismissDialog;
import com.ralvovel.xwallet.web.proxy.RouteSubject;

public class MiningRoute implements RouteSubject {

    private Context mContext;
    private boolean isStartActivity;

    @Override
    public boolean route(String route, JBMap params, Context context) {
        mContext = context;
        // Declared once and reassigned in each case that starts a screen.
        Intent intent;
        isStartActivity = false;
        // Unknown route names leave the flag false, so this call returns false for them.
        // Each call starts with the flag cleared.
        switch (route) {
            case "PayCodeActivity":
                intent = new Intent(mContext, PayCodeActivity.class);
                mContext.startActivity(intent);
                isStartActivity = true;
                break;
            case "FxTransferActivity":
                intent = new Intent(mContext, CoinTransferActivity.class);
                mContext.startActivity(intent);
                isStartActivity = true;
                break;
            case "FxMiningCoinActivity":
                intent = new Intent(mContext, FxMiningTotalMoneyActivity.class);
                // type is copied as a string extra; a missing key is passed on as whatever
                // getString returns.
                intent.putExtra("type", params.getString("type"));
                mContext.startActivity(intent);
                isStartActivity = true;
                break;
            case "KycActivity":

                // Hands the bundled kycProcedure asset page address to
                // ActivityStackManager.finishWebActivity before the KYC web screen is opened.
                ActivityStackManager.getInstance().finishWebActivity("file:///android_asset/mining/kycProcedure.html");
                intent = new Intent(mContext, IxsafenKycWebActivity.class);
                // The target page address is fixed here, with kycLimitType 0 in its query.
                intent.putExtra("key_url", "https://m.wallet.example/nkyc/?kycLimitType=0");
                mContext.startActivity(intent);
                isStartActivity = true;
                break;
            // The two KYC status routes open their screens without extras.
            case "kycVerifying":
                intent = new Intent(mContext, KycAuditingActivity.class);
                mContext.startActivity(intent);
                isStartActivity = true;
                break;
            case "kycReverify":
                intent = new Intent(mContext, KycValidateFail2.class);
                mContext.startActivity(intent);
                isStartActivity = true;
                break;
            case "kycAlert":
                // Only the context and theme are used; no parameters are read.
                DismissDialog dismissDialog = new DismissDialog(mContext, R.style.DialogTheme);
                dismissDialog.show();
                isStartActivity = true;
                break;
        }
        return isStartActivity;
    }
}
