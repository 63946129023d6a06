/*
 * Defines a dialog with a fixed layout that closes when either its button or its root container is
 * tapped.
 */
package com.ralvovel.xwallet.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.ralvovel.xwallet.R;

public class DismissDialog extends Dialog implements View.OnClickListener {

    public DismissDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onClick(View v) {
        this.dismiss();
    }

    /**
     * The button and the root container both route their clicks to this class's onClick, which
     * only dismisses the dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dismiss_dialog);
        Button button = findViewById(R.id.button);
        RelativeLayout root = findViewById(R.id.root_container);
        button.setOnClickListener(this);
        root.setOnClickListener(this);
    }
}
