/*
 * Carries an int result with email, mobile and ticket strings, each kept unchanged by its setter.
 * result reads 0 and the strings read null until set.
 */
package com.ralvovel.xwallet.bean;

public class VerifyQRBarcodeBean {

    private String email;
    private String mobile;
    private int result;
    private String ticket;

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public int getResult() {
        return result;
    }

    public String getTicket() {
        return ticket;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
