// Stand-in for the Binance DEX Java SDK (com.binance.dex.api:binance-dex-api-client, JitPack only, not served; a service): Wallet,
// the account of a private key with its bech32 address.
package com.binance.dex.api.client;

import com.binance.dex.api.client.encoding.Crypto;

public class Wallet {
    private final String address;

    public Wallet(String privateKey, boolean testNet) {
        this.address = Crypto.getAddressFromPrivateKey(privateKey, testNet);
    }

    public String getAddress() {
        return address;
    }
}
