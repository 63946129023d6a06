// Stand-in for the WalletConnect client the app imports as wallet.bnb.* (Paytomat walletconnect-android under another package; not served): BnbSigner.
// Signs as Binance Chain does: ECDSA on secp256k1 over SHA-256 of the message, 64 bytes r||s with the low s.
package wallet.bnb.sign;

import org.web3j.crypto.ECDSASignature;
import org.web3j.crypto.Hash;
import org.web3j.utils.Numeric;

import wallet.bnb.key.BnbKeyPair;

public class BnbSigner {
    public static byte[] sign(byte[] message, BnbKeyPair keyPair) {
        ECDSASignature signature = keyPair.getKeyPair().sign(Hash.sha256(message));
        byte[] out = new byte[64];
        System.arraycopy(Numeric.toBytesPadded(signature.r, 32), 0, out, 0, 32);
        System.arraycopy(Numeric.toBytesPadded(signature.s, 32), 0, out, 32, 32);
        return out;
    }
}
