// Stand-in for the Binance DEX Java SDK (com.binance.dex.api:binance-dex-api-client, JitPack only, not served; a service): Balance.
package com.binance.dex.api.client.domain;

public class Balance {
    private String symbol;
    private String free;

    public String getSymbol() {
        return symbol;
    }

    public String getFree() {
        return free;
    }

    @Override
    public String toString() {
        return "Balance[symbol=" + symbol + ",free=" + free + "]";
    }
}
