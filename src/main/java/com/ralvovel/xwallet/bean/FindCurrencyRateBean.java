/*
 * Carries one card's figures: a legal-money amount with its unit, a currency amount with its unit,
 * the card number, the card type and the balance. Each value moves only through plain getters and
 * setters.
 */
package com.ralvovel.xwallet.bean;

public class FindCurrencyRateBean {

    //法币额度
    private double legalMoney;
    //法币单位
    private String legalUnit;
    //币种
    private String currencyUnit;
    /**
     * Amounts are doubles, so they hold binary floating-point values: 0.1 + 0.2 gives
     * 0.30000000000000004, not exactly 0.3.
     */
    private double currencyMoney;
    private String cardNum;
    //卡种类
    private int cardType;
    private double balance;


    public double getBalance() {
        return balance;
    }

    public String getCardNum() {
        return cardNum;
    }

    public int getCardType() {
        return cardType;
    }

    public double getCurrencyMoney() {
        return currencyMoney;
    }

    public String getCurrencyUnit() {
        return currencyUnit;
    }

    public double getLegalMoney() {
        return legalMoney;
    }

    public String getLegalUnit() {
        return legalUnit;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setCurrencyMoney(double currencyMoney) {
        this.currencyMoney = currencyMoney;
    }

    public void setCurrencyUnit(String currencyUnit) {
        this.currencyUnit = currencyUnit;
    }

    public void setLegalMoney(double legalMoney) {
        this.legalMoney = legalMoney;
    }

    public void setLegalUnit(String legalUnit) {
        this.legalUnit = legalUnit;
    }
}
