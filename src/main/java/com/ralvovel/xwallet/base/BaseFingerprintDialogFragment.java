/*
 * Runs fingerprint authentication while the dialog is visible and reports the outcome to
 * subclasses through three abstract hooks. onAttach gets the compat manager. onResume either
 * dismisses the dialog when the device cannot authenticate or starts a new listening session, and
 * onPause cancels that session. A session is one CancellationSignal plus one callback, and the
 * stopped flag lets the callback tell errors caused by its own cancellation apart from real ones.
 */
package com.ralvovel.xwallet.base;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.FingerprintUtils2;

/**
 * Abstract implementation of DialogFragment to facilitate fingerprint authentication.
 */
public abstract class BaseFingerprintDialogFragment extends DialogFragment {
    /**
     * Non-null only while a session is active; it is replaced on every resume and cleared by
     * stopListening.
     */
    private CancellationSignal cancellationSignal;
    /**
     * Set true when the session is cancelled here, so the error callback that the cancel triggers
     * is not shown as a failure.
     */
    private boolean stopped;
    private FingerprintManagerCompat fingerprintManager;

    protected abstract void handleAuthenticationResult(FingerprintManagerCompat.AuthenticationResult result);

    protected abstract void onAuthenticationError(String error);

    protected abstract void onAuthenticationErrorLockOut();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        fingerprintManager = FingerprintManagerCompat.from(context);
    }

    @Override
    public void onPause() {
        super.onPause();
        stopListening();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on each resume, not once, so a dialog coming back to the foreground is dismissed
        // if authentication is no longer possible.
        if (!FingerprintUtils2.canAuthenticateWithFingerprint(getContext(), false)) {
            dismiss();
        } else {
            startListening();
        }
    }

    private void startListening() {
        stopped = false;
        cancellationSignal = new CancellationSignal();
        fingerprintManager.authenticate(null, 0, cancellationSignal, new FingerprintManagerCompat.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                DebugLogger.logInfo("指纹状态:" + errMsgId);
                // Skipped for cancellation and after stopListening. A lockout that arrives while
                // still listening reports the message and then also fires the lockout hook below.
                if (!stopped && errMsgId != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                    BaseFingerprintDialogFragment.this.onAuthenticationError(getResources().getString(R.string.base_fingerprint_dialog_text_2));
                }
                if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
                    onAuthenticationErrorLockOut();
                }
            }

            @Override
            public void onAuthenticationFailed() {
                BaseFingerprintDialogFragment.this.onAuthenticationError(getResources().getString(R.string.base_fingerprint_dialog_text));
            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                BaseFingerprintDialogFragment.this.onAuthenticationError(getResources().getString(R.string.base_fingerprint_dialog_text_2));
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                handleAuthenticationResult(result);
            }
        }, null);
    }

    private void stopListening() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
            stopped = true;
        }
    }
}
