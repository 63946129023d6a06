// Stand-in for the Binance DEX wallet helper com.dexbinance.wallet (a wrapper of the Binance DEX Java SDK, not in the tree, not served; a service): a request to the Binance DEX API.
// A GET on a worker thread; the answer (or the error) is handed to the callback on the main thread, where the screens read it.
package com.dexbinance.wallet;

import android.os.Handler;
import android.os.Looper;

import com.dexbinance.wallet.callback.DexCallback;
import com.dexbinance.wallet.callback.ResultCallback;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class DexRequest<T> {
    private final String url;
    private final Class<T> type;
    /** For a token query: the symbol picked from the node's token list. */
    private final String symbol;

    DexRequest(String url, Class<T> type, String symbol) {
        this.url = url;
        this.type = type;
        this.symbol = symbol;
    }

    private T call() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != 200) {
                throw new IOException("DEX " + connection.getResponseCode() + " for " + url);
            }
            JsonElement body = new JsonParser().parse(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
            if (symbol == null) {
                return new Gson().fromJson(body, type);
            }
            for (JsonElement token : body.getAsJsonArray()) {
                if (symbol.equals(token.getAsJsonObject().get("symbol").getAsString())) {
                    return new Gson().fromJson(token, type);
                }
            }
            throw new IOException("no token " + symbol);
        } finally {
            connection.disconnect();
        }
    }

    private interface Answer<T> {
        void success(T result);

        void error(Throwable e);
    }

    private void run(Answer<T> answer) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                T result = call();
                main.post(() -> answer.success(result));
            } catch (Exception e) {
                main.post(() -> answer.error(e));
            }
        }).start();
    }

    public void enqueue(DexCallback<T> callback) {
        run(new Answer<T>() {
            public void success(T result) {
                callback.onSuccess(result);
            }

            public void error(Throwable e) {
                callback.onError(e);
            }
        });
    }

    public void execute(ResultCallback<T> callback) {
        run(new Answer<T>() {
            public void success(T result) {
                callback.onSuccess(result);
            }

            public void error(Throwable e) {
                callback.onError(e);
            }
        });
    }
}
