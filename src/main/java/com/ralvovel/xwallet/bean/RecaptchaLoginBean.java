/*
 * Holds the token, id, expiry, ticket, key and OTP flag from a login step as a mutable object with
 * plain accessors and no validation.
 */
package com.ralvovel.xwallet.bean;

public class RecaptchaLoginBean {
    private String loginToken;
    private String idNum;
    /**
     * Plain long that defaults to 0 when unset; no method here compares it with the clock.
     */
    private long expireDt;
    private String ticket;
    private String key;
    /**
     * An int rather than a boolean, so any value can be stored; no code here maps it to true or
     * false.
     */
    private int isVerifyOtp;

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public String getIdNum() {
        return idNum;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public long getExpireDt() {
        return expireDt;
    }

    public void setExpireDt(long expireDt) {
        this.expireDt = expireDt;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getIsVerifyOtp() {
        return isVerifyOtp;
    }

    public void setIsVerifyOtp(int isVerifyOtp) {
        this.isVerifyOtp = isVerifyOtp;
    }
}
