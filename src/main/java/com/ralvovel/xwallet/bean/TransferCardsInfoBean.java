/*
 * Describes a card with its per-currency accounts and three background strings. The outer bean
 * keeps the card-level fields and a list of AccountListBean, and points to one CardStyleBean.
 * Every outer field is public as well as having accessors, so callers can bypass the setters. Both
 * nested classes are static, so each can be created and filled on its own before being attached.
 */
package com.ralvovel.xwallet.bean;

import java.util.List;

public class TransferCardsInfoBean {

    /**
     * Null until set. setAccountList stores the caller's list itself rather than a copy, so later
     * edits to that list show through getAccountList.
     */
    public List<AccountListBean> accountList;
    public int appFalg;
    public String cardAppName;
    public CardStyleBean cardStyle;
    public String majorNum;
    /**
     * majorType, like appFalg, reads 0 when never set.
     */
    public int majorType;

    public List<AccountListBean> getAccountList() {
        return accountList;
    }

    public int getAppFalg() {
        return appFalg;
    }

    public String getCardAppName() {
        return cardAppName;
    }

    public CardStyleBean getCardStyle() {
        return cardStyle;
    }

    public String getMajorNum() {
        return majorNum;
    }

    public int getMajorType() {
        return majorType;
    }

    public void setAccountList(List<AccountListBean> accountList) {
        this.accountList = accountList;
    }

    public void setAppFalg(int appFalg) {
        this.appFalg = appFalg;
    }

    public void setCardAppName(String cardAppName) {
        this.cardAppName = cardAppName;
    }

    public void setCardStyle(CardStyleBean cardStyle) {
        this.cardStyle = cardStyle;
    }

    public void setMajorNum(String majorNum) {
        this.majorNum = majorNum;
    }

    public void setMajorType(int majorType) {
        this.majorType = majorType;
    }

    public static class AccountListBean {

        /**
         * The amount is kept as a String here, unlike the double currencyAmount in
         * TransferUserCardsBean.AccountListBean, so any arithmetic needs parsing first.
         */
        private String currencyAmount;
        private String currencyUnit;
        private String icon;

        public String getCurrencyAmount() {
            return currencyAmount;
        }

        public String getCurrencyUnit() {
            return currencyUnit;
        }

        public String getIcon() {
            return icon;
        }

        public void setCurrencyAmount(String currencyAmount) {
            this.currencyAmount = currencyAmount;
        }

        public void setCurrencyUnit(String currencyUnit) {
            this.currencyUnit = currencyUnit;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    public static class CardStyleBean {

        /**
         * The three strings are stored as given; nothing here checks their format.
         */
        private String backgroundDark;
        private String backgroundHalf;
        private String backgroundLight;

        public String getBackgroundDark() {
            return backgroundDark;
        }

        public String getBackgroundHalf() {
            return backgroundHalf;
        }

        public String getBackgroundLight() {
            return backgroundLight;
        }

        public void setBackgroundDark(String backgroundDark) {
            this.backgroundDark = backgroundDark;
        }

        public void setBackgroundHalf(String backgroundHalf) {
            this.backgroundHalf = backgroundHalf;
        }

        public void setBackgroundLight(String backgroundLight) {
            this.backgroundLight = backgroundLight;
        }
    }
}
