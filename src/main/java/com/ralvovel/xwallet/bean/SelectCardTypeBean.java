/*
 * Holds a card number, card type, card app name and appFalg code, all set together by the
 * constructor and changeable later through setters.
 */
package com.ralvovel.xwallet.bean;

public class SelectCardTypeBean {
    private String cardNum;
    private String cardType;
    private String cardAppName;
    private int appFalg;

    /**
     * There is no no-argument constructor, so all four values must be supplied at creation; any of
     * the Strings may be null.
     */
    public SelectCardTypeBean(String cardNum, String cardType, String cardAppName, int appFalg) {
        this.cardNum = cardNum;
        this.cardType = cardType;
        this.cardAppName = cardAppName;
        this.appFalg = appFalg;
    }

    public int getAppFalg() {
        return appFalg;
    }

    public String getCardAppName() {
        return cardAppName;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getCardType() {
        return cardType;
    }

    public void setAppFalg(int appFalg) {
        this.appFalg = appFalg;
    }

    public void setCardAppName(String cardAppName) {
        this.cardAppName = cardAppName;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }
}
