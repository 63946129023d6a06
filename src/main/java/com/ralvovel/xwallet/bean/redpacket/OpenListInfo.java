/*
 * Holds one entry with amount and currency unit as text, an avatar URL, a username, a red packet
 * id and a luckiest flag. Plain getters and setters read and replace single fields, and toString
 * prints them all.
 */
package com.ralvovel.xwallet.bean.redpacket;

import java.io.Serializable;

public class OpenListInfo implements Serializable {
    /**
     * The amount is text, so it keeps whatever formatting it arrives with and no rounding happens
     * here.
     */
    private String amount;
    private String avatarUrl;
    private String currencyUnit;
    /**
     * Primitive flag, false unless set.
     */
    private boolean luckiest;
    private String redPacketId;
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

    public String getRedPacketId() {
        return redPacketId;
    }

    public String getUsername() {
        return username;
    }

    public boolean isLuckiest() {
        return luckiest;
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

    public void setLuckiest(boolean luckiest) {
        this.luckiest = luckiest;
    }

    public void setRedPacketId(String redPacketId) {
        this.redPacketId = redPacketId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        // redPacketId is printed without quotes, unlike the other String fields, so an id of abc
        // appears as redPacketId=abc.
        return "OpenListInfo{" +
                "amount='" + amount + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", currencyUnit='" + currencyUnit + '\'' +
                ", luckiest=" + luckiest +
                ", redPacketId=" + redPacketId +
                ", username='" + username + '\'' +
                '}';
    }
}
