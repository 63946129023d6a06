/*
 * Holds payment result details as a Serializable object with one getter and setter per field: two
 * amounts with their units, an order number, an address, a store name and a long dt.
 */
package com.ralvovel.xwallet.bean;

import java.io.Serializable;

/**
 * No explicit serialVersionUID is declared, so the runtime derives one from the class structure;
 * adding, removing or retyping a field changes it and stops instances serialized before the change
 * from being read.
 */
public class PaySuccessInfoBean implements Serializable {
    /**
     * Both amounts are primitive doubles that default to 0.0, while their unit strings default to
     * null; nothing links an amount to its unit.
     */
    private double payMoney;
    private double legalMoney;
    private long dt;
    private String orderNum;
    private String currencyUnit;
    private String legalUnit;
    private String address;
    private String storeName;

    public String getAddress() {
        return address;
    }

    public String getCurrencyUnit() {
        return currencyUnit;
    }

    public long getDt() {
        return dt;
    }

    public double getLegalMoney() {
        return legalMoney;
    }

    public String getLegalUnit() {
        return legalUnit;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCurrencyUnit(String currencyUnit) {
        this.currencyUnit = currencyUnit;
    }

    public void setDt(long dt) {
        this.dt = dt;
    }

    public void setLegalMoney(double legalMoney) {
        this.legalMoney = legalMoney;
    }

    public void setLegalUnit(String legalUnit) {
        this.legalUnit = legalUnit;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
