/*
 * Holds a card's info: card number, crypto-side amount and unit, an email, and legal-side amount
 * and unit. The two amounts are stored separately, so setting one never changes the other.
 */
package com.ralvovel.xwallet.bean;

public class FindCardInfoBean {

    private String cardNum;
    private double currencyMoney;
    private String currencyUnit;
    private String email;
    private double legalMoney;
    private String legalUnit;

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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
}
