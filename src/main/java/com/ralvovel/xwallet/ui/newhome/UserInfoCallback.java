/*
 * Handles the first step of opening a card: the user-info request made by openCardInfo. It stores
 * the activity, card ids, intent context and dialog so that CardInfoCallback can read them through
 * this object. On success it requests the card info; on error it dismisses the dialog.
 */
package com.ralvovel.xwallet.ui.newhome;

import android.content.Context;

import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.bean.UserInfoBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.view.cardslideview.FullWidthDialog;

import network.http.client.core.result.ApiResponse;

class UserInfoCallback extends ErrorHandlingCallback<ApiResponse<UserInfoBean>> {
    final ActivityRedPacketOpenList activity;
    final String cardNum;
    final String cardType;
    final Context intentContext;
    final FullWidthDialog dialog;

    /**
     * mContext goes to the base callback, while context is kept for building the intents in
     * CardInfoCallback.
     */
    UserInfoCallback(ActivityRedPacketOpenList activity, Context mContext, String cardNum, String cardType, Context context, FullWidthDialog allAlertWindowPermissionDialog) {
        super(mContext);
        this.activity = activity;
        this.cardNum = cardNum;
        this.cardType = cardType;
        this.intentContext = context;
        this.dialog = allAlertWindowPermissionDialog;
    }

    @Override
    public void onError(int callbackId, String errorMessage) {
        super.onError(callbackId, errorMessage);
        ErrorConfig.setResultInfo(callbackId);
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(ApiResponse<UserInfoBean> userInfoResponse) {
        // Passes the user-info response along, so the next step can read its KYC status.
        ServerApi.findCardInfo(cardNum, cardType, new CardInfoCallback(this, intentContext, userInfoResponse));
    }
}
