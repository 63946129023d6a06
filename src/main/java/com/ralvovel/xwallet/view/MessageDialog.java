/*
 * A message dialog with one confirming and one closing button. Unlike ConfirmDialog, the message
 * text is kept in a field and only copied into the view during onCreate, so setMessage has to be
 * called before the dialog is first shown. Only the confirming button calls the listener. The
 * other button and a tap on the background just dismiss the dialog.
 */
package com.ralvovel.xwallet.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvovel.xwallet.R;

public class MessageDialog extends Dialog {
    private TextView messageText;
    private RelativeLayout backgroundLayout;
    private Button confirmButton, cancelButton;
    private MessageDialog.ConfirmListener confirmListener;
    /**
     * Held until onCreate copies it into messageText; a change after that does not reach the
     * screen.
     */
    private String message;

    public MessageDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface ConfirmListener {
        void onClick4();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message);
        TextView queryText = (TextView) findViewById(R.id.query);
        messageText = (TextView) findViewById(R.id.message_title);
        backgroundLayout = (RelativeLayout) findViewById(R.id.background_layer);
        // Confirm is bound to the left_button id and cancel to confirm_button, which is the
        // reverse of how ConfirmDialog uses those ids.
        confirmButton = (Button) findViewById(R.id.left_button);
        cancelButton = (Button) findViewById(R.id.confirm_button);
        messageText.setText(message);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Called without a null check, so setCinfirmListener must be called before the
                // user taps confirm.
                confirmListener.onClick4();
                dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        backgroundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setCinfirmListener(MessageDialog.ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setMessage(String message) {
        // Only stores the text; it does not touch the view, which may not exist yet.
        this.message = message;
    }
}
