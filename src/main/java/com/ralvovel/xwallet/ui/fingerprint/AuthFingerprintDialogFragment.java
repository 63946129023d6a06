package com.ralvovel.xwallet.ui.fingerprint;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseFingerprintDialogFragment;

/**
 * Fingerprint check before paying: asks for a touch and closes on a match; failures are shown in
 * the dialog, a lockout closes it with a toast.
 */
public class AuthFingerprintDialogFragment extends BaseFingerprintDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.bio_protect)
                .setMessage(R.string.touch_fingerprint_tip)
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    @Override
    protected void handleAuthenticationResult(FingerprintManagerCompat.AuthenticationResult result) {
        dismiss();
    }

    @Override
    protected void onAuthenticationError(String error) {
        ((AlertDialog) getDialog()).setMessage(error);
    }

    @Override
    protected void onAuthenticationErrorLockOut() {
        Toast.makeText(getContext(), R.string.touch_more_error, Toast.LENGTH_LONG).show();
        dismiss();
    }
}
