/*
 * Holds one currency entry for a card: an amount as a double, a unit string and a logo string.
 * Unset Strings stay null and the amount reads 0.0.
 */
package com.ralvovel.xwallet.bean;

public class FindCardCurrencyBean {
    private double currencyMoney;
    private String currencyUnit;
    private String logo;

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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
