/*
 * Shows a confirm/cancel dialog before a card is deleted. The title is built from a format string
 * and the last four digits of the card number. Confirm calls the listener and then closes the
 * dialog; cancel only closes it.
 */
package com.ralvovel.xwallet.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralvovel.xwallet.utils.MaskUtils;

import org.telegram.messenger.R;

public class CardConfirmDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private Button confirmButton, cancelButton;
    private String cardNo;
    private TextView title;
    /**
     * Confirm-button callback; it is stored by setConfirmListener and read only when the confirm
     * button is clicked.
     */
    private CardConfirmListener confirmListener;

    public CardConfirmDialog(@NonNull Context context, int themeResId, String cardNo) {
        super(context, themeResId);
        this.context = context;
        this.cardNo = cardNo;
    }

    //设置确定取消按钮回调
    public void setConfirmListener(CardConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_btn:
                // The listener is called without a null check, so setConfirmListener must be
                // called before the user can press confirm.
                confirmListener.CardConfirm();
                dismiss();
                break;
            case R.id.cancel_btn:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm_card);
        title = findViewById(R.id.title);
        confirmButton = findViewById(R.id.confirm_btn);
        cancelButton = findViewById(R.id.cancel_btn);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // The card_delete_confirm string needs one format slot, which is filled with the masked
        // tail of cardNo from MaskUtils.
        String text = String.format(context.getResources().getString(R.string.card_delete_confirm), MaskUtils.getLastFourDigits(cardNo));
        title.setText(text);
    }

    public interface CardConfirmListener {
        void CardConfirm();
    }

}
