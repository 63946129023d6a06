/*
 * Dialog view holder with a title, a close area, a confirm button and login and payment password
 * fields; AccountVerificationDialog_ViewBinding fills these package-private fields and sends
 * clicks to onViewClicked.
 */
package com.ralvovel.xwallet.view;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AccountVerificationDialog extends Dialog {

    TextView tvTitle;
    RelativeLayout rlLayoutClose;
    Button btnOk;
    EditText edLoginPassword;
    EditText edPayPassword;

    protected AccountVerificationDialog() {
        super(null);
    }

    public void onViewClicked(View view) {
        throw null;
    }
}
