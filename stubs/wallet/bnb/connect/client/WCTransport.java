// Stand-in for the WalletConnect client the app imports as wallet.bnb.* (Paytomat walletconnect-android under another package; not served): the bridge
// transport both ends use: publish a payload on a topic (POST {bridge}/{topic}) and fetch a topic's payloads from an index on
// (GET {bridge}/{topic}?after=N, which waits briefly for new ones), as the loopback bridge stubs/wcbridge serves them.
package wallet.bnb.connect.client;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class WCTransport {
    /**
     * Where a bridge that a session URI names is reached (a bridge not listed: at its own URL). Runs point the bridge
     * the app accepts at the loopback stubs/wcbridge, as ServerHost.SERVER_URL points the backend at its stand-in:
     * WCTransport.BRIDGES.put("https://wallet-bridge.binance.org", new WCBridge().start(0)).
     */
    public static final Map<String, String> BRIDGES = new ConcurrentHashMap<>();

    private WCTransport() {
    }

    private static String at(String bridge) {
        return BRIDGES.getOrDefault(bridge, bridge);
    }

    public static void publish(String bridge, String topic, String payload) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(at(bridge) + "/" + topic).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(payload.getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() != 200) {
            throw new IOException("bridge answered " + connection.getResponseCode());
        }
        connection.disconnect();
    }

    /** The topic's payloads from index AFTER on (none when nothing came within the bridge's wait). */
    public static List<String> fetch(String bridge, String topic, int after) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(at(bridge) + "/" + topic + "?after=" + after).openConnection();
        try {
            if (connection.getResponseCode() != 200) {
                throw new IOException("bridge answered " + connection.getResponseCode());
            }
            JsonArray array = new JsonParser().parse(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonArray();
            List<String> payloads = new ArrayList<>();
            for (JsonElement payload : array) {
                payloads.add(payload.getAsString());
            }
            return payloads;
        } finally {
            connection.disconnect();
        }
    }
}
