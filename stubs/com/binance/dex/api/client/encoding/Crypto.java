// Stand-in for the Binance DEX Java SDK (com.binance.dex.api:binance-dex-api-client, JitPack only, not served; a service): encoding.Crypto.
package com.binance.dex.api.client.encoding;

import java.util.List;

public class Crypto {
    /** Null: deriving the key (BIP32 on secp256k1) needs a curve implementation this build doesn't have. */
    public static String getPrivateKeyFromMnemonicCode(List<String> words) {
        return null;
    }
}
