// Stand-in for the XWallet backend's payment push channel: a websocket server (Java-WebSocket) on a
// free loopback port serving /push/websocket/{ticket} for the tickets that /v1/getPushTicket gave.
// It sends each signed-in user the frames the app's SocketClient reads, {"type": int, "data": "<json>"}
// (1001 paying, 1002 success, 1003 failure), and takes the client's "2" heartbeat.
package backend;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class PushServer extends WebSocketServer {
    private static final String PATH = "/push/websocket/";
    /** userNum by ticket, as /v1/getPushTicket issued them. */
    final Map<String, String> tickets = new ConcurrentHashMap<>();
    /** Open sockets by userNum, and the heartbeats each user's socket sent. */
    private final Map<String, WebSocket> sockets = new ConcurrentHashMap<>();
    public final Map<String, Integer> heartbeats = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);

    PushServer() {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
    }

    /** ws://host:port of the started server. */
    String url() {
        return "ws://" + getAddress().getAddress().getHostAddress() + ":" + getPort();
    }

    /** Whether the user's socket is open. */
    public boolean connected(String userNum) {
        WebSocket socket = sockets.get(userNum);
        return socket != null && socket.isOpen();
    }

    /** Sends the user a frame of this type with data as its JSON text; nothing when the user isn't connected. */
    void send(String userNum, int type, Object data) {
        WebSocket socket = userNum == null ? null : sockets.get(userNum);
        if (socket != null && socket.isOpen()) {
            Map<String, Object> frame = new ConcurrentHashMap<>();
            frame.put("type", type);
            frame.put("data", BackendServer.GSON.toJson(data));
            socket.send(BackendServer.GSON.toJson(frame));
        }
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String path = handshake.getResourceDescriptor();
        String userNum = path.startsWith(PATH) ? tickets.get(path.substring(PATH.length())) : null;
        if (userNum == null) {
            conn.close(1008, "unknown ticket");
            return;
        }
        conn.setAttachment(userNum);
        sockets.put(userNum, conn);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        String userNum = conn.getAttachment();
        if (userNum != null) {
            sockets.remove(userNum, conn);
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        String userNum = conn.getAttachment();
        if ("2".equals(message) && userNum != null) {
            heartbeats.merge(userNum, 1, Integer::sum);
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    /** Starts and waits until the port is bound. */
    void open() {
        start();
        try {
            started.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    void close() {
        try {
            stop(100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
