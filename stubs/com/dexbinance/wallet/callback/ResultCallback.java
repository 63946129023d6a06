// Stand-in for the Binance DEX wallet helper com.dexbinance.wallet (a wrapper of the Binance DEX Java SDK, not in the tree, not served; a service): ResultCallback.
package com.dexbinance.wallet.callback;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onError(Throwable e);
}
