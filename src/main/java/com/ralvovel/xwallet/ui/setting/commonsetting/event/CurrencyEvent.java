/*
 * Holds a currency string and an integer currencyId as one mutable event; the constructor takes
 * the string first and the id second, the reverse of the field order.
 */
package com.ralvovel.xwallet.ui.setting.commonsetting.event;

public class CurrencyEvent {

    int currencyId;

    String currencyString;

    public CurrencyEvent(String currencyString, int currencyId) {
        this.currencyId = currencyId;
        this.currencyString = currencyString;
    }


    public int getCurrencyId() {
        return currencyId;
    }

    public String getCurrencyString() {
        return currencyString;
    }

    public void setCurrencyId(int currencyId) {
        this.currencyId = currencyId;
    }

    public void setCurrencyString(String currencyString) {
        this.currencyString = currencyString;
    }
}
