/*
 * Carries one boolean result and two int fields, isVerifyOtp and otpAuthStatus. The boolean uses
 * an isResult getter, and all three read false or 0 until set.
 */
package com.ralvovel.xwallet.bean;

public class AuthResultBean {

    private boolean result;
    private int isVerifyOtp;
    private int otpAuthStatus;

    public int getIsVerifyOtp() {
        return isVerifyOtp;
    }

    public int getOtpAuthStatus() {
        return otpAuthStatus;
    }

    public boolean isResult() {
        return result;
    }

    public void setIsVerifyOtp(int isVerifyOtp) {
        this.isVerifyOtp = isVerifyOtp;
    }

    public void setOtpAuthStatus(int otpAuthStatus) {
        this.otpAuthStatus = otpAuthStatus;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
