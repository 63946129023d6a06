/*
 * Shows a web page for a reCAPTCHA check and, when an EventBus event carries the solved code,
 * sends it to the server for verification. Success closes the activity; failure reloads the page
 * so the check can be done again.
 */
package com.ralvovel.xwallet.web;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.UserAccountApi;
import com.ralvovel.xwallet.bean.GoogleRecaptchaBean;
import com.ralvovel.xwallet.utils.DialogUtils;

import network.http.client.core.result.ApiResponse;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoogleAuthWebActivity extends WebActivity {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void authRecaptcha(GoogleRecaptchaBean googleRecaptchaBean){
        // Only events whose subscribe id is 90004 are handled, and others are ignored. The code is
        // cast to String, so a value of any other type throws here.
        if (90004 == googleRecaptchaBean.getSubscribeId()){
            String recaptchaCode = (String) googleRecaptchaBean.getRecaptchaCode();
            DialogUtils.showLoadingDialog(this);
            siteVerify(recaptchaCode);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Stores the subscribe id from the launch data on the WebView under the webview_id key.
        webView.setTag(R.id.webview_id,data.getSubscribeId());
        webView.setVerticalScrollBarEnabled(true);
    }

    public void siteVerify(String code){
        // The loading dialog shown by authRecaptcha is dismissed in both outcomes.
        UserAccountApi.verifyRecaptcha(code, new ErrorHandlingCallback<ApiResponse<Object>>(this){

            @Override
            public void onError(int errorCode, String error) {
                super.onError(errorCode, error);
                GoogleAuthWebActivity.this.webView.reload();
                DialogUtils.dismissCurrentDialog();
            }

            @Override
            public void onSuccess(ApiResponse<Object> message) {
                DialogUtils.dismissCurrentDialog();
                GoogleAuthWebActivity.this.finish();
            }
        });
    }


}
