/*
 * Dialog with a title, a text field and two actions that reports a close or the entered text to an
 * OnInputListener. Call setTitleText and setListener before the dialog is shown, since onCreate
 * reads the title once and both click handlers call the listener without a null check.
 */
package com.ralvovel.xwallet.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvovel.xwallet.R;

public class InputDialog extends Dialog {

    private String title;
    OnInputListener listener;
    RelativeLayout closeLayout;
    TextView titleView;
    EditText inputEdit;
    Button confirmButton;

    public InputDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setTitleText(String text){
        this.title=text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.input_layout);
        closeLayout=findViewById(R.id.dismiss_layout);
        titleView=findViewById(R.id.title_text);
        inputEdit=findViewById(R.id.input_edit);
        confirmButton=findViewById(R.id.submit_btn);
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClose();
                dismiss();
            }
        });
        // Confirm only hands over the text, which may be empty; the dialog stays open until the
        // listener or the caller dismisses it.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirm(inputEdit.getText().toString());
            }
        });
        titleView.setText(title);
    }

    public void setListener(OnInputListener listener){
        this.listener=listener;
    }

    public interface OnInputListener {
        void onClose();
        /**
         * Receives the field's current text when confirm is tapped.
         */
        void onConfirm(String password);
    }
}
