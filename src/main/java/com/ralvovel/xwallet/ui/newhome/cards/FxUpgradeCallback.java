/*
 * Turns the fx upgrade request into an emitter that gives at most one FxUpgradeBean and then
 * completes. Errors are passed to ErrorHandlingCallback, and the stream then ends as a plain
 * completion, so subscribers never receive onError from it.
 */
package com.ralvovel.xwallet.ui.newhome.cards;

import android.content.Context;

import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.bean.FxUpgradeBean;

import io.reactivex.ObservableEmitter;
import network.http.client.core.result.ApiResponse;

class FxUpgradeCallback extends ErrorHandlingCallback<ApiResponse<FxUpgradeBean>> {
    final ObservableEmitter<? super FxUpgradeBean> emitter;

    FxUpgradeCallback(CardListRepository repo, Context context, ObservableEmitter<? super FxUpgradeBean> emitter) {
        super(context);
        this.emitter = emitter;
    }

    @Override
    public void onError(int type, String info) {
        super.onError(type, info);
        emitter.onComplete();
    }

    @Override
    public void onSuccess(ApiResponse<FxUpgradeBean> apiResponse) {
        if (apiResponse.data != null) {
            emitter.onNext(apiResponse.data);
        }
        emitter.onComplete();
    }
}
