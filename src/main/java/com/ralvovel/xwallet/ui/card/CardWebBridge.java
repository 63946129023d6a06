/*
 * Exposes a method that page scripts in a WebView can call. A call to intentHome broadcasts a
 * request to refresh the home card list over EventBus, then finishes the activities held by
 * ActivityStackManager.
 */
package com.ralvovel.xwallet.ui.card;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.ralvovel.xwallet.bean.RefreshHomeCardList;
import com.ralvovel.xwallet.utils.ActivityStackManager;

import org.greenrobot.eventbus.EventBus;

public class CardWebBridge {
    private boolean isHome;

    CardWebBridge(Activity activity, boolean isHome) {
        this.isHome = isHome;
    }

    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void intentHome() {
        // The refresh event is posted with an empty string argument before the activity stack is
        // finished.
        EventBus.getDefault().post(new RefreshHomeCardList(""));
        if (isHome)
            ActivityStackManager.getInstance().finishStackActivities();
        else
            ActivityStackManager.getInstance().finishStackActivities();
    }

}
