// Stand-in for the XWallet backend (the server behind ServerHost.SERVER_URL), which can't be had here.
// JDK HTTP server on a free loopback port: POST JSON in, {code,msg,data} out. Bodies of calls with a
// known loginToken travel as RequestCrypto's user form (Base64 of AES/ECB under the key issued at
// login), answered the same way with header enc: 2; guest calls are plain JSON.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Routes each request to an endpoint that the endpoint classes register through on, after removing
 * the first known API prefix from its path. Files stored in files are served under /files/. Every
 * endpoint result, ApiError or runtime exception is wrapped in a code and msg object, with data
 * added on success. The sessions map, filled by newSession, ties each loginToken header to its
 * user and body key.
 */
public class BackendServer {
    static final Gson GSON = new Gson();
    private static final String[] PREFIXES = {"/xwallet/api", "/xwallet/forward/apiMining/api"};

    /** An answer with the app's own error code. */
    public static class ApiError extends Exception {
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One call: its params and, for a known loginToken, its session. */
    public static class Call {
        public final Map<String, Object> params;
        public final Session session;

        Call(Map<String, Object> params, Session session) {
            this.params = params;
            this.session = session;
        }

        public String param(String name) {
            Object value = params.get(name);
            return value == null ? "" : value instanceof Double && (Double) value % 1 == 0
                    ? String.valueOf(((Double) value).longValue()) : String.valueOf(value);
        }
    }

    public interface Endpoint {
        Object handle(Call call) throws ApiError;
    }

    /** A signed-in token with its body key. */
    public static class Session {
        public final String token;
        public final String key;
        public final String userNum;
        public final long startTime = System.currentTimeMillis();

        Session(String token, String key, String userNum) {
            this.token = token;
            this.key = key;
            this.userNum = userNum;
        }
    }

    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final java.util.Set<String> userPaths = new java.util.HashSet<>();
    final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /** Uploaded files, served back by GET /files/{name}. */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    public final Ledger ledger;
    public final AccountEndpoints accounts;
    public final HomeEndpoints home;
    public final RedPacketEndpoints redPackets;
    public final MerchantEndpoints merchants;
    public final CardEndpoints cards;
    public final RecordEndpoints records;
    public final TransferEndpoints transfers;
    public final KycEndpoints kyc;
    public final NoticeEndpoints notices;
    public final PayEndpoints pay;
    public final ChainEndpoints chains;
    public final MiningEndpoints mining;
    public final DappEndpoints dapps;
    public final ShareEndpoints shares;

    private BackendServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::exchange);
        ledger = new Ledger(this);
        accounts = new AccountEndpoints(this);
        home = new HomeEndpoints(this);
        redPackets = new RedPacketEndpoints(this);
        merchants = new MerchantEndpoints(this);
        cards = new CardEndpoints(this);
        records = new RecordEndpoints(this);
        transfers = new TransferEndpoints(this);
        kyc = new KycEndpoints(this);
        notices = new NoticeEndpoints(this);
        pay = new PayEndpoints(this);
        chains = new ChainEndpoints(this);
        mining = new MiningEndpoints(this);
        dapps = new DappEndpoints(this);
        shares = new ShareEndpoints(this);
    }

    /** Starts on a free loopback port. */
    public static BackendServer start() throws IOException {
        BackendServer server = new BackendServer();
        server.http.start();
        return server;
    }

    /** What ServerHost.SERVER_URL is set to. */
    public String url() {
        return "http://" + host();
    }

    /** What ServerHost.WEB_SOCKET_URL is set to: the push socket (PushServer). */
    public String wsUrl() {
        return pay.push.url();
    }

    private String host() {
        return http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pay.push.close();
    }

    /** Adds an endpoint under its api path (e.g. "/v1/nation/get"); user endpoints need a known loginToken. */
    public void on(String path, boolean user, Endpoint endpoint) {
        endpoints.put(path, endpoint);
        if (user) {
            userPaths.add(path);
        }
    }

    Session newSession(String userNum) {
        Session session = new Session(AccountEndpoints.randomHex(16), AccountEndpoints.randomHex(16), userNum);
        sessions.put(session.token, session);
        return session;
    }

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        for (String prefix : PREFIXES) {
            if (path.startsWith(prefix)) {
                path = path.substring(prefix.length());
                break;
            }
        }
        if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
            byte[] file = files.get(path.substring(7));
            ex.sendResponseHeaders(200, file.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(file);
            }
            return;
        }
        String token = ex.getRequestHeaders().getFirst("loginToken");
        Session session = token == null || token.isEmpty() ? null : sessions.get(token);
        byte[] body = readAll(ex.getRequestBody());
        JsonObject answer = new JsonObject();
        boolean plain = true;
        Endpoint endpoint = endpoints.get(path);
        try {
            if (endpoint == null) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            if (token != null && !token.isEmpty() && session == null) {
                throw new ApiError(10002, "token unknown");
            }
            if (userPaths.contains(path) && session == null) {
                throw new ApiError(10002, "login required");
            }
            plain = session == null || body.length > 0 && body[0] == '{'; // H5 pages post plain JSON
            String json = new String(plain || body.length == 0 ? body : crypt(Cipher.DECRYPT_MODE, session.key,
                    Base64.getMimeDecoder().decode(body)), StandardCharsets.UTF_8);
            Map<String, Object> params = json.trim().isEmpty() ? new HashMap<>()
                    : GSON.fromJson(json, new TypeToken<Map<String, Object>>() { }.getType());
            Object data = endpoint.handle(new Call(params, session));
            answer.addProperty("code", 200);
            answer.addProperty("msg", "success");
            answer.add("data", GSON.toJsonTree(data));
        } catch (ApiError e) {
            answer.addProperty("code", e.code);
            answer.addProperty("msg", e.getMessage());
        } catch (RuntimeException e) {
            answer.addProperty("code", 400);
            answer.addProperty("msg", String.valueOf(e));
        }
        byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        if (!plain) {
            out = Base64.getEncoder().encode(crypt(Cipher.ENCRYPT_MODE, session.key, out));
            ex.getResponseHeaders().set("enc", "2");
        }
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** AES/ECB/PKCS5 under the 32-byte digest of the key text, as the app's AesCodec does. */
    static byte[] crypt(int mode, String key, byte[] data) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(digest.digest(key.getBytes(StandardCharsets.UTF_8)), "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalArgumentException("body not readable", e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
