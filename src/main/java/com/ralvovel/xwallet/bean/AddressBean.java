/*
 * Pairs an address string with an int named isXwallet. The int is not a boolean: any value can be
 * stored, and it reads 0 until set.
 */
package com.ralvovel.xwallet.bean;

public class AddressBean {

    private String address;
    private int isXwallet;

    public String getAddress() {
        return address;
    }

    public int getIsXwallet() {
        return isXwallet;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIsXwallet(int isXwallet) {
        this.isXwallet = isXwallet;
    }
}
