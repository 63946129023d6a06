/*
 * Pairs a String unitChainInfo with an int unitChainType, with a getter and setter for each.
 */
package com.ralvovel.xwallet.bean;

public class SearchUnitChainTypeList {
    private String unitChainInfo;
    /**
     * unitChainType is 0 until setUnitChainType is called.
     */
    private int unitChainType;

    public String getUnitChainInfo() {
        return unitChainInfo;
    }

    public void setUnitChainInfo(String unitChainInfo) {
        this.unitChainInfo = unitChainInfo;
    }

    public int getUnitChainType() {
        return unitChainType;
    }

    public void setUnitChainType(int unitChainType) {
        this.unitChainType = unitChainType;
    }
}
