/*
 * Holds one currency's unit and currencyUrl along with a legalMoney amount and its legalUnit, read
 * and written through plain accessors with no checks. Unset strings read as null and legalMoney
 * starts at 0.0.
 */
package com.ralvovel.xwallet.bean;

public class PayFindCurrencyBean {

    private String currencyUnit;
    /**
     * Stored as plain text; nothing here checks its format.
     */
    private String currencyUrl;
    private double legalMoney;
    private String legalUnit;

    public String getCurrencyUnit() {
        return currencyUnit;
    }

    public void setCurrencyUnit(String currencyUnit) {
        this.currencyUnit = currencyUnit;
    }

    public String getCurrencyUrl() {
        return currencyUrl;
    }

    public void setCurrencyUrl(String currencyUrl) {
        this.currencyUrl = currencyUrl;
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
