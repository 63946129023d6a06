/*
 * Describes one card: its number, app name and type, crypto-side and legal-side amounts with
 * units, and two int codes, isBalance and appFalg. Each accessor only copies a field, and no value
 * is derived from another.
 */
package com.ralvovel.xwallet.bean;

public class FindCardBean {
    private String cardNum;
    private String cardAppName;
    private int cardType;
    private double currencyMoney;
    private String currencyUnit;
    private double legalMoney;
    private String legalUnit;
    /**
     * An int rather than a boolean, read through getIsBalance. It defaults to 0.
     */
    private int isBalance;
    /**
     * An int code that defaults to 0. It is read and written through getAppFalg and setAppFalg.
     */
    private int appFalg;

    public int getAppFalg() {
        return appFalg;
    }

    public void setAppFalg(int appFalg) {
        this.appFalg = appFalg;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getCardAppName() {
        return cardAppName;
    }

    public void setCardAppName(String cardAppName) {
        this.cardAppName = cardAppName;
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

    public int getIsBalance() {
        return isBalance;
    }

    public void setIsBalance(int isBalance) {
        this.isBalance = isBalance;
    }
}
