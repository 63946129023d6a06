/*
 * Collects registration input in one Serializable object so it can be passed around whole: a
 * nation object, mobile and email details, two verification codes, two passwords and an int
 * register type. A public string constant sits alongside the fields.
 */
package com.ralvovel.xwallet.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class layout, and any
 * field change stops older serialized instances from being read.
 */
public class RegisterRetBean implements Serializable {
    /**
     * A public constant string for callers; nothing in this class reads it.
     */
    public static final String REGISTERBEAN = "registerBean";
    /**
     * Fields are package-private, so classes in this package can read and write them without the
     * accessors. Serializing this object also serializes nationBean, which succeeds only when it
     * is null or its class is Serializable.
     */
    NationBean nationBean;
    String mobileNum;
    String loginPassword;
    String payPassword;
    /**
     * Held as a String rather than a number, so any length comparison must parse it first.
     */
    String mobileNumLength;
    String mobileCode;
    String emailCode;
    String mobile;
    String email;
    String countryType;
    /**
     * The only primitive field, and it defaults to 0 when never set.
     */
    int registerType;

    public String getCountryType() {
        return countryType;
    }

    public void setCountryType(String countryType) {
        this.countryType = countryType;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmailCode() {
        return emailCode;
    }

    public void setEmailCode(String emailCode) {
        this.emailCode = emailCode;
    }

    public String getMobileCode() {
        return mobileCode;
    }

    public void setMobileCode(String mobileCode) {
        this.mobileCode = mobileCode;
    }

    public String getMobileNumLength() {
        return mobileNumLength;
    }

    public void setMobileNumLength(String mobileNumLength) {
        this.mobileNumLength = mobileNumLength;
    }

    public NationBean getNationBean() {
        return nationBean;
    }

    public void setNationBean(NationBean nationBean) {
        this.nationBean = nationBean;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public String getLoginPassword() {
        return loginPassword;
    }

    public void setLoginPassword(String loginPassword) {
        this.loginPassword = loginPassword;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public int getRegisterType() {
        return registerType;
    }

    public void setRegisterType(int registerType) {
        this.registerType = registerType;
    }
}
