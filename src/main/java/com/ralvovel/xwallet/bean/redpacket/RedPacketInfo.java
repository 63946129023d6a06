/*
 * Holds the full detail of one red packet: card number, type and name, currency unit, description,
 * amounts and counts as text, a username and avatar URL, status as an int, and nullable effective,
 * owner and skin id values. It has only the implicit no-argument constructor, so every field
 * starts as null, or 0 for status, and is filled through setters. toString prints all sixteen
 * fields.
 */
package com.ralvovel.xwallet.bean.redpacket;

import java.io.Serializable;

public class RedPacketInfo implements Serializable {

    private String cardNum;
    private String currencyUnit;
    private String desc;
    /**
     * A boxed Boolean here, unlike the primitive effective in RedPacketItemInfo, so a value never
     * set stays null and unboxing it would throw NullPointerException.
     */
    private Boolean effective;  // 有效期
    /**
     * mineAmount, openNum, totalAmount and totalNum are Strings, so any sums or comparisons need
     * parsing first.
     */
    private String mineAmount;
    private String openNum;
    private Boolean redPacketOwner; // 用户与此红包关系，true：自己发的红包；false：其他的红包
    /**
     * status is an int here while RedPacketItemInfo keeps status as a String, so copying between
     * the two needs a conversion such as String.valueOf.
     */
    private int status;
    private String totalAmount;
    private String totalNum;
    private String type;
    private String username;
    private String avatarUrl;
    private String cardType;
    private String cardName;
    // 使用中的皮肤id
    private Integer skinId;


    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCurrencyUnit() {
        return currencyUnit;
    }

    public String getDesc() {
        return desc;
    }

    public Boolean getEffective() {
        return effective;
    }

    public String getMineAmount() {
        return mineAmount;
    }

    public String getOpenNum() {
        return openNum;
    }

    // 用户与此红包关系，true：自己发的红包；false：其他的红包
    public Boolean getRedPacketOwner() {
        return redPacketOwner;
    }

    /**
     * May return null when no skin id was set, since the field is an Integer.
     */
    public Integer getSkinId() {
        return skinId;
    }

    public int getStatus() {
        return status;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public String getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCurrencyUnit(String currencyUnit) {
        this.currencyUnit = currencyUnit;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEffective(Boolean effective) {
        this.effective = effective;
    }

    public void setMineAmount(String mineAmount) {
        this.mineAmount = mineAmount;
    }

    public void setOpenNum(String openNum) {
        this.openNum = openNum;
    }

    public void setRedPacketOwner(Boolean redPacketOwner) {
        this.redPacketOwner = redPacketOwner;
    }

    public void setSkinId(Integer skinId) {
        this.skinId = skinId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        // Null fields print as null, and String fields are wrapped in single quotes, e.g.
        // cardNum='null'.
        return "RedPacketInfo{" +
                "cardNum='" + cardNum + '\'' +
                ", currencyUnit='" + currencyUnit + '\'' +
                ", desc='" + desc + '\'' +
                ", effective=" + effective +
                ", mineAmount='" + mineAmount + '\'' +
                ", openNum='" + openNum + '\'' +
                ", redPacketOwner=" + redPacketOwner +
                ", status=" + status +
                ", totalAmount='" + totalAmount + '\'' +
                ", totalNum='" + totalNum + '\'' +
                ", type='" + type + '\'' +
                ", username='" + username + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", cardType='" + cardType + '\'' +
                ", cardName='" + cardName + '\'' +
                ", skinId=" + skinId +
                '}';
    }
}
