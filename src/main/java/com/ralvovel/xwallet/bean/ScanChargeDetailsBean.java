/*
 * Holds the details of one scan-charge payment as plain fields. Each field is read and written
 * through its own getter and setter, with no checks, conversions or derived values. Each amount is
 * a double that sits beside a separate String unit field, so an amount only makes sense when read
 * with its matching unit (charge, coupon, refund, order, order pay). The class is Serializable,
 * and every field type here is a primitive or String, so whole instances can go through Java
 * serialization.
 */
package com.ralvovel.xwallet.bean;

import java.io.Serializable;

/**
 * Description:支付详情
 */

public class ScanChargeDetailsBean implements Serializable {

    /**
     * status is a bare int with no named constants here, so only the code that fills it gives it
     * meaning; an unset bean reads 0.
     */
    private int status;
    /**
     * Each amount field stands beside a unit String with the same prefix, for example
     * chargeCurrencyAmount with chargeCurrencyUnit; the bean does not tie the two together, so set
     * both.
     */
    private double chargeCurrencyAmount;
    /**
     * rate is stored as given; no method here applies it to any amount.
     */
    private double rate;
    /**
     * isAllowRefund is an int rather than a boolean, so the setter accepts any int value, not only
     * 0 or 1.
     */
    private int isAllowRefund;
    private int type;
    /**
     * The refund fields (refundNo, refundCurrencyUnit, refundCurrencyAmount, refundDescription)
     * stay null or 0.0 until set, so a bean without refund data returns null and zero for them.
     */
    private String refundNo;
    private String chargeCurrencyUnit;
    private String refundCurrencyUnit;
    private String payOrderNo;
    private double refundCurrencyAmount;
    private String orderNo;
    private String refundDescription;
    private String couponCurrencyUnit;
    private String userName;
    private double couponCurrencyAmount;
    private String orderPayUnit;
    private String description;
    private double orderCurrencyAmount;
    private double orderPayAmount;
    private String orderCurrencyUnit;
    /**
     * chargeDt is a long that defaults to 0; nothing here fixes its unit, so the code that writes
     * it and the code that reads it must agree.
     */
    private long chargeDt;

    public double getChargeCurrencyAmount() {
        return chargeCurrencyAmount;
    }

    public String getChargeCurrencyUnit() {
        return chargeCurrencyUnit;
    }

    public long getChargeDt() {
        return chargeDt;
    }

    public double getCouponCurrencyAmount() {
        return couponCurrencyAmount;
    }

    public String getCouponCurrencyUnit() {
        return couponCurrencyUnit;
    }

    public String getDescription() {
        return description;
    }

    public int getIsAllowRefund() {
        return isAllowRefund;
    }

    public double getOrderCurrencyAmount() {
        return orderCurrencyAmount;
    }

    public String getOrderCurrencyUnit() {
        return orderCurrencyUnit;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public double getOrderPayAmount() {
        return orderPayAmount;
    }

    public String getOrderPayUnit() {
        return orderPayUnit;
    }

    public String getPayOrderNo() {
        return payOrderNo;
    }

    public double getRate() {
        return rate;
    }

    public double getRefundCurrencyAmount() {
        return refundCurrencyAmount;
    }

    public String getRefundCurrencyUnit() {
        return refundCurrencyUnit;
    }

    public String getRefundDescription() {
        return refundDescription;
    }

    public String getRefundNo() {
        return refundNo;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Setters assign straight to the field, so a bean can be filled in any order; each getter
     * returns the last value set, or the Java default.
     */
    public void setChargeCurrencyAmount(double chargeCurrencyAmount) {
        this.chargeCurrencyAmount = chargeCurrencyAmount;
    }

    public void setChargeCurrencyUnit(String chargeCurrencyUnit) {
        this.chargeCurrencyUnit = chargeCurrencyUnit;
    }

    public void setChargeDt(long chargeDt) {
        this.chargeDt = chargeDt;
    }

    public void setCouponCurrencyAmount(double couponCurrencyAmount) {
        this.couponCurrencyAmount = couponCurrencyAmount;
    }

    public void setCouponCurrencyUnit(String couponCurrencyUnit) {
        this.couponCurrencyUnit = couponCurrencyUnit;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIsAllowRefund(int isAllowRefund) {
        this.isAllowRefund = isAllowRefund;
    }

    public void setOrderCurrencyAmount(double orderCurrencyAmount) {
        this.orderCurrencyAmount = orderCurrencyAmount;
    }

    public void setOrderCurrencyUnit(String orderCurrencyUnit) {
        this.orderCurrencyUnit = orderCurrencyUnit;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderPayAmount(double orderPayAmount) {
        this.orderPayAmount = orderPayAmount;
    }

    public void setOrderPayUnit(String orderPayUnit) {
        this.orderPayUnit = orderPayUnit;
    }

    public void setPayOrderNo(String payOrderNo) {
        this.payOrderNo = payOrderNo;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setRefundCurrencyAmount(double refundCurrencyAmount) {
        this.refundCurrencyAmount = refundCurrencyAmount;
    }

    public void setRefundCurrencyUnit(String refundCurrencyUnit) {
        this.refundCurrencyUnit = refundCurrencyUnit;
    }

    public void setRefundDescription(String refundDescription) {
        this.refundDescription = refundDescription;
    }

    public void setRefundNo(String refundNo) {
        this.refundNo = refundNo;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


}
