/*
 * Carries a note, a received flag, a list of coupons and a list of title entries in one mutable
 * object. The lists are stored and returned as the same references, so a caller who edits a
 * returned list edits this object's list; both stay null until set.
 */
package com.ralvovel.xwallet.bean;

import java.util.List;

public class RegisterSuccessBean {

    private String note;
    /**
     * The boolean field is named isReceive, but its accessors are isReceive() and setReceive(), so
     * under JavaBeans rules the property is called receive, not isReceive.
     */
    private boolean isReceive;
    private List<couponBean> couponList;
    private List<TitleBean> title;

    public List<couponBean> getCouponList() {
        return couponList;
    }

    public String getNote() {
        return note;
    }

    public List<TitleBean> getTitle() {
        return title;
    }

    public boolean isReceive() {
        return isReceive;
    }

    public void setCouponList(List<couponBean> couponList) {
        this.couponList = couponList;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setReceive(boolean receive) {
        isReceive = receive;
    }

    public void setTitle(List<TitleBean> title) {
        this.title = title;
    }

    /**
     * Holds one coupon's name, unit, two double amounts, and a Long start time and end time.
     */
    public static class couponBean {
        private String name;
        private String unit;
        /**
         * fullAmount and offerAmount are independent doubles; no code here compares them or
         * requires one to exceed the other.
         */
        private double fullAmount;
        private double offerAmount;
        /**
         * Boxed Longs that may be null, so unboxing an unset value, as in long s = getStartTime(),
         * throws NullPointerException; nothing checks that startTime comes before endTime.
         */
        private Long startTime;
        private Long endTime;

        public String getName() {
            return name;
        }

        public String getUnit() {
            return unit;
        }

        public double getFullAmount() {
            return fullAmount;
        }

        public double getOfferAmount() {
            return offerAmount;
        }

        public Long getStartTime() {
            return startTime;
        }

        public Long getEndTime() {
            return endTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setFullAmount(double fullAmount) {
            this.fullAmount = fullAmount;
        }

        public void setOfferAmount(double offerAmount) {
            this.offerAmount = offerAmount;
        }

        public void setStartTime(Long startTime) {
            this.startTime = startTime;
        }

        public void setEndTime(Long endTime) {
            this.endTime = endTime;
        }
    }

    /**
     * Pairs an amount and its unit with a settle amount and its settle unit; nothing here converts
     * one into the other.
     */
    public static class TitleBean {
        private String unit;
        private double amount;
        private String settleUnit;
        private double settleAmount;

        public String getUnit() {
            return unit;
        }

        public double getAmount() {
            return amount;
        }

        public String getSettleUnit() {
            return settleUnit;
        }

        public double getSettleAmount() {
            return settleAmount;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setSettleUnit(String settleUnit) {
            this.settleUnit = settleUnit;
        }

        public void setSettleAmount(double settleAmount) {
            this.settleAmount = settleAmount;
        }
    }
}
