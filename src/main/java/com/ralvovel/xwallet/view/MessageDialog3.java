/*
 * A one-button message dialog. The text is set when the dialog is created. The keepOpen flag
 * controls whether the confirm button closes the dialog and whether the dimmed background can be
 * tapped to close it. With keepOpen true, only code can dismiss it.
 */
package com.ralvovel.xwallet.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.telegram.messenger.R;

public class MessageDialog3 extends Dialog {
    private String message;
    private ConfirmListener listener;
    /**
     * When true, confirming leaves the dialog open and the background tap area is hidden.
     */
    private boolean keepOpen;

    public MessageDialog3(@NonNull Context context, int themeResId, String message, boolean keepOpen) {
        super(context, themeResId);
        this.message = message;
        this.keepOpen = keepOpen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message3);
        TextView tv = findViewById(R.id.contentTxt);
        Button btn = findViewById(R.id.confirmBI);
        RelativeLayout bg = findViewById(R.id.rlMessageBg);
        // A null or empty message keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(message)){
            tv.setText(message);
        }
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Called without a null check, so setConfirmListener must come before the user
                    // can press the button.
                    listener.onConfirm();
                    if (!keepOpen) {
                        dismiss();
                    }
            }
        });
        // Hiding rlMessageBg when keepOpen is true stops its dismiss handler from being reachable,
        // so the dialog can only be left through code.
        if (keepOpen) {
            bg.setVisibility(View.GONE);
        } else {
            bg.setVisibility(View.VISIBLE);
        }
        bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    dismiss();
            }
        });
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }


    public interface ConfirmListener{
        void onConfirm();
    }
}
