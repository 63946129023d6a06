/*
 * Describes one user card. The outer bean keeps card-level strings, an int majorType and a list of
 * AccountListBean, and points to one CardStyle. Both nested classes are static, so each can be
 * built on its own and attached with the setters.
 */
package com.ralvovel.xwallet.bean;

import java.io.Serializable;
import java.util.List;

public class TransferUserCardsBean {

    private String cardAppInfo;
    private String cardAppName;
    private CardStyle cardStyle;
    private String majorNum;
    private int majorType;
    /**
     * Null until set. setAccountList keeps the given list itself, so later edits to that list
     * appear through getAccountList.
     */
    private List<AccountListBean> accountList;

    public List<AccountListBean> getAccountList(){
        return accountList;
    }

    public String getCardAppInfo() {
        return cardAppInfo;
    }

    public String getCardAppName() {
        return cardAppName;
    }

    public CardStyle getCardStyle() {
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

    public void setCardAppInfo(String cardAppInfo) {
        this.cardAppInfo = cardAppInfo;
    }

    public void setCardAppName(String cardAppName) {
        this.cardAppName = cardAppName;
    }

    public void setCardStyle(CardStyle cardStyle) {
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
         * The amount is a double here, while TransferCardsInfoBean.AccountListBean keeps it as a
         * String, so code that moves data between the two must convert.
         */
        private double currencyAmount;
        private String currencyUnit;
        private String icon;

        public double getCurrencyAmount() {
            return currencyAmount;
        }

        public String getCurrencyUnit() {
            return currencyUnit;
        }

        public String getIcon() {
            return icon;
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
    }

    /**
     * Implements Serializable on its own, while the outer bean and AccountListBean do not. No
     * serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
     * renaming fields makes earlier serialized CardStyle data fail to load with
     * InvalidClassException.
     */
    public static class CardStyle implements Serializable {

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
