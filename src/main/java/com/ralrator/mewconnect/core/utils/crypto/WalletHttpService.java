package com.ralrator.mewconnect.core.utils.crypto;

import okhttp3.OkHttpClient;

import org.web3j.protocol.http.HttpService;

/**
 * The module's web3j transport: JSON-RPC over the given HTTP client to the node URL.
 */
public class WalletHttpService extends HttpService {
    public WalletHttpService(String url, OkHttpClient httpClient) {
        super(url, httpClient);
    }
}
