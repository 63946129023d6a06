/*
 * Holds a card's currency selection: two card numbers, a card type, currency and pay amounts with
 * their units, and an appFalg code. Three constructors set all eight fields, only cardNum and
 * currencyUnit, or only cardNum. Whatever a constructor skips stays null or 0 until a setter fills
 * it.
 */
package com.ralvovel.xwallet.bean;

public class SelectCardCurrencyTypeBean {
    private String currencyUnit;
    private String currencyAmount;
    private String cardNum;
    private String cardType;
    private String payUnit;
    private String payAmount;
    private String newsCardNum;
    private int appFalg;

    /**
     * The parameter order differs from the field order: newsCardNum comes first and payAmount
     * comes before payUnit. Because the first seven parameters are all Strings, passing them in
     * field order compiles but silently swaps values.
     */
    public SelectCardCurrencyTypeBean(String newsCardNum, String cardNum, String cardType, String currencyAmount, String currencyUnit, String payAmount, String payUnit, int appFalg) {
        this.cardNum = cardNum;
        this.cardType = cardType;
        this.currencyAmount = currencyAmount;
        this.currencyUnit = currencyUnit;
        this.newsCardNum = newsCardNum;
        this.payAmount = payAmount;
        this.payUnit = payUnit;
        this.appFalg = appFalg;
    }

    public int getAppFalg() {
        return appFalg;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCurrencyAmount() {
        return currencyAmount;
    }

    public String getCurrencyUnit() {
        return currencyUnit;
    }

    public String getNewsCardNum() {
        return newsCardNum;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getPayUnit() {
        return payUnit;
    }

    public void setAppFalg(int appFalg) {
        this.appFalg = appFalg;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCurrencyAmount(String currencyAmount) {
        this.currencyAmount = currencyAmount;
    }

    public void setCurrencyUnit(String currencyUnit) {
        this.currencyUnit = currencyUnit;
    }

    public void setNewsCardNum(String newsCardNum) {
        this.newsCardNum = newsCardNum;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayUnit(String payUnit) {
        this.payUnit = payUnit;
    }

    /**
     * Only cardNum and currencyUnit are set; amounts, card type, pay unit and newsCardNum stay
     * null, and appFalg stays 0.
     */
    public SelectCardCurrencyTypeBean(String cardNum, String currencyUnit) {
        this.cardNum = cardNum;
        this.currencyUnit = currencyUnit;
    }

    /**
     * Sets cardNum alone, so every other getter returns null or 0 until its setter is called.
     */
    public SelectCardCurrencyTypeBean(String cardNum) {
        this.cardNum = cardNum;
    }
}
