// Stand-in for the Samsung Blockchain Keystore SDK (vendor AAR, not served by a registry; a device service): ScwService.
// As on any device without the Samsung keystore, getInstance() returns null; callers check for that first.
package com.samsung.android.sdk.coldwallet;

import java.util.ArrayList;

public abstract class ScwService {
    public static ScwService getInstance() {
        return null;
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
}
