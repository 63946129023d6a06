/*
 * Builds a dialog with a title, a message and two buttons, whose texts are supplied through
 * setters and applied once when the dialog is created. The setters only store values, so they must
 * be called before the first show; later changes are not pushed to the views. Both buttons notify
 * the ConfirmListener and then dismiss, and the dialog cannot be closed any other way.
 */
package com.ralvovel.xwallet.view.dialogutils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralvovel.xwallet.R;

public class ConfirmDialog extends Dialog {

    private Button positiveButton;
    private Button negativeButton;
    private TextView messageView;
    private TextView titleView;
    private String negativeText;
    private String positiveText;
    private String title;
    private String message;
    private ConfirmListener listener;

    public ConfirmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setNegativeText(String negativeText) {
        this.negativeText = negativeText;
    }

    public void setDialogTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        titleView = (TextView) findViewById(R.id.tv_dialog_title);
        messageView = (TextView) findViewById(R.id.tvTitle_2);
        positiveButton = (Button) findViewById(R.id.bt_dialog_ok);
        negativeButton = (Button) findViewById(R.id.bt_dialog_cancel);
        // Empty or null button texts keep the labels from the layout, while title and message are
        // set as given.
        if (!TextUtils.isEmpty(positiveText))
            positiveButton.setText(positiveText);
        if (!TextUtils.isEmpty(negativeText))
            negativeButton.setText(negativeText);
        messageView.setText(message);
        titleView.setText(title);
        // Back press and outside taps do not close the dialog, so every close goes through a
        // button and reaches the listener.
        setCancelable(false);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before dismiss and without a null check, so
                // setConfirmListener must be called before either button is tapped.
                listener.onConfirm();
                dismiss();
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel();
                dismiss();
            }
        });
    }

    public void setPositiveText(String positiveText) {
        this.positiveText = positiveText;
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }
}
