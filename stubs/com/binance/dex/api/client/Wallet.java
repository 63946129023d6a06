// Stand-in for the Binance DEX Java SDK (com.binance.dex.api:binance-dex-api-client, JitPack only, not served; a service): Wallet.
package com.binance.dex.api.client;

public class Wallet {
    private final String address;

    public Wallet(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
