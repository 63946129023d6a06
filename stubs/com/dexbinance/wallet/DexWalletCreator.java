// Stand-in for the Binance DEX wallet helper com.dexbinance.wallet (a wrapper of the Binance DEX Java SDK, not in the tree, not served; a service): DexWalletCreator.
// Key generation and derivation need secp256k1, which this build doesn't have; account and token data need the DEX API.
package com.dexbinance.wallet;

import com.binance.dex.api.client.Wallet;
import com.binance.dex.api.client.domain.Account;
import com.binance.dex.api.client.domain.Token;

import java.util.List;

public class DexWalletCreator {
    public static List<String> createMnemonic() {
        throw new UnsupportedOperationException("no Binance wallet key generation in this build");
    }

    /** Null: no wallet can be derived from the words here (callers treat null as "no wallet"). */
    public static Wallet createWallet(List<String> mnemonicWords, boolean testNet) {
        return null;
    }

    public static DexRequest<Account> getAccount(String address, boolean testNet) {
        return new DexRequest<>("/api/v1/account/" + address);
    }

    public static DexRequest<Token> queryToken(String symbol, boolean testNet) {
        return new DexRequest<>("/api/v1/tokens?symbol=" + symbol);
    }
}
