/*
 * Holds an order summary: a message type, a transfer flag with a remark, overall currency and
 * legal amounts with their units, and a list of OrderOutputListBean rows. Each row carries an
 * amount, a unit, a time value, an order id and three integer codes. Every member is a stored
 * field with direct accessors; nothing is computed or validated, so interpreting each code is up
 * to the caller.
 */
package com.ralvovel.xwallet.bean;

import java.util.List;

public class CardOrderBean {

    private int messageType;
    /**
     * Kept as an int rather than a boolean, so any integer passed to setIsTransfer is stored and
     * returned unchanged.
     */
    private int isTransfer;

   /**
    * Text kept alongside isTransfer; it stays null when never set.
    */
   private String stopTransferRemarks;

    public String getStopTransferRemarks() {
        return stopTransferRemarks;
    }

    public void setStopTransferRemarks(String stopTransferRemarks) {
        this.stopTransferRemarks = stopTransferRemarks;
    }

    /**
     * Money values are doubles, so any totals built from them carry binary floating-point
     * rounding.
     */
    private double currencyMoney;
    private String currencyUnit;
    private double legalMoney;
    private String legalUnit;
    /**
     * Null until set; the getter returns the stored list itself.
     */
    private List<OrderOutputListBean> orderOutputList;

    public int getIsTransfer() {
        return isTransfer;
    }

    public void setIsTransfer(int isTransfer) {
        this.isTransfer = isTransfer;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public double getCurrencyMoney() {
        return currencyMoney;
    }

    public String getCurrencyUnit() {
        return currencyUnit;
    }

    public double getLegalMoney() {
        return legalMoney;
    }

    public String getLegalUnit() {
        return legalUnit;
    }

    public List<OrderOutputListBean> getOrderOutputList() {
        return orderOutputList;
    }

    public void setCurrencyMoney(double currencyMoney) {
        this.currencyMoney = currencyMoney;
    }

    public void setCurrencyUnit(String currencyUnit) {
        this.currencyUnit = currencyUnit;
    }

    public void setLegalMoney(double legalMoney) {
        this.legalMoney = legalMoney;
    }

    public void setLegalUnit(String legalUnit) {
        this.legalUnit = legalUnit;
    }

    public void setOrderOutputList(List<OrderOutputListBean> orderOutputList) {
        this.orderOutputList = orderOutputList;
    }

    /**
     * Unlike Card and CardListInfoBean, neither this class nor CardOrderBean implements
     * Serializable, so these objects cannot go where a Serializable is required.
     */
    public static class OrderOutputListBean {

        private double currencyMoney;
        private String currencyUnit;
        /**
         * A long, so it holds values beyond int range without overflow; this class attaches no
         * unit to it.
         */
        private long dt;
        private String orderId;
        /**
         * orderType, refundType and status are plain ints with no range check, and any left unset
         * read as 0.
         */
        private int orderType;
        private int refundType;
        private int status;

        public double getCurrencyMoney() {
            return currencyMoney;
        }

        public String getCurrencyUnit() {
            return currencyUnit;
        }

        public long getDt() {
            return dt;
        }

        public String getOrderId() {
            return orderId;
        }

        public int getOrderType() {
            return orderType;
        }

        public int getRefundType() {
            return refundType;
        }

        public int getStatus() {
            return status;
        }

        public void setCurrencyMoney(double currencyMoney) {
            this.currencyMoney = currencyMoney;
        }

        public void setCurrencyUnit(String currencyUnit) {
            this.currencyUnit = currencyUnit;
        }

        public void setDt(long dt) {
            this.dt = dt;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public void setRefundType(int refundType) {
            this.refundType = refundType;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
