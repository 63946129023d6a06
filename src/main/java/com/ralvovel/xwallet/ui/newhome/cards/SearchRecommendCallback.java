/*
 * Turns the card recommendation request into an emitter that gives at most one list and then
 * completes. Failures are passed to ErrorHandlingCallback, and the stream then ends with neither
 * an item nor an error.
 */
package com.ralvovel.xwallet.ui.newhome.cards;

import android.content.Context;

import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.bean.SearchCardRecommendBean;

import io.reactivex.ObservableEmitter;
import network.http.client.core.result.ApiResponse;

import java.util.List;

class SearchRecommendCallback extends ErrorHandlingCallback<ApiResponse<List<SearchCardRecommendBean>>> {
    final ObservableEmitter<? super List<SearchCardRecommendBean>> emitter;

    SearchRecommendCallback(CardListRepository repo, Context context, ObservableEmitter<? super List<SearchCardRecommendBean>> emitter) {
        super(context);
        this.emitter = emitter;
    }

    @Override
    public void onError(int type, String info) {
        super.onError(type, info);
        emitter.onComplete();
    }

    @Override
    public void onSuccess(ApiResponse<List<SearchCardRecommendBean>> apiResponse) {
        // An empty list is treated the same as a missing one: subscribers see only completion.
        if (apiResponse.data != null && apiResponse.data.size() > 0){
            emitter.onNext(apiResponse.data);
        }
        emitter.onComplete();
    }
}
