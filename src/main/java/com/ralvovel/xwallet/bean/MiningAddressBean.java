/*
 * Holds an address, a boolean fxSign, a unit string and a Long strId, filled field by field
 * through setters or all at once through the four-argument constructor.
 */
package com.ralvovel.xwallet.bean;

public class MiningAddressBean {
    String address;
    boolean fxSign;
    /**
     * Boxed Long, so it stays null after the no-argument constructor and getStrId can return null;
     * unboxing that into a long throws NullPointerException.
     */
    private Long strId;
    String unit;

    public MiningAddressBean() {
    }

    /**
     * Arguments run strId, address, fxSign, unit, not the field declaration order.
     */
    public MiningAddressBean(Long strId, String address, boolean fxSign, String unit) {
        this.strId = strId;
        this.address = address;
        this.fxSign = fxSign;
        this.unit = unit;
    }

    public String getAddress() {
        return this.address;
    }

    public boolean getFxSign() {
        return this.fxSign;
    }

    public Long getStrId() {
        return this.strId;
    }

    public String getUnit() {
        return this.unit;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setFxSign(boolean fxSign) {
        this.fxSign = fxSign;
    }

    public void setStrId(Long strId) {
        this.strId = strId;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
