/*
 * Loads the card list, search recommendations and a remote status for the card screen and pushes
 * results to an XpassView. Requests go through a CardListRepository built over the shared
 * CardCache, run on the io scheduler and deliver on the main thread. Every subscription goes into
 * one CompositeDisposable that dispose clears. loadCardList shows a stored response once, then
 * refreshes from the network. The last complete card list shown is kept for getCardListInfo.
 */
package com.ralvovel.xwallet.ui.newhome;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ralvovel.xwallet.bean.CardListInfoBean;
import com.ralvovel.xwallet.bean.NetworkCacheControl;
import com.ralvovel.xwallet.db.NetworkCacheStore;
import com.ralvovel.xwallet.config.Customer;
import com.ralvovel.xwallet.ui.newhome.cards.CardCache;
import com.ralvovel.xwallet.ui.newhome.cards.CardListRepository;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.GsonUtils;
import com.ralvovel.xwallet.utils.DebugLogger;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 卡片列表Presenter逻辑处理部分
 */
public class XpassPresenter implements XpassContract {
    //View层接口
    @NonNull
    private XpassView view;
    //记录数据
    private CardListInfoBean cardListInfo;
    @NonNull
    private CardListRepository service;
    @NonNull
    private Context context;
    private CardCache repository;
    /**
     * Set after the stored response has been shown once, so later loadCardList calls go straight
     * to the network.
     */
    private boolean          cardLoaded;

    @NonNull
    private CompositeDisposable disposables;

    public XpassPresenter(@NonNull Context context, @NonNull XpassView view) {
        this.context = context;
        this.view = view;
        this.repository = CardCache.getInstance(context);
        this.service = new CardListRepository(repository);
        this.disposables = new CompositeDisposable();
    }

    public void loadSearchRecommend() {
        // The recommendation list goes to the view unchanged; errors are only printed.
        disposables.add(service.fetchSearchRecommend().subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> view.showRecommendCards(o), Throwable::printStackTrace));
    }

    public void loadCardListFromNetwork() {
        disposables.add(service.getCardList(context).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bean -> {
            // Content needs both the card list and the unit account list; otherwise the empty
            // state shows and the saved card list keeps its old value.
            if (bean != null && bean.getCardInfoList() != null && bean.getUnitAccountList() != null) {
                setCardListInfo(bean);
                view.showCardList(bean);
                view.showContent();
                view.hideLoading();
            } else {
                view.showEmpty();
            }
        }, error -> {
            // A failed fetch also shows the empty state, even if cached cards were displayed just
            // before.
            error.printStackTrace();
            view.showEmpty();
            DebugLogger.logInfo("---->>>" + error.toString());
        }));
    }

    public void loadCardList() {
        // Looks up the stored response of the card list endpoint for the current user number; null
        // means nothing is stored.
        NetworkCacheControl control = NetworkCacheStore.queryNetworkCache(context, "/v1/refactor/card/findXwalletCard", Customer.getUserNum());
        if (control != null && !cardLoaded) {
            // The stored JSON body is parsed into a bean, and its cards are handed to the
            // repository before anything is shown.
            CardListInfoBean cardListInfoBean = GsonUtils.fromJson(control.getResponseBody(), CardListInfoBean.class);
            List<CardListInfoBean.CardInfoBean> cardInfoBeans = cardListInfoBean.getCardInfoList();
            service.addLocalCards(cardInfoBeans);
            setCardListInfo(cardListInfoBean);
            view.showCardList(cardListInfoBean);
            view.showContent();
            view.hideLoading();
            cardLoaded = true;
            // A network fetch always follows, so the cached list is shown only until a complete
            // network result replaces it.
            loadCardListFromNetwork();
        } else
            loadCardListFromNetwork();

    }

    public void dispose() {
        // clear disposes the current subscriptions but keeps the container usable, so loads can be
        // started again later.
        disposables.clear();
    }


    public void loadRemoteStatus() {
        // Errors are only printed; the view is not told about them.
        disposables.add(service.fetchFxUpgrade().subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> view.showRecommendFailed(), Throwable::printStackTrace));
    }

    //超过两个时最多显示前3位
    public List<CardListInfoBean.UnitAccountListBean> limitUnitAccounts(List<CardListInfoBean.UnitAccountListBean> unitAccountList) {
        // A list of up to two entries is returned as is. A longer one becomes a subList view of
        // its first three. Example: five accounts give indexes 0 to 2, and three accounts give all
        // three.
        if (unitAccountList.size() <= 2) {
            return unitAccountList;
        }
        return unitAccountList.subList(0, 3);
    }


    public void setCardListInfo(CardListInfoBean cardListInfo) {
        this.cardListInfo = cardListInfo;
    }



    public void filterPositiveBalances(List<CardListInfoBean.UnitAccountListBean> list)
    {
        // Keeps accounts whose formatted amount parses above zero and drops null amounts. Example:
        // amounts 0, 1.5 and null leave one account. An amount that fails to parse ends the stream
        // in the error handler, so nothing is shown.
        disposables.add(Flowable.fromIterable(list).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter((Predicate<CardListInfoBean.UnitAccountListBean>) unitAccountListBean -> {
                    if (unitAccountListBean.getCurrencyAmount() != null) {
                        return Double.parseDouble(AmountFormatter.toPlainString8String(unitAccountListBean.getCurrencyAmount())) > 0;
                    }
                    return false;
                }).toList().subscribe(o -> {
                    // An empty result does not call the view, so whatever accounts it showed
                    // before stay in place.
                    if (o != null && o.size() > 0) {
                        view.showUnitAccounts(o);
                    }
                }, (Consumer<Throwable>) Throwable::printStackTrace));
    }

    public CardListInfoBean getCardListInfo() {
        return cardListInfo;
    }
}
