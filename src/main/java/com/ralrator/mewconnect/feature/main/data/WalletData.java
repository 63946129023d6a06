package com.ralrator.mewconnect.feature.main.data;

/**
 * What the wallet screen shows: the native-coin balance.
 */
public class WalletData {
    private final WalletBalance balance;

    public WalletData(WalletBalance balance) {
        this.balance = balance;
    }

    public WalletBalance getBalance() {
        return balance;
    }
}
