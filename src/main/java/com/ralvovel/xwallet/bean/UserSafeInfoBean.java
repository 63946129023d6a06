/*
 * Holds cryptEmail and cryptMobile strings and an int otpAuthStatus. The setters store each value
 * exactly as given, so any encoding of the strings is up to whoever fills the bean.
 */
package com.ralvovel.xwallet.bean;

public class UserSafeInfoBean {

    private String cryptEmail;
    private String cryptMobile;
    private int otpAuthStatus;

    public String getCryptEmail() {
        return cryptEmail;
    }

    public String getCryptMobile() {
        return cryptMobile;
    }

    public int getOtpAuthStatus() {
        return otpAuthStatus;
    }

    public void setCryptEmail(String cryptEmail) {
        this.cryptEmail = cryptEmail;
    }

    public void setCryptMobile(String cryptMobile) {
        this.cryptMobile = cryptMobile;
    }

    public void setOtpAuthStatus(int otpAuthStatus) {
        this.otpAuthStatus = otpAuthStatus;
    }
}
