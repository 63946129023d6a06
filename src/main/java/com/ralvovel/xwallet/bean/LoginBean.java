/*
 * Holds the data of one login: name, idNum, mobile and email fields including cryptMobile and
 * cryptEmail, country, legal unit, loginToken, key, startTime, userNum, and int KYC and OTP status
 * codes. It is Serializable with a fixed version id, so it can be written out and read back as one
 * object. toString renders most fields on one line.
 */
package com.ralvovel.xwallet.bean;

import java.io.Serializable;

public class LoginBean implements Serializable {

    /**
     * A fixed id keeps instances serialized before a compatible field change readable. Changing
     * this number makes older stored copies fail with InvalidClassException.
     */
    private static final long serialVersionUID = -272641261268515047L;
    private String name;
    private String idNum;
    private String mobile;
    /**
     * Held as a String rather than an int, so a length such as "11" must be parsed before
     * comparing it to mobileNum's length.
     */
    private String mobileNumLength;
    private String email;
    private String status;
    private String loginToken;
    private String country;
    private String legalUnit;
    private String mobileNum;
    private String cryptMobile;
    private String cryptEmail;
    private String userNum;
    /**
     * A long with no unit stated in this class; toString prints it as a raw number.
     */
    private long startTime;
    private String key;
    private int kycStatus;
    /**
     * The three KYC fields are independent ints; the class does not relate kycSwitch, kycStatus
     * and kycLimitType to one another.
     */
    private int kycLimitType;
    private int kycSwitch;
    /**
     * toString leaves otpAuthStatus out, so it is absent from the string form.
     */
    private int otpAuthStatus;

    public int getOtpAuthStatus() {
        return otpAuthStatus;
    }

    public void setOtpAuthStatus(int otpAuthStatus) {
        this.otpAuthStatus = otpAuthStatus;
    }

    public String getCountry() {
        return country;
    }

    public String getCryptEmail() {
        return cryptEmail;
    }

    public String getCryptMobile() {
        return cryptMobile;
    }

    public String getEmail() {
        return email;
    }

    public String getIdNum() {
        return idNum;
    }

    public String getKey() {
        return key;
    }

    public int getKycLimitType() {
        return kycLimitType;
    }

    public int getKycStatus() {
        return kycStatus;
    }

    public int getKycSwitch() {
        return kycSwitch;
    }

    public String getLegalUnit() {
        return legalUnit;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public String getMobileNumLength() {
        return mobileNumLength;
    }

    public String getName() {
        return name;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public String getUserNum() {
        return userNum;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCryptEmail(String cryptEmail) {
        this.cryptEmail = cryptEmail;
    }

    public void setCryptMobile(String cryptMobile) {
        this.cryptMobile = cryptMobile;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setKycLimitType(int kycLimitType) {
        this.kycLimitType = kycLimitType;
    }

    public void setKycStatus(int kycStatus) {
        this.kycStatus = kycStatus;
    }

    public void setKycSwitch(int kycSwitch) {
        this.kycSwitch = kycSwitch;
    }

    public void setLegalUnit(String legalUnit) {
        this.legalUnit = legalUnit;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public void setMobileNumLength(String mobileNumLength) {
        this.mobileNumLength = mobileNumLength;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserNum(String userNum) {
        this.userNum = userNum;
    }

    /**
     * Builds one comma-separated line starting with a Chinese label, using the getters for 17 of
     * the 19 data fields. key and otpAuthStatus are left out, and a null String field appears as
     * the text null.
     */
    @Override
    public String toString() {
        return "登录数据," +
                "name:" + getName() + "," +
                "idNum:" + getIdNum() + "," +
                "mobile:" + getMobile() + "," +
                "email:" + getEmail() + "," +
                "loginToken:" + getLoginToken() + "," +
                "country:" + getCountry() + "," +
                "legalUnit:" + getLegalUnit() + "," +
                "mobileNumLength：" + getMobileNumLength() + "," +
                "status：" + getStatus() + "," +
                "mobileNum:" + getMobileNum() + "," +
                "cryptMobile:" + getCryptMobile() + "," +
                "cryptEmail:" + getCryptEmail() + "," +
                "userNum:" + getUserNum() + "," +
                "startTime:" + getStartTime() + "," +
                "kycStatus:" + getKycStatus() + "," +
                "kycLimitType:" + getKycLimitType() + "," +
                "kycSwitch:" + getKycSwitch();
    }
}
