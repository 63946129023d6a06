/*
 * Shows the explanation with cancel and next buttons; cancel only closes it. The listener has to
 * be set with setOnNextListener before the dialog is shown. The AlertDialog closes itself after
 * next calls onNext.
 */
package com.ralvovel.xwallet.ui.fingerprint;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.ralvovel.xwallet.R;

/**
 * First step of turning fingerprint (bio protect) on: explains it, and "next" moves on to the
 * pay-password prompt.
 */
public class BioProtectTipDialogFragment extends DialogFragment {
    /**
     * Held only in this field and never saved, so a dialog rebuilt by the system has no listener.
     */
    private OnBioProtectNextListener onNextListener;

    public interface OnBioProtectNextListener {
        void onNext();
    }

    public void setOnNextListener(OnBioProtectNextListener onNextListener) {
        this.onNextListener = onNextListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.bio_protect)
                .setMessage(R.string.bio_protect_tip)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.next_step, (d, w) -> {
                    // Without a listener, next just closes the dialog.
                    if (onNextListener != null) onNextListener.onNext();
                })
                .create();
    }
}
