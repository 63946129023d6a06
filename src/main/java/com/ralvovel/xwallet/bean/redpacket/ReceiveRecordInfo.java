/*
 * Holds one received entry: amount and currency unit as text, an avatar URL, a long dt, an id and
 * a username, each readable and replaceable through its getter and setter.
 */
package com.ralvovel.xwallet.bean.redpacket;

import java.io.Serializable;

public class ReceiveRecordInfo implements Serializable {

    private String amount;
    private String avatarUrl;
    private String currencyUnit;
    /**
     * Primitive long, so it reads 0 rather than null when never set, unlike the Long dt in
     * SendRecordInfo.
     */
    private long dt;
    private String id;
    private String username;

    public String getAmount() {
        return amount;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getCurrencyUnit() {
        return currencyUnit;
    }

    public long getDt() {
        return dt;
    }

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setCurrencyUnit(String currencyUnit) {
        this.currencyUnit = currencyUnit;
    }

    public void setDt(long dt) {
        this.dt = dt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        // id is printed without quotes while the other String fields are quoted, e.g. id=7 next to
        // username='x'.
        return "ReceiveRecordInfo{" +
                "amount='" + amount + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", currencyUnit='" + currencyUnit + '\'' +
                ", dt=" + dt +
                ", id=" + id +
                ", username='" + username + '\'' +
                '}';
    }
}
