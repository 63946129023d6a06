// Stand-in for WalletConnect for Android by Paytomat (com.github.paytomat:walletconnect-android, JitPack only, not served): WCBinanceOrderSignature.
package com.paytomat.walletconnect.android.model;

public class WCBinanceOrderSignature {
    public final String signature;
    public final String publicKey;

    public WCBinanceOrderSignature(String signature, String publicKey) {
        this.signature = signature;
        this.publicKey = publicKey;
    }
}
