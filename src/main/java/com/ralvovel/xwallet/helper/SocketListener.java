package com.ralvovel.xwallet.helper;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Redeclares four of the listener's callbacks abstract, so subclasses implement onOpen, onMessage,
 * onFailure and onClosing.
 */
public abstract class SocketListener extends WebSocketListener {
    public abstract void onOpen(WebSocket webSocket, Response response);

    public abstract void onMessage(WebSocket webSocket, String text);

    public abstract void onFailure(WebSocket webSocket, Throwable t, Response response);

    public abstract void onClosing(WebSocket webSocket, int code, String reason);
}
