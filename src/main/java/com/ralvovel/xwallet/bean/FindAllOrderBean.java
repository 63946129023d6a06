/*
 * Describes one order record: card name, number and type, charge name, crypto-side and legal-side
 * amounts with units, a dt value, a merchant flag, the order id, type codes, a status, a store
 * name and a target address. Every numeric code is a plain int that this bean stores without
 * interpreting. Each accessor is a direct field read or write.
 */
package com.ralvovel.xwallet.bean;

public class FindAllOrderBean {

    private String cardName;
    private String cardNum;
    private int cardType;
    private String chargeName;
    private double currencyMoney;
    private String currencyUnit;
    /**
     * A primitive long, so an unset value reads 0 rather than null.
     */
    private long dt;
    /**
     * An int rather than a boolean, so any value can be stored. The getter is named getIsMerchant.
     */
    private int isMerchant;
    private double legalMoney;
    private String legalUnit;
    private String orderId;
    /**
     * orderType, refundType, status and the type field at the end are separate int codes, each
     * defaulting to 0. Setting one never changes the others.
     */
    private int orderType;
    private int refundType;
    private int status;
    private String storeName;
    /**
     * Stored as a String, and null when the order has no address set.
     */
    private String toAddress;
    private int type;

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getChargeName() {
        return chargeName;
    }

    public void setChargeName(String chargeName) {
        this.chargeName = chargeName;
    }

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

    public int getIsMerchant() {
        return isMerchant;
    }

    public void setIsMerchant(int isMerchant) {
        this.isMerchant = isMerchant;
    }

    public double getLegalMoney() {
        return legalMoney;
    }

    public void setLegalMoney(double legalMoney) {
        this.legalMoney = legalMoney;
    }

    public String getLegalUnit() {
        return legalUnit;
    }

    public void setLegalUnit(String legalUnit) {
        this.legalUnit = legalUnit;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getRefundType() {
        return refundType;
    }

    public void setRefundType(int refundType) {
        this.refundType = refundType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getToAddress() {
        return toAddress;
    }

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
