/*
 * Bundles four verification inputs: SMS code, email code, pay password and a gooleAuthCode. It is
 * built through its only constructor, and each setter can later replace a single value.
 */
package com.ralvovel.xwallet.bean;

public class CodeResultSetBean {
    /**
     * Arguments are taken positionally in the order smsCode, emailCode, payPassword,
     * gooleAuthCode. All four are Strings, so swapping two still compiles. Declaring this
     * constructor removes Java's default no-arg constructor.
     */
    public CodeResultSetBean(String smsCode, String emailCode, String payPassword, String gooleAuthCode) {
        this.smsCode = smsCode;
        this.emailCode = emailCode;
        this.payPassword = payPassword;
        this.gooleAuthCode = gooleAuthCode;
    }

    /**
     * These fields are package-private, so same-package code can change them without the setters.
     */
    String smsCode;
    String emailCode;
    String payPassword;
    String gooleAuthCode;

    public String getEmailCode() {
        return emailCode;
    }

    public void setEmailCode(String emailCode) {
        this.emailCode = emailCode;
    }

    public String getGooleAuthCode() {
        return gooleAuthCode;
    }

    public void setGooleAuthCode(String gooleAuthCode) {
        this.gooleAuthCode = gooleAuthCode;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
