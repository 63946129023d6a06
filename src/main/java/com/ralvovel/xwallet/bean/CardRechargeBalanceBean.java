/*
 * Carries the result of a card recharge: balance amount and unit, an order number, the recharged
 * amount and a long dt value. It implements Serializable, so instances can go through Java
 * serialization, for example as Android Intent extras. Each accessor only copies a field.
 */
package com.ralvovel.xwallet.bean;

import java.io.Serializable;

public class CardRechargeBalanceBean implements Serializable {
    private double currencyMoney;
    private String currencyUnit;
    /**
     * A primitive long, so it reads 0 rather than null when no value was set.
     */
    private long dt;
    private String orderNum;
    private double rechargeMoney;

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

    public long getDt() {
        return dt;
    }

    public void setDt(long dt) {
        this.dt = dt;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public double getRechargeMoney() {
        return rechargeMoney;
    }

    public void setRechargeMoney(double rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }
}
