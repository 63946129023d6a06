/*
 * Starts CaptureActivity on first creation and waits for its result. onActivityResult hands the
 * scanned text or a cancel to the target fragment and then closes this fragment.
 */
package com.ralrator.mewconnect.feature.main.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.ralrator.mewconnect.core.di.ApplicationComponent;
import com.ralrator.mewconnect.core.ui.fragment.BaseViewModelFragment;
import com.ralrator.mewconnect.feature.main.callback.ScanCallback;
import com.ralvovel.xwallet.zxing.activity.CaptureActivity;

/**
 * Scans an address from a QR code with the app's camera scanner and reports it, or the cancel, to
 * its target fragment (a ScanCallback), then closes.
 */
public class ScanAddressFragment extends BaseViewModelFragment {
    private static final int REQUEST_SCAN = 1;

    public static ScanAddressFragment newInstance() {
        return new ScanAddressFragment();
    }

    @Override
    protected void inject(ApplicationComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation, so recreation while the scanner is open does not start a second
        // scan.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(getContext(), CaptureActivity.class), REQUEST_SCAN);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The target must implement ScanCallback; the cast runs for every result, whatever the
        // request code.
        ScanCallback callback = (ScanCallback) getTargetFragment();
        // Any other result code, or a missing Intent, counts as a cancel.
        if (resultCode == CaptureActivity.RESULT_CODE_QR_SCAN && data != null) {
            callback.onScanResult(data.getStringExtra(CaptureActivity.INTENT_EXTRA_KEY_QR_SCAN));
        } else {
            callback.onScanCancel();
        }
        close();
    }
}
