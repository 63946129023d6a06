/*
 * Configured through chained setters that return this, then shown. onCreateDialog reads every
 * field once, so later setter calls don't change a dialog that is already built. Each button calls
 * its listener method, and then the AlertDialog closes itself.
 */
package com.ralvovel.xwallet.ui.fingerprint;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * A title/content tip with a positive and a negative button (dialog style 1), or the positive
 * button alone (any other style). The listener hears which button was pressed.
 */
public class TipsDialogFragment extends DialogFragment {
    private String titleText;
    private String contentText;
    private String positiveText;
    private String negativeText;
    /**
     * It defaults to 0, which gives the positive button only; only the value 1 adds the negative
     * one.
     */
    private int dialogStyle;
    private TipsClickListener listener;

    public interface TipsClickListener {
        void onPositiveClick();

        void onNegativeClick();
    }

    public TipsDialogFragment setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public TipsDialogFragment setContentText(String contentText) {
        this.contentText = contentText;
        return this;
    }

    public TipsDialogFragment setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public TipsDialogFragment setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public TipsDialogFragment setDialogStyle(int dialogStyle) {
        this.dialogStyle = dialogStyle;
        return this;
    }

    public TipsDialogFragment setListener(TipsClickListener listener) {
        this.listener = listener;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The title, message and button text are passed as given, so any text left unset goes in
        // as null.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(titleText)
                .setMessage(contentText)
                .setPositiveButton(positiveText, (d, w) -> {
                    // Without a listener, pressing the button just closes the dialog.
                    if (listener != null) listener.onPositiveClick();
                });
        // For example, setDialogStyle(1) shows both buttons, while 0 or 2 shows only the positive
        // button and ignores negativeText.
        if (dialogStyle == 1) {
            builder.setNegativeButton(negativeText, (d, w) -> {
                if (listener != null) listener.onNegativeClick();
            });
        }
        return builder.create();
    }
}
