/*
 * Carries the details of an order to be checked: target address, crypto-side amount and unit,
 * exchange rate and its unit, legal-side amount and unit, and a store name. Each getter returns
 * the stored value unchanged, and nothing here recomputes one amount from another.
 */
package com.ralvovel.xwallet.bean;

public class CheckOrderBean {

    private String address;
    private double currencyMoney;
    private String currencyUnit;
    /**
     * The exchange rate is kept as a String, while both money amounts are doubles. Converting
     * between them requires parsing the rate first.
     */
    private String exchangeRate;
    private String exchangeUnit;
    /**
     * Stored independently of currencyMoney. Setting currencyMoney does not update legalMoney,
     * even if exchangeRate is set.
     */
    private double legalMoney;
    private String legalUnit;
    private String storeName;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public String getExchangeUnit() {
        return exchangeUnit;
    }

    public void setExchangeUnit(String exchangeUnit) {
        this.exchangeUnit = exchangeUnit;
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

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
