/*
 * Holds a legal unit, a double totalMoney and a list of per-unit rows. Each row has a currency
 * amount and unit, a legal amount and unit, and a url string. The bean never computes totalMoney
 * from the rows, so whoever fills it must set both.
 */
package com.ralvovel.xwallet.bean;

import java.util.List;

public class BalanceAssetsBean {

    private String legalUnit;
    private double totalMoney;
    /**
     * The list is stored by reference and is null until set.
     */
    private List<UnitOutputListBean> unitOutputList;

    public String getLegalUnit() {
        return legalUnit;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public List<UnitOutputListBean> getUnitOutputList() {
        return unitOutputList;
    }

    public void setLegalUnit(String legalUnit) {
        this.legalUnit = legalUnit;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setUnitOutputList(List<UnitOutputListBean> unitOutputList) {
        this.unitOutputList = unitOutputList;
    }

    /**
     * Static nested row type. Its legalUnit is separate from the outer one, and nothing keeps the
     * two equal.
     */
    public static class UnitOutputListBean {

        private double currencyMoney;
        private String currencyUnit;
        private double legalMoney;
        private String legalUnit;
        /**
         * url is a plain String with no format check.
         */
        private String url;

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

        public String getUrl() {
            return url;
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

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
