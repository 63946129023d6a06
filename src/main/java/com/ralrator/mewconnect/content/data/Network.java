package com.ralrator.mewconnect.content.data;

import android.content.Context;

import com.ralrator.mewconnect.core.persist.prefenreces.ApplicationPreferences;

/**
 * Ethereum networks the wallet works on: the node path (apiMethod) and the chain id that signed
 * transactions carry (EIP-155).
 */
public enum Network {
    MAIN("eth", (byte) 1),
    ROPSTEN("rop", (byte) 3);

    private final String apiMethod;
    private final byte chainId;

    Network(String apiMethod, byte chainId) {
        this.apiMethod = apiMethod;
        this.chainId = chainId;
    }

    public String getApiMethod() {
        return apiMethod;
    }

    public byte getChainId() {
        return chainId;
    }

    public static Network getCurrentNetWork(Context context) {
        return new ApplicationPreferences(context).getCurrentNetwork();
    }
}
