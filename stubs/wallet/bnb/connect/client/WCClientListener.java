// Stand-in for the WalletConnect client the app imports as wallet.bnb.* (Paytomat walletconnect-android under another package; not served): WCClientListener.
package wallet.bnb.connect.client;

import com.paytomat.walletconnect.android.model.WCBinanceOrder;
import com.paytomat.walletconnect.android.model.WCPeerMeta;

public interface WCClientListener {
    void onStatusChanged(WCStatus status);

    void onSessionRequest(long id, WCPeerMeta peer);

    void onBnbSign(long id, WCBinanceOrder<?> order, String rawJson);
}
