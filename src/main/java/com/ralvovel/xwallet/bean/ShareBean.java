/*
 * Holds one share entry: an int res plus name, shareUrl and titleUrl strings, each stored and
 * returned unchanged with no checks. res reads 0 and the strings read null until set.
 */
package com.ralvovel.xwallet.bean;

public class ShareBean {

    private int res;
    private String name;
    private String shareUrl;
    private String titleUrl;

    public String getName() {
        return name;
    }

    public int getRes() {
        return res;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public void setShareUrl(String share) {
        this.shareUrl = share;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }
}
