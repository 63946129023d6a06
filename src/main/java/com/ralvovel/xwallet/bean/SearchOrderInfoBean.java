/*
 * Holds one order's figures: the order amount and unit, the pay amount and unit, a coupon code
 * with its unit, and an offer amount, each reached through plain accessors.
 */
package com.ralvovel.xwallet.bean;

import java.io.Serializable;

public class SearchOrderInfoBean implements Serializable {
    /**
     * The fixed serialVersionUID lets this class keep reading instances serialized before
     * compatible field changes; changing the value makes older serialized data fail to load with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -272641261268515047L;
    private String orderUnit;
    /**
     * The amounts are independent doubles; no code here computes payAmount from orderAmount and
     * offerAmount.
     */
    private double orderAmount;
    private String payUnit;
    private String couponCode;
    private String couponUnit;
    private double payAmount;
    private double offerAmount;

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponUnit() {
        return couponUnit;
    }

    public double getOfferAmount() {
        return offerAmount;
    }

    public double getOrderAmount() {
        return orderAmount;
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

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCouponUnit(String couponUnit) {
        this.couponUnit = couponUnit;
    }

    public void setOfferAmount(double offerAmount) {
        this.offerAmount = offerAmount;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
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
