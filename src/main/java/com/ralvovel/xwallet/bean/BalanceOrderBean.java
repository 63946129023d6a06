/*
 * Holds a currency amount and a legal amount with their units, plus a list of order rows. Each row
 * carries a currency amount and unit, a long dt, a String orderId and two int codes, orderType and
 * status. The outer amounts are stored, not derived, so they match the rows only if the caller
 * that sets them keeps them so.
 */
package com.ralvovel.xwallet.bean;

import java.util.List;

public class BalanceOrderBean {

    private double currencyMoney;
    private String currencyUnit;
    private double legalMoney;
    private String legalUnit;
    /**
     * The getter returns this same reference, so sorting or filtering the list in place changes
     * this bean's contents.
     */
    private List<OrderOutputListBean> orderOutputList;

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

    public static class OrderOutputListBean {

        private double currencyMoney;
        private String currencyUnit;
        /**
         * dt is a raw long with no unit attached by the bean, so formatting code must know which
         * unit the source uses.
         */
        private long dt;
        /**
         * orderId is a String, so ids must be compared with equals, not ==.
         */
        private String orderId;
        /**
         * orderType and status are unbounded ints with no codes defined here, so the reader must
         * handle any value, including the default 0.
         */
        private int orderType;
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

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
