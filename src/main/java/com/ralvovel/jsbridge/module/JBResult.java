/*
 * Modules build answers only through the static factories, because the constructor is private.
 * toJsonString turns the three fields into the JSON text that a callback hands to the page.
 */
package com.ralvovel.jsbridge.module;

import com.google.gson.Gson;

/**
 * The answer envelope {@code {"code":..,"msg":..,"data":..}} that modules hand to {@link JBCallback}.
 */
public class JBResult {

    /**
     * Implementations supply the number through getCode and, for the one-argument create, the
     * default message through getMsg.
     */
    public interface RespCode {
        int getCode();

        String getMsg();
    }

    private final int code;
    private final String msg;
    private final Object data;

    private JBResult(int code, String msg, Object data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public static JBResult ok() {
        return ok(null);
    }

    public static JBResult ok(Object data) {
        // ok() alone yields {"code":200,"msg":"success"}, because Gson leaves out null fields such
        // as an absent data by default.
        return new JBResult(200, "success", data);
    }

    public static JBResult create(RespCode code) {
        return create(code, code.getMsg(), null);
    }

    public static JBResult create(RespCode code, String msg, Object data) {
        return new JBResult(code.getCode(), msg, data);
    }

    public String toJsonString() {
        return new Gson().toJson(this);
    }
}
