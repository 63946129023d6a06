/*
 * Summarises assets: a legal unit, a total amount and a list of per-currency entries, each with
 * crypto-side and legal-side amounts, units and a url. The total is a stored field and is not
 * recomputed from the list entries. The list is held by reference exactly as passed in.
 */
package com.ralvovel.xwallet.bean;

import java.util.List;

public class FindAssetsBean {

    private String legalUnit;
    /**
     * getTotalMoney returns this stored value, not a sum of the list. With entries of 10.0 and 5.0
     * and no setTotalMoney call, it still returns 0.0.
     */
    private double totalMoney;
    private List<UnitOutputListBean> unitOutputList;

    public String getLegalUnit() {
        return legalUnit;
    }

    public void setLegalUnit(String legalUnit) {
        this.legalUnit = legalUnit;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    /**
     * Returns the same list object that was set, or null if none was, so callers should check for
     * null before iterating.
     */
    public List<UnitOutputListBean> getUnitOutputList() {
        return unitOutputList;
    }

    public void setUnitOutputList(List<UnitOutputListBean> unitOutputList) {
        this.unitOutputList = unitOutputList;
    }

    /**
     * One asset line. Its legalUnit is independent of the outer legalUnit, so the two can differ
     * if set differently.
     */
    public static class UnitOutputListBean {
        private double currencyMoney;
        private String currencyUnit;
        private double legalMoney;
        private String legalUnit;
        private String url;

        public double getCurrencyMoney() {
            return currencyMoney;
        }

        public void setCurrencyMoney(double currencyMoney) {
            this.currencyMoney = currencyMoney;
        }

        public String getCurrencyUnit() {
            return currencyUnit;
        }

        public void setCurrencyUnit(String currencyUnit) {
            this.currencyUnit = currencyUnit;
        }

        public double getLegalMoney() {
            return legalMoney;
        }

        public void setLegalMoney(double legalMoney) {
            this.legalMoney = legalMoney;
        }

        public String getLegalUnit() {
            return legalUnit;
        }

        public void setLegalUnit(String legalUnit) {
            this.legalUnit = legalUnit;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
