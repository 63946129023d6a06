/*
 * Models a user's card list as a tree. The top bean holds an int kycStatus and a list of
 * CardInfoBean. Each card holds a number, one CardStyle, a legal amount and unit, an int type, and
 * a list of AccountInfoListBean. Every class in the tree implements Serializable, so the whole
 * object can go through Java serialization, provided the List instances placed in it are
 * serializable too, such as ArrayList.
 */
package com.ralvovel.xwallet.bean;

import java.io.Serializable;
import java.util.List;

/**
 * None of these classes declares a serialVersionUID, so the JVM computes one from each class's
 * fields and methods. Changing a field in any of them makes data written before the change fail to
 * deserialize with InvalidClassException.
 */
public class UserCardListInfoBean implements Serializable {

    private int kycStatus;
    /**
     * Null until set. setCardInfo stores the caller's list itself rather than a copy.
     */
    private List<CardInfoBean> cardInfo;

    public List<CardInfoBean> getCardInfo() {
        return cardInfo;
    }

    public int getKycStatus() {
        return kycStatus;
    }

    public void setCardInfo(List<CardInfoBean> cardInfo) {
        this.cardInfo = cardInfo;
    }

    public void setKycStatus(int kycStatus) {
        this.kycStatus = kycStatus;
    }

    public static class CardInfoBean implements Serializable {

        private String cardNum;
        private CardStyle cardStyle;
        /**
         * A per-card amount in legalUnit, held as a double and so subject to binary rounding.
         * Nothing here derives it from the account amounts in accountInfoList.
         */
        private double legalAmount;
        private String legalUnit;
        private int type;
        /**
         * Null until set. setAccountInfoList keeps the given list reference, so edits to that list
         * show through the getter.
         */
        private List<AccountInfoListBean> accountInfoList;

        public List<AccountInfoListBean> getAccountInfoList() {
            return accountInfoList;
        }

        public String getCardNum() {
            return cardNum;
        }

        public CardStyle getCardStyle() {
            return cardStyle;
        }

        public double getLegalAmount() {
            return legalAmount;
        }

        public String getLegalUnit() {
            return legalUnit;
        }

        public int getType() {
            return type;
        }

        public void setAccountInfoList(List<AccountInfoListBean> accountInfoList) {
            this.accountInfoList = accountInfoList;
        }

        public void setCardNum(String cardNum) {
            this.cardNum = cardNum;
        }

        public void setLegalAmount(double legalAmount) {
            this.legalAmount = legalAmount;
        }

        public void setLegalUnit(String legalUnit) {
            this.legalUnit = legalUnit;
        }

        public void setType(int type) {
            this.type = type;
        }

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

        public static class AccountInfoListBean implements Serializable {

            private double currencyAmount;
            private String currencyUnit;
            /**
             * The field is named isMining, but the accessors are isMining() and setMining().
             * Bean-property tools therefore see a property called mining, while field-based
             * mappers such as Gson read and write the key isMining.
             */
            private boolean isMining;
            /**
             * routerType reads 0 and url reads null when never set.
             */
            private int routerType;
            private String url;

            public double getCurrencyAmount() {
                return currencyAmount;
            }

            public String getCurrencyUnit() {
                return currencyUnit;
            }

            public int getRouterType() {
                return routerType;
            }

            public String getUrl() {
                return url;
            }

            public boolean isMining() {
                return isMining;
            }

            public void setCurrencyAmount(double currencyAmount) {
                this.currencyAmount = currencyAmount;
            }

            public void setCurrencyUnit(String currencyUnit) {
                this.currencyUnit = currencyUnit;
            }

            public void setMining(boolean mining) {
                isMining = mining;
            }

            public void setRouterType(int routerType) {
                this.routerType = routerType;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
