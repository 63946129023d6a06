package com.ralvovel.xwallet.bean;

/**
 * EventBus event carrying one payload; subscribers read it back with getMsg().
 */
public class RegisterBounsBean {
    private final Object msg;

    public RegisterBounsBean(Object msg) {
        this.msg = msg;
    }

    public Object getMsg() {
        return msg;
    }
}
