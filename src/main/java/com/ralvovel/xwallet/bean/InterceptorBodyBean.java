package com.ralvovel.xwallet.bean;

/**
 * The envelope of a backend reply ({code, msg}) as the interceptors read it to spot token errors.
 */
public class InterceptorBodyBean {
    public int code;
    public String msg;

    public int getCode() {
        return code;
    }
}
