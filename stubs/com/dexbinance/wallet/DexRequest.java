// Stand-in for the Binance DEX wallet helper com.dexbinance.wallet (a wrapper of the Binance DEX Java SDK, not in the tree, not served; a service): a request to the Binance DEX API.
// The API is on the internet, which this host can't reach: each request reports that error.
package com.dexbinance.wallet;

import com.dexbinance.wallet.callback.DexCallback;
import com.dexbinance.wallet.callback.ResultCallback;

import java.io.IOException;

public class DexRequest<T> {
    private final String path;

    DexRequest(String path) {
        this.path = path;
    }

    private IOException unreachable() {
        return new IOException("Binance DEX API not reachable from this host: " + path);
    }

    public void enqueue(DexCallback<T> callback) {
        callback.onError(unreachable());
    }

    public void execute(ResultCallback<T> callback) {
        callback.onError(unreachable());
    }
}
