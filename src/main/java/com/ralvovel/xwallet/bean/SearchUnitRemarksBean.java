/*
 * Holds one display remark: its text, a countdown flag, a text colour string and an int unit type,
 * all through plain accessors.
 */
package com.ralvovel.xwallet.bean;

public class SearchUnitRemarksBean {
    /**
     * 文字描述
     */
    private String remarks;
    /**
     * 是否倒计时 0:否；1：是
     */
    private int isCountdown;
    /**
     * 描述文字颜色
     */
    private String fontColor;
    /**
     * 单位类型
     */
    private int unitType;

    public String getFontColor() {
        return fontColor;
    }

    public int getIsCountdown() {
        return isCountdown;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getUnitType() {
        return unitType;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    /**
     * setIsCountdown stores any int, so values other than the documented 0 and 1 pass through
     * unchanged.
     */
    public void setIsCountdown(int isCountdown) {
        this.isCountdown = isCountdown;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
    }
}
