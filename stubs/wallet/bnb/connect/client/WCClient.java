// Stand-in for the WalletConnect client the app imports as wallet.bnb.* (Paytomat walletconnect-android under another package; not served): WCClient.
// The wallet's end of a session over the bridge the session URI names (WCTransport; payloads encrypted by WCCipher): it hears the
// dApp's wc_sessionRequest on the session topic and its requests (bnb_sign) on its own client id, and answers approval, rejection
// and results as JSON-RPC to the dApp's peer id. The listener is called on the client's reader threads; answers are sent on a
// worker thread in the order given.
package wallet.bnb.connect.client;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.paytomat.walletconnect.android.model.WCBinanceOrder;
import com.paytomat.walletconnect.android.model.WCPeerMeta;
import com.paytomat.walletconnect.android.model.WCSession;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WCClient {
    public static final Companion Companion = new Companion();
    private static boolean debug;
    private final WCSession session;
    private final WCPeerMeta peerMeta;
    private final String clientId;
    private final ExecutorService sender = Executors.newSingleThreadExecutor();
    private WCClientListener listener;
    private volatile WCStatus status = WCStatus.Disconnected.INSTANCE;
    private volatile boolean running;
    private volatile String peerId;
    private volatile long handshakeId = -1;
    private volatile boolean approved;

    public WCClient(WCSession session, WCPeerMeta peerMeta, String clientId) {
        this.session = session;
        this.peerMeta = peerMeta;
        this.clientId = clientId != null ? clientId : java.util.UUID.randomUUID().toString(); // a device without an ANDROID_ID
    }

    public void setListener(WCClientListener listener) {
        this.listener = listener;
    }

    private synchronized void setStatus(WCStatus status) {
        if (this.status == status) {
            return;
        }
        this.status = status;
        if (listener != null) listener.onStatusChanged(status);
    }

    /** Starts reading the session topic and this client's own topic; a second call while connected does nothing. */
    public synchronized void connect() {
        if (running) {
            return;
        }
        running = true;
        setStatus(WCStatus.Connecting.INSTANCE);
        read(session.getTopic());
        read(clientId);
    }

    /**
     * This stub polls each topic over HTTP through WCTransport, with one daemon thread per topic,
     * and counts the payloads it has already read. The library instead holds a WebSocket to the
     * bridge, subscribes to both topics and receives messages as they are pushed.
     */
    private void read(String topic) {
        Thread reader = new Thread(() -> {
            int next = 0;
            while (running) {
                try {
                    for (String payload : WCTransport.fetch(session.getBridge(), topic, next)) {
                        next++;
                        if (running) handle(new JsonParser().parse(WCCipher.decrypt(payload, session.getKey())).getAsJsonObject());
                    }
                    if (running && topic.equals(session.getTopic())) setStatus(WCStatus.Connected.INSTANCE);
                } catch (Exception e) {
                    if (debug) e.printStackTrace();
                    if (running) {
                        running = false;
                        setStatus(WCStatus.Failed.INSTANCE);
                    }
                }
            }
        }, "wc-" + topic);
        reader.setDaemon(true);
        reader.start();
    }

    private void handle(JsonObject message) {
        if (!message.has("method")) {
            return;
        }
        long id = message.get("id").getAsLong();
        JsonArray params = message.getAsJsonArray("params");
        switch (message.get("method").getAsString()) {
            case "wc_sessionRequest":
                JsonObject request = params.get(0).getAsJsonObject();
                handshakeId = id;
                peerId = request.get("peerId").getAsString();
                if (listener != null) listener.onSessionRequest(id, new Gson().fromJson(request.get("peerMeta"), WCPeerMeta.class));
                break;
            case "bnb_sign":
                WCBinanceOrder<JsonObject> order = new Gson().fromJson(params.get(0), new TypeToken<WCBinanceOrder<JsonObject>>() {
                }.getType());
                if (listener != null) listener.onBnbSign(id, order, params.get(0).toString());
                break;
            case "wc_sessionUpdate":
                if (!params.get(0).getAsJsonObject().get("approved").getAsBoolean()) {
                    approved = false;
                    disconnect();
                }
                break;
            default:
                rejectRequest(id, "method not supported");
        }
    }

    private boolean send(long id, String key, JsonElement value) {
        JsonObject message = new JsonObject();
        message.addProperty("id", id);
        message.addProperty("jsonrpc", "2.0");
        message.add(key, value);
        return send(message);
    }

    private boolean send(JsonObject message) {
        if (peerId == null) {
            return false;
        }
        String to = peerId;
        sender.execute(() -> {
            try {
                WCTransport.publish(session.getBridge(), to, WCCipher.encrypt(message.toString(), session.getKey()));
            } catch (Exception e) {
                if (debug) e.printStackTrace();
                setStatus(WCStatus.Failed.INSTANCE);
            }
        });
        return true;
    }

    public void disconnect() {
        if (approved) {
            JsonObject update = new JsonObject();
            update.addProperty("approved", false);
            JsonArray params = new JsonArray();
            params.add(update);
            JsonObject message = new JsonObject();
            message.addProperty("id", System.currentTimeMillis());
            message.addProperty("jsonrpc", "2.0");
            message.addProperty("method", "wc_sessionUpdate");
            message.add("params", params);
            send(message);
            approved = false;
        }
        if (running) {
            running = false;
            setStatus(WCStatus.Disconnected.INSTANCE);
        }
    }

    public boolean approveSession(String[] accounts, int chainId) {
        JsonObject result = new JsonObject();
        result.addProperty("approved", true);
        result.addProperty("chainId", chainId);
        result.add("accounts", new Gson().toJsonTree(accounts));
        result.addProperty("peerId", clientId);
        result.add("peerMeta", new Gson().toJsonTree(peerMeta));
        approved = handshakeId >= 0 && send(handshakeId, "result", result);
        return approved;
    }

    public boolean rejectSession(String message) {
        JsonObject result = new JsonObject();
        result.addProperty("approved", false);
        result.addProperty("message", message);
        return handshakeId >= 0 && send(handshakeId, "result", result);
    }

    public boolean approveRequest(long id, Object result) {
        return send(id, "result", new Gson().toJsonTree(result));
    }

    public boolean rejectRequest(long id, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", -32000);
        error.addProperty("message", message);
        return send(id, "error", error);
    }

    public static final class Companion {
        public void setDebug(boolean value) {
            debug = value;
        }
    }
}
