/*
 * Pairs a CardListInfoBean.CardInfoBean with a CardListInfoBean in one object. Nothing here checks
 * that the entry belongs to that list.
 */
package com.ralvovel.xwallet.bean;

public class MergeWalletCardBean {
    /**
     * Package-access fields and no explicit constructor, so both start null until their setters
     * run.
     */
    CardListInfoBean.CardInfoBean cardInfoBean;
    CardListInfoBean cardListInfoBean;

    public CardListInfoBean.CardInfoBean getCardInfoBean() {
        return this.cardInfoBean;
    }

    public CardListInfoBean getCardListInfoBean() {
        return this.cardListInfoBean;
    }

    public void setCardInfoBean(CardListInfoBean.CardInfoBean cardInfoBean) {
        this.cardInfoBean = cardInfoBean;
    }

    public void setCardListInfoBean(CardListInfoBean cardListInfoBean) {
        this.cardListInfoBean = cardListInfoBean;
    }
}
