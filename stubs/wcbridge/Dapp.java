/*
 * The dApp's end of a WalletConnect session, for runs and tests (the dApp is outside the app): it makes the session
 * (topic, key, its peer id) whose URI the wallet scans, sends wc_sessionRequest and bnb_sign requests over the bridge,
 * and reads the wallet's answers, encrypted as the wallet's WCClient encrypts them.
 */
package wcbridge;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.web3j.utils.Numeric;

import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.UUID;

import wallet.bnb.connect.client.WCCipher;
import wallet.bnb.connect.client.WCTransport;

public class Dapp {
    private final String bridge;
    private final String topic = UUID.randomUUID().toString();
    private final String peerId = UUID.randomUUID().toString();
    private final String key;
    private String walletId;
    private int read;
    private long nextId = 1;

    public Dapp(String bridge) {
        this.bridge = bridge;
        byte[] key = new byte[32];
        new SecureRandom().nextBytes(key);
        this.key = Numeric.toHexStringNoPrefix(key);
    }

    /** The session URI the dApp shows as a QR code. */
    public String uri() throws Exception {
        return "wc:" + topic + "@1?bridge=" + URLEncoder.encode(bridge, "UTF-8") + "&key=" + key;
    }

    private long request(String to, String method, JsonElement param) throws Exception {
        JsonArray params = new JsonArray();
        params.add(param);
        JsonObject message = new JsonObject();
        long id = nextId++;
        message.addProperty("id", id);
        message.addProperty("jsonrpc", "2.0");
        message.addProperty("method", method);
        message.add("params", params);
        WCTransport.publish(bridge, to, WCCipher.encrypt(message.toString(), key));
        return id;
    }

    /** Asks the wallet for a session as the named dApp; the request's id. */
    public long requestSession(String name, String url) throws Exception {
        JsonObject meta = new JsonObject();
        meta.addProperty("name", name);
        meta.addProperty("url", url);
        meta.addProperty("description", "");
        meta.add("icons", new JsonArray());
        JsonObject session = new JsonObject();
        session.addProperty("peerId", peerId);
        session.add("peerMeta", meta);
        return request(topic, "wc_sessionRequest", session);
    }

    /** Asks the approved wallet to sign the order (its canonical JSON); the request's id. */
    public long requestSign(String orderJson) throws Exception {
        return request(walletId, "bnb_sign", new JsonParser().parse(orderJson));
    }

    /** The next message from the wallet, waiting up to 10 s (null if none came); an approval names the wallet's peer id. */
    public JsonObject next() throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            for (String payload : WCTransport.fetch(bridge, peerId, read)) {
                read++;
                JsonObject message = new JsonParser().parse(WCCipher.decrypt(payload, key)).getAsJsonObject();
                JsonElement result = message.get("result");
                if (result != null && result.isJsonObject() && result.getAsJsonObject().has("peerId")) {
                    walletId = result.getAsJsonObject().get("peerId").getAsString();
                }
                return message;
            }
        }
        return null;
    }
}
