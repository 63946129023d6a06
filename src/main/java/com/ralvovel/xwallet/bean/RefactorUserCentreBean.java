package com.ralvovel.xwallet.bean;

/**
 * The user's profile (nickname, gender, head image). status 0 means the profile still has to be
 * filled in.
 */
public class RefactorUserCentreBean {
    private String nickName;
    private int gender;
    private String headImgUrl;
    private int status;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public int getStatus() {
        return status;
    }
}
