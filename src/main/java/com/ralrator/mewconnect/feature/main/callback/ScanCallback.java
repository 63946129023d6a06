package com.ralrator.mewconnect.feature.main.callback;

/**
 * How ScanAddressFragment reports to its target fragment.
 */
public interface ScanCallback {
    void onScanResult(String message);

    void onScanCancel();
}
