/*
 * Mutable holder for one payment card: an icon, name and number, an int type and status, and an
 * amount with its unit. All of these are read and written through unchecked getters and setters,
 * and unlike DeveloperPayBean this class is not Serializable.
 */
package com.ralvovel.xwallet.bean.developer;

public class DeveloperPayCardBean {

    private String cardIcon;
    private String cardName;
    private String cardNum;
    /**
     * Here cardType is an int, while DeveloperPayBean and RechargeBean store cardType as a String,
     * so converting between them is up to callers.
     */
    private int cardType;
    private int status;
    /**
     * The amount is text paired with unit; nothing in this class links the two or checks them.
     */
    private String amount;
    private String unit;


    /**
     * 支付卡对应的币种图标
     */
    public String getCardIcon() {
        return cardIcon;
    }

    /**
     * 支付卡名称
     */
    public String getCardName() {
        return cardName;
    }
    /**
     * 支付卡号
     */
    public String getCardNum() {
        return cardNum;
    }

    public int getCardType() {
        return cardType;
    }


    /**
     * 支付卡状态
     */
    public int getStatus() {
        return status;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCardIcon(String cardIcon) {
        this.cardIcon = cardIcon;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
