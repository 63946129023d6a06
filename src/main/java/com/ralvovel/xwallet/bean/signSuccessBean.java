/*
 * Holds a settlement result: a total amount with its unit, a list of award entries that each pair
 * an amount and unit with a settled amount and unit, and a list of coupon records with code,
 * amounts, validity times and unit. Unlike the refund and card beans it is not Serializable. List
 * setters keep the caller's list reference and getters hand that same list back.
 */
package com.ralvovel.xwallet.bean;

import java.util.List;

public class signSuccessBean {

    /**
     * The total is stored as given; this class never sums the award list's settleAmount values
     * into it.
     */
    private double settleTotalAmount;
    private String settleUnit;
    private List<SignRedRackAwardListBean> signRedRackAwardList;
    private List<CouponRecordOutputListBean> couponRecordOutputList;

    public double getSettleTotalAmount() {
        return settleTotalAmount;
    }

    public String getSettleUnit() {
        return settleUnit;
    }

    /**
     * Returns the stored reference, null until set, so callers must null-check before iterating;
     * changes made to it show through the bean.
     */
    public List<SignRedRackAwardListBean> getSignRedRackAwardList() {
        return signRedRackAwardList;
    }

    public List<CouponRecordOutputListBean> getCouponRecordOutputList() {
        return couponRecordOutputList;
    }

    public void setSettleTotalAmount(double settleTotalAmount) {
        this.settleTotalAmount = settleTotalAmount;
    }

    public void setSettleUnit(String settleUnit) {
        this.settleUnit = settleUnit;
    }

    public void setSignRedRackAwardList(List<SignRedRackAwardListBean> signRedRackAwardList) {
        this.signRedRackAwardList = signRedRackAwardList;
    }

    public void setCouponRecordOutputList(List<CouponRecordOutputListBean> couponRecordOutputList) {
        this.couponRecordOutputList = couponRecordOutputList;
    }


    /**
     * Static nested, so instances need no enclosing signSuccessBean, unlike addCardBean's inner
     * entry type.
     */
    public static class CouponRecordOutputListBean {

        private String code;
        /**
         * Both amounts are Strings, unlike the double amounts elsewhere in this bean, so any
         * arithmetic needs parsing first.
         */
        private String offerAmount;
        private String fullAmount;
        /**
         * Raw long bounds; nothing checks that startTime precedes endTime.
         */
        private long startTime;
        private long endTime;
        private String unit;

        public String getCode() {
            return code;
        }

        public String getOfferAmount() {
            return offerAmount;
        }

        public String getFullAmount() {
            return fullAmount;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getUnit() {
            return unit;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setOfferAmount(String offerAmount) {
            this.offerAmount = offerAmount;
        }

        public void setFullAmount(String fullAmount) {
            this.fullAmount = fullAmount;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

    /**
     * The amount and the settled amount each carry their own unit and may differ; no conversion
     * happens here.
     */
    public static class SignRedRackAwardListBean {

        private double amount;
        private String unit;
        private double settleAmount;
        private String settleUnit;

        public double getAmount() {
            return amount;
        }

        public String getUnit() {
            return unit;
        }

        public double getSettleAmount() {
            return settleAmount;
        }

        public String getSettleUnit() {
            return settleUnit;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setSettleAmount(double settleAmount) {
            this.settleAmount = settleAmount;
        }

        public void setSettleUnit(String settleUnit) {
            this.settleUnit = settleUnit;
        }
    }
}
