/*
 * Carries the data behind a generated payment QR code: card number and type, crypto-side and
 * legal-side amounts with units, the QR code number and a user type. The two amounts are stored
 * separately, and none is derived from another.
 */
package com.ralvovel.xwallet.bean;

public class CreateQrCodeBean {

    private String cardNum;
    private int cardType;
    private double currencyMoney;
    private String currencyUnit;
    private double legalMoney;
    private String legalUnit;
    /**
     * Stored as a String, so a value with leading zeros keeps its exact text.
     */
    private String payQrCodeNo;
    /**
     * An int code that defaults to 0 when not set. This bean does not interpret it.
     */
    private int userType;

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public double getCurrencyMoney() {
        return currencyMoney;
    }

    public void setCurrencyMoney(double currencyMoney) {
        this.currencyMoney = currencyMoney;
    }

    public String getCurrencyUnit() {
        return currencyUnit;
    }

    public void setCurrencyUnit(String currencyUnit) {
        this.currencyUnit = currencyUnit;
    }

    public double getLegalMoney() {
        return legalMoney;
    }

    public void setLegalMoney(double legalMoney) {
        this.legalMoney = legalMoney;
    }

    public String getLegalUnit() {
        return legalUnit;
    }

    public void setLegalUnit(String legalUnit) {
        this.legalUnit = legalUnit;
    }

    public String getPayQrCodeNo() {
        return payQrCodeNo;
    }

    public void setPayQrCodeNo(String payQrCodeNo) {
        this.payQrCodeNo = payQrCodeNo;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
