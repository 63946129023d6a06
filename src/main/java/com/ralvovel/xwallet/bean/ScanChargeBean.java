/*
 * Holds a charge summary (a count, a total amount and its unit) plus a list of per-charge records.
 * The count and total are set separately from the list, so they hold whatever the caller stored,
 * not values derived from chargeList. Each ChargeListBean is a flat record filled through setters.
 */
package com.ralvovel.xwallet.bean;

import java.util.List;

public class ScanChargeBean {
    /**
     * Nothing keeps chargeCount equal to chargeList.size() or chargeAmountCount equal to the sum
     * of the entries; for example, a list of 3 entries can sit beside a count of 0 if
     * setChargeCount is never called.
     */
    private int chargeCount;
    private double chargeAmountCount;
    private String chargeUnit;
    /**
     * Stored and returned as the same reference and null until set, so callers should check for
     * null before iterating.
     */
    private List<ChargeListBean> chargeList;

    public double getChargeAmountCount() {
        return chargeAmountCount;
    }

    public int getChargeCount() {
        return chargeCount;
    }

    public List<ChargeListBean> getChargeList() {
        return chargeList;
    }

    public String getChargeUnit() {
        return chargeUnit;
    }

    public void setChargeAmountCount(double chargeAmountCount) {
        this.chargeAmountCount = chargeAmountCount;
    }

    public void setChargeCount(int chargeCount) {
        this.chargeCount = chargeCount;
    }

    public void setChargeList(List<ChargeListBean> chargeList) {
        this.chargeList = chargeList;
    }

    public void setChargeUnit(String chargeUnit) {
        this.chargeUnit = chargeUnit;
    }

    /**
     * Unlike in RefundDetailsBean, amounts here are doubles, so fractional values such as 12.75
     * are kept as given.
     */
    public static class ChargeListBean {
        private double chargeCurrencyAmount;
        private double orderCurrencyAmount;
        private long dt;
        private String chargeCurrencyUnit;
        private String orderCurrencyUnit;
        private String userName;
        private String orderNo;
        private int type;
        /**
         * hasRefund, type and id are plain ints that default to 0; this class gives no meaning to
         * their values.
         */
        private int hasRefund;
        private int id;

        public double getChargeCurrencyAmount() {
            return chargeCurrencyAmount;
        }

        public String getChargeCurrencyUnit() {
            return chargeCurrencyUnit;
        }

        public long getDt() {
            return dt;
        }

        public int getHasRefund() {
            return hasRefund;
        }

        public int getId() {
            return id;
        }

        public double getOrderCurrencyAmount() {
            return orderCurrencyAmount;
        }

        public String getOrderCurrencyUnit() {
            return orderCurrencyUnit;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getType() {
            return type;
        }

        public String getUserName() {
            return userName;
        }

        public void setChargeCurrencyAmount(double chargeCurrencyAmount) {
            this.chargeCurrencyAmount = chargeCurrencyAmount;
        }

        public void setChargeCurrencyUnit(String chargeCurrencyUnit) {
            this.chargeCurrencyUnit = chargeCurrencyUnit;
        }

        public void setDt(long dt) {
            this.dt = dt;
        }

        public void setHasRefund(int hasRefund) {
            this.hasRefund = hasRefund;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOrderCurrencyAmount(double orderCurrencyAmount) {
            this.orderCurrencyAmount = orderCurrencyAmount;
        }

        public void setOrderCurrencyUnit(String orderCurrencyUnit) {
            this.orderCurrencyUnit = orderCurrencyUnit;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
