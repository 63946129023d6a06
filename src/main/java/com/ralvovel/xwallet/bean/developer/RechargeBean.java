/*
 * Serializable holder for a recharge order: its id and number, order money with its unit, recharge
 * money with a currency unit, card name, number and type, an int order type and a long dt. Each
 * field has a plain getter and setter with no validation, so a field holds whatever the last
 * setter call or deserialization put there. Money values are strings, so any comparison or
 * arithmetic needs parsing by the caller.
 */
package com.ralvovel.xwallet.bean.developer;

import java.io.Serializable;

public class RechargeBean implements Serializable {

    private String orderId;
    private String cardName;
    private String cardNum;
    /**
     * orderMoney is paired with orderUnit and rechargeMoney with currencyUnit; nothing in this
     * class converts one amount into the other.
     */
    private String orderMoney;
    private String rechargeMoney;
    private String currencyUnit;
    private String cardType;
    private String orderNum;
    private String orderUnit;
    /**
     * orderType and dt stay 0 until they are set.
     */
    private int orderType;
    private long dt;


    public String getOrderId() {
        return orderId;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public String getRechargeMoney() {
        return rechargeMoney;
    }

    public String getCurrencyUnit() {
        return currencyUnit;
    }

    public String getCardType() {
        return cardType;
    }

    public String getOrderUnit() {
        return orderUnit;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardNum() {
        return cardNum;
    }

    public long getDt() {
        return dt;
    }

    /**
     * The setters store their argument as given, including null or an empty string.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }


    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public void setRechargeMoney(String rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }

    public void setCurrencyUnit(String currencyUnit) {
        this.currencyUnit = currencyUnit;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setOrderUnit(String orderUnit) {
        this.orderUnit = orderUnit;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setDt(long dt) {
        this.dt = dt;
    }
}
