/*
 * Event payload pairing a red packet id with a Boolean flag; the constructor sets both, and
 * setters can replace either one.
 */
package org.telegram.utils.evtype;

public class RefreshMessageObj {
    /**
     * Package-private, so classes in the same package can reach it directly.
     */
    String redPacketId;//催拆的红包 id
    /**
     * Starts as false, but the only constructor always overwrites it with its argument, which may
     * be null.
     */
    private Boolean isAllGiftKOpen=false;//是否全部领取

    public RefreshMessageObj(String redPacketId, Boolean isAllGiftKOpen) {
        this.redPacketId = redPacketId;
        this.isAllGiftKOpen = isAllGiftKOpen;
    }

    /**
     * The accessor names drop the field's "is" prefix.
     */
    public Boolean getAllGiftKOpen() {
        return isAllGiftKOpen;
    }

    public String getRedPacketId() {
        return redPacketId;
    }

    public void setAllGiftKOpen(Boolean allGiftKOpen) {
        isAllGiftKOpen = allGiftKOpen;
    }

    public void setRedPacketId(String redPacketId) {
        this.redPacketId = redPacketId;
    }

    @Override
    public String toString() {
        return "RefreshMessageObj{" +
                "redPacketId='" + redPacketId + '\'' +
                ", isAllGiftKOpen=" + isAllGiftKOpen +
                '}';
    }
}
