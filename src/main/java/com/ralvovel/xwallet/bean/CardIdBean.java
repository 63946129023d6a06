/*
 * Pairs a card string with an id, a display name and an integer type. These are set either through
 * the four-argument constructor or through the setters after the empty constructor.
 */
package com.ralvovel.xwallet.bean;

public class CardIdBean {
    private Long strId;
    /**
     * This field is named Card with a capital letter and holds a String; its accessors are getCard
     * and setCard.
     */
    private String Card;
    private String cardName;
    private int cardType;
    public CardIdBean(Long strId, String Card, String cardName, int cardType) {
        this.strId = strId;
        this.Card = Card;
        this.cardName = cardName;
        this.cardType = cardType;
    }
    public CardIdBean() {
    }
    public String getCard() {
        return this.Card;
    }
    public void setCard(String Card) {
        this.Card = Card;
    }
    public String getCardName() {
        return this.cardName;
    }
    public void setCardName(String cardName) {
        this.cardName = cardName;
    }
    public int getCardType() {
        return this.cardType;
    }
    public void setCardType(int cardType) {
        this.cardType = cardType;
    }
    public Long getStrId() {
        return this.strId;
    }
    public void setStrId(Long strId) {
        this.strId = strId;
    }

}
