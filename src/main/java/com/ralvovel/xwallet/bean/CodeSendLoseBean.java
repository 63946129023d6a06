/*
 * Wraps a single loseCode of type Object, set through the constructor or the setter. Readers must
 * cast it to the expected type, or check it with instanceof first.
 */
package com.ralvovel.xwallet.bean;

public class CodeSendLoseBean {

    Object loseCode;

    public CodeSendLoseBean(Object loseCode) {
        this.loseCode = loseCode;
    }

    public Object getLoseCode() {
        return loseCode;
    }

    public void setLoseCode(Object loseCode) {
        this.loseCode = loseCode;
    }
}
