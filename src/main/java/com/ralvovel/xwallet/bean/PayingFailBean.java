package com.ralvovel.xwallet.bean;

/**
 * EventBus event carrying one payload; subscribers read it back with getMsg().
 */
public class PayingFailBean {
    private final Object msg;

    public PayingFailBean(Object msg) {
        this.msg = msg;
    }

    public Object getMsg() {
        return msg;
    }
}
