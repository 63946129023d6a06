/*
 * Describes one wallet asset entry: its currency unit, icon, balance, an availability flag, a
 * payment amount, and an exchange rate with its unit. All of these are set and read through plain
 * accessors.
 */
package com.ralvovel.xwallet.bean;

/**
 * Description:钱包资产列表
 */

public class SearchCardCoinBean {

    private String currencyUnit;
    private String icon;
    /**
     * balance, payAmount and exchangeRate are Strings, so no arithmetic is done here and any
     * parsing into numbers is left to the caller.
     */
    private String balance;
    /**
     * isAvailable is an int flag; the setter accepts any int, and an unset bean reports 0.
     */
    private int isAvailable;
    private String payAmount;
    private String exchangeRate;
    private String exchangeUnit;

    public String getBalance() {
        return balance;
    }

    public String getCurrencyUnit() {
        return currencyUnit;
    }

    public String getExchangeRate() {
        return exchangeRate;
    }

    public String getExchangeUnit() {
        return exchangeUnit;
    }

    public String getIcon() {
        return icon;
    }

    public int getIsAvailable() {
        return isAvailable;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCurrencyUnit(String currencyUnit) {
        this.currencyUnit = currencyUnit;
    }

    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public void setExchangeUnit(String exchangeUnit) {
        this.exchangeUnit = exchangeUnit;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIsAvailable(int isAvailable) {
        this.isAvailable = isAvailable;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }
}
