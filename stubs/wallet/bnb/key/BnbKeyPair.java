// Stand-in for the WalletConnect client the app imports as wallet.bnb.* (Paytomat walletconnect-android under another package; not served): BnbKeyPair,
// a secp256k1 key pair of a Binance Chain account, from its hex private key (web3j, Bouncy Castle).
package wallet.bnb.key;

import com.binance.dex.api.client.encoding.Crypto;

import org.web3j.crypto.ECKeyPair;

import java.math.BigInteger;

public class BnbKeyPair {
    private final ECKeyPair keyPair;
    private final byte[] publicKey;

    public BnbKeyPair(String privateKey, boolean testNet) {
        this.keyPair = ECKeyPair.create(new BigInteger(privateKey, 16));
        this.publicKey = Crypto.getPublicKey(privateKey);
    }

    public ECKeyPair getKeyPair() {
        return keyPair;
    }

    public PublicKey getPublicKey() {
        return () -> publicKey.clone();
    }

    public interface PublicKey {
        /** The 33-byte compressed point. */
        byte[] toBytes();
    }
}
