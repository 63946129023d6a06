// Stand-in for the WalletConnect client the app imports as wallet.bnb.* (Paytomat walletconnect-android under another package; not served): WCStatus.
package wallet.bnb.connect.client;

public abstract class WCStatus {
    private WCStatus() {
    }

    public static final class Connected extends WCStatus {
        public static final Connected INSTANCE = new Connected();
    }

    public static final class Connecting extends WCStatus {
        public static final Connecting INSTANCE = new Connecting();
    }

    public static final class Disconnected extends WCStatus {
        public static final Disconnected INSTANCE = new Disconnected();
    }

    public static final class Failed extends WCStatus {
        public static final Failed INSTANCE = new Failed();
    }
}
