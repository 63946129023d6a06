// Stand-in for the Binance DEX wallet helper com.dexbinance.wallet (a wrapper of the Binance DEX Java SDK, not in the tree, not served; a service): DexWalletCreator.
// Mnemonics and wallets are made for real (web3j BIP39, Crypto's derivation); account and token queries go to the DEX node at
// nodeUrl, a setting that runs and tests point at the loopback node (stubs/dexnode).
package com.dexbinance.wallet;

import com.binance.dex.api.client.Wallet;
import com.binance.dex.api.client.domain.Account;
import com.binance.dex.api.client.domain.Token;
import com.binance.dex.api.client.encoding.Crypto;

import org.web3j.crypto.MnemonicUtils;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DexWalletCreator {
    /** Base URL of the DEX node's REST API. */
    public static String nodeUrl = "https://dex.binance.org";

    /** 24 new words (256 bits of entropy). */
    public static List<String> createMnemonic() {
        byte[] entropy = new byte[32];
        new SecureRandom().nextBytes(entropy);
        return new ArrayList<>(Arrays.asList(MnemonicUtils.generateMnemonic(entropy).split(" ")));
    }

    /** The wallet of the words, or null when they are no valid mnemonic. */
    public static Wallet createWallet(List<String> mnemonicWords, boolean testNet) {
        if (!MnemonicUtils.validateMnemonic(String.join(" ", mnemonicWords))) {
            return null;
        }
        return new Wallet(Crypto.getPrivateKeyFromMnemonicCode(mnemonicWords), testNet);
    }

    public static DexRequest<Account> getAccount(String address, boolean testNet) {
        return new DexRequest<>(nodeUrl + "/api/v1/account/" + address, Account.class, null);
    }

    public static DexRequest<Token> queryToken(String symbol, boolean testNet) {
        return new DexRequest<>(nodeUrl + "/api/v1/tokens", Token.class, symbol);
    }
}
