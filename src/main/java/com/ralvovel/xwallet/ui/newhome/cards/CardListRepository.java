/*
 * Builds the home screen card list from two server requests plus cards made on the device.
 * getCardList zips fetchFxCard with fetchXwalletCard; each uses RxJava Observable.create to send
 * its request on subscription and passes the result through a callback class into the emitter. The
 * zip function puts the fx card first, caches the response JSON through CardCache and appends the
 * local cards from addLocalCards. The flatMap after it stores the card ids and resets the
 * CardCache singleton. fetchFxUpgrade and fetchSearchRecommend wrap two more requests the same
 * way, each emitting at most one value.
 */
package com.ralvovel.xwallet.ui.newhome.cards;

import android.content.Context;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.XWalletApplication;
import com.ralvovel.xwallet.api.CardApi;
import com.ralvovel.xwallet.api.FxApi;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.bean.CardListInfoBean;
import com.ralvovel.xwallet.bean.FxUpgradeBean;
import com.ralvovel.xwallet.bean.MergeWalletCardBean;
import com.ralvovel.xwallet.bean.SearchCardRecommendBean;
import com.ralvovel.xwallet.config.Customer;
import com.ralvovel.xwallet.utils.BinanceDexConfig;
import com.ralvovel.xwallet.utils.GsonUtils;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.PreferenceUtils;
import com.ralvovel.xwallet.xpass.XPassType;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class CardListRepository implements CardDataSource {

    /**
     * Supplied by the caller; getCardList uses it for both cache writes, even after
     * CardCache.reset has cleared the static instance.
     */
    private CardCache cardCache;

    public CardListRepository(CardCache cardCache) {
        super();
        this.cardCache = cardCache;
    }

    /**
     * Returns null when the dex client reports no wallet, so addLocalCards leaves the list
     * unchanged. Otherwise it builds a card of type 987 with two currency rows, BNB and NPXSXEM,
     * each with an amount of 0.0.
     */
    private CardListInfoBean.CardInfoBean createBinanceCard() {
        boolean isWalletExist = BinanceDexConfig.createDexClient(XWalletApplication.sAppContext).isWalletExist();
        if (!isWalletExist)
            return null;

        CardListInfoBean.CardInfoBean binanceCardInfoBean = new CardListInfoBean.CardInfoBean();
        binanceCardInfoBean.setType(987);
        binanceCardInfoBean.setCardStyle("https://xwallet_binancedex");
        binanceCardInfoBean.setCardTitle("Binance Chain Wallet");
        List<CardListInfoBean.CardInfoBean.AccountInfoListBean> accountInfoList = new ArrayList<>();
        CardListInfoBean.CardInfoBean.AccountInfoListBean accountBnb = new CardListInfoBean.CardInfoBean.AccountInfoListBean();
        accountBnb.setCurrencyAmount(0.0);
        accountBnb.setCurrencyUnit("BNB");
        accountBnb.setxPassItemType(XPassType.XPASS_TYPE_CURRENCY_BINANCE_DEX);
        accountInfoList.add(accountBnb);
        CardListInfoBean.CardInfoBean.AccountInfoListBean accountNpxs = new CardListInfoBean.CardInfoBean.AccountInfoListBean();
        accountNpxs.setCurrencyAmount(0.0);
        accountNpxs.setCurrencyUnit("NPXSXEM");
        accountNpxs.setxPassItemType(XPassType.XPASS_TYPE_CURRENCY_BINANCE_DEX);
        accountInfoList.add(accountNpxs);
        binanceCardInfoBean.setAccountInfoList(accountInfoList);
        return binanceCardInfoBean;
    }

    /**
     * The card is built only when the boolean preference keyed by "mew_connect_" plus the user
     * number is true. It has an ETH currency row and an about row that carries a URL. setType is
     * called twice, and the later value, 986, is the one kept.
     */
    private CardListInfoBean.CardInfoBean createMewCard() {
        boolean mewCardExist = PreferenceUtils.getBoolean2(XWalletApplication.sAppContext, "mew_connect_" + Customer.getUserNum());
        if (!mewCardExist)
            return null;

        CardListInfoBean.CardInfoBean accountInfoBean = new CardListInfoBean.CardInfoBean();
        accountInfoBean.setType(-12);
        List<CardListInfoBean.CardInfoBean.AccountInfoListBean> accountInfoList = new ArrayList<>();
        CardListInfoBean.CardInfoBean.AccountInfoListBean eth = new CardListInfoBean.CardInfoBean.AccountInfoListBean();
        eth.setxPassItemType(XPassType.XPASS_TYPE_APP_MEW);
        eth.setCurrencyUnit("ETH");
        accountInfoList.add(eth);
        CardListInfoBean.CardInfoBean.AccountInfoListBean infoListBean = new CardListInfoBean.CardInfoBean.AccountInfoListBean();
        infoListBean.setxPassItemType(XPassType.XPASS_TYPE_APP_MEW_ABOUT);
        infoListBean.setUrl("https://www.ralrator.com/#about-mew");
        infoListBean.setCurrencyUnit(XWalletApplication.sAppContext.getString(R.string.texture_about));
        accountInfoList.add(infoListBean);
        accountInfoBean.setAccountInfoList(accountInfoList);
        accountInfoBean.setCardStyle("ic_mew_app_home");
        accountInfoBean.setCardTitle(XWalletApplication.sAppContext.getString(R.string.mew_connect_home_title));
        accountInfoBean.setDescription(XWalletApplication.sAppContext.getString(R.string.mew_connect_home_tip));
        accountInfoBean.setDevWebsites("https://mewconnect.ralrator.com");
        accountInfoBean.setType(986);
        return accountInfoBean;
    }

    /**
     * Reads an int preference keyed with getRedUserNum rather than getUserNum. A stored count of 0
     * means no card. Any other value builds a card of type 999 with an ETH row and an about row.
     */
    private CardListInfoBean.CardInfoBean createSamsungCard() {
        int walletCount = PreferenceUtils.getInt2(XWalletApplication.sAppContext, "create_samsumg_wallet_" + Customer.getRedUserNum());
        if (walletCount == 0) {
            return null;
        }

        CardListInfoBean.CardInfoBean binanceCardInfoBean = new CardListInfoBean.CardInfoBean();
        binanceCardInfoBean.setType(-11);
        List<CardListInfoBean.CardInfoBean.AccountInfoListBean> accountInfoList = new ArrayList<>();
        CardListInfoBean.CardInfoBean.AccountInfoListBean eth = new CardListInfoBean.CardInfoBean.AccountInfoListBean();
        eth.setxPassItemType(XPassType.XPASS_TYPE_CURRENCY_SAMSUNG);
        eth.setCurrencyUnit("ETH");
        accountInfoList.add(eth);
        CardListInfoBean.CardInfoBean.AccountInfoListBean infoListBean = new CardListInfoBean.CardInfoBean.AccountInfoListBean();
        infoListBean.setxPassItemType(XPassType.XPASS_TYPE_ABOUT);
        infoListBean.setCurrencyUnit(XWalletApplication.sAppContext.getString(R.string.texture_about));
        accountInfoList.add(infoListBean);
        binanceCardInfoBean.setAccountInfoList(accountInfoList);
        binanceCardInfoBean.setCardStyle("SAMSUNG_Wallet");
        binanceCardInfoBean.setLegalUnit("USD");
        binanceCardInfoBean.setCardTitle("SAMSUNG Blockchain Wallet");
        binanceCardInfoBean.setDescription(XWalletApplication.sAppContext.getString(R.string.home_samsung_tips));
        binanceCardInfoBean.setType(999);
        return binanceCardInfoBean;
    }

    /**
     * Nothing is requested until something subscribes, and each subscription sends a new request.
     */
    public Observable<MergeWalletCardBean> fetchFxCard(Context cxt) {
        return Observable.create(emitter -> {
            DebugLogger.logInfo("---->>>getFxCard");
            ServerApi.findFxCard(new FxCardCallback(this, cxt, emitter));
        });
    }

    public Observable<MergeWalletCardBean> fetchXwalletCard(Context cxt) {
        return Observable.create(emitter -> {
            DebugLogger.logInfo("---->>>getXwalletCard");
            ServerApi.findXwalletCard(new XWalletCardCallback(this, cxt, emitter));
        });
    }

    /**
     * Neither request starts until the returned Observable is subscribed. zip waits for one item
     * from each side. FxCardCallback emits an item even when its request fails, so only an error
     * from XWalletCardCallback makes the whole result fail.
     */
    public Observable<CardListInfoBean> getCardList(Context cxt) {
        Observable<MergeWalletCardBean> fxObs = fetchFxCard(cxt);
        Observable<MergeWalletCardBean> cardObs = fetchXwalletCard(cxt);

        return Observable.zip(fxObs, cardObs, (cardfx, cardllet) -> {
            CardListInfoBean.CardInfoBean fxdxcard = cardfx.getCardInfoBean();
            CardListInfoBean xwallet = cardllet.getCardListInfoBean();
            List<CardListInfoBean.CardInfoBean> list = xwallet.getCardInfoList();

            // The fx card is null when the fx request succeeded without data or failed with a type
            // other than 100008; in that case nothing is inserted.
            if (fxdxcard != null)
                list.add(0, fxdxcard);

            // The JSON is taken before addLocalCards runs, so cards built on the device are never
            // part of the cached string.
            String jsonResult = GsonUtils.toJson(xwallet);
            cardCache.cacheFindCardResponse(jsonResult);
            addLocalCards(list);

            // Only the xwallet wrapper goes downstream; the fx wrapper is dropped once its card
            // has been taken.
            return cardllet;
        }).flatMap(merge -> {
            CardListInfoBean resp = merge.getCardListInfoBean();
            cardCache.cacheCardList(resp);
            // Clears only the static instance; the cardCache field here still refers to the same
            // object.
            CardCache.reset();
            return Observable.just(resp);
        });
    }

    /**
     * Emits the upgrade data once when it is present; on an error or null data the stream
     * completes without an item.
     */
    public Observable<FxUpgradeBean> fetchFxUpgrade() {
        return Observable.create(emitter -> {
            FxApi.fxUpgrade(new FxUpgradeCallback(this, XWalletApplication.sAppContext, emitter));
        });
    }

    /**
     * Emits only a non-empty list; on an error the stream completes without an item.
     */
    public Observable<List<SearchCardRecommendBean>> fetchSearchRecommend() {
        return Observable.create(emitter -> {
            CardApi.searchCardRecommendList(new SearchRecommendCallback(this, XWalletApplication.sAppContext, emitter));
        });
    }

    /**
     * Each local card is inserted at index 1 (index 0 when the list is empty), so later inserts
     * land in front of earlier ones. For example, [F, A] with all three local cards becomes
     * [F, Mew, Binance, Samsung, A, Add]. The list must be mutable.
     */
    public List<CardListInfoBean.CardInfoBean> addLocalCards(List<CardListInfoBean.CardInfoBean> list) {
        CardListInfoBean.CardInfoBean samsung = createSamsungCard();
        if (samsung != null)
            list.add(Math.min(1, list.size()), samsung);

        CardListInfoBean.CardInfoBean binanace = createBinanceCard();
        if (binanace != null) {
            list.add(Math.min(1, list.size()), binanace);
        }
        CardListInfoBean.CardInfoBean mew = createMewCard();
        if (mew != null) {
            list.add(Math.min(1, list.size()), mew);
        }

        // The add card is always appended last, after any local cards.
        list.add(createAddCard());
        return list;
    }

    /**
     * Only the type, -689, is set; the card has no title, style or account rows.
     */
    public CardListInfoBean.CardInfoBean createAddCard() {
        CardListInfoBean.CardInfoBean syntheticCard = new CardListInfoBean.CardInfoBean();
        syntheticCard.setType(-689);
        return syntheticCard;
    }

}
