// Stand-in for the WalletConnect client the app imports as wallet.bnb.* (Paytomat walletconnect-android under another package; not served): BnbKeyPair.
// It keeps the private key it is given; secp256k1 (for the public key) is not available to this build.
package wallet.bnb.key;

public class BnbKeyPair {
    private final String privateKey;
    private final boolean testNet;

    public BnbKeyPair(String privateKey, boolean testNet) {
        this.privateKey = privateKey;
        this.testNet = testNet;
    }

    public PublicKey getPublicKey() {
        throw new UnsupportedOperationException("no secp256k1 implementation in this build");
    }

    public interface PublicKey {
        byte[] toBytes();
    }
}
