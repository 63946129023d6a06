// Stand-in for the Samsung Blockchain Keystore SDK (vendor AAR, not served by a registry): ScwService, the
// device's keystore service. A plain stand-in that lets the code run: it holds a seed made on first use
// (a BIP-39 phrase's seed, in memory), gives the addresses of the BIP-32 paths asked for and signs the
// Ethereum transactions it is handed with their keys (web3j), for chain 1. Answers come on a worker
// thread, as the service's binder calls do.
package com.samsung.android.sdk.coldwallet;

import org.web3j.crypto.Bip32ECKeyPair;
import org.web3j.crypto.Credentials;
import org.web3j.crypto.Hash;
import org.web3j.crypto.MnemonicUtils;
import org.web3j.crypto.TransactionDecoder;
import org.web3j.crypto.TransactionEncoder;
import org.web3j.utils.Numeric;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public abstract class ScwService {
    private static ScwService instance;

    public static synchronized ScwService getInstance() {
        if (instance == null) {
            instance = new Keystore();
        }
        return instance;
    }

    public abstract int getKeystoreApiLevel();

    public abstract String getSeedHash();

    public abstract void getAddressList(ScwGetAddressListCallback callback, ArrayList<String> hdPaths);

    public abstract void signEthTransaction(ScwSignEthTransactionCallback callback, byte[] unsignedTransaction, String hdPath);

    public abstract void checkForMandatoryAppUpdate(ScwCheckForMandatoryAppUpdateCallback callback);

    public abstract static class ScwGetAddressListCallback {
        public abstract void onSuccess(java.util.List<String> addressList);

        public abstract void onFailure(int errorCode);
    }

    public abstract static class ScwSignEthTransactionCallback {
        public abstract void onSuccess(byte[] signedTransaction);

        public abstract void onFailure(int errorCode);
    }

    public abstract static class ScwCheckForMandatoryAppUpdateCallback {
        public abstract void onMandatoryAppUpdateNeeded(boolean needed);
    }

    /** The keystore: one seed, keys by path. */
    private static final class Keystore extends ScwService {
        private static final int ERROR_INVALID_PATH = -5;
        private final byte[] seed;

        Keystore() {
            byte[] entropy = new byte[16];
            new SecureRandom().nextBytes(entropy);
            seed = MnemonicUtils.generateSeed(MnemonicUtils.generateMnemonic(entropy), "");
        }

        @Override
        public int getKeystoreApiLevel() {
            return 1;
        }

        @Override
        public String getSeedHash() {
            return Numeric.toHexStringNoPrefix(Hash.sha256(seed));
        }

        /** The key of a path such as m/44'/60'/0'/0/3. */
        private Credentials key(String hdPath) {
            String[] parts = hdPath.split("/");
            if (!"m".equals(parts[0])) {
                throw new IllegalArgumentException(hdPath);
            }
            int[] path = new int[parts.length - 1];
            for (int i = 1; i < parts.length; i++) {
                boolean hardened = parts[i].endsWith("'");
                path[i - 1] = Integer.parseInt(hardened ? parts[i].substring(0, parts[i].length() - 1) : parts[i])
                        | (hardened ? Bip32ECKeyPair.HARDENED_BIT : 0);
            }
            return Credentials.create(Bip32ECKeyPair.deriveKeyPair(Bip32ECKeyPair.generateKeyPair(seed), path));
        }

        @Override
        public void getAddressList(ScwGetAddressListCallback callback, ArrayList<String> hdPaths) {
            new Thread(() -> {
                List<String> addresses = new ArrayList<>();
                try {
                    for (String hdPath : hdPaths) {
                        addresses.add(key(hdPath).getAddress());
                    }
                } catch (IllegalArgumentException e) {
                    callback.onFailure(ERROR_INVALID_PATH);
                    return;
                }
                callback.onSuccess(addresses);
            }).start();
        }

        @Override
        public void signEthTransaction(ScwSignEthTransactionCallback callback, byte[] unsignedTransaction, String hdPath) {
            new Thread(() -> {
                try {
                    callback.onSuccess(TransactionEncoder.signMessage(
                            TransactionDecoder.decode(Numeric.toHexString(unsignedTransaction)), (byte) 1, key(hdPath)));
                } catch (IllegalArgumentException e) {
                    callback.onFailure(ERROR_INVALID_PATH);
                }
            }).start();
        }

        @Override
        public void checkForMandatoryAppUpdate(ScwCheckForMandatoryAppUpdateCallback callback) {
            new Thread(() -> callback.onMandatoryAppUpdateNeeded(false)).start();
        }
    }
}
