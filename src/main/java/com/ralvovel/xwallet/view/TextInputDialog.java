/*
 * An input dialog that collects a name and passes it to a listener when the user confirms. The
 * field accepts only characters allowed by AddressInputFilter and at most 30 characters. Cancel
 * closes the dialog without calling the listener.
 */
package com.ralvovel.xwallet.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ralvovel.xwallet.utils.AddressInputFilter;

import org.telegram.messenger.R;

public class TextInputDialog extends Dialog {

    private Button cancelBtn,confirmBtn;
    private EditText nameInput;
    private TextInputListener listener;


    public TextInputDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input);
        nameInput = findViewById(R.id.new_card_txt);
        cancelBtn = findViewById(R.id.btnInputCancel);
        confirmBtn = findViewById(R.id.btnInputConfirm);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so setCinfirmListener must be
                // called before the user can confirm.
                listener.onInput(nameInput.getText().toString());
                dismiss();
            }
        });
        // The filters run in order: AddressInputFilter first, then the 30-character length cap.
        InputFilter[] filters = {new AddressInputFilter(), new InputFilter.LengthFilter(30)};
        nameInput.setFilters(filters);

    }

    public void setCinfirmListener(TextInputListener listener) {
        this.listener = listener;
    }

    public interface TextInputListener {
        void onInput(String name);
    }
}
