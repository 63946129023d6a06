/*
 * Holds one address-book entry with a Long id, user number, address, type, description and name,
 * plus a selection flag kept alongside the stored values. The all-argument constructor fills every
 * field. The no-argument one leaves the strings and the id null and the flag false. Getters and
 * setters then read and replace single fields.
 */
package com.ralvovel.xwallet.bean.localwalletbean;

/**
 * 本地地址册列表展示实体类
 */
public class LocalAddressBean {

    /**
     * Boxed Long, so it can stay null, for instance after the no-argument constructor.
     */
    private Long strId;
    private String userNum;
    private String address;
    private String type;
    private String description;
    private String name;

    /**
     * 是否选中
     */
    private boolean isSelected = false;

    public LocalAddressBean(Long strId, String userNum, String address, String type, String description, String name, boolean isSelected) {
        this.strId = strId;
        this.userNum = userNum;
        this.address = address;
        this.type = type;
        this.description = description;
        this.name = name;
        this.isSelected = isSelected;
    }

    public LocalAddressBean() {
    }

    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The getter is named getIsSelected rather than the isSelected form often used for a boolean.
     */
    public boolean getIsSelected() {
        return isSelected;
    }

    public String getName() {
        return name;
    }

    public Long getStrId() {
        return strId;
    }

    public String getType() {
        return type;
    }

    public String getUserNum() {
        return userNum;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIsSelected(boolean selected) {
        isSelected = selected;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStrId(Long strId) {
        this.strId = strId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserNum(String userNum) {
        this.userNum = userNum;
    }
}
