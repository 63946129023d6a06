package com.ralvovel.xwallet.bean;

/**
 * EventBus event: the card currently chosen for paying, so the card list can mark it. The type is
 * carried along but no subscriber reads it.
 */
public class PaySelectCardInfoBean {
    private final String cardId;

    public PaySelectCardInfoBean(String cardId, String cardType) {
        this.cardId = cardId;
    }

    public String getCardId() {
        return cardId;
    }
}
