package com.ralvovel.xwallet.bean;

/**
 * EventBus event: the card currently chosen for paying (number and type), so the card list can mark it.
 */
public class PaySelectCardInfoBean {
    private final String cardId;
    private final String cardType;

    public PaySelectCardInfoBean(String cardId, String cardType) {
        this.cardId = cardId;
        this.cardType = cardType;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardType() {
        return cardType;
    }
}
