// Stand-in for the WalletConnect client the app imports as wallet.bnb.* (Paytomat walletconnect-android under another package; not served): BnbSigner.
package wallet.bnb.sign;

import wallet.bnb.key.BnbKeyPair;

public class BnbSigner {
    /** Signing needs secp256k1, which this build doesn't have: it refuses rather than give a false signature. */
    public static byte[] sign(byte[] message, BnbKeyPair keyPair) {
        throw new UnsupportedOperationException("no secp256k1 implementation in this build");
    }
}
