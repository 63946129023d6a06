/*
 * Second screen of a recovery flow: it shows a masked form of the email passed in by the caller,
 * lets the user request a code to that address and then checks the code with the server. Tapping
 * the countdown label calls sendEmailCode. A successful send starts a 60-second timer that keeps
 * the label unclickable until it ends. The Next button stays disabled while the code field is
 * empty. After onViewClicked validates the input, verifyEmailCode forwards the email, code and
 * phone extras to one of two next screens, chosen by the isLogin extra.
 */
package com.ralvovel.xwallet.ui.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.EmailUtils;
import com.ralvovel.xwallet.utils.MaskUtils;
import com.ralvovel.xwallet.view.ClearEditText;

import network.http.client.core.result.ApiResponse;

public class ForgetEmailActivity extends BaseAppCompatActivity {
    TextView tvEmailVerifyTime;
    ClearEditText etEmailCode;
    Button btEmailVerifyNext;
    TextView tvEmail;
    /**
     * Read from the launching intent in initData and forwarded unchanged to the next screen;
     * mobileCode is forwarded only on the non-login branch.
     */
    String email, mobileCode, mobile;

    /**
     * Starts empty, but initData overwrites it with whatever string extra the intent holds, which
     * may be null, and it is passed on as is.
     */
    private String nationBean = "";
    private boolean isLogin;
    /**
     * Runs for 60 seconds with one tick per second. Each tick shows whole seconds left by integer
     * division, so 45300 ms remaining shows 45. The label stays unclickable until onFinish
     * restores the resend text and makes it clickable again.
     */
    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        public void onTick(long millisUntilFinished) {
            tvEmailVerifyTime.setText(millisUntilFinished / 1000 + getString(R.string.forget_email_email_verify_time));
            tvEmailVerifyTime.setClickable(false);
        }

        public void onFinish() {
            tvEmailVerifyTime.setText(getString(R.string.add_card_email_add_card_email_code));
            tvEmailVerifyTime.setClickable(true);
        }
    };

    private void startCountDown() {
        if (countDownTimer != null)
            countDownTimer.start();
    }

    private void cancelCountDown() {
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    @Override
    protected void initData() {
        mobileCode = getIntent().getStringExtra("mobileCode");
        mobile = getIntent().getStringExtra("mobile");
        email = getIntent().getStringExtra("email");
        nationBean = getIntent().getStringExtra("nationBean");
        isLogin = getIntent().getBooleanExtra("isLogin", false);
        // Only the masked address is shown; the full email stays in the field for sending and
        // verifying.
        tvEmail.setText(MaskUtils.maskEmail(email));
        etEmailCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables Next as soon as the field holds any character; format is not checked
                // here but later by checkInput and the server.
                if (!TextUtils.isEmpty(etEmailCode.getText().toString())) {
                    setNextButtonEnabled(true);
                } else {
                    setNextButtonEnabled(false);
                }
            }
        });

    }

    @Override
    protected void initView() {
        ActivityStackManager.getInstance().addToActivityStack(this);
        // The posted runnable runs only after this method returns, so the keyboard opens 100 ms
        // later, once focus has been requested below.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                showSoftKeyboard();
            }
        }, 100);
        etEmailCode.setFocusable(true);
        etEmailCode.setFocusableInTouchMode(true);
        etEmailCode.requestFocus();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_email;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to the label after the screen is gone.
        cancelCountDown();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_email_verify_time:
                sendEmailCode(email);
                break;
            case R.id.bt_email_verify_next:
                String emailCode = etEmailCode.getText().toString().trim();
                // checkInput shows a toast and returns false on the first failing rule, so no
                // request is made for an empty or malformed email or an empty code.
                if (checkInput(email, emailCode)) {
                    verifyEmailCode(email, emailCode, mobile, mobileCode);
                }
                break;
            default:
                break;
        }

    }

    private void sendEmailCode(String email) {
        DialogUtils.showLoadingDialog(this);
        // The loading dialog shown above is dismissed in both callbacks. The countdown starts only
        // after the server accepts the request, so a failed send leaves the label clickable for a
        // retry.
        ServerApi.getEmailCode(email, new ErrorHandlingCallback<ApiResponse<Boolean>>(this) {
            @Override
            public void onSuccess(ApiResponse<Boolean> result) {
                DialogUtils.dismissCurrentDialog();
                startCountDown();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        showSoftKeyboard();
                    }
                }, 100);
                etEmailCode.setFocusable(true);
                etEmailCode.setFocusableInTouchMode(true);
                etEmailCode.requestFocus();
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                DialogUtils.dismissCurrentDialog();
                ErrorConfig.setResultInfo(code);
            }
        });
    }

    private void setNextButtonEnabled(boolean enabled) {
        if (enabled) {
            btEmailVerifyNext.setEnabled(true);
        } else {
            btEmailVerifyNext.setEnabled(false);
        }
    }

    /**
     * Rules run in a fixed order: empty email, then empty code, then email format. For example, an
     * empty email with an empty code reports only the email message.
     */
    private boolean checkInput(String email, String emailCode) {
        if (TextUtils.isEmpty(email)) {
            showToast(getString(R.string.forget_email_toast_3));
            return false;
        } else if (TextUtils.isEmpty(emailCode)) {
            showToast(getString(R.string.forget_email_toast));
            return false;
        } else if (!EmailUtils.isEmail(email)) {
            showToast(getString(R.string.forget_email_toast_2));
            return false;
        }
        return true;
    }

    private void verifyEmailCode(String email, String emailCode, String mobile, String mobileCode) {
        // Unlike sendEmailCode, no loading dialog is shown here. On success isLogin picks the next
        // screen; on failure the user stays on this screen.
        ServerApi.verifyEmailCode(email, emailCode, new ErrorHandlingCallback<ApiResponse<Boolean>>(this) {
            @Override
            public void onSuccess(ApiResponse<Boolean> result) {
                if (isLogin) {
                    LoginBean loginBean = AppPreferences.requireInstance().getLoginBean();
                    Intent intent = new Intent(ForgetEmailActivity.this, ForgetPhoneActivity.class);
                    intent.putExtra("emailCode", emailCode);
                    intent.putExtra("email", email);
                    intent.putExtra("mobile", mobile);
                    // Uses the stored login's mobile number when it is present, otherwise the
                    // fixed value +086.
                    if (!TextUtils.isEmpty(loginBean.getMobileNum())) {
                        intent.putExtra("mobileNum", loginBean.getMobileNum());
                    } else {
                        intent.putExtra("mobileNum", "+086");
                    }
                    intent.putExtra("nationBean", nationBean);
                    startActivity(intent);
                } else {
                    // Without isLogin the flow goes to the password-setting screen and also
                    // forwards mobileCode, which the login branch leaves out.
                    Intent intent = new Intent(ForgetEmailActivity.this, ForgetPassSettingPassActivity.class);
                    intent.putExtra("emailCode", emailCode);
                    intent.putExtra("mobileCode", mobileCode);
                    intent.putExtra("mobile", mobile);
                    intent.putExtra("email", email);
                    intent.putExtra("nationBean", nationBean);
                    startActivity(intent);
                }

            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                ErrorConfig.setResultInfo(code);
            }
        });
    }
}
