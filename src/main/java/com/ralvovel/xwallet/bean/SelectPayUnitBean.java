/*
 * Carries one currency unit, optionally with a pay amount, an int appFalg, an exchange rate and an
 * exchange unit. The fields are package-private, so classes in this package can read and write
 * them without the accessors.
 */
package com.ralvovel.xwallet.bean;

public class SelectPayUnitBean {
    String PayAmount;
    String Unit;
    String exchangeRate;
    String exchangeUnit;
    int    appFalg;
    /**
     * Sets only the unit; PayAmount, exchangeRate and exchangeUnit stay null and appFalg stays 0
     * until the setters run.
     */
    public SelectPayUnitBean(String Unit){
        this.Unit=Unit;
    }

    /**
     * Takes unit first and appFlag third, between string arguments. Amount and rate are stored as
     * strings, unparsed.
     */
    public SelectPayUnitBean(String unit, String payAmount, int appFlag, String exchangeRate, String exchangeUnit) {
        this.Unit = unit;
        this.PayAmount = payAmount;
        this.appFalg = appFlag;
        this.exchangeRate = exchangeRate;
        this.exchangeUnit = exchangeUnit;
    }

    public int getAppFalg() {
        return appFalg;
    }

    public String getExchangeRate() {
        return exchangeRate;
    }

    public String getExchangeUnit() {
        return exchangeUnit;
    }

    public String getPayAmount() {
        return PayAmount;
    }

    public String getUnit() {
        return Unit;
    }

    public void setAppFalg(int appFalg) {
        this.appFalg = appFalg;
    }

    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public void setExchangeUnit(String exchangeUnit) {
        this.exchangeUnit = exchangeUnit;
    }

    public void setPayAmount(String payAmount) {
        PayAmount = payAmount;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }
}
