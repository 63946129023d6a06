/*
 * Mutable holder pairing an untyped Object payload with an int type code; getUserType and
 * setUserType access userInfoType, and nothing checks that the code matches the payload's class.
 */
package com.ralvovel.xwallet.bean;

public class WriteUserInfoBean {

    private Object userInfo;
    private int userInfoType;

    public WriteUserInfoBean(Object userInfo, int type) {
        this.userInfo = userInfo;
        userInfoType = type;
    }

    public Object getUserInfo() {
        return userInfo;
    }

    public int getUserType() {
        return userInfoType;
    }

    public void setUserInfo(Object userInfo) {
        this.userInfo = userInfo;
    }

    public void setUserType(int userType) {
        this.userInfoType = userType;
    }
}
