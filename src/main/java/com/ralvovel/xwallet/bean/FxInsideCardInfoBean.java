/*
 * Holds two card numbers, a minimum amount and a list of per-unit account entries. The nested
 * entry class stores each amount and unit as strings.
 */
package com.ralvovel.xwallet.bean;

import java.util.List;

public class FxInsideCardInfoBean {
    
    private String fxCardNum;
    private String outCardNum;
    private double minAmount;
    /**
     * Stays null until setAccountInfoList is called, so code iterating it should check for null
     * first.
     */
    private List<AccountInfoListBean> accountInfoList;

    public List<AccountInfoListBean> getAccountInfoList() {
        return accountInfoList;
    }

    public String getFxCardNum() {
        return fxCardNum;
    }

    public double getMinAmount() {
        return minAmount;
    }

    public String getOutCardNum() {
        return outCardNum;
    }

    public void setAccountInfoList(List<AccountInfoListBean> accountInfoList) {
        this.accountInfoList = accountInfoList;
    }

    public void setFxCardNum(String fxCardNum) {
        this.fxCardNum = fxCardNum;
    }

    public void setMinAmount(double minAmount) {
        this.minAmount = minAmount;
    }

    public void setOutCardNum(String outCardNum) {
        this.outCardNum = outCardNum;
    }

    public static class AccountInfoListBean {
        /**
         * Kept as a String while minAmount is a double, so comparing them needs a parse. For
         * example, Double.parseDouble("10.5") gives 10.5, but it throws NumberFormatException on
         * non-numeric text.
         */
        private String amount;
        private String unit;

        public String getAmount() {
            return amount;
        }

        public String getUnit() {
            return unit;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
