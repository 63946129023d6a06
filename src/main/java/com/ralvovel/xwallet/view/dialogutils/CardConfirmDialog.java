/*
 * Shows a two-button confirmation dialog from dialog_card_confirm and reports only the confirm
 * choice. Cancel just dismisses; confirm calls the listener's CardConfirm and then dismisses, so
 * setOnCardConfirm must be called before the dialog is confirmed.
 */
package com.ralvovel.xwallet.view.dialogutils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import com.ralvovel.xwallet.R;

public class CardConfirmDialog extends Dialog implements View.OnClickListener {

    private Button cancelButton;
    private Button confirmButton;

    private CardConfirmListener listener;

    public CardConfirmDialog(@NonNull Context context, int themeResId, String message) {
        super(context, themeResId);

    }


    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; onCreate registers this dialog as the click handler
        // for both buttons, and any other id falls through with no effect.
        switch (v.getId()) {
            case R.id.cancelButton:
                dismiss();
                break;

            case R.id.confirmButton:
                listener.CardConfirm();
                dismiss();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_card_confirm);
        cancelButton = (Button) findViewById(R.id.cancelButton);
        confirmButton = (Button) findViewById(R.id.confirmButton);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    public void setOnCardConfirm(CardConfirmListener listener) {
        this.listener = listener;
    }

    public interface CardConfirmListener {
        void CardConfirm();

    }
}
