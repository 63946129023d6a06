/*
 * Lists the page and app lifecycle events that can be sent to the web page, each with a numeric
 * code and an event name. getAllHandler gathers the names in declaration order.
 */
package com.ralvovel.xwallet.web;

public enum CallHandlerEnum {

    HANDLER_REFRESH(0, "Refresh", "刷新"),
    HANDLER_RESIGN_ACTIVE(1, "appWillResignActive", "程序HOME键退出"),
    HANDLER_BECOME_ACTIVIE(2, "appDidBecomeActive", "程序重新进入"),
    HANDLER_DID_APPEAR(3, "viewDidAppear", "页面显示"),
    HANDLER_DID_DISAPPEAR(4, "viewDidDisappear", "页面消失"),
    HANDLER_PUSH_NEXT(5, "pushNext", "右上角图标push")
    ;


    private int code;
    public String info;

    CallHandlerEnum(int code, String info, String desc) {
        this.code = code;
        this.info = info;
    }

    /**
     * Builds an array whose index i holds the name of the i-th constant, so it has six entries
     * starting with "Refresh" and "appWillResignActive".
     */
    public static String[] getAllHandler() {
        int size = CallHandlerEnum.values().length;
        String[] handlerStr = new String[size];
        for (int i = 0; i<size; i++) {
            handlerStr[i] = CallHandlerEnum.values()[i].info;
        }
        return handlerStr;
    }

    public int getCode() {
        return this.code;
    }
}
