/*
 * A yes/no dialog whose text and button labels are stored first and applied in onCreate, after
 * ButterKnife.bind fills the view fields through Open2FADialog_ViewBinding. Either button reports
 * to the optional ClickListener and then dismisses the dialog.
 */
package com.ralvovel.xwallet.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvovel.xwallet.R;

public class Open2FADialog extends Dialog {
    /**
     * These fields are package-visible so the binding class can assign them; they stay null until
     * onCreate binds them.
     */
    TextView tvContent;
    Button btnNo;
    View vCentre;
    Button btnYes;

    private ClickListener listener;

    private String yesText;
    private String noText;
    private String content;

    private boolean yesVisible = true;
    private boolean noVisible = true;

    public Open2FADialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The setters only store values. onCreate applies them, so a call made after the dialog has
     * been created does not change what is shown.
     */
    public void setNoText(String noText) {
        this.noText = noText;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_open2_fa);
        ButterKnife.bind(this);
        btnYes.setVisibility(yesVisible ? View.VISIBLE : View.GONE);
        btnNo.setVisibility(noVisible ? View.VISIBLE : View.GONE);
        // vCentre is shown and hidden together with the No button.
        vCentre.setVisibility(noVisible ? View.VISIBLE : View.GONE);

        // A null or empty string leaves the text from the layout in place.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        if (!TextUtils.isEmpty(yesText)) {
            btnYes.setText(yesText);
        }
        if (!TextUtils.isEmpty(noText)) {
            btnNo.setText(noText);
        }
    }

    /**
     * The listener is optional. The dialog dismisses whether or not a listener is set, and ids
     * other than the two buttons are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_no:
                if (listener != null) {
                    listener.onNoClick();
                }
                dismiss();
                break;
            case R.id.btn_yes:
                if (listener != null) {
                    listener.onYesClick();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    public interface ClickListener {

        void onNoClick();

        void onYesClick();
    }
}
