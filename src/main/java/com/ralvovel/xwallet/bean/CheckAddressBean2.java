/*
 * Wraps one boolean, success, which reads false until setSuccess(true) is called.
 */
package com.ralvovel.xwallet.bean;

public class CheckAddressBean2 {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
