/*
 * Models the home page data as one object: a country code, a legal-currency unit with a total
 * amount in that unit, a list of advertisement entries and a list of per-currency entries. The two
 * nested classes are static, so they can be created without an outer instance. Lists are stored
 * and returned by reference, so changes made through a returned list show up in the bean.
 */
package com.ralvovel.xwallet.bean;

import java.util.List;

/**
 * 主页数据
 */
public class SearchHomeInfoBean {

    private String countryCode;
    private String legalUnit;
    /**
     * totalLegalMoney is a double read together with legalUnit; nothing here recomputes it from
     * currencyInfoList.
     */
    private double totalLegalMoney;
    private List<com.ralvovel.xwallet.bean.AdOutputListBean> adOutputList;
    /**
     * The simple name CurrencyInfoListBean resolves to the member class declared below; this list,
     * like adOutputList, is null until set.
     */
    private List<CurrencyInfoListBean> currencyInfoList;

    public String getCountryCode() {
        return countryCode;
    }

    public String getLegalUnit() {
        return legalUnit;
    }

    public double getTotalLegalMoney() {
        return totalLegalMoney;
    }

    public List<com.ralvovel.xwallet.bean.AdOutputListBean> getAdOutputList() {
        return adOutputList;
    }

    public List<CurrencyInfoListBean> getCurrencyInfoList() {
        return currencyInfoList;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setLegalUnit(String legalUnit) {
        this.legalUnit = legalUnit;
    }

    public void setTotalLegalMoney(double totalLegalMoney) {
        this.totalLegalMoney = totalLegalMoney;
    }

    public void setAdOutputList(List<com.ralvovel.xwallet.bean.AdOutputListBean> adOutputList) {
        this.adOutputList = adOutputList;
    }

    public void setCurrencyInfoList(List<CurrencyInfoListBean> currencyInfoList) {
        this.currencyInfoList = currencyInfoList;
    }

    /**
     * Static nested holder for one advertisement entry: image and link URLs, a publish time, a
     * title, a subtitle and an int type.
     */
    public static class AdOutputListBean {

        private String imageUrl;
        private String linkUrl;
        /**
         * publishDt is a boxed Long, so unlike type it can be null, and unboxing a null return
         * value into a long throws NullPointerException.
         */
        private Long publishDt;
        private String subTitle;
        private String title;
        private int type;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public Long getPublishDt() {
            return publishDt;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public void setPublishDt(Long publishDt) {
            this.publishDt = publishDt;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Static nested holder for one currency entry: its unit, icon and two double amounts.
     */
    public static class CurrencyInfoListBean {

        private String currencyUnit;
        private String icon;
        /**
         * isExistsMoney is typed double and is 0.0 until set.
         */
        private double isExistsMoney;
        private double totalCurrencyMoney;

        public String getCurrencyUnit() {
            return currencyUnit;
        }

        public String getIcon() {
            return icon;
        }

        public double getIsExistsMoney() {
            return isExistsMoney;
        }

        public double getTotalCurrencyMoney() {
            return totalCurrencyMoney;
        }

        public void setCurrencyUnit(String currencyUnit) {
            this.currencyUnit = currencyUnit;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setIsExistsMoney(double isExistsMoney) {
            this.isExistsMoney = isExistsMoney;
        }

        public void setTotalCurrencyMoney(double totalCurrencyMoney) {
            this.totalCurrencyMoney = totalCurrencyMoney;
        }
    }
}
