/*
 * Defines the result codes and messages the JsBridge returns to the page, with 200 for success and
 * the 4000 range for errors.
 */
package com.ralvovel.xwallet.web;

import com.ralvovel.jsbridge.module.JBResult;

/**
 * 错误码枚举
 */
public enum JsErrorCode implements JBResult.RespCode {
    OK(200,"ok"),
    ERROR_PARAM_ERROR(4000,"参数错误"),
    ERROR_NO_INIT(4001,"SDK未初始化"),
    ERROR_PAGER_NO_FOUND(4002,"页面id有误"),
    ;

    public final int code;
    public final String msg;

    private JsErrorCode(int code, String message){
        this.code = code;
        this.msg = message;
    }

    /**
     * 获取 JsBridge 成功的默认结果
     */
    public static JBResult ok(){
        // Success result with code 200, message "ok" and no data.
        return JBResult.create(OK, OK.getMsg(), null);
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMsg() {
        return msg;
    }
}
