/*
 * Carries a single untyped message; callers cast the result of getMessage.
 */
package com.ralvovel.xwallet.bean;

public class FxUpdateBean {
    Object message;

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }
}
