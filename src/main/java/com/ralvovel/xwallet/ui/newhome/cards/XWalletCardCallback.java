/*
 * Turns the main card list request into a single result for the zip in
 * CardListRepository.getCardList. A non-null body is wrapped in MergeWalletCardBean and emitted. A
 * request error or a null body becomes an ApiException, which makes that zip fail.
 */
package com.ralvovel.xwallet.ui.newhome.cards;

import android.content.Context;

import com.ralvovel.xwallet.api.ApiException;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.bean.CardListInfoBean;
import com.ralvovel.xwallet.bean.MergeWalletCardBean;

import io.reactivex.ObservableEmitter;
import network.http.client.core.result.ApiResponse;

class XWalletCardCallback extends ErrorHandlingCallback<ApiResponse<CardListInfoBean>> {
    final ObservableEmitter<? super MergeWalletCardBean> emitter;

    XWalletCardCallback(CardListRepository cardListRepository, Context context, ObservableEmitter<? super MergeWalletCardBean> emitter) {
        super(context);
        this.emitter = emitter;
    }

    @Override
    public void onError(int type, String info) {
        super.onError(type, info);
        // Once tryOnError has run, the emitter is disposed, so the onComplete after it has no
        // effect.
        emitter.tryOnError(new ApiException(type, info));
        emitter.onComplete();
    }

    @Override
    public void onSuccess(ApiResponse<CardListInfoBean> apiResponse) {
        MergeWalletCardBean mergeWalletCardBean = new MergeWalletCardBean();
        CardListInfoBean cardListInfoBean = apiResponse.data;
        if (cardListInfoBean != null) {
            mergeWalletCardBean.setCardListInfoBean(cardListInfoBean);
            emitter.onNext(mergeWalletCardBean);
        } else {
            // The code 909870 with the message "Error data null" marks a successful response that
            // carried no data.
            emitter.tryOnError(new ApiException(909870, "Error data null"));
        }
        emitter.onComplete();
    }
}
