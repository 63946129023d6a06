package com.ralvovel.xwallet.helper;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Runs the superclass version of each callback, then forwards it to a named abstract hook.
 * Subclasses implement only onOpen, onMessage, onFailure and onClosing.
 */
public abstract class SocketListener extends WebSocketListener {
    @Override
    public void a(WebSocket webSocket, Response response) {
        super.a(webSocket, response);
        onOpen(webSocket, response);
    }

    @Override
    public void a(WebSocket webSocket, String text) {
        super.a(webSocket, text);
        onMessage(webSocket, text);
    }

    @Override
    public void a(WebSocket webSocket, int code, String reason) {
        super.a(webSocket, code, reason);
        onClosing(webSocket, code, reason);
    }

    @Override
    public void a(WebSocket webSocket, Throwable t, Response response) {
        super.a(webSocket, t, response);
        onFailure(webSocket, t, response);
    }

    public abstract void onOpen(WebSocket webSocket, Response response);

    public abstract void onMessage(WebSocket webSocket, String text);

    public abstract void onFailure(WebSocket webSocket, Throwable t, Response response);

    public abstract void onClosing(WebSocket webSocket, int code, String reason);
}
