/*
 * A two-button dialog that inflates the private-key layout and connects its left and confirm
 * buttons to listeners supplied by the caller. Tapping either button, or the background layer,
 * closes the dialog. The listeners are only stored by their setters and are not read until a
 * click, so they can be set before or after show(). setMessage, setLeftText and setConfirmText
 * write directly into views that are assigned in onCreate, so they need the dialog to have been
 * shown first.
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

/**
 * The button views are null until onCreate runs, so the text setters below can only be used after
 * show().
 */
public class ConfirmDialog extends Dialog {
    private TextView messageText;
    private RelativeLayout backgroundLayout;
    private Button leftButton, confirmButton;
    /**
     * Read with no null check when the left button is clicked, so it must be set before the user
     * can tap.
     */
    private ConfirmDialog.LeftClickListener leftListener;
    private ConfirmDialog.ConfirmClickListener confirmListener;

    public ConfirmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface LeftClickListener {
        void onClick2();
    }

    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }

    public interface ConfirmClickListener {
        void onClick3();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privatekey);
        TextView queryText = (TextView) findViewById(R.id.query);
        messageText = (TextView) findViewById(R.id.message_title);
        backgroundLayout = (RelativeLayout) findViewById(R.id.background_layer);
        leftButton = (Button) findViewById(R.id.left_button);
        confirmButton = (Button) findViewById(R.id.confirm_button);
        RelativeLayout dialogLayout = (RelativeLayout) findViewById(R.id.dialog_layout);

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before dismiss(), so it still sees the dialog while it is
                // showing.
                leftListener.onClick2();
                dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmListener.onClick3();
                dismiss();
            }
        });

        // A tap on the background closes the dialog without calling either listener.
        backgroundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Only stores the listener; the click handler reads it at click time, so replacing it later
     * takes effect on the next tap.
     */
    public void setCinfirmLeftListener(ConfirmDialog.LeftClickListener leftListener) {
        this.leftListener = leftListener;
    }

    public void setCinfirmListener(ConfirmDialog.ConfirmClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setMessage(String message) {
        messageText.setText(message);
    }

    public void setLeftText(String text) {
        leftButton.setText(text);
    }
}
