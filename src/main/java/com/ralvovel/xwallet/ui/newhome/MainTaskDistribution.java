/*
 * Dispatches tasks by the suffix of type. "app/tokenInfo" opens MEWAppInfoActivity.
 * "app/addWallet" records a per-user flag, posts a CardInfoRefreshBean so subscribers refresh card
 * info, logs an analytics event and closes AddFxAndXPassCardActivity. The remaining suffixes only
 * log analytics. Matching uses endsWith, so any prefix is accepted; an unmatched type does
 * nothing, and the extra objects are never read.
 */
package com.ralvovel.xwallet.ui.newhome;

import android.content.Context;
import android.content.Intent;

import com.ralvovel.xwallet.basemodule.event.TaskDistribution;
import com.ralvovel.xwallet.bean.CardInfoRefreshBean;
import com.ralvovel.xwallet.config.Customer;
import com.ralvovel.xwallet.ui.fxmining.AddFxAndXPassCardActivity;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.AnalyticsHelper;
import com.ralvovel.xwallet.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;

public class MainTaskDistribution implements TaskDistribution {
    @Override
    public void distribution(Context context, String type, Object... objects) {
        if (type.endsWith("app/tokenInfo")) {
            Intent intent = new Intent(context, MEWAppInfoActivity.class);
            context.startActivity(intent);
        } else if (type.endsWith("app/addWallet")) {
            // The key includes the user number, so each account keeps its own flag.
            PreferenceUtils.putBoolean2(context, "mew_connect_" + Customer.getUserNum(), true);
            EventBus.getDefault().post(new CardInfoRefreshBean(""));
            new AnalyticsHelper(context).logAddWallet();
            ActivityStackManager.getInstance().finishActivitiesOfClass(AddFxAndXPassCardActivity.class);
        } else if (type.endsWith("app/usersAccessFromMEW")) {
            new AnalyticsHelper(context).logUsersAccessFromMew();
        } else if (type.endsWith("app/successConnectionToMEW")) {
            new AnalyticsHelper(context).logSuccessConnectionToMew();
        } else if (type.endsWith("app/failConnectionToMEW")) {
            new AnalyticsHelper(context).logFailConnectionToMew();
        } else if (type.endsWith("app/successScanningQR")) {
            new AnalyticsHelper(context).logSuccessScanQrCode();
        } else if (type.endsWith("app/failConnectionToMEW")) {
            new AnalyticsHelper(context).logFailConnectionToMew();
        }
    }
}
