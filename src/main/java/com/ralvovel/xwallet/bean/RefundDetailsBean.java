/*
 * Holds one refund record through plain accessors with no checks: an order number, two status
 * codes, two whole-number amounts with their unit strings, two long dt values, a remark and a user
 * name.
 */
package com.ralvovel.xwallet.bean;

public class RefundDetailsBean {
    private long dt;
    private String orderNo;
    /**
     * Both statuses are raw ints that default to 0; this class defines no meaning for their values
     * and does not keep them consistent with each other.
     */
    private int refundStatus;
    private int rechargeStatus;
    /**
     * Amounts are ints, so they hold only whole numbers; a fractional value must be converted
     * before the setter is called, and casting 12.75 to int, for example, gives 12.
     */
    private int refundCurrencyAmount;
    private int chargeCurrencyAmount;
    /**
     * Independent of dt; nothing here orders the two values or requires refundDt to be set when
     * refundStatus changes.
     */
    private long refundDt;
    private String refundCurrencyUnit;
    private String chargeCurrencyUnit;
    private String remark;
    private String userName;

    public int getChargeCurrencyAmount() {
        return chargeCurrencyAmount;
    }

    public String getChargeCurrencyUnit() {
        return chargeCurrencyUnit;
    }

    public long getDt() {
        return dt;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getRechargeStatus() {
        return rechargeStatus;
    }

    public int getRefundCurrencyAmount() {
        return refundCurrencyAmount;
    }

    public String getRefundCurrencyUnit() {
        return refundCurrencyUnit;
    }

    public long getRefundDt() {
        return refundDt;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public String getRemark() {
        return remark;
    }

    public String getUserName() {
        return userName;
    }

    public void setChargeCurrencyAmount(int chargeCurrencyAmount) {
        this.chargeCurrencyAmount = chargeCurrencyAmount;
    }

    public void setChargeCurrencyUnit(String chargeCurrencyUnit) {
        this.chargeCurrencyUnit = chargeCurrencyUnit;
    }

    public void setDt(long dt) {
        this.dt = dt;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setRechargeStatus(int rechargeStatus) {
        this.rechargeStatus = rechargeStatus;
    }

    public void setRefundCurrencyAmount(int refundCurrencyAmount) {
        this.refundCurrencyAmount = refundCurrencyAmount;
    }

    public void setRefundCurrencyUnit(String refundCurrencyUnit) {
        this.refundCurrencyUnit = refundCurrencyUnit;
    }

    public void setRefundDt(long refundDt) {
        this.refundDt = refundDt;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
