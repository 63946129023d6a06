/*
 * Keeps the home card list in two local stores. cacheCardList turns a CardListInfoBean into
 * CardIdBean entries for CardIdStore, and cacheFindCardResponse saves a raw JSON response as a
 * NetworkCacheControl entry in NetworkCacheStore. One instance is held in a static field.
 * getInstance creates it on the first call, and reset drops it so that the next getInstance builds
 * a new one with the context passed at that time.
 */
package com.ralvovel.xwallet.ui.newhome.cards;

import android.content.Context;

import com.ralvovel.xwallet.bean.CardIdBean;
import com.ralvovel.xwallet.bean.CardListInfoBean;
import com.ralvovel.xwallet.bean.NetworkCacheControl;
import com.ralvovel.xwallet.config.Customer;
import com.ralvovel.xwallet.db.CardIdStore;
import com.ralvovel.xwallet.db.NetworkCacheStore;

import java.util.ArrayList;
import java.util.List;

public class CardCache {

    /**
     * Context from the call that created the instance; later getInstance calls do not replace it
     * until reset is called.
     */
    private Context context;
    private static CardCache instance;

    private CardCache(Context cx) {
        this.context = cx;
    }

    public static CardCache getInstance(Context cx) {
        if (instance == null) {
            instance = new CardCache(cx);
        }
        return instance;
    }

    public static void reset() {
        instance = null;
    }


    /**
     * The new id list is built in full before the store is touched, so old ids are cleared only
     * once the replacement is ready. An empty response still saves an empty list. Example: cards
     * of types 0, 987 and 3 give two saved entries.
     */
    public void cacheCardList(CardListInfoBean resp) {
        ArrayList<CardIdBean> list = new ArrayList<>();
        List<CardListInfoBean.CardInfoBean> cardInfoList = resp.getCardInfoList();
        for (int i = 0; i < cardInfoList.size(); i++) {
            CardListInfoBean.CardInfoBean cardInfoBean = cardInfoList.get(i);
            int cardType = cardInfoBean.getType();
            // only card types 0, 1 and 3 are remembered by their id
            if (cardType == 0
                    || cardType == 1
                    || cardType == 3) {
                CardIdBean cardIdBean = new CardIdBean();
                cardIdBean.setCard(cardInfoBean.getCardNum());
                cardIdBean.setCardName(cardInfoBean.getCardTitle());
                cardIdBean.setCardType(cardInfoBean.getType());
                list.add(cardIdBean);
            }
        }
        // Clearing runs only when the store already holds at least one id; an empty or null store
        // goes straight to the save.
        if (CardIdStore.getCardIds(context) != null && CardIdStore.getCardIds(context).size() > 0) {
            CardIdStore.clearCardIds(context);
        }
        CardIdStore.saveCardIds(context, list);
    }

    /**
     * Calls clearNetworkCache before saving, then writes one entry. The entry is stamped with the
     * current time in milliseconds, the fixed path and version strings, and the current user
     * number.
     */
    public void cacheFindCardResponse(String cardStr) {
        NetworkCacheStore.clearNetworkCache(context);
        NetworkCacheControl networkCacheControl = new NetworkCacheControl();
        networkCacheControl.setResponseBody(cardStr);
        networkCacheControl.setTimer(System.currentTimeMillis());
        networkCacheControl.setUrlPath("/v1/refactor/card/findXwalletCard");
        networkCacheControl.setVersion("2.8.3");
        networkCacheControl.setUserInfo(Customer.getUserNum());
        NetworkCacheStore.saveNetworkCache(context, networkCacheControl);
    }

}
