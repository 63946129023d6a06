/*
 * Fingerprint unlock screen for a signed-in account, built on BaseFingerprintActivity's
 * authentication callbacks. It shows the stored account masked, closes itself on a successful scan
 * and shows the error text on ordinary failures. On lockout it logs the account out, resets some
 * stored card and fingerprint settings, clears the activity stack and goes to sign-in. A link lets
 * the user switch to password sign-in instead.
 */
package com.ralvovel.xwallet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.view.View;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseFingerprintActivity;
import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.ui.login.SignInActivity;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.AccountUtils;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.MaskUtils;
import com.ralvovel.xwallet.utils.PhoneUtils;
import com.ralvovel.xwallet.utils.PreferenceUtils;

/**
 * 功能：指纹登录 登录界面
 **/
public class LoginFingerprintActivity extends BaseFingerprintActivity {

    TextView tvUserName;
    TextView tvTip;

    private LoginBean loginBean;

    @Override
    protected void initData() {
    }

    /**
     * Opens sign-in with comeFrom set to "1" and leaves this screen on the stack.
     */
    public void clickView(View view) {
        Intent intent = new Intent(LoginFingerprintActivity.this, SignInActivity.class);
        intent.putExtra("comeFrom", "1");
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntent().getBooleanExtra("key_isFinish", false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {
        // Null when no login is stored, in which case the label keeps its layout text.
        loginBean = AppPreferences.requireInstance().getLoginBean();
        try {
            if (loginBean != null) {
                // The mobile number takes precedence; a null or empty number falls back to the
                // masked email.
                if (loginBean.getMobile() != null && !loginBean.getMobile().equals("")) {
                    tvUserName.setText(PhoneUtils.maskMiddle(loginBean.getMobile(), loginBean.getMobileNumLength()));
                } else {
                    tvUserName.setText(MaskUtils.maskEmail(loginBean.getEmail()));
                }

            }
        } catch (Exception e) {
            // A masking error is only logged, and the label keeps its previous text.
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_fingerprint;
    }


    @Override
    protected void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
        // Finishing reveals the screen that launched this one; nothing else is recorded here.
        finish();

    }

    @Override
    protected void onAuthenticationError(String error) {
        tvTip.setText(error);
    }

    @Override
    protected void onAuthenticationErrorLockOut() {
        // Lockout means the sensor refuses further attempts for a while, so the user is sent to
        // full sign-in.
        resetAndGoToSignIn();
    }


    private void resetAndGoToSignIn() {
        AccountUtils.logout(this);
        // Resets the card-display preferences and turns the stored fingerprint flag off before the
        // stack is cleared.
        AppPreferences.requireInstance().putValue("showCardHand", true);
        AppPreferences.requireInstance().putValue("card_position", 1);
        PreferenceUtils.putBoolean2(context, "fingerprint_state", false);

        ActivityStackManager.getInstance().finishAllActivities();
        ActivityStackManager.getInstance().finishOtherActivities();//关闭其它的activity
        // Sign-in is started only after the stack is cleared, then this activity finishes as well.
        startActivity(new Intent(LoginFingerprintActivity.this, SignInActivity.class));
        finish();
    }

}
