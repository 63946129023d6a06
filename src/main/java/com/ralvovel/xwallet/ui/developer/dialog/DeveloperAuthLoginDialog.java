/*
 * Bottom-sheet dialog that asks the user to approve a login for an app whose icon URL and name
 * come from the four-argument constructor. onCreate fills the views from those two fields and
 * wires the buttons. Agree, cancel and the back key each call the one stored listener and then
 * dismiss the dialog. The listener must be set through either setter before any button is pressed,
 * because the click handlers call it without a null check.
 */
package com.ralvovel.xwallet.ui.developer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.utils.GlideImageLoader;

public class DeveloperAuthLoginDialog extends Dialog {
    private Context mContext;
    private Button btn_cancel;
    private Button btn_agree;
    private String iconUrl;
    private String appName;
    private OnClickListener onClickListener;

    /**
     * With this constructor iconUrl and appName stay null, and string concatenation then makes the
     * description text start with "null".
     */
    public DeveloperAuthLoginDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_developer_auth_dialog);
        setCancelable(true);
        // Only the buttons and the back key close the dialog, so a touch outside it does nothing.
        setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        //remove padding space
        window.getDecorView().setPadding(0, 0, 0, 0);
        //set at the bottom of the screen
        window.setGravity(Gravity.BOTTOM);
        //bottom up popup style
        window.setWindowAnimations(R.style.MyBottomDialogAnimation);
        // The attributes are applied after setContentView so the sheet spans the full width and is
        // only as tall as its content.
        WindowManager.LayoutParams lp = window.getAttributes();
        if (lp != null) {
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
        ImageView ivIcon = findViewById(R.id.iv_head);
        TextView tvAppName = findViewById(R.id.tv_title);
        TextView tvDec = findViewById(R.id.tv_desc);
        GlideImageLoader.getInstance().loadUrlImage(mContext, iconUrl, ivIcon);
        tvAppName.setText(appName);
        // Example: appName "Wallet" gives "Wallet " followed by the dappauth_desc string.
        tvDec.setText(appName+" "+mContext.getResources().getString(R.string.dappauth_desc));
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_agree = findViewById(R.id.btn_confirm);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.setOnCancelClickListener();
                DeveloperAuthLoginDialog.this.dismiss();
            }
        });
        btn_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.setOnLoginClickListener();
                DeveloperAuthLoginDialog.this.dismiss();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onClickListener.setOnCancelClickListener();
            dismiss();
        }
        // Returning false leaves the key event unhandled by this method, even after the dialog has
        // been dismissed.
        return false;
    }

    //set interface
    public interface OnClickListener {
        void setOnCancelClickListener();

        void setOnLoginClickListener();
    }

    /**
     * Both setters assign the same field, so the last listener passed wins and one object must
     * implement both callbacks.
     */
    public void setOnCancelClickListener(OnClickListener listener) {
        onClickListener = listener;
    }

    public void setOnLoginClickListener(OnClickListener listener) {
        onClickListener = listener;
    }

    public DeveloperAuthLoginDialog(@NonNull Context context, int themeResId, String iconUrl, String appName) {
        super(context, themeResId);
        mContext = context;
        this.iconUrl = iconUrl;
        this.appName = appName;
    }
}
