/*
 * Turns the fx card request into one MergeWalletCardBean followed by completion, on success and on
 * failure alike. Because of this, the zip in CardListRepository.getCardList never fails because of
 * this request. The wrapped card may be null, the server's card, or a placeholder built on error.
 */
package com.ralvovel.xwallet.ui.newhome.cards;

import android.content.Context;

import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.bean.CardListInfoBean;
import com.ralvovel.xwallet.bean.MergeWalletCardBean;
import com.ralvovel.xwallet.utils.AppPreferences;

import io.reactivex.ObservableEmitter;
import network.http.client.core.result.ApiResponse;

class FxCardCallback extends ErrorHandlingCallback<ApiResponse<CardListInfoBean.CardInfoBean>> {
    final ObservableEmitter<? super MergeWalletCardBean> emitter;

    FxCardCallback(CardListRepository cardListRepository, Context context, ObservableEmitter<? super MergeWalletCardBean> emitter) {
        super(context);
        this.emitter = emitter;
    }

    @Override
    public void onError(int type, String info) {
        super.onError(type, info);
        MergeWalletCardBean mergeWalletCardBean = new MergeWalletCardBean();
        // Only error type 100008 yields a placeholder card of type -111 with a style URL; any
        // other error emits a wrapper with no card.
        if (type == 100008) {
            CardListInfoBean.CardInfoBean cardInfoBean = new CardListInfoBean.CardInfoBean();
            cardInfoBean.setType(-111);
            cardInfoBean.setCardStyle("http://files.example/merchant/xwallet_rHVhzxB5UC");
            mergeWalletCardBean.setCardInfoBean(cardInfoBean);
        }
        emitter.onNext(mergeWalletCardBean);
        emitter.onComplete();
    }

    @Override
    public void onSuccess(ApiResponse<CardListInfoBean.CardInfoBean> apiResponse) {
        CardListInfoBean.CardInfoBean cardInfoBean = apiResponse.data;
        MergeWalletCardBean mergeWalletCardBean = new MergeWalletCardBean();
        if (cardInfoBean != null) {
            // When the "fx_card_move" preference is true, the server card's type is changed to
            // -112. With the default of false, the card keeps its server type.
            boolean showFxCard = (Boolean) AppPreferences.requireInstance().getValue("fx_card_move", false);
            if (showFxCard) {
                cardInfoBean.setType(-112);
            }
        }
        mergeWalletCardBean.setCardInfoBean(cardInfoBean);
        emitter.onNext(mergeWalletCardBean);
        emitter.onComplete();
    }
}
