/*
 * Serializable holder for a payment order: order id and number, order and pay amounts each with a
 * unit, card type and number, an int order type and a long dt. Every field is reached only through
 * plain getters and setters that do no checks and derive nothing, and default Java serialization
 * carries all of the fields when an instance is passed whole.
 */
package com.ralvovel.xwallet.bean.developer;

import java.io.Serializable;

public class DeveloperPayBean implements Serializable {

    /**
     * The amounts and units are kept as text, so no parsing or rounding happens in this class;
     * callers must parse them before any arithmetic.
     */
    private String orderId;
    private String orderNo;
    private String orderUnit;
    private String orderAmount;
    private String payUnit;
    private String payAmount;
    private String cardType;
    private String cardNum;
    /**
     * The primitive fields stay 0 until their setters are called.
     */
    private int orderType;
    private long dt;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderType() {
        return orderType;
    }

    public long getDt() {
        return dt;
    }

    public String getOrderUnit() {
        return orderUnit;
    }


    public String getOrderAmount() {
        return orderAmount;
    }


    public String getPayUnit() {
        return payUnit;
    }


    public String getPayAmount() {
        return payAmount;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderUnit(String orderUnit) {
        this.orderUnit = orderUnit;
    }
    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }
    public void setPayUnit(String payUnit) {
        this.payUnit = payUnit;
    }
    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }
    public void setCardType(String cardType) {
        this.cardType = cardType;
    }
    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }
    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }
    public void setDt(long dt) {
        this.dt = dt;
    }

}
