/*
 * Receives each pushed text message, or an error raised while delivering one.
 */
package com.ralvovel.xwallet.helper;

public interface MessageCallback {
    void onMessage(String text);

    void onError(Throwable throwable);
}
