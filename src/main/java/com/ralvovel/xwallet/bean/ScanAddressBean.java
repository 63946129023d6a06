/*
 * A Serializable record of a scanned address with a merchant flag, an int type, a store name and a
 * user number, filled and read through plain accessors.
 */
package com.ralvovel.xwallet.bean;

import java.io.Serializable;

public class ScanAddressBean implements Serializable {
    /**
     * Same value as the id in PaySuccessBean; serialization also checks the class name, and
     * changing this id makes earlier serialized instances unreadable.
     */
    private static final long serialVersionUID = -272641261268515047L;
    
    private String address;
    private int isMerchant;
    private int type;

    public String getAddress() {
        return address;
    }

    public int getIsMerchant() {
        return isMerchant;
    }

    public String getStoreName() {
        return storeName;
    }

    public int getType() {
        return type;
    }

    public String getUserNum() {
        return userNum;
    }

    /**
     * Declared after the getters that return them; Java allows fields anywhere in the class body,
     * so the order has no effect.
     */
    private String storeName;
    private String userNum;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIsMerchant(int isMerchant) {
        this.isMerchant = isMerchant;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserNum(String userNum) {
        this.userNum = userNum;
    }
}
