/*
 * Carries the two amounts, their unit strings, an order number and a Long dt for a completed
 * payment, as a Serializable value object with plain getters and setters.
 */
package com.ralvovel.xwallet.bean;

import java.io.Serializable;

public class PaySuccessBean implements Serializable {
    /**
     * Fixed serialization id: changing it makes previously serialized instances fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -272641261268515047L;
    
    private double orderAmount;
    private double payAmount;
    /**
     * Boxed Long, so it can be null; passing getDt() where a long is expected unboxes it and
     * throws NullPointerException when it was never set.
     */
    private Long dt;
    private String orderNo;
    private String orderUnit;
    private String payUnit;

    public Long getDt() {
        return dt;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderUnit() {
        return orderUnit;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public String getPayUnit() {
        return payUnit;
    }

    public void setDt(Long dt) {
        this.dt = dt;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderUnit(String orderUnit) {
        this.orderUnit = orderUnit;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayUnit(String payUnit) {
        this.payUnit = payUnit;
    }
}
