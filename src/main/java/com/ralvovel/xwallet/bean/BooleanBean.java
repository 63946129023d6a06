/*
 * Carries two separate success flags that both start false.
 */
package com.ralvovel.xwallet.bean;

public class BooleanBean {

    /**
     * isSuccess and success are independent: setIsSuccess changes only this one and setSuccess
     * only the other.
     */
    private boolean isSuccess;
    private boolean success;

    public boolean getIsSuccess() {
        return isSuccess;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
