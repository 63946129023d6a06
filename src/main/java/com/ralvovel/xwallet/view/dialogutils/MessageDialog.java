/*
 * Builds a one-button message dialog with a title, content and confirm button, all set through
 * methods that can be chained. create replaces the static instance with a fresh dialog and
 * inflates its views at once, so setters may be called right after it. Both the button and any
 * other dismissal end in dismiss, which closes the dialog only while it is showing.
 */
package com.ralvovel.xwallet.view.dialogutils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvovel.xwallet.R;


public class MessageDialog {
    private Context context;
    private Dialog dialog;
    private TextView titleView;
    private TextView contentView;
    private Button confirmButton;
    private static MessageDialog instance;
    public MessageDialog(Context context) {
        this.context = context;
    }

    public static MessageDialog create(Context context) {
        instance = new MessageDialog(context);
        instance.initView();
        return instance;
    }

    public MessageDialog setTitle(String title) {
        // Only the exact empty string gets the placeholder title; a null title goes to setText
        // unchanged. setContent differs: it treats null as empty too.
        if ("".equals(title)) {
            titleView.setText("标题");
        } else {
            titleView.setText(title);
        }
        return this;
    }

    public void show(){
        dialog.show();
    }

    public MessageDialog initView() {
        View v = LayoutInflater.from(context).inflate(R.layout.toast_confirm_dialog, null);
        LinearLayout linearLayout = (LinearLayout) v.findViewById(R.id.ll_dialog);
        titleView = (TextView) v.findViewById(R.id.tv_tile_dialog);
        contentView = (TextView) v.findViewById(R.id.tv_content_dialog);
        confirmButton = (Button) v.findViewById(R.id.bt_confirm);
        dialog = new Dialog(context, R.style.dialog_font_hei);
        dialog.setContentView(v);
        // When this runs the dialog is no longer showing, so the dismiss call does nothing
        // further.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dismiss();
            }
        });
        return this;
    }

    public void dismiss(){
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    /**
     * Gravity applies to the content text only; for example, Gravity.CENTER centers the message.
     */
    public MessageDialog setGravity(int gravity) {
         contentView.setGravity(gravity);
         return this;
    }

    public MessageDialog setContent(String content) {
        if (TextUtils.isEmpty(content)) {
            contentView.setText("内容");
        } else {
            contentView.setText(content);
        }
        return this;
    }

    public MessageDialog setConfirmButton(String buttonText, View.OnClickListener listener) {
        if(!TextUtils.isEmpty(buttonText)){
            confirmButton.setText(buttonText);
        }
        // The listener runs before the dialog closes. With a null listener the button just closes
        // the dialog, and null or empty text keeps the layout's label.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(view);
                }
                dismiss();
            }
        });
        return this;
    }
}
