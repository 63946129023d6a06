/*
 * Holds a message string and a toAddress string with plain accessors; both start null, as there is
 * no explicit constructor.
 */
package com.ralvovel.xwallet.bean;

public class NemRechargeBean {
    String message;
    String toAddress;

    public String getMessage() {
        return this.message;
    }

    public String getToAddress() {
        return this.toAddress;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }
}
