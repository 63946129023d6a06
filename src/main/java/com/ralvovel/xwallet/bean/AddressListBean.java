/*
 * Holds one entry of address, currencyUnit, id and remarks, all as strings with plain accessors.
 * The fields start as null and nothing checks their format.
 */
package com.ralvovel.xwallet.bean;

public class AddressListBean {

    private String address;
    private String currencyUnit;
    /**
     * id is a String, so identifiers must be compared with equals, not ==.
     */
    private String id;
    private String remarks;

    public String getAddress() {
        return address;
    }

    public String getCurrencyUnit() {
        return currencyUnit;
    }

    public String getId() {
        return id;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCurrencyUnit(String currencyUnit) {
        this.currencyUnit = currencyUnit;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
