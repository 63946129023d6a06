/*
 * Holds an order id, a return URL, a verification URL and an int flag, all as plain fields behind
 * accessors.
 */
package com.ralvovel.xwallet.bean;

public class KycBean {

    private String orderId;

    private String returnUrl;

    private String verificationURL;

    private int blackFlag;

    public int getBlackFlag() {
        return blackFlag;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    /**
     * getVerificationURL maps to the JavaBeans property verificationURL while getReturnUrl maps to
     * returnUrl, so the two URL names differ in case.
     */
    public String getVerificationURL() {
        return verificationURL;
    }

    public void setBlackFlag(int blackFlag) {
        this.blackFlag = blackFlag;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public void setVerificationURL(String verificationURL) {
        this.verificationURL = verificationURL;
    }
}
