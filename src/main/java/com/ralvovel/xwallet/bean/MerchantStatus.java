/*
 * Holds a merchant status record made of a long dt, an int status and a user number string, each
 * with a plain getter and setter. It is Serializable, so instances can pass through Java object
 * streams.
 */
package com.ralvovel.xwallet.bean;

import java.io.Serializable;

public class MerchantStatus implements Serializable{
    private long dt;
    private int status;
    private String userNum;

    public MerchantStatus() {
    }

    public long getDt() {
        return this.dt;
    }

    public int getStatus() {
        return this.status;
    }

    public String getUserNum() {
        return this.userNum;
    }

    public void setDt(long dt) {
        this.dt = dt;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserNum(String userNum) {
        this.userNum = userNum;
    }
}
