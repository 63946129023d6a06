/*
 * Holds identity data as strings: first and last name, a paperwork number, and front and back
 * paperwork pictures.
 */
package com.ralvovel.xwallet.bean;

import java.io.Serializable;

/**
 * Serializable without a declared serialVersionUID, so the JVM derives one from the class shape.
 * Any field change breaks reading older serialized copies.
 */
public class KycVerifyBean implements Serializable {


    //名字
    String firstName;
    /**
     * These fields have package access, so other classes in this package can read or write them
     * directly, bypassing the setters.
     */
    String lastName;
    //证件编号
    String paperworkNumber;
    //正面照
    String paperworkPictureFront;
    //背面照
    String paperworkPictureBack;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPaperworkNumber() {
        return paperworkNumber;
    }

    public String getPaperworkPictureBack() {
        return paperworkPictureBack;
    }

    public String getPaperworkPictureFront() {
        return paperworkPictureFront;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPaperworkNumber(String paperworkNumber) {
        this.paperworkNumber = paperworkNumber;
    }

    public void setPaperworkPictureBack(String paperworkPictureBack) {
        this.paperworkPictureBack = paperworkPictureBack;
    }

    public void setPaperworkPictureFront(String paperworkPictureFront) {
        this.paperworkPictureFront = paperworkPictureFront;
    }
}
