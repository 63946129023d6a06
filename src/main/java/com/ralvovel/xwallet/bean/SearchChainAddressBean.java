/*
 * Holds one address entry with its balance, currency unit, remark name and two int status codes,
 * each reached through a plain getter and setter.
 */
package com.ralvovel.xwallet.bean;

public class SearchChainAddressBean {

    /**
     * The fields are package-private, so code in the same package can read or change them without
     * going through the accessors.
     */
    String address;
    int authStatus;
    /**
     * balance is kept as a String, not a number, so it is returned exactly as it was set.
     */
    String balance;
    String currencyUnit;
    /**
     * dt is a long that stays 0 until setDt is called.
     */
    long dt;
    String remarkName;
    int status;

    public String getAddress() {
        return address;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public String getBalance() {
        return balance;
    }

    public String getCurrencyUnit() {
        return currencyUnit;
    }

    public long getDt() {
        return dt;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public int getStatus() {
        return status;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCurrencyUnit(String currencyUnit) {
        this.currencyUnit = currencyUnit;
    }

    public void setDt(long dt) {
        this.dt = dt;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
