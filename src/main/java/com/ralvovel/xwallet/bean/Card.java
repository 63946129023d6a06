/*
 * Describes one card: its number, two integer type codes and a list of per-currency rows. Each row
 * holds a currency amount, a legal amount, their units and a url. Both classes are Serializable,
 * so a Card and its rows can be passed whole wherever serialized objects are needed, as long as
 * the assigned list is itself serializable.
 */
package com.ralvovel.xwallet.bean;

import java.io.Serializable;
import java.util.List;

public class Card implements Serializable {
    /**
     * Read and written through getCarType and setCarType, whose names follow this field's
     * spelling.
     */
    private int carType;
    /**
     * Null until set; the getter returns the same list reference that was stored.
     */
    private List<CardDigitalCurrencyListBean> cardDigitalCurrencyList;
    private String cardNum;
    private int ultraType;

    public int getCarType() {
        return carType;
    }

    public List<CardDigitalCurrencyListBean> getCardDigitalCurrencyList() {
        return cardDigitalCurrencyList;
    }

    public String getCardNum() {
        return cardNum;
    }

    public int getUltraType() {
        return ultraType;
    }

    public void setCarType(int carType) {
        this.carType = carType;
    }

    public void setCardDigitalCurrencyList(List<CardDigitalCurrencyListBean> cardDigitalCurrencyList) {
        this.cardDigitalCurrencyList = cardDigitalCurrencyList;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setUltraType(int ultraType) {
        this.ultraType = ultraType;
    }

    /**
     * Static nested class; each instance is one currency row of a card.
     */
    public static class CardDigitalCurrencyListBean implements Serializable {
        /**
         * Both amounts are doubles, so they are binary floating point and may not hold decimal
         * fractions exactly.
         */
        private double currencyMoney;
        private String currencyUnit;
        private double legalMoney;
        private String legalUnit;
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
