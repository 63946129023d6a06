/*
 * Builds response objects with an int code, a message and an arbitrary data payload, and turns
 * them into JSON with Gson. Ready-made error instances are kept in static constants. Constructors
 * without a code fill in 200 and "success", and those without data fill in an empty string.
 */
package com.ralvovel.xwallet.bean;

import com.google.gson.Gson;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.XWalletApplication;

public class WebResuld {
    public static final WebResuld PageNodFound = new WebResuld(400, "Page not found");
    public static final WebResuld ERROR_NO_INIT = new WebResuld(401, "SDK uninitialized");
    /**
     * This message is read from app resources while the class loads.
     * XWalletApplication.sAppContext must therefore be set before any code first touches
     * WebResuld; otherwise class initialization fails.
     */
    public static final WebResuld ERROR_NET = new WebResuld(402, XWalletApplication.sAppContext.getString(R.string.web_error));

    public static final WebResuld ERROR_NO_USER = new WebResuld(10002, "获取用户信息失败");
    public static final WebResuld ERROR_REPEAT_ADDRESS = new WebResuld(90000, "用户的钱包地址重复添加了");
    public static final WebResuld ERROR_NO_ADDRESS = new WebResuld(90002, "未查询到相应的地址");
    public static final WebResuld ERROR_UPDATE_FAILED_ADDRESS = new WebResuld(90001, "更新地址失败");
    public static final WebResuld ERROR_DELETE_FAILED_ADDRESS = new WebResuld(90003, "删除地址失败");
    public static final WebResuld ERROR_PARAMETER = new WebResuld(90004, "币种类型错误");
    public static final WebResuld ERROR_CARD_INFO = new WebResuld(90005, "未查询到相应的卡片信息");
    public static final WebResuld ERROR_UPDATA_FILE_FAIL = new WebResuld(90006, "未查询到相应的卡片信息");

    /**
     * There are no setters, so the shared static constants keep their code, msg and data once
     * built.
     */
    private int code;
    private String msg;
    private Object data;

    public WebResuld() {
        this.code = 200;
        this.msg = "success";
        // data is an empty string rather than null because Gson drops null fields by default. This
        // keeps a data key in the JSON, as in {"code":200,"msg":"success","data":""}.
        this.data = "";
    }

    public String toJson() {
        // Gson skips static fields by default, so the output holds only code, msg and data.
        return new Gson().toJson(this);
    }

    public WebResuld(int code, String msg, Object data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }


    public WebResuld(int code, String msg) {
        this.code = code;
        this.msg = msg;
        this.data = "";
    }

    public WebResuld(Object data) {
        this.code = 200;
        this.msg = "success";
        this.data = data;
    }


}
