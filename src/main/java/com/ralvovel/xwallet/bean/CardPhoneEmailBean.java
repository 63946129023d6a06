/*
 * Holds an activation type, an email, a mobile number, a KYC status and a second integer type
 * code, all stored and returned through plain accessors.
 */
package com.ralvovel.xwallet.bean;

public class CardPhoneEmailBean {
    private int activateType;
    private String email;
    /**
     * A String here, unlike the int kycStatus in CardListInfoBean.
     */
    private String kycStatus;
    private String mobile;

    public int getActivateType() {
        return activateType;
    }

    public String getEmail() {
        return email;
    }

    public String getKycStatus() {
        return kycStatus;
    }

    public String getMobile() {
        return mobile;
    }

    public int getUltraType() {
        return ultraType;
    }

    public void setActivateType(int activateType) {
        this.activateType = activateType;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setKycStatus(String kycStatus) {
        this.kycStatus = kycStatus;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUltraType(int ultraType) {
        this.ultraType = ultraType;
    }

    /**
     * Declared after its accessors, which Java allows; it reads as 0 until setUltraType is called.
     */
    private int ultraType;
}
