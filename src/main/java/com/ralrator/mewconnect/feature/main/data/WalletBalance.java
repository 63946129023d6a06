package com.ralrator.mewconnect.feature.main.data;

import java.math.BigDecimal;

/**
 * A balance, the USD price of one unit and the balance's USD value.
 */
public class WalletBalance {
    private final BigDecimal value;
    private final BigDecimal stockPrice;
    private final BigDecimal valueUsd;

    public WalletBalance(BigDecimal value, BigDecimal stockPrice, BigDecimal valueUsd) {
        this.value = value;
        this.stockPrice = stockPrice;
        this.valueUsd = valueUsd;
    }

    public BigDecimal getValue() {
        return value;
    }

    public BigDecimal getStockPrice() {
        return stockPrice;
    }

    public BigDecimal getValueUsd() {
        return valueUsd;
    }
}
