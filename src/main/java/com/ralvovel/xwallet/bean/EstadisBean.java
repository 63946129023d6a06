/*
 * Holds three Strings: show, sortLetters and val. It is Serializable, so instances can be passed
 * through Java serialization. Each accessor only reads or writes its field.
 */
package com.ralvovel.xwallet.bean;

import java.io.Serializable;

public class EstadisBean implements Serializable {
    private String show;
    private String sortLetters;
    private String val;

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
