/*
 * Carries withdraw figures as doubles (balance, minWithDraw, minEffectiveDigit, rate and tipRate)
 * plus currencyUnit and legalUnit strings. The setters store values unchanged, with no range or
 * ordering checks.
 */
package com.ralvovel.xwallet.bean;

public class WithDrawBalanceBean {

    /**
     * Every amount here is a double, so a decimal such as 0.1 is held only approximately. For
     * example, 0.1 + 0.2 yields 0.30000000000000004, which matters when comparing a balance to
     * minWithDraw.
     */
    private double balance;
    private String currencyUnit;
    private double minWithDraw;
    private double minEffectiveDigit;
    private String legalUnit;
    private double rate;
    private double tipRate;

    public double getBalance() {
        return balance;
    }

    public String getCurrencyUnit() {
        return currencyUnit;
    }

    public String getLegalUnit() {
        return legalUnit;
    }

    public double getMinEffectiveDigit() {
        return minEffectiveDigit;
    }

    public double getMinWithDraw() {
        return minWithDraw;
    }

    public double getRate() {
        return rate;
    }

    public double getTipRate() {
        return tipRate;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setCurrencyUnit(String currencyUnit) {
        this.currencyUnit = currencyUnit;
    }

    public void setLegalUnit(String legalUnit) {
        this.legalUnit = legalUnit;
    }

    public void setMinEffectiveDigit(double minEffectiveDigit) {
        this.minEffectiveDigit = minEffectiveDigit;
    }

    public void setMinWithDraw(double minWithDraw) {
        this.minWithDraw = minWithDraw;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setTipRate(double tipRate) {
        this.tipRate = tipRate;
    }
}
