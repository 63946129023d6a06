/*
 * Wraps an int result; isResult() reports true only for 1, so 0 or 2 give false.
 */
package com.ralvovel.xwallet.bean;

public class ResultBean {
    private int result;

    public int getResult() {
        return result;
    }

    public boolean isResult() {
        return result == 1;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
