// Stand-in for the Binance DEX Java SDK (com.binance.dex.api:binance-dex-api-client, JitPack only, not served; a service): Token.
package com.binance.dex.api.client.domain;

import com.google.gson.annotations.SerializedName;

public class Token {
    private String name;
    private String symbol;
    @SerializedName("original_symbol")
    private String originalSymbol;

    public String getName() {
        return name;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getOriginalSymbol() {
        return originalSymbol;
    }

    @Override
    public String toString() {
        return "Token[name=" + name + ",symbol=" + symbol + ",originalSymbol=" + originalSymbol + "]";
    }
}
