/*
 * Carries payment details: a type code, a user number with an encrypted form, an order number, and
 * two amount-and-unit pairs, all through plain accessors. currencyAmount is held as a String while
 * amount is a double, and nothing links the two pairs, so setting one leaves the other unchanged.
 */
package com.ralvovel.xwallet.bean;

public class PayInfoBean {

    private int type;
    private String userNum;
    /**
     * Kept beside userNum as a separate string. This class neither encrypts nor decrypts, so the
     * two can disagree if only one is set.
     */
    private String userNumEncrypt;
    private String orderNo;
    private String currencyUnit;
    /**
     * Text, not a number: a value such as "2.50" stays exactly as given, with no parsing or
     * rounding here.
     */
    private String currencyAmount;
    /**
     * An int here, while OrderDetailBean holds useSettle as a String; unset, it reads 0.
     */
    private int useSettle;
    private double amount;
    private String unit;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserNum() {
        return userNum;
    }

    public void setUserNum(String userNum) {
        this.userNum = userNum;
    }

    public String getUserNumEncrypt() {
        return userNumEncrypt;
    }

    public void setUserNumEncrypt(String userNumEncrypt) {
        this.userNumEncrypt = userNumEncrypt;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCurrencyUnit() {
        return currencyUnit;
    }

    public void setCurrencyUnit(String currencyUnit) {
        this.currencyUnit = currencyUnit;
    }

    public String getCurrencyAmount() {
        return currencyAmount;
    }

    public void setCurrencyAmount(String currencyAmount) {
        this.currencyAmount = currencyAmount;
    }

    public int getUseSettle() {
        return useSettle;
    }

    public void setUseSettle(int useSettle) {
        this.useSettle = useSettle;
    }
}
