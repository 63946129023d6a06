/*
 * Handles the second step of opening a card from the red packet screen, after UserInfoCallback has
 * fetched the user. When card data arrives, it finishes the activity and every stacked activity
 * and posts a JumptCardInfoEvent. It then opens the developer app screen for card type 3 and the
 * card info screen for any other type. The KYC status from the earlier user-info response is
 * passed to the opened screen. The shared dialog is dismissed on error and after every success.
 */
package com.ralvovel.xwallet.ui.newhome;

import android.content.Context;
import android.content.Intent;

import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.bean.CardListInfoBean;
import com.ralvovel.xwallet.bean.UserInfoBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.ui.developer.ui.DeveloperAppInfoActivity;
import com.ralvovel.xwallet.utils.ActivityStack;

import network.http.client.core.result.ApiResponse;

import org.telegram.utils.evtype.JumptCardInfoEvent;

class CardInfoCallback extends ErrorHandlingCallback<ApiResponse<CardListInfoBean.CardInfoBean>> {
    final UserInfoCallback userInfoCallback;
    /**
     * Raw type; its data is cast to UserInfoBean when the KYC status is read.
     */
    final ApiResponse userInfoResponse;

    CardInfoCallback(UserInfoCallback userInfoCallback, Context mContext, ApiResponse userInfoResponse) {
        super(mContext);
        this.userInfoCallback=userInfoCallback;
        this.userInfoResponse=userInfoResponse;
    }

    @Override
    public void onError(int callbackId, String errorMessage) {
        super.onError(callbackId, errorMessage);
        ErrorConfig.setResultInfo(callbackId);
        try {
            userInfoCallback.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(ApiResponse<CardListInfoBean.CardInfoBean> response) {
        CardListInfoBean.CardInfoBean cardInfoBeans = response.data;
        // Null card data skips navigation, and the code only dismisses the dialog.
        if (cardInfoBeans != null) {
            userInfoCallback.activity.finish();
            ActivityStack.getInstance().finishAll();
            org.greenrobot.eventbus.EventBus.getDefault().post(new JumptCardInfoEvent(userInfoCallback.cardNum, userInfoCallback.cardType));
            // The type may arrive as "3" or "3.0", so both select the developer app screen.
            if (userInfoCallback.cardType != null && (userInfoCallback.cardType.equals("3") || userInfoCallback.cardType.equals("3.0"))) {
                Intent intent = new Intent(userInfoCallback.intentContext, DeveloperAppInfoActivity.class);
                intent.putExtra("key_data", cardInfoBeans);
                intent.putExtra("key_kyc", ((UserInfoBean) userInfoResponse.data).getKycStatus());
                userInfoCallback.activity.startActivity(intent);
            } else {
                Intent intent = new Intent(userInfoCallback.intentContext, CardInfoActivity.class);
                intent.putExtra("key_data", cardInfoBeans);
                intent.putExtra("key_kyc", ((UserInfoBean) userInfoResponse.data).getKycStatus());
                userInfoCallback.activity.startActivity(intent);
            }
        }
        // Any exception from dismiss is printed and swallowed, so it cannot escape the callback.
        try {
            userInfoCallback.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
