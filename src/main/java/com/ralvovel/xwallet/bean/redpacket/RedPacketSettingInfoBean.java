/*
 * Holds one boolean, skinResult, which is false unless set; the getter, setter and toString only
 * read, write or print it.
 */
package com.ralvovel.xwallet.bean.redpacket;

public class RedPacketSettingInfoBean {

    boolean skinResult;

    public boolean isSkinResult() {
        return skinResult;
    }

    public void setSkinResult(boolean skinResult) {
        this.skinResult = skinResult;
    }

    @Override
    public String toString() {
        return "RedPacketSettingInfoBean{" +
                "skinResult=" + skinResult +
                '}';
    }
}
