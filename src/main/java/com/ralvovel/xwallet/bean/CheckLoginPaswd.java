/*
 * Holds an email, a mobile, a mobileNum and a next flag. The next flag is a plain boolean that
 * defaults to false.
 */
package com.ralvovel.xwallet.bean;

public class CheckLoginPaswd {
    /**
     * These fields have no access modifier, so code in the same package can read or write them
     * directly, bypassing the accessors.
     */
    String email;
    String mobile;
    String mobileNum;
    boolean next;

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

    public String getMobileNum() {
        return mobileNum;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public boolean isNext() {
        return next;
    }

    public void setNext(boolean next) {
        this.next = next;
    }
}
