/*
 * Wraps a single untyped payload, set at construction and replaceable later through the setter;
 * the class does not inspect it.
 */
package com.ralvovel.xwallet.bean.eventbusbean;

public class CloseMainBean {

    Object closeMain;

    public CloseMainBean(Object closeMain) {
        this.closeMain = closeMain;
    }

    public Object getCloseMain() {
        return closeMain;
    }

    public void setCloseMain(Object closeMain) {
        this.closeMain = closeMain;
    }
}
