/*
 * Holds a currency unit with its rate and recharge money, all as strings, behind plain getters and
 * setters.
 */
package com.ralvovel.xwallet.bean.developer;

public class SwitchRechargeUnitBean {


    /**
     * currencyUnit : RMB
     * rate : 6.347682118
     * rechargeMoney : 0
     */

    private String currencyUnit;
    /**
     * Keeping rate as a string holds a value such as "6.347682118" digit for digit, with no
     * floating-point rounding until a caller parses it.
     */
    private String rate;
    private String rechargeMoney;

    public String getCurrencyUnit() {
        return currencyUnit;
    }

    public String getRate() {
        return rate;
    }

    public String getRechargeMoney() {
        return rechargeMoney;
    }

    public void setCurrencyUnit(String currencyUnit) {
        this.currencyUnit = currencyUnit;
    }
    public void setRate(String rate) {
        this.rate = rate;
    }
    public void setRechargeMoney(String rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }
}
