/*
 * Serializable snapshot of totals: overall amounts in a currency unit and a legal unit, plus two
 * breakdown lists, one per account and one per coin. Both nested row classes also implement
 * Serializable, which Java serialization requires of the list contents when the whole bean is
 * written. The class only holds values and never sums the lists. The totals agree with the per-row
 * amounts only if whoever sets them keeps them so.
 */
package com.ralvovel.xwallet.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes that value, and copies serialized before the change then fail to
 * read.
 */
public class AssetsBean implements Serializable {

    private String currencyUnit;
    private String legalUnit;
    /**
     * The list reference is stored and returned as given, so changes a caller makes to the list
     * show in this bean and the other way round. It is null until set, so check it before
     * iterating.
     */
    private List<TotalAssetsByAccountListBean> totalAssetsByAccountList;
    private List<TotalAssetsByCoinListBean> totalAssetsByCoinList;
    /**
     * Both totals are plain doubles that are set from outside. Nothing here derives them from the
     * row lists, so after editing a list the totals must be set again by the caller.
     */
    private double totalCurrencyAmount;
    private double totalLegalAmount;

    public String getCurrencyUnit() {
        return currencyUnit;
    }

    public String getLegalUnit() {
        return legalUnit;
    }

    public List<TotalAssetsByAccountListBean> getTotalAssetsByAccountList() {
        return totalAssetsByAccountList;
    }

    public List<TotalAssetsByCoinListBean> getTotalAssetsByCoinList() {
        return totalAssetsByCoinList;
    }

    public double getTotalCurrencyAmount() {
        return totalCurrencyAmount;
    }

    public double getTotalLegalAmount() {
        return totalLegalAmount;
    }

    public void setCurrencyUnit(String currencyUnit) {
        this.currencyUnit = currencyUnit;
    }

    public void setLegalUnit(String legalUnit) {
        this.legalUnit = legalUnit;
    }

    public void setTotalAssetsByAccountList(List<TotalAssetsByAccountListBean> totalAssetsByAccountList) {
        this.totalAssetsByAccountList = totalAssetsByAccountList;
    }

    public void setTotalAssetsByCoinList(List<TotalAssetsByCoinListBean> totalAssetsByCoinList) {
        this.totalAssetsByCoinList = totalAssetsByCoinList;
    }

    public void setTotalCurrencyAmount(double totalCurrencyAmount) {
        this.totalCurrencyAmount = totalCurrencyAmount;
    }

    public void setTotalLegalAmount(double totalLegalAmount) {
        this.totalLegalAmount = totalLegalAmount;
    }

    /**
     * Per-account row. It carries its own currency and legal units, and nothing forces them to
     * match the outer bean's units.
     */
    public static class TotalAssetsByAccountListBean implements Serializable  {

        /**
         * appFalg is kept under this exact spelling, and so are its accessors (getAppFalg,
         * setAppFalg). Renaming the field changes the property name that any name-based mapping
         * sees.
         */
        private int appFalg;
        private String cardAppName;
        private double currencyAmount;
        private String currencyUnit;
        private String icon;
        private double legalAmount;
        private String legalUnit;
        /**
         * majorNum is a String while majorType is an int. Neither is checked, and majorType reads
         * 0 until set.
         */
        private String majorNum;
        private int majorType;

        public int getAppFalg() {
            return appFalg;
        }

        public String getCardAppName() {
            return cardAppName;
        }

        public double getCurrencyAmount() {
            return currencyAmount;
        }

        public String getCurrencyUnit() {
            return currencyUnit;
        }

        public String getIcon() {
            return icon;
        }

        public double getLegalAmount() {
            return legalAmount;
        }

        public String getLegalUnit() {
            return legalUnit;
        }

        public String getMajorNum() {
            return majorNum;
        }

        public int getMajorType() {
            return majorType;
        }

        public void setAppFalg(int appFalg) {
            this.appFalg = appFalg;
        }

        public void setCardAppName(String cardAppName) {
            this.cardAppName = cardAppName;
        }

        public void setCurrencyAmount(double currencyAmount) {
            this.currencyAmount = currencyAmount;
        }

        public void setCurrencyUnit(String currencyUnit) {
            this.currencyUnit = currencyUnit;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setLegalAmount(double legalAmount) {
            this.legalAmount = legalAmount;
        }

        public void setLegalUnit(String legalUnit) {
            this.legalUnit = legalUnit;
        }

        public void setMajorNum(String majorNum) {
            this.majorNum = majorNum;
        }

        public void setMajorType(int majorType) {
            this.majorType = majorType;
        }
    }

    /**
     * Per-coin row. It has the same amount, unit and icon fields as the per-account row but none
     * of its account fields. The two classes share no base type, so code that handles both must
     * treat them separately.
     */
    public static class TotalAssetsByCoinListBean implements Serializable {

        private double currencyAmount;
        private String currencyUnit;
        private String icon;
        private double legalAmount;
        private String legalUnit;

        public double getCurrencyAmount() {
            return currencyAmount;
        }

        public String getCurrencyUnit() {
            return currencyUnit;
        }

        public String getIcon() {
            return icon;
        }

        public double getLegalAmount() {
            return legalAmount;
        }

        public String getLegalUnit() {
            return legalUnit;
        }
        public void setCurrencyAmount(double currencyAmount) {
            this.currencyAmount = currencyAmount;
        }

        public void setCurrencyUnit(String currencyUnit) {
            this.currencyUnit = currencyUnit;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setLegalAmount(double legalAmount) {
            this.legalAmount = legalAmount;
        }

        public void setLegalUnit(String legalUnit) {
            this.legalUnit = legalUnit;
        }
    }
}
