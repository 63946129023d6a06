/*
 * Serializable set of strings: personal names, an invitation code, coordinates, a paperwork number
 * and picture references, and store details. The store details are address, logo, license, mobile,
 * name, four pictures, position and a store type id. Every field is a String with a getter and a
 * setter and no checks, so empty or null values pass through unchanged. Fields have default
 * package access, so classes in the same package can read or write them directly and skip the
 * setters.
 */
package com.ralvovel.xwallet.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared. Adding or retyping a field changes the computed one and makes
 * older serialized copies unreadable.
 */
public class AuthenticateBean implements Serializable {
    String firstName;
    String invitationCode;
    String lastName;
    /**
     * lat and lng are Strings, so numeric use needs parsing. An unparsable or null value only
     * shows up where it is parsed, not here.
     */
    String lat;
    String lng;
    String paperworkNumber;
    /**
     * The picture and logo fields are plain strings. The bean does not open or check whatever they
     * refer to.
     */
    String paperworkPicture;
    String paperworkPictureHand;
    String storeAddress;
    String storeLogo;
    String storeMerchantLicense;
    String storeMobile;
    String storeName;
    String storePictureFront;
    String storePictureLeft;
    String storePictureRight;
    String storePictureTogether;
    String storePosition;
    /**
     * Kept as a String, so comparisons need equals rather than ==.
     */
    String xwalletMerchantStoreTypeId;

    public String getFirstName() {
        return firstName;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getPaperworkNumber() {
        return paperworkNumber;
    }

    public String getPaperworkPicture() {
        return paperworkPicture;
    }

    public String getPaperworkPictureHand() {
        return paperworkPictureHand;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public String getStoreMerchantLicense() {
        return storeMerchantLicense;
    }

    public String getStoreMobile() {
        return storeMobile;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStorePictureFront() {
        return storePictureFront;
    }

    public String getStorePictureLeft() {
        return storePictureLeft;
    }

    public String getStorePictureRight() {
        return storePictureRight;
    }

    public String getStorePictureTogether() {
        return storePictureTogether;
    }

    public String getStorePosition() {
        return storePosition;
    }

    public String getXwalletMerchantStoreTypeId() {
        return xwalletMerchantStoreTypeId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setPaperworkNumber(String paperworkNumber) {
        this.paperworkNumber = paperworkNumber;
    }

    public void setPaperworkPicture(String paperworkPicture) {
        this.paperworkPicture = paperworkPicture;
    }

    public void setPaperworkPictureHand(String paperworkPictureHand) {
        this.paperworkPictureHand = paperworkPictureHand;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public void setStoreMerchantLicense(String storeMerchantLicense) {
        this.storeMerchantLicense = storeMerchantLicense;
    }

    public void setStoreMobile(String storeMobile) {
        this.storeMobile = storeMobile;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStorePictureFront(String storePictureFront) {
        this.storePictureFront = storePictureFront;
    }

    public void setStorePictureLeft(String storePictureLeft) {
        this.storePictureLeft = storePictureLeft;
    }

    public void setStorePictureRight(String storePictureRight) {
        this.storePictureRight = storePictureRight;
    }

    public void setStorePictureTogether(String storePictureTogether) {
        this.storePictureTogether = storePictureTogether;
    }

    public void setStorePosition(String storePosition) {
        this.storePosition = storePosition;
    }

    public void setXwalletMerchantStoreTypeId(String xwalletMerchantStoreTypeId) {
        this.xwalletMerchantStoreTypeId = xwalletMerchantStoreTypeId;
    }
}
