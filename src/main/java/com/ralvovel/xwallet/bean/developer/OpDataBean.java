/*
 * Request payload whose private fields are set only by its five constructors. There are no getters
 * or setters, so a built instance cannot be changed through its own members, and any field a
 * constructor does not take keeps its default: null, or 0 for type and timestamp.
 */
package com.ralvovel.xwallet.bean.developer;

public class OpDataBean {
    private String data;

    private int type;

    private  String appId;

    private String nonceStr;

    private  long timestamp;

    private String sign;

    private String authToken;

    private String urlAuthToken;

    private String url;

    /**
     * This form carries signed data, leaves type at 0, and leaves the token and url fields null.
     */
    public OpDataBean(String appId, String data, String nonceStr, String sign, long timestamp) {
        this.appId = appId;
        this.data = data;
        this.nonceStr = nonceStr;
        this.sign = sign;
        this.timestamp = timestamp;
    }

    public OpDataBean(String appId, String data, String nonceStr, String sign, long timestamp, int type) {
        this.appId = appId;
        this.data = data;
        this.nonceStr = nonceStr;
        this.sign=sign;
        this.timestamp=timestamp;
        this.type = type;
    }

    /**
     * This token form sets no nonce, sign or data, so timestamp stays 0.
     */
    public OpDataBean(String appId, String authToken,String urlAuthToken) {
        this.appId = appId;
        this.authToken = authToken;
        this.urlAuthToken = urlAuthToken;
    }

    public OpDataBean(String appId) {
        this.appId = appId;
    }

    /**
     * This url form carries a signature but no data payload, so data stays null.
     */
    public OpDataBean(String appId,String nonceStr,String sign,long timestamp,String url) {
        this.appId=appId;
        this.nonceStr = nonceStr;
        this.sign = sign;
        this.timestamp = timestamp;
        this.url = url;
    }
}
