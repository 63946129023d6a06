/*
 * Holds a total money value with its legal unit and a list of per-card entries, each giving a
 * legal-money amount and unit, a currency amount and unit, a card number and an int card type.
 * Nothing here checks that totalMoney equals the sum of the cards' legalMoney.
 */
package com.ralvovel.xwallet.bean;

import java.util.List;

public class textBean {

    private double totalMoney;
    private String legalUnit;
    private List<CardListBean> cardList;

    public double getTotalMoney() {
        return totalMoney;
    }

    public String getLegalUnit() {
        return legalUnit;
    }

    /**
     * Returns the stored list reference itself, null until setCardList is called.
     */
    public List<CardListBean> getCardList() {
        return cardList;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setLegalUnit(String legalUnit) {
        this.legalUnit = legalUnit;
    }

    public void setCardList(List<CardListBean> cardList) {
        this.cardList = cardList;
    }


    /**
     * Static nested, so entries can be built without a textBean instance.
     */
    public static class CardListBean {

        /**
         * Each card carries two amount/unit pairs, legal and currency, that this class never
         * converts between.
         */
        private double legalMoney;
        private String legalUnit;
        private String cardNum;
        private double currencyMoney;
        private String currencyUnit;
        /**
         * Raw int with no range check.
         */
        private int cardType;

        public double getLegalMoney() {
            return legalMoney;
        }

        public String getLegalUnit() {
            return legalUnit;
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

        public int getCardType() {
            return cardType;
        }

        public void setLegalMoney(double legalMoney) {
            this.legalMoney = legalMoney;
        }

        public void setLegalUnit(String legalUnit) {
            this.legalUnit = legalUnit;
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

        public void setCardType(int cardType) {
            this.cardType = cardType;
        }
    }
}
