/*
 * Holds a process-wide base URL in a lazily created singleton and offers a static factory for a
 * WalletAccount labelled "BinanceDex".
 */
package com.ralvovel.xwallet.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ralvovel.xwallet.secure.cipher.WalletAccount;

public class BinanceDexConfig {

    private static BinanceDexConfig instance;

    public static WalletAccount createDexClient(Context context) {
        // Static and independent of the singleton; each call creates a new account object.
        return new WalletAccount(context, "BinanceDex");
    }

    public static BinanceDexConfig getInstance() {
        if (instance == null) {
            synchronized (BinanceDexConfig.class) {
                if (instance == null) {
                    instance = new BinanceDexConfig();
                }
            }
        }
        return instance;
    }

    private String baseUrl;

    public void setBaseUrl(String value) {
        baseUrl = value;
    }

    public String getBaseUrl() {
        // Empty and unset values both come back as null.
        if (TextUtils.isEmpty(baseUrl)) {
            return null;
        }
        return baseUrl;
    }

}
