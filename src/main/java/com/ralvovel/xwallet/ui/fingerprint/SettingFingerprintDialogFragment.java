package com.ralvovel.xwallet.ui.fingerprint;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseFingerprintDialogFragment;
import com.ralvovel.xwallet.utils.PreferenceUtils;

/**
 * Last step of turning fingerprint on: asks for a touch; on a match the checked pay password
 * (its MD5, set with setPayPass) is kept under "fingerprint_pass" and the listener hears
 * OnSuccess. Cancel calls OnClose; a lockout closes the dialog with a toast.
 */
public class SettingFingerprintDialogFragment extends BaseFingerprintDialogFragment {
    private String payPass;
    private FingerprintListener listener;

    public interface FingerprintListener {
        void OnSuccess();

        void OnClose();
    }

    public void setPayPass(String payPass) {
        this.payPass = payPass;
    }

    public void setOnFingerprintListener(FingerprintListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.add_fingerprint)
                .setMessage(R.string.touch_fingerprint_tip)
                .setNegativeButton(R.string.cancel, (d, w) -> {
                    if (listener != null) listener.OnClose();
                })
                .create();
    }

    @Override
    protected void handleAuthenticationResult(FingerprintManagerCompat.AuthenticationResult result) {
        PreferenceUtils.putString2(requireContext(), "fingerprint_pass", payPass);
        Toast.makeText(getContext(), R.string.fingerprint_success, Toast.LENGTH_SHORT).show();
        if (listener != null) listener.OnSuccess();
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
