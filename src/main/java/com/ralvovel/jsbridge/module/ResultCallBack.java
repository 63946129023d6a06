package com.ralvovel.jsbridge.module;

/**
 * Receives what a page handler returned for {@code JsBridge.callHandler}.
 */
public interface ResultCallBack {
    void onResult(Object params);
}
