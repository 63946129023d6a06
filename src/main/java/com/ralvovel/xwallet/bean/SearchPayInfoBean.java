/*
 * Holds the values of one payment query: pay and currency units and amounts, a coupon code, an
 * address, an amount, an exchange rate with its unit, a card app name, and the majorNum, majorType
 * and appFalg values. Every value is a plain field, set and read one at a time with no validation
 * or cross-checks.
 */
package com.ralvovel.xwallet.bean;

public class SearchPayInfoBean {
    private String payUnit;
    private String couponCode;
    /**
     * The amounts and the exchange rate are Strings, so they are kept exactly as set, including
     * any formatting, and must be parsed before any arithmetic.
     */
    private String currencyAmount;
    private String currencyUnit;
    private String payAmount;
    private String address;
    private String amount;
    /**
     * majorNum is a String while majorType is an int; the bean does not check that the two agree.
     */
    private String majorNum;
    private String exchangeRate;
    private String exchangeUnit;
    private String cardAppName;
    private int majorType;
    /**
     * appFalg is an int code stored unchanged; an unset bean returns 0.
     */
    private int appFalg;

    public String getAddress() {
        return address;
    }

    public String getAmount() {
        return amount;
    }

    public int getAppFalg() {
        return appFalg;
    }

    public String getCardAppName() {
        return cardAppName;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCurrencyAmount() {
        return currencyAmount;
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

    public String getMajorNum() {
        return majorNum;
    }

    public int getMajorType() {
        return majorType;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getPayUnit() {
        return payUnit;
    }

    /**
     * Setters accept null for every String field, and the matching getter then returns null.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAppFalg(int appFalg) {
        this.appFalg = appFalg;
    }

    public void setCardAppName(String cardAppName) {
        this.cardAppName = cardAppName;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCurrencyAmount(String currencyAmount) {
        this.currencyAmount = currencyAmount;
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

    public void setMajorNum(String majorNum) {
        this.majorNum = majorNum;
    }

    public void setMajorType(int majorType) {
        this.majorType = majorType;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayUnit(String payUnit) {
        this.payUnit = payUnit;
    }
}
