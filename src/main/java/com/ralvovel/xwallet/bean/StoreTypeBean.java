package com.ralvovel.xwallet.bean;

/**
 * A merchant store type: its code is shown, its id is saved.
 */
public class StoreTypeBean {
    private int id;
    private String code;

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "StoreTypeBean{id=" + id + ", code='" + code + "'}";
    }
}
