/*
 * Describes one card payment option. It is built either from a show-pay flag plus an attached
 * pay-info object, or from a card number, card type and unit. Each constructor fills only its own
 * fields and leaves the rest null or false, so setters must complete the bean.
 */
package com.ralvovel.xwallet.bean;

/**
 * 卡支付信息
 */
public class SelectAllPayBean {
    private String cardNum;
    private String cardType;
    private String Unit;
    private boolean isShowPay;
    private String exchangeRate;
    private String exchangeUnit;
    /**
     * SearchPayInfo is typed Object, so callers must cast it back to whatever type they stored.
     */
    private Object SearchPayInfo;

    public SelectAllPayBean(boolean isShowPay, Object searchPayInfo) {
        this.isShowPay = isShowPay;
        SearchPayInfo = searchPayInfo;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getCardType() {
        return cardType;
    }

    public String getExchangeRate() {
        return exchangeRate;
    }

    public String getExchangeUnit() {
        return exchangeUnit;
    }

    public Object getSearchPayInfo() {
        return SearchPayInfo;
    }

    public String getUnit() {
        return Unit;
    }

    /**
     * isShowPay stays false when the three-argument constructor is used.
     */
    public boolean isShowPay() {
        return isShowPay;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public void setExchangeUnit(String exchangeUnit) {
        this.exchangeUnit = exchangeUnit;
    }

    public void setSearchPayInfo(Object searchPayInfo) {
        SearchPayInfo = searchPayInfo;
    }

    public void setShowPay(boolean showPay) {
        isShowPay = showPay;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    @Override
    public String toString() {
        // The output includes the card number, type, unit, the flag and the pay-info object's own
        // toString, but leaves out exchangeRate and exchangeUnit.
        return "SelectAllPayBean{" +
                "cardNum='" + cardNum + '\'' +
                ", cardType='" + cardType + '\'' +
                ", Unit='" + Unit + '\'' +
                ", isShowPay=" + isShowPay +
                ", SearchPayInfo=" + SearchPayInfo +
                '}';
    }

    public SelectAllPayBean(String cardNum, String cardType, String unit) {
        this.cardNum = cardNum;
        this.cardType = cardType;
        Unit = unit;
    }
}
