/*
 * Holds two text descriptions, one for a physical card and one for a virtual card, with plain
 * getters and setters and no other logic.
 */
package com.ralvovel.xwallet.bean;

public class CardDetailsBean {

    private String physicalDescription;
    private String virtualDescription;

    public String getPhysicalDescription() {
        return physicalDescription;
    }

    public String getVirtualDescription() {
        return virtualDescription;
    }

    public void setPhysicalDescription(String physicalDescription) {
        this.physicalDescription = physicalDescription;
    }

    public void setVirtualDescription(String virtualDescription) {
        this.virtualDescription = virtualDescription;
    }
}
