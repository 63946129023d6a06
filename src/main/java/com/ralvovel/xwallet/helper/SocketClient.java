/*
 * Builds the WebSocket request for the push endpoint and opens or cancels it through the shared
 * HTTP client and its dispatcher. prepare must run before connect, since it creates the request.
 */
package com.ralvovel.xwallet.helper;

import com.ralvovel.xwallet.api.HttpClient;
import com.ralvovel.xwallet.config.ServerHost;
import com.ralvovel.xwallet.utils.AppPreferences;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class SocketClient {

    private Request request;

    public SocketClient prepare() {
        // Ticket and token are read once, here; later preference changes take effect only after
        // another prepare call.
        String ticket = AppPreferences.requireInstance().getString("ticket", "");
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(ServerHost.WEB_SOCKET_URL + "/push/websocket/" + ticket);
        requestBuilder.addHeader("loginToken", AppPreferences.requireInstance().getString("token", ""));
        requestBuilder.tag("socket");
        this.request = requestBuilder.build();
        return this;
    }

    public void cancelExisting() {
        List<Call> calls = HttpClient.getInstance().getClient().dispatcher().runningCalls();
        try {
            for (int i = 0; i < calls.size(); i++) {
                // Matches the tag set in prepare and cancels only the first such running call,
                // then returns.
                if ("socket".equals(calls.get(i).request().tag())) {
                    calls.get(i).cancel();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void connect(SocketListener listener) {
        HttpClient.getInstance().getClient().newWebSocket(request, listener);
    }
}
