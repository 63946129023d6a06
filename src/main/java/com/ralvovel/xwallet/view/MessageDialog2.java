/*
 * Wraps a plain Dialog with a title, a message and one confirm button behind chained setters.
 * build must run first, because it inflates the views that setTitle, setMessage and
 * setConfirmButton write to and creates the dialog that show displays.
 */
package com.ralvovel.xwallet.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvovel.xwallet.R;

public class MessageDialog2 {

    private Context context;
    private Dialog dialog;
    private TextView titleView;
    private TextView messageView;
    private Button confirmButton;

    public MessageDialog2(Context context) {
        this.context = context;
    }

    public MessageDialog2 build() {
        View view = LayoutInflater.from(context).inflate(R.layout.message_dialog2, null);
        LinearLayout containerLayout = view.findViewById(R.id.content_layout);
        titleView=view.findViewById(R.id.dialog_title_text);
        messageView=view.findViewById(R.id.message_text);
        confirmButton=view.findViewById(R.id.ok_btn);
        dialog = new Dialog(context, R.style.MessageDialog2TheStyle);
        dialog.setContentView(view);
        // Sends any dismissal, such as a back press, through dismiss(), where the isShowing check
        // turns the extra call into a no-op once the dialog is closed.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dismiss();
            }
        });
        return this;
    }

    public void dismiss() {
        // dialog is null before build and not showing once closed, so calling this early or twice
        // does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void show() {
        dialog.show();
    }

    public MessageDialog2 setTitle(String title) {
        // Only an exactly empty string gets the fixed fallback title; any other value, null
        // included, goes to setText unchanged.
        if ("".equals(title)) {
            titleView.setText("标题");
        } else {
            titleView.setText(title);
        }
        return this;
    }

    public MessageDialog2 setMessage(int messageId) {
        // Takes a string resource id, not text.
        messageView.setText(messageId);
        return this;
    }

    public MessageDialog2 setConfirmButton(String text, final View.OnClickListener clickListener) {
        confirmButton.setText(text);
        // The caller's listener runs first when one is given, and the dialog is then closed in
        // every case.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener!=null){
                    clickListener.onClick(v);
                }
                dismiss();
            }
        });
        return this;
    }
}
