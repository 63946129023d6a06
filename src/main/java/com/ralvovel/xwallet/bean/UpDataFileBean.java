/*
 * Holds one update record: content, url, versionCode and versionName strings plus an int force,
 * all stored unchanged.
 */
package com.ralvovel.xwallet.bean;

public class UpDataFileBean {

    private String content;
    private int force;
    private String url;
    /**
     * versionCode is a String, so ordering two codes needs numeric parsing first. Compared as
     * text, "10" sorts before "9".
     */
    private String versionCode;
    private String versionName;

    public String getContent() {
        return content;
    }

    public int getForce() {
        return force;
    }

    public String getUrl() {
        return url;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setForce(int force) {
        this.force = force;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
