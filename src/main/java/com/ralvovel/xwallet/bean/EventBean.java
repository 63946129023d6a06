/*
 * Carries an event: an int eventId plus an untyped data payload, with int constants naming the
 * known ids. A receiver switches on getEventId() and casts getData() to the type that event
 * carries. Nothing here checks that an id matches one of the constants.
 */
package com.ralvovel.xwallet.bean;

public class EventBean {

    public static final int REFRESH_WEB_VIEW = 1; //刷新WebView
    public static final int REFRESH_WEB_VIEW_STOP_REFRESH = 2; //刷新WebView,
    public static final int SHARE_SUCCESS=3;  //分享页面关闭
    public static final int KYC_SUCCESS=4;   //KYC认证页面关闭
    public static final int DEVELOPER_AUTH_PAY_CANCEL=6;   //开发者支付页面关闭
    public static final int DEVELOPER_AUTH_PAY_SUCCESS=7;   //开发者支付页面关闭
    public static final int DEVELOPER_AUTH_PAY_ERROR=8;   //开发者支付页面关闭

    public static final int DEVELOPER_AUTH_PAY_TIMEOUT=9;   //开发者支付页面关闭

    //获取兑换币种超时回调
    public static final int DEVELOPER_AUTH_CONVERT_TIMEOUT=10;
    public static final int DEVELOPER_AUTH_CONVERT_CANCEL=11;

    public static final int DEVELOPER_AUTH_CONVERT_SUCCESS=12;

    public static final int DEVELOPER_AUTH_CONVERT_ERROR=13;
    public static final int DEVELOPER_SHARED=14;
    public static final int DEVELOPER_PAY_DATA=15;
    public static final int DEVELOPER_PAY_CARD_POSTION=16;
    public static final int DEVELOPER_CNACEL_PAY_ERROR=17;
    public static final int DEVELOPER_CNACEL_CONVERT_ERROR=18;
    public static final int DEVELOPER_SHARED_RESULT=19;



    /**
     * Identifies which event this is. The value is compared against the constants above.
     */
    private int eventId;
    private Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    /**
     * The no-arg constructor leaves eventId at 0, which none of the constants use, so setEventId
     * must be called before dispatch.
     */
    public EventBean() {
    }

    public EventBean(int eventId) {
        this.eventId = eventId;
    }
}
