/*
 * The nested classes mirror the reply one object level at a time, so reading the price means
 * walking getData().getQuotes().getUSD().getPrice(), where any level may be null.
 */
package com.ralvovel.xwallet.bean;

/**
 * A coin ticker reply ({data:{quotes:{USD:{price}}}}); only the USD price is read.
 */
public class CryptoCurrencyBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private QuotesBean quotes;

        public QuotesBean getQuotes() {
            return quotes;
        }
    }

    public static class QuotesBean {
        private UsdBean USD;

        public UsdBean getUSD() {
            return USD;
        }
    }

    public static class UsdBean {
        /**
         * Kept as text, so the caller parses it.
         */
        private String price;

        public String getPrice() {
            return price;
        }
    }
}
