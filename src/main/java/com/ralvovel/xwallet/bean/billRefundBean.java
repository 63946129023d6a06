/*
 * Serializable record for one refunded order: order number and user name, a charged amount and
 * unit, a refunded amount and unit, recharge and refund status codes, two timestamps and a remark.
 * Accessors store and return values as given, with no checks or conversions.
 */
package com.ralvovel.xwallet.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape; adding or
 * removing fields changes it for previously serialized data.
 */
public class billRefundBean implements Serializable {

    private String orderNo;
    /**
     * dt and refundDt are raw long values; nothing here checks that the refund time follows dt.
     */
    private long dt;
    private String userName;
    /**
     * Each amount pairs with the unit field after it; the charge and refund units may differ and
     * no conversion happens here.
     */
    private double chargeCurrencyAmount;
    private String chargeCurrencyUnit;
    private double refundCurrencyAmount;
    private String refundCurrencyUnit;
    /**
     * Both status codes are kept as raw ints with no range check.
     */
    private int rechargeStatus;
    private int refundStatus;
    private long refundDt;
    private String remark;

    public String getOrderNo() {
        return orderNo;
    }

    public long getDt() {
        return dt;
    }

    public String getUserName() {
        return userName;
    }

    public double getChargeCurrencyAmount() {
        return chargeCurrencyAmount;
    }

    public String getChargeCurrencyUnit() {
        return chargeCurrencyUnit;
    }

    public double getRefundCurrencyAmount() {
        return refundCurrencyAmount;
    }

    public String getRefundCurrencyUnit() {
        return refundCurrencyUnit;
    }

    public int getRechargeStatus() {
        return rechargeStatus;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public long getRefundDt() {
        return refundDt;
    }

    public String getRemark() {
        return remark;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setDt(long dt) {
        this.dt = dt;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setChargeCurrencyAmount(double chargeCurrencyAmount) {
        this.chargeCurrencyAmount = chargeCurrencyAmount;
    }

    public void setChargeCurrencyUnit(String chargeCurrencyUnit) {
        this.chargeCurrencyUnit = chargeCurrencyUnit;
    }

    public void setRefundCurrencyAmount(double refundCurrencyAmount) {
        this.refundCurrencyAmount = refundCurrencyAmount;
    }

    public void setRefundCurrencyUnit(String refundCurrencyUnit) {
        this.refundCurrencyUnit = refundCurrencyUnit;
    }

    public void setRechargeStatus(int rechargeStatus) {
        this.rechargeStatus = rechargeStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public void setRefundDt(long refundDt) {
        this.refundDt = refundDt;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
