/*
 * onCreateDialog reads the title, tip and listener once, so they have to be set before show. The
 * keyboard view then calls getPassWord with the typed digits or PassWordClose. Each exit path
 * notifies the listener once: keyboard success, keyboard close, or a dialog cancel such as back or
 * an outside touch.
 */
package com.ralvovel.xwallet.ui.fingerprint;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.ralvovel.xwallet.view.PassKeyBoardView;

/**
 * Asks for the 6-digit pay password on the app's password keyboard. The title and an optional tip
 * (e.g. "wrong password") are shown above it; six digits close the dialog and go to the
 * listener, closing or cancelling calls onCancle.
 */
public class PassWordDialogFragment extends DialogFragment implements PassKeyBoardView.PassWordListener {
    private String titleText;
    private String tipText;
    private PassWordInputCallback listener;

    public interface PassWordInputCallback {
        void OnPassWordInputSuccess(String passWord);

        void onCancle();
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    public void setOnPassWordInputListener(PassWordInputCallback listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PassKeyBoardView keyBoard = new PassKeyBoardView(requireContext());
        keyBoard.setOnPassWordListener(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext()).setTitle(titleText).setView(keyBoard);
        // A null or empty tip leaves out the message line, so only the title sits above the
        // keyboard.
        if (!TextUtils.isEmpty(tipText)) {
            builder.setMessage(tipText);
        }
        return builder.create();
    }

    @Override
    public void getPassWord(String password) {
        // The dialog is dismissed before the listener runs, and the state-loss variant lets the
        // dismiss go through even after the host has saved its state.
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.OnPassWordInputSuccess(password);
        }
    }

    @Override
    public void PassWordClose() {
        // Handles the keyboard's own close button, which is a different path from onCancel below.
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onCancle();
        }
    }

    /**
     * Only a dialog cancel reaches here, for example back or an outside touch; the dismisses above
     * don't call onCancel, so onCancle is not sent twice.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onCancle();
        }
    }
}
