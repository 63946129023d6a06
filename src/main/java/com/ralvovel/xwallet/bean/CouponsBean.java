/*
 * Describes one coupon: codes, names, amounts, units, start and end times, a status and two
 * selection flags. It implements MultiItemEntity from BaseRecyclerViewAdapterHelper, whose
 * multi-type adapters call getItemType to choose a row layout. The item type is whatever
 * setItemType last stored, so a coupon list must set it on each entry before display. Otherwise
 * every entry reports 0.
 */
package com.ralvovel.xwallet.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CouponsBean implements MultiItemEntity {
    private String code;
    private String couponUnit;
    /**
     * The start and end times are boxed Longs, so they stay null when unset. Unboxing them to a
     * long in that state throws NullPointerException.
     */
    private Long endTime;
    private double fullAmount;
    private String name;
    private double offerAmount;
    private Long startTime;
    private int status;
    private String unit;
    private int itemType;
    /**
     * isSelected and isChoose are independent flags. Neither setter touches the other field, so
     * code that toggles one must manage the other itself.
     */
    private boolean isSelected;
    private String couponCode;
    private boolean isChoose;

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCouponUnit() {
        return couponUnit;
    }

    public void setCouponUnit(String couponUnit) {
        this.couponUnit = couponUnit;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public double getFullAmount() {
        return fullAmount;
    }

    public void setFullAmount(double fullAmount) {
        this.fullAmount = fullAmount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getOfferAmount() {
        return offerAmount;
    }

    public void setOfferAmount(double offerAmount) {
        this.offerAmount = offerAmount;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Returns the stored itemType, which defaults to 0. The adapter uses this value to pick the
     * view type.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
