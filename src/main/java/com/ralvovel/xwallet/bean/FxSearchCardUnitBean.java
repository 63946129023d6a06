/*
 * Holds a search result for one card unit: a currency amount and unit, a legal amount and unit,
 * and a list of order rows. Each nested order row carries its own card number, address, amount,
 * unit, order id, type and status. Rows are set independently of the outer totals, and nothing
 * here sums or checks the rows against currencyMoney.
 */
package com.ralvovel.xwallet.bean;

import java.util.List;

public class FxSearchCardUnitBean {

    private double currencyMoney;
    private String currencyUnit;
    /**
     * Unlike currencyMoney, this legal amount is a String, so any arithmetic on it needs a parse
     * first. A null or non-numeric value makes Double.parseDouble throw.
     */
    private String legalMoney;
    private String legalUnit;
    /**
     * Null until setOrderOutputList runs. The list is stored and returned as the same reference,
     * so changes made through the getter reach this bean.
     */
    private List<OrderOutputListBean> orderOutputList;

    public double getCurrencyMoney() {
        return currencyMoney;
    }

    public String getCurrencyUnit() {
        return currencyUnit;
    }

    public String getLegalMoney() {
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

    public void setLegalMoney(String legalMoney) {
        this.legalMoney = legalMoney;
    }

    public void setLegalUnit(String legalUnit) {
        this.legalUnit = legalUnit;
    }

    public void setOrderOutputList(List<OrderOutputListBean> orderOutputList) {
        this.orderOutputList = orderOutputList;
    }

    public static class OrderOutputListBean {

        private String address;
        private String cardNum;
        /**
         * Each row's amount is a double in the unit named by its own currencyUnit, which need not
         * match the outer currencyUnit.
         */
        private double currencyMoney;
        private String currencyUnit;
        private long dt;
        private String orderId;
        //订单类型
        private int orderType;
        //状态
        private int status;

        public String getAddress() {
            return address;
        }

        public String getCardNum() {
            return cardNum;
        }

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

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCardNum(String cardNum) {
            this.cardNum = cardNum;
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
