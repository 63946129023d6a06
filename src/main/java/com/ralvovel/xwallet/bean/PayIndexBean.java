/*
 * Holds a list of per-card rows together with a totalMoney figure, its legalUnit and a showhide
 * flag, all set and read through plain accessors. totalMoney is stored independently of the rows,
 * and no method sums each CardListBean's legalMoney into it. A caller that changes cardList must
 * therefore update totalMoney itself for the two to agree. The list reference is kept exactly as
 * given and is null until setCardList runs.
 */
package com.ralvovel.xwallet.bean;

import java.util.List;

public class PayIndexBean {

    private List<CardListBean> cardList;

    private double totalMoney;
    private String legalUnit;
    /**
     * Starts false, which is also the default for a boolean field; following the JavaBean
     * convention, its getter is isShowhide rather than getShowhide.
     */
    private boolean showhide = false;

    public List<CardListBean> getCardList() {
        return cardList;
    }

    public void setCardList(List<CardListBean> cardList) {
        this.cardList = cardList;
    }

    public boolean isShowhide() {
        return showhide;
    }

    public void setShowhide(boolean showhide) {
        this.showhide = showhide;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getLegalUnit() {
        return legalUnit;
    }

    public void setLegalUnit(String legalUnit) {
        this.legalUnit = legalUnit;
    }

    /**
     * One card row: a cardType code, a card number, and an amount in both legal and currency
     * terms, each with its own unit. Nothing converts one amount into the other.
     */
    public static class CardListBean {
        private int cardType;
        private String cardNum;
        private double legalMoney;
        private String legalUnit;
        private double currencyMoney;
        private String currencyUnit;

        public int getCardType() {
            return cardType;
        }

        public void setCardType(int cardType) {
            this.cardType = cardType;
        }

        public String getCardNum() {
            return cardNum;
        }

        public void setCardNum(String cardNum) {
            this.cardNum = cardNum;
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
    }
}
