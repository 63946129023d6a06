/*
 * Opens a native share screen chosen by the page's exact app id and answers the page either at
 * once or when a share-success event arrives on the EventBus. Unknown or missing ids get error
 * 90007. getModuleName() registers the module for events, and shareSuccess() answers the held
 * callback on event id 3.
 */
package com.ralvovel.xwallet.web.module;

import android.content.Intent;

import com.ralvovel.jsbridge.module.JBCallback;
import com.ralvovel.jsbridge.module.JBMap;
import com.ralvovel.jsbridge.module.JSBridgeMethod;
import com.ralvovel.jsbridge.module.JsModule;
import com.ralvovel.xwallet.bean.EventBean;
import com.ralvovel.xwallet.bean.WebResuld;
import com.ralvovel.xwallet.share.CarnivalShareActivity;
import com.ralvovel.xwallet.ui.ShareActivity;
import com.ralvovel.xwallet.web.WebViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShareModule extends JsModule {
    /**
     * Holds one pending callback only, so a second share started before event 3 replaces it and
     * the earlier callback is never answered.
     */
    private JBCallback callback;
    @JSBridgeMethod
    public void all(JBMap map,final JBCallback callback){
        String appId = WebViewUtils.getInstance().getAppId(getWebView().getUrl());
        switch (appId == null ? "" : appId){
            case "Red201903291553845970":
                Intent intent = new Intent(mContext, com.ralvovel.xwallet.ui.bonus.ShareActivity.class);
                intent.putExtra("WebURL", map.getString("url"));
                mContext.startActivity(intent);
                // This screen's outcome is not awaited: the page is answered with success right
                // after the activity starts.
                callback.apply(new WebResuld().toJson());
                break;
            case "123456789":
                Intent shareIntent = new Intent(mContext, ShareActivity.class);
                shareIntent.putExtra("WebURL", map.getString("url"));
                shareIntent.putExtra("webContent", map.getString("description"));
                mContext.startActivity(shareIntent);
                this.callback = callback;
                break;
            case "Carnival201909041567566630":
                Intent carnivalIntent = new Intent(mContext, CarnivalShareActivity.class);
                carnivalIntent.putExtra("WebURL", map.getString("url"));
                carnivalIntent.putExtra("webContent", map.getString("description"));
                mContext.startActivity(carnivalIntent);
                this.callback = callback;
                break;
            default:
                callback.apply(new WebResuld(90007,"Unknown Share").toJson());
                break;
        }
    }

    @Override
    public String getModuleName() {
        // Registration is a side effect of the first getModuleName call and happens only once.
        // Until then, shareSuccess receives no events.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        return "share";
    }

    @Subscribe
    public void shareSuccess(EventBean eventBean){
        if(callback!=null){
            if(eventBean.getEventId() == 3){
                callback.apply(new WebResuld().toJson());
                callback = null;
            }
        }
    }
}
