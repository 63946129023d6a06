// Stand-in for WalletConnect for Android by Paytomat (com.github.paytomat:walletconnect-android, JitPack only, not served): WCPeerMeta.
package com.paytomat.walletconnect.android.model;

import java.util.List;

/**
 * Unlike the library's Kotlin data class, this stub exposes only getUrl and compares by identity.
 */
public class WCPeerMeta {
    private final String name;
    private final String url;
    private final String description;
    private final List<String> icons;

    public WCPeerMeta(String name, String url, String description, List<String> icons) {
        this.name = name;
        this.url = url;
        this.description = description;
        this.icons = icons;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "WCPeerMeta(name=" + name + ", url=" + url + ", description=" + description + ", icons=" + icons + ")";
    }
}
