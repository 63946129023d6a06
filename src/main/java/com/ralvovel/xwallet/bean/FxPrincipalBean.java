/*
 * Holds one success flag; the isIsSuccess/setIsSuccess pair names its bean property isSuccess.
 */
package com.ralvovel.xwallet.bean;

public class FxPrincipalBean {
    
    private boolean isSuccess;
    
    public boolean isIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
