/*
 * Entry screen for users who are not logged in, offering sign-in, sign-up and a terms page from
 * one click handler that its generated binding wires up. initData reads a "loginLose" extra from
 * the launching intent. initView adds the screen to the ActivityStackManager stack and passes
 * false to setSwitchMode.
 */
package com.ralvovel.xwallet.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.ui.login.SignInActivity;
import com.ralvovel.xwallet.ui.login.SignupActivity;
import com.ralvovel.xwallet.ui.webview.WebViewLauncher;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.StatusBarUtils;

public class SplashActivity extends BaseAppCompatActivity {
    private Intent intent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData() {
        intent = getIntent();
        if (intent != null) {
            String accountStatus = intent.getStringExtra("loginLose");
            // A missing or empty extra ends initialization here, and only the literal "1" passes
            // the next test.
            if (TextUtils.isEmpty(accountStatus)) {
                return;
            }
            if ("1".equals(accountStatus)) {

            }
        }
    }

    @Override
    protected void initView() {
        ActivityStackManager.getInstance().addToActivityStack(this);
        StatusBarUtils.setStatusBar(this, null);
        setSwitchMode(false);
    }


    @Override
    public boolean isShowToolBar() {
        return false;
    }

    /**
     * The binding calls this for each of the three bound buttons, and the view id picks the
     * destination. Any other id falls to default and does nothing. Sign-in and sign-up start new
     * screens without finishing this one, so pressing back returns here.
     */
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.signInButton:
                startActivity(new Intent(this, SignInActivity.class));
                break;
            case R.id.signUpButton:
                startActivity(new Intent(this, SignupActivity.class));
                break;
            case R.id.terms_button:
                WebViewLauncher.openWebView(this, "https://agreement.example/en/app/termsAndCondtions.html", " ");
                break;
            default:
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
