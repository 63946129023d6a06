/*
 * Forwards a reCAPTCHA token from the page, exposed under the module name "auth", to native
 * subscribers over EventBus, tagged with the web view's webview_id tag. It then closes the hosting
 * web page unless the tag is 90004, and replies with an empty WebResuld.
 */
package com.ralvovel.xwallet.web.module;

import com.ralvovel.jsbridge.module.JBCallback;
import com.ralvovel.jsbridge.module.JSBridgeMethod;
import com.ralvovel.jsbridge.module.JsModule;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.GoogleRecaptchaBean;
import com.ralvovel.xwallet.bean.WebResuld;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.DebugLogger;

import org.greenrobot.eventbus.EventBus;

public class GoogleAuthModule extends JsModule {

    @Override
    public String getModuleName() {
        return "auth";
    }

    @JSBridgeMethod
    public void recaptcha(String recaptcha, JBCallback callback) {
        WebResuld result = new WebResuld();
        Integer subscribeId = (Integer) getWebView().getTag(R.id.webview_id);
        // Ids 90001 and 90002 are posted sticky, so a subscriber that registers after this call
        // still gets the token; any other id is a plain post seen only by current subscribers.
        switch (subscribeId) {
            case 90001:
                EventBus.getDefault().postSticky(new GoogleRecaptchaBean(recaptcha, subscribeId));
                break;
            case 90002:
                EventBus.getDefault().postSticky(new GoogleRecaptchaBean(recaptcha, subscribeId));
                break;
            default:
                EventBus.getDefault().post(new GoogleRecaptchaBean(recaptcha, subscribeId));
                break;
        }
        if (subscribeId != 90004) {
            ActivityStackManager.getInstance().finishWebActivity(getWebView().getUrl());
        }
        DebugLogger.logInfo("=====》 进入了嘛？");
        callback.apply(result.toJson());
    }
}
