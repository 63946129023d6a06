// Stand-in for WalletConnect for Android by Paytomat (com.github.paytomat:walletconnect-android, JitPack only, not served): WCBinanceOrder,
// a Binance DEX order as the dApp sends it for signing.
package com.paytomat.walletconnect.android.model;

import java.util.List;

public class WCBinanceOrder<T> {
    public String account_number;
    public String chain_id;
    public String data;
    public String memo;
    public List<T> msgs;
    public String sequence;
    public String source;
}
