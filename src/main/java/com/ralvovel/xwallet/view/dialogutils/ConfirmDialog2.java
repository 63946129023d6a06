/*
 * Builds a one-button confirm dialog from the toast_confirm_dialog layout, with setters that can
 * be chained. create stores the context in a static field, makes a new instance and inflates its
 * views. initView reads that static context, not the constructor argument. show makes the title,
 * content and button visible. It then displays the dialog only when the static context and the
 * dialog both exist and the dialog is not already showing, and it logs the reason whenever it
 * stops early.
 */
package com.ralvovel.xwallet.view.dialogutils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.utils.DebugLogger;

public class ConfirmDialog2 {
    private Dialog dialog;
    private TextView titleView;
    private TextView contentView;
    private Button confirmButton;
    private static ConfirmDialog2 instance;
    /**
     * Static and set only by create, so each create call replaces the context used by every later
     * initView and show.
     */
    private static Context context;

    public ConfirmDialog2(Context context) {
    }

    private void showAllViews() {
        titleView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.VISIBLE);
    }

    public void show() {
        // Runs before the guards below, so the views must already exist from initView.
        showAllViews();
        if (context == null) {
            DebugLogger.logDebug("---context is null");
            return;
        }
        if (dialog == null) {
            DebugLogger.logDebug("---dialog is null");
            return;
        }
        if (dialog.isShowing()) {
            DebugLogger.logDebug("---dialog is isShowing");
            return;
        }
        dialog.show();
        DebugLogger.logDebug("---dialog show");
    }

    /**
     * Each call replaces the static instance; setters should be chained on the object this
     * returns.
     */
    public static ConfirmDialog2 create(Context mcontext) {
        context = mcontext;
        instance = new ConfirmDialog2(mcontext);
        instance.initView();
        return instance;
    }

    public ConfirmDialog2 initView() {

        View v = LayoutInflater.from(context).inflate(R.layout.toast_confirm_dialog, null);
        LinearLayout linearLayout = (LinearLayout) v.findViewById(R.id.ll_dialog);
        titleView = (TextView) v.findViewById(R.id.tv_tile_dialog);
        contentView = (TextView) v.findViewById(R.id.tv_content_dialog);
        confirmButton = (Button) v.findViewById(R.id.bt_confirm);
        dialog = new Dialog(context, R.style.dialog_font_hei);
        dialog.setContentView(v);
        return this;
    }

    public ConfirmDialog2 setContent(String content) {
        if (TextUtils.isEmpty(content)) {
            // Null or empty content falls back to a fixed placeholder text.
            contentView.setText("内容");
        } else {
            contentView.setText(content);
        }
        return this;
    }

    public ConfirmDialog2 setCancelable(boolean b) {
        dialog.setCancelable(b);
        return this;
    }

    public ConfirmDialog2 setConfirmButton(String negativeButtonText, View.OnClickListener listener) {
        if (!TextUtils.isEmpty(negativeButtonText)) {
            confirmButton.setText(negativeButtonText);
        }
        // The given listener runs first and the dialog is dismissed after it, so a null listener
        // still leaves a working close button. Null or empty text keeps the layout's own label.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(view);
                }
                dialog.dismiss();
            }
        });
        return this;
    }


}
