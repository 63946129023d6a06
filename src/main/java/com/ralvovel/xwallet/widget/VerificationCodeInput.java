package com.ralvovel.xwallet.widget;

/**
 * Callbacks of the code input boxes ({@link com.ralvovel.xwallet.view.VerificationCodeEditText}).
 */
public final class VerificationCodeInput {

    private VerificationCodeInput() {
    }

    public interface OnCodeChangedListener {
        /** Every change of the typed text. */
        void onTextChanged(CharSequence text, int start, int before, int count);

        /** All boxes are filled; code is the whole code. */
        void onCodeChanged(CharSequence code);
    }
}
