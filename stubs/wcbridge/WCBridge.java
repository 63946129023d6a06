/*
 * Stand-in for a WalletConnect bridge server: the relay between a wallet and a dApp that share a session. Runs in
 * memory on a loopback port and carries payloads by topic without reading them (they are encrypted under the
 * session key): POST /{topic} appends one, GET /{topic}?after=N answers the payloads from index N on as a JSON
 * array, waiting up to half a second for one to come. The dApp side is Dapp, which runs and tests play.
 * Run: java wcbridge.WCBridge [port]   (port 0 picks a free one)
 */
package wcbridge;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class WCBridge {
    private final Map<String, List<String>> topics = new HashMap<>();
    private HttpServer server;

    /** Starts on the loopback port (0: a free one) and returns the bridge URL, e.g. http://127.0.0.1:4713. */
    public synchronized String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String topic = exchange.getRequestURI().getPath().substring(1);
        String answer = "";
        if (exchange.getRequestMethod().equals("POST")) {
            String payload = read(exchange.getRequestBody());
            synchronized (this) {
                topics.computeIfAbsent(topic, t -> new ArrayList<>()).add(payload);
                notifyAll();
            }
        } else {
            String query = exchange.getRequestURI().getQuery();
            int after = query == null ? 0 : Integer.parseInt(query.replace("after=", ""));
            long end = System.currentTimeMillis() + 500;
            synchronized (this) {
                List<String> list;
                while ((list = topics.getOrDefault(topic, new ArrayList<>())).size() <= after && System.currentTimeMillis() < end) {
                    try {
                        wait(Math.max(1, end - System.currentTimeMillis()));
                    } catch (InterruptedException e) {
                        break;
                    }
                }
                answer = new Gson().toJson(list.size() > after ? list.subList(after, list.size()) : new ArrayList<>());
            }
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    public static void main(String[] args) throws IOException {
        System.out.println(new WCBridge().start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }
}
