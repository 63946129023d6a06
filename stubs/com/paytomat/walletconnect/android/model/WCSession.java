// Stand-in for WalletConnect for Android by Paytomat (com.github.paytomat:walletconnect-android, JitPack only, not served): WCSession,
// read from a "wc:topic@version?bridge=...&key=..." URI.
package com.paytomat.walletconnect.android.model;

import android.net.Uri;

public class WCSession {
    public static final Companion Companion = new Companion();
    private final String topic;
    private final String version;
    private final String bridge;
    private final String key;

    public WCSession(String topic, String version, String bridge, String key) {
        this.topic = topic;
        this.version = version;
        this.bridge = bridge;
        this.key = key;
    }

    public String getTopic() {
        return topic;
    }

    public String getBridge() {
        return bridge;
    }

    public String getKey() {
        return key;
    }

    public static final class Companion {
        /** The session the URI names, or null when it isn't a WalletConnect URI. */
        public WCSession fromURI(String from) {
            if (from == null || !from.startsWith("wc:")) return null;
            int at = from.indexOf('@');
            if (at < 0) return null;
            Uri uri = Uri.parse("wc://" + from.substring(3).replace('@', '/'));
            String bridge = uri.getQueryParameter("bridge");
            String key = uri.getQueryParameter("key");
            if (bridge == null || key == null) return null;
            return new WCSession(from.substring(3, at), uri.getPath().replace("/", ""), bridge, key);
        }
    }
}
