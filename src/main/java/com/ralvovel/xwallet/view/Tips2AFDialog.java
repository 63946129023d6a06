/*
 * Presets an Open2FADialog with the 2FA notice text and a listener. Yes starts
 * LoginPayVerificationActivity from the context passed to the constructor, and no does nothing
 * beyond what the base dialog does itself.
 */
package com.ralvovel.xwallet.view;

import android.content.Context;
import android.content.Intent;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.ui.authgoogle.LoginPayVerificationActivity;

/**
 * Tells the user that this operation needs Google 2FA; "yes" opens the 2FA set-up.
 */
public class Tips2AFDialog extends Open2FADialog {

    public Tips2AFDialog(final Context context) {
        super(context, R.style.BaseDialog);
        setContent(context.getString(R.string.tip_2fa));
        setListener(new ClickListener() {
            @Override
            public void onNoClick() {
            }

            @Override
            public void onYesClick() {
                context.startActivity(new Intent(context, LoginPayVerificationActivity.class));
            }
        });
    }
}
