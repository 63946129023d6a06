// Stand-in for the Binance DEX Java SDK (com.binance.dex.api:binance-dex-api-client, JitPack only, not served; a service): Account.
package com.binance.dex.api.client.domain;

import java.util.ArrayList;
import java.util.List;

public class Account {
    private String address;
    private List<Balance> balances = new ArrayList<>();

    public List<Balance> getBalances() {
        return balances;
    }

    @Override
    public String toString() {
        return "Account[address=" + address + ",balances=" + balances + "]";
    }
}
