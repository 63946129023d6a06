/*
 * Describes a card option with a name, style code, description, icon and string type, plus three
 * booleans appFlag, physicalFlag and virtualFlag. The flags are separate fields with no check
 * between them, so any combination, all false or all true included, can be stored.
 */
package com.ralvovel.xwallet.bean;

public class OpenCardBean {
    private boolean appFlag;
    private String cardName;
    private String cardStyleCode;
    private String description;
    private String icon;
    private boolean physicalFlag;
    /**
     * A String here, unlike the int type in MiningCardListBean.CardsBean, so comparisons must use
     * equals rather than ==.
     */
    private String type;
    private boolean virtualFlag;

    public OpenCardBean() {
    }

    public String getCardName() {
        return this.cardName;
    }

    public String getCardStyleCode() {
        return this.cardStyleCode;
    }

    public String getDescription() {
        return this.description;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getType() {
        return this.type;
    }

    /**
     * Boolean getters use the is prefix, so under JavaBeans naming the properties are appFlag,
     * physicalFlag and virtualFlag.
     */
    public boolean isAppFlag() {
        return this.appFlag;
    }

    public boolean isPhysicalFlag() {
        return this.physicalFlag;
    }

    public boolean isVirtualFlag() {
        return this.virtualFlag;
    }

    public void setAppFlag(boolean appFlag) {
        this.appFlag = appFlag;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardStyleCode(String cardStyleCode) {
        this.cardStyleCode = cardStyleCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setPhysicalFlag(boolean physicalFlag) {
        this.physicalFlag = physicalFlag;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVirtualFlag(boolean virtualFlag) {
        this.virtualFlag = virtualFlag;
    }
}
