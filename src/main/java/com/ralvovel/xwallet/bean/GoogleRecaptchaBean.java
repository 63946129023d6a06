/*
 * Pairs a recaptcha result, kept as an untyped Object, with an int subscription id. Callers cast
 * getRecaptchaCode's result to the type they expect.
 */
package com.ralvovel.xwallet.bean;

public class GoogleRecaptchaBean {

    /**
     * Seven distinct consecutive ids, 90001 to 90007; nothing in this class restricts subscribeId
     * to them.
     */
    public static final int LOGIN_GOOGLE_AUTH = 90001;
    public static final int SIGNUP_GOOGLE_AUTH = 90002;
    public static final int FORGET_LOGIN_GOOGL_EAUTH = 90003;
    public static final int SITE_VERIFY = 90004;
    public static final int BIND_GOOGLE_EMAIL = 90005;
    public static final int BIND_GOOGLE_PHONE = 90006;
    public static final int ANTI_BRUSH = 90007;


    Object recaptchaCode;
    int subscribeId;

    /**
     * Declaring this constructor removes Java's default no-argument one, so every instance is
     * built with both values.
     */
    public GoogleRecaptchaBean(Object recaptchaCode, int subscribeId) {
        this.recaptchaCode = recaptchaCode;
        this.subscribeId = subscribeId;
    }

    public Object getRecaptchaCode() {
        return recaptchaCode;
    }

    public int getSubscribeId() {
        return subscribeId;
    }

    public void setRecaptchaCode(Object recaptchaCode) {
        this.recaptchaCode = recaptchaCode;
    }

    public void setSubscribeId(int subscribeId) {
        this.subscribeId = subscribeId;
    }
}
