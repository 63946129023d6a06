/*
 * Runs a BiometricPromptManager authentication while the dialog is resumed and turns its callbacks
 * into abstract hooks. onAttach obtains the manager. onResume dismisses the dialog when the
 * biometric prompt is not enabled, or else starts listening, and onPause cancels. Each success
 * overload passes straight to the matching subclass method, and a failed match shows the
 * touch_error text.
 */
package com.ralrator.mewconnect.feature.auth.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.support.v4.app.DialogFragment;

import com.ralrator.mewconnect.R;
import com.ralrator.mewconnect.feature.auth.fingerprint.BiometricPromptManager;

@TargetApi(Build.VERSION_CODES.M)
public abstract class BaseFingerprintDialogFragment extends DialogFragment {

    /**
     * Set in onAttach. onResume uses it without a null check, so it relies on attach having run
     * first.
     */
    private BiometricPromptManager mManager;
    /**
     * 设置中标志位，用户取消授权
     */
    private boolean isSelfCancelled;

    protected abstract void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result);

    protected abstract void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result);

    protected abstract void onAuthenticationError(String error);

    protected abstract void onAuthenticationErrorLockOut();

    private void startListening() {
        isSelfCancelled = false;
        // The false argument is passed as is. The password and cancel callbacks below are empty,
        // so those outcomes reach no subclass hook.
        mManager.authenticate(false, new BiometricPromptManager.OnBiometricIdentifyCallback() {
            @Override
            public void onUsePassword() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onSucceeded(FingerprintManager.AuthenticationResult result) {
                onAuthenticationSucceeded(result);
            }

            @Override
            public void onSucceeded(BiometricPrompt.AuthenticationResult result) {
                onAuthenticationSucceeded(result);
            }

            @Override
            public void onFailed() {
                onAuthenticationError(getResources().getString(R.string.touch_error));
            }

            @Override
            public void onError(int code, String reason) {
                // Self-cancelled errors and a cancel show no text. Lockout always reaches the
                // subclass.
                if (!isSelfCancelled) {
                    if (code != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                        onAuthenticationError(getResources().getString(R.string.touch_more_error_2));
                    }
                }
                if (code == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
                    onAuthenticationErrorLockOut();
                }

            }
        });
    }

    private void stopListening() {
        if (mManager != null) {
            mManager.cancel();
            // Set even when no session is open, so an error arriving afterwards shows no text
            // until startListening clears the flag.
            isSelfCancelled = true;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mManager = BiometricPromptManager.from(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        stopListening();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mManager.isBiometricPromptEnable()) {
            dismiss();
            return;
        }
        startListening();
    }
}
