/*
 * Holds a URL path, a parameter string, a response body, a long timer, a version string, a user
 * info string and a Long strId. Values are set one by one or through the seven-argument
 * constructor. The class never reads timer or version itself; it only stores and returns them.
 */
package com.ralvovel.xwallet.bean;

public class NetworkCacheControl {
    private String param;
    private String responseBody;
    /**
     * Boxed, so it is null after the no-argument constructor and getStrId can return null.
     */
    private Long strId;
    private long timer;
    private String urlPath;
    private String userInfo;
    private String version;

    public NetworkCacheControl() {
    }

    /**
     * Arguments run strId, urlPath, param, responseBody, timer, version, userInfo; timer is the
     * only primitive, so it cannot be null while the other six can.
     */
    public NetworkCacheControl(Long strId, String urlPath, String param, String responseBody, long timer, String version, String userInfo) {
        this.strId = strId;
        this.urlPath = urlPath;
        this.param = param;
        this.responseBody = responseBody;
        this.timer = timer;
        this.version = version;
        this.userInfo = userInfo;
    }

    public String getParam() {
        return this.param;
    }

    public String getResponseBody() {
        return this.responseBody;
    }

    public Long getStrId() {
        return this.strId;
    }

    public long getTimer() {
        return this.timer;
    }

    public String getUrlPath() {
        return this.urlPath;
    }

    public String getUserInfo() {
        return this.userInfo;
    }

    public String getVersion() {
        return this.version;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setResponseBody(String responseBody) {
        this.responseBody = responseBody;
    }

    public void setStrId(Long strId) {
        this.strId = strId;
    }

    public void setTimer(long timer) {
        this.timer = timer;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
