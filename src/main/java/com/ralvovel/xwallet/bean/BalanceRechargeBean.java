/*
 * Holds address, memoTips and message strings and an int type, with plain accessors and no checks.
 * Unset strings read as null and type reads as 0, so a caller cannot tell an unset type from an
 * explicit 0.
 */
package com.ralvovel.xwallet.bean;

public class BalanceRechargeBean {

    private String address;
    private String memoTips;
    private String message;
    private int type;

    public String getAddress() {
        return address;
    }

    public String getMemoTips() {
        return memoTips;
    }

    public String getMessage() {
        return message;
    }

    public int getType() {
        return type;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setMemoTips(String memoTips) {
        this.memoTips = memoTips;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setType(int type) {
        this.type = type;
    }
}
