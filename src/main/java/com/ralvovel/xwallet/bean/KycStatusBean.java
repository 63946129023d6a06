/*
 * Each of the six fields is a String with a plain getter and setter, and nothing is checked or
 * parsed, so values such as the birthday stay in whatever text form the server sent. Implementing
 * Serializable lets the whole object go into an Intent extra, and since every field is a String,
 * which is itself serializable, that needs no extra code.
 */
package com.ralvovel.xwallet.bean;

import java.io.Serializable;

/**
 * The identity data of a KYC submission, as the server returns it and as the blacklist screen
 * receives it in an Intent.
 */
public class KycStatusBean implements Serializable {
    private String firstName;
    private String middleName;
    private String lastName;
    private String birthday;
    private String country;
    private String paperworkNum;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPaperworkNum() {
        return paperworkNum;
    }

    public void setPaperworkNum(String paperworkNum) {
        this.paperworkNum = paperworkNum;
    }
}
