// Stand-in for the WalletConnect client the app imports as wallet.bnb.* (Paytomat walletconnect-android under another package; not served): WCClient.
// The WalletConnect bridge is a server on the internet that this host can't reach: connect() reports Connecting,
// then Failed; a client that never connected has no session or request to answer.
package wallet.bnb.connect.client;

import com.paytomat.walletconnect.android.model.WCPeerMeta;
import com.paytomat.walletconnect.android.model.WCSession;

public class WCClient {
    public static final Companion Companion = new Companion();
    private static boolean debug;
    private final WCSession session;
    private final WCPeerMeta peerMeta;
    private final String clientId;
    private WCClientListener listener;
    private WCStatus status = WCStatus.Disconnected.INSTANCE;

    public WCClient(WCSession session, WCPeerMeta peerMeta, String clientId) {
        this.session = session;
        this.peerMeta = peerMeta;
        this.clientId = clientId;
    }

    public void setListener(WCClientListener listener) {
        this.listener = listener;
    }

    private void setStatus(WCStatus status) {
        this.status = status;
        if (listener != null) listener.onStatusChanged(status);
    }

    public void connect() {
        setStatus(WCStatus.Connecting.INSTANCE);
        setStatus(WCStatus.Failed.INSTANCE);
    }

    public void disconnect() {
        if (status != WCStatus.Disconnected.INSTANCE) setStatus(WCStatus.Disconnected.INSTANCE);
    }

    public boolean approveSession(String[] accounts, int chainId) {
        return false;
    }

    public boolean rejectSession(String message) {
        return false;
    }

    public boolean approveRequest(long id, Object result) {
        return false;
    }

    public boolean rejectRequest(long id, String message) {
        return false;
    }

    public static final class Companion {
        public void setDebug(boolean value) {
            debug = value;
        }
    }
}
