/*
 * Holds one boolean state, set at construction and changeable through setState; there is no
 * no-argument constructor.
 */
package com.ralvovel.xwallet.bean;

public class NeedKycBean {
    boolean isState;

    public NeedKycBean(boolean isState) {
        this.isState = isState;
    }

    public boolean isState() {
        return this.isState;
    }

    public void setState(boolean isState) {
        this.isState = isState;
    }
}
