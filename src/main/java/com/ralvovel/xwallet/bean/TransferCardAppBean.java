/*
 * Holds one card entry: cardName, cardNum and icon strings plus an int cardType, each passed
 * through its accessor pair unchanged. cardType reads 0 and the strings read null until set.
 */
package com.ralvovel.xwallet.bean;

public class TransferCardAppBean {

    private String cardName;
    private String cardNum;
    private int cardType;
    private String icon;

    public String getCardName() {
        return cardName;
    }

    public String getCardNum() {
        return cardNum;
    }

    public int getCardType() {
        return cardType;
    }

    public String getIcon() {
        return icon;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
