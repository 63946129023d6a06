/*
 * Holds a verification result flag, an isVerifyOtp int and a ticket string. Each accessor simply
 * reads or writes its own field.
 */
package com.ralvovel.xwallet.bean;

public class CodeResultBean {

    private boolean result;
    /**
     * This is an int rather than a boolean despite the "is" prefix. It reads 0 until set, and its
     * getter is getIsVerifyOtp, not isVerifyOtp.
     */
    private int  isVerifyOtp;
    private String ticket;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public int getIsVerifyOtp() {
        return isVerifyOtp;
    }

    public void setIsVerifyOtp(int isVerifyOtp) {
        this.isVerifyOtp = isVerifyOtp;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
