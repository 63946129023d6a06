/*
 * Mutable holder for one entry: code, title, subtitle, image and link URLs, a push type, a type,
 * and two long values named expireDt and publishDt. It has only field accessors, so nothing is
 * validated, and unset fields read as null or zero.
 */
package com.ralvovel.xwallet.bean;

public class AdOutputListBean {

    private String code;
    /**
     * expireDt and publishDt are stored as raw longs. The bean applies no unit or ordering check,
     * so readers must agree on what the numbers mean, and nothing stops expireDt from being below
     * publishDt.
     */
    private long expireDt;
    private String imageUrl;
    private String linkUrl;
    private long publishDt;
    /**
     * pushType and type are plain ints with no allowed values defined here, so any int that is set
     * is kept as given.
     */
    private int pushType;
    private String subTitle;
    private String title;
    private int type;

    public String getCode() {
        return code;
    }

    public long getExpireDt() {
        return expireDt;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public long getPublishDt() {
        return publishDt;
    }

    public int getPushType() {
        return pushType;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setExpireDt(long expireDt) {
        this.expireDt = expireDt;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setPublishDt(long publishDt) {
        this.publishDt = publishDt;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
