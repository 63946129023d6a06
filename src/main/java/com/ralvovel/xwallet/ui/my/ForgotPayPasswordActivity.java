/*
 * Resets the pay password after the user enters codes from email, SMS and an authenticator.
 * initData shows a loading layout and calls searchUserSafeInfo; the result arrives through
 * userSafeInfoSuccess or userSafeInfoError. applyUserSafeInfo then hides the sections the account
 * lacks and sets step, which decides in afterTextChanged which fields must be filled before
 * confirm is enabled. The send buttons request codes and start 60-second countdowns. Confirm
 * submits all three fields and, on success, opens SetingPayPassWordActivity with the returned
 * ticket.
 */
package com.ralvovel.xwallet.ui.my;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.UserAccountApi;
import com.ralvovel.xwallet.api.VerifyCodeApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.CodeResultBean;
import com.ralvovel.xwallet.bean.CodeSendLoseBean;
import com.ralvovel.xwallet.bean.RecaptchaLoginBean;
import com.ralvovel.xwallet.bean.UserSafeInfoBean;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.FastClickUtils;
import com.ralvovel.xwallet.utils.SendCodeTimer;
import com.ralvovel.xwallet.utils.ToastUtils3;

import network.http.client.core.result.ApiResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForgotPayPasswordActivity extends BaseAppCompatActivity implements TextWatcher {

    View layoutNetworkErr;
    View layoutLoading;
    View vLayoutEmail;
    RelativeLayout rlLayoutEmail;
    TextView tvEmailTitle;
    TextView tvEmailInfo;
    EditText edEmailCode;
    TextView tvSendEmailCode;
    View vLayoutPhone;
    RelativeLayout rlLayoutPhone;
    TextView tvPhoneInfo;
    EditText edSmsCode;
    TextView tvSendSmsCode;
    TextView tvPaste;
    View vLayout2faCode;
    TextView tv2faInfo;
    RelativeLayout rlLayout2faCode;
    EditText ed2faCode;
    Button btnConfirm;
    TextView tvSendPhoneCode;

    // Required codes: 0 email, 1 SMS, 2 email + SMS + 2FA, 3 email + 2FA, 4 SMS + 2FA, 5 SMS + email.
    private int step = 2;
    /**
     * Values from the safe-info response, shown as they are in the phone and email rows.
     */
    private String cryptMobile;
    private String cryptEmail;
    private int otpAuthStatus;
    /**
     * Recomputed from the fields on every edit and mirrored onto btnConfirm.
     */
    private boolean canConfirm = false;

    /**
     * Created only in applyUserSafeInfo, so they are null until safe info has loaded; a send that
     * succeeds needs them to exist.
     */
    private SendCodeTimer emailCountDown;
    private SendCodeTimer smsCountDown;


    @Override
    protected void initData() {
        layoutLoading.setVisibility(View.VISIBLE);
        layoutNetworkErr.setVisibility(View.GONE);

        btnConfirm.setEnabled(canConfirm);
        // All three fields share this watcher, and each edit re-checks every field the current
        // step requires, not just the edited one.
        edSmsCode.addTextChangedListener(this);
        edEmailCode.addTextChangedListener(this);
        ed2faCode.addTextChangedListener(this);
        searchUserSafeInfo();
        // Tapping the error layout shows the loading layout again and repeats the safe-info
        // request.
        layoutNetworkErr.setOnClickListener(v -> {
            layoutLoading.setVisibility(View.VISIBLE);
            layoutNetworkErr.setVisibility(View.GONE);
            searchUserSafeInfo();
        });
        btnConfirm.setEnabled(canConfirm);
    }

    @Override
    protected void initView() {
        setTitle(R.string.forgot_pwd);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgot_pay_password;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_phone_code:
                // Each send button ignores a second tap on the same id within 500 ms. The "0" and
                // "1" types are passed to the request unchanged.
                if (!FastClickUtils.isFastDoubleClick(R.id.tv_send_phone_code, 500)) {
                    sendPhoneCode("0");
                }
                break;
            case R.id.tv_send_sms_code:
                if (!FastClickUtils.isFastDoubleClick(R.id.tv_send_sms_code, 500)) {
                    sendPhoneCode("1");
                }
                break;
            case R.id.tv_send_email_code:
                if (!FastClickUtils.isFastDoubleClick(R.id.tv_send_email_code, 500)) {
                    sendEmailCode();
                }
                break;
            case R.id.tv_paste:
                // Fills the 2FA field from the clipboard; the resulting text change runs
                // afterTextChanged again.
                getTextFromClip(this, ed2faCode);
                break;
            case R.id.btn_confirm:
                verifyCodesAndContinue();
                break;
            default:
        }
    }

    public void verifyCodesAndContinue() {
        DialogUtils.showLoadingDialog(this);
        // All three field values are sent whatever the step, so a hidden section contributes
        // whatever text its field holds.
        UserAccountApi.resetPayPasswordStep1(edEmailCode.getText().toString(), ed2faCode.getText().toString(), edSmsCode.getText().toString(), new ErrorHandlingCallback<ApiResponse<RecaptchaLoginBean>>(this) {
            @Override
            public void onSuccess(ApiResponse<RecaptchaLoginBean> data) {
                // The activity is recorded in the stack manager before the next screen opens on
                // top of it.
                ActivityStackManager.getInstance().addToActivityStack(ForgotPayPasswordActivity.this);
                RecaptchaLoginBean recaptchaLoginBean = data.data;
                Intent intent = new Intent(ForgotPayPasswordActivity.this, SetingPayPassWordActivity.class);
                intent.putExtra("ticket", recaptchaLoginBean.getTicket());
                startActivity(intent);
                DialogUtils.dismissCurrentDialog();
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // Clearing the fields fires the watcher, which disables confirm until new codes
                // are typed.
                ed2faCode.setText("");
                edEmailCode.setText("");
                edSmsCode.setText("");
                DialogUtils.dismissCurrentDialog();
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example: at step 4 with SMS "123456" and 2FA "12345", the 2FA length of 5 is below 6, so
        // confirm stays disabled; a sixth digit enables it. The 2FA length is only checked from
        // below.
        switch (step) {
            case 0:
                if (TextUtils.isEmpty(edEmailCode.getText())) {
                    canConfirm = false;
                } else {
                    canConfirm = true;
                }
                break;
            case 1:
                if (TextUtils.isEmpty(edSmsCode.getText())) {
                    canConfirm = false;
                } else {
                    canConfirm = true;
                }
                break;
            case 3:
                if (TextUtils.isEmpty(edEmailCode.getText())) {
                    canConfirm = false;
                } else if (ed2faCode.getText().length() < 6) {
                    canConfirm = false;
                } else {
                    canConfirm = true;
                }
                break;
            case 4:
                if (TextUtils.isEmpty(edSmsCode.getText())) {
                    canConfirm = false;
                } else if (ed2faCode.getText().length() < 6) {
                    canConfirm = false;
                } else {
                    canConfirm = true;
                }
                break;
            case 5:
                if (TextUtils.isEmpty(edSmsCode.getText())) {
                    canConfirm = false;
                } else if (TextUtils.isEmpty(edEmailCode.getText())) {
                    canConfirm = false;
                } else {
                    canConfirm = true;
                }
                break;
            // Covers step 2, the initial value, which needs email, SMS and a 2FA code of at least
            // 6 characters.
            default:
                if (TextUtils.isEmpty(edEmailCode.getText())) {
                    canConfirm = false;
                } else if (TextUtils.isEmpty(edSmsCode.getText())) {
                    canConfirm = false;
                } else {
                    if (ed2faCode.getText().length() < 6) {
                        canConfirm = false;
                    } else {
                        canConfirm = true;
                    }
                }
        }
        btnConfirm.setEnabled(canConfirm);
    }


    public void sendPhoneCode(String type) {
        DialogUtils.showLoadingDialog(this);
        // On a true result, the SMS countdown runs on the SMS button for 60 seconds whichever type
        // was sent. A false result only closes the dialog.
        VerifyCodeApi.sendMobileCodeByLogin(type, "4", new ErrorHandlingCallback<ApiResponse<CodeResultBean>>(this) {
            @Override
            public void onSuccess(ApiResponse<CodeResultBean> data) {
                DialogUtils.dismissCurrentDialog();
                CodeResultBean codeResultBean = data.data;
                if (codeResultBean.isResult()) {
                    smsCountDown.startCountdown(tvSendSmsCode, 60, getString(R.string.resend));
                    // After a type "0" send, the phone-code button is greyed out and made
                    // unclickable until a CodeSendLoseBean event for "SMS" restores it.
                    if (type.equals("0")) {
                        tvSendPhoneCode.setTextColor(ContextCompat.getColor(ForgotPayPasswordActivity.this,R.color.color_gray_60));
                        tvSendPhoneCode.setClickable(false);
                        ToastUtils3.showToastThrottled(getString(R.string.call_suc));
                    }
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                DialogUtils.dismissCurrentDialog();
            }
        });
    }

    public void sendEmailCode() {
        DialogUtils.showLoadingDialog(this);
        VerifyCodeApi.sendEmailCodeByLogin("4", new ErrorHandlingCallback<ApiResponse<CodeResultBean>>(this) {
            @Override
            public void onSuccess(ApiResponse<CodeResultBean> data) {
                DialogUtils.dismissCurrentDialog();
                CodeResultBean codeResultBean = data.data;
                if (codeResultBean.isResult()) {
                    emailCountDown.startCountdown(tvSendEmailCode, 60, getString(R.string.resend));
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                DialogUtils.dismissCurrentDialog();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible, and EventBus rejects registering the
        // same subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);}
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Both timers exist only after applyUserSafeInfo has run, so they are reset only in that
        // case.
        if (emailCountDown != null && smsCountDown != null) {
            emailCountDown.resetCountdown();
            smsCountDown.resetCountdown();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPhoneCode(CodeSendLoseBean codeSendLoseBean) {
        // Runs on the main thread because it changes views. It undoes what sendPhoneCode("0") did
        // by showing the button and making it clickable again.
        if (codeSendLoseBean.getLoseCode().equals("SMS")) {
            if (tvSendPhoneCode.getVisibility() == View.GONE) {
                tvSendPhoneCode.setVisibility(View.VISIBLE);
            }
            tvSendPhoneCode.setTextColor(ContextCompat.getColor(ForgotPayPasswordActivity.this,R.color.btn_nomal));
            tvSendPhoneCode.setClickable(true);
        }
    }

    //获取信息错误
    @Override
    public void userSafeInfoError(int code, String error) {
        super.userSafeInfoError(code, error);
        // Dismisses the current loading dialog before the error layout takes over.
        DialogUtils.dismissCurrentDialog();
        // Loading is hidden and the error layout is shown; tapping the error layout retries.
        layoutLoading.setVisibility(View.GONE);
        layoutNetworkErr.setVisibility(View.VISIBLE);
    }

    //获取信息成功
    @Override
    public void userSafeInfoSuccess(UserSafeInfoBean userSafeInfoBean) {
        super.userSafeInfoSuccess(userSafeInfoBean);
        // A null bean leaves step at 2 and every section visible, so all three codes are then
        // required.
        if (userSafeInfoBean != null) {
            cryptMobile = userSafeInfoBean.getCryptMobile();
            cryptEmail = userSafeInfoBean.getCryptEmail();
            otpAuthStatus = userSafeInfoBean.getOtpAuthStatus();
            applyUserSafeInfo(cryptMobile, cryptEmail, otpAuthStatus);
        }
        layoutLoading.setVisibility(View.GONE);
        layoutNetworkErr.setVisibility(View.GONE);
    }

    public void applyUserSafeInfo(String mobile, String email, int otpAuthStatus) {
        // Example: status 1, mobile present, email empty gives hideEmailLayout(4), so the email
        // section disappears and confirm needs SMS plus a 6-character 2FA code. With status 0, the
        // 2FA section is always hidden, and an account with neither mobile nor email lands on step
        // 0. With a non-zero status and both present, step stays 2.
        if (otpAuthStatus == 0) {
            if (TextUtils.isEmpty(mobile)) {
                hidePhoneLayout(0);
            } else if (TextUtils.isEmpty(email)) {
                hideEmailLayout(1);
            } else {
                step = 5;
            }
            hide2faLayout();
        } else {
            if (TextUtils.isEmpty(mobile)) {
                hidePhoneLayout(3);
            } else if (TextUtils.isEmpty(email)) {
                hideEmailLayout(4);
            }
        }
        // step changes here without running afterTextChanged, so the button keeps its current
        // state until the next edit.
        tvPhoneInfo.setText(mobile);
        tvEmailInfo.setText(email);
        // New timers replace any earlier ones each time safe info is applied.
        emailCountDown = new SendCodeTimer("Email");
        smsCountDown = new SendCodeTimer("SMS");
    }

    /**
     * Hiding a section and setting the step together keeps the visible fields matching what
     * afterTextChanged checks.
     */
    public void hidePhoneLayout(int nextStep) {
        rlLayoutPhone.setVisibility(View.GONE);
        vLayoutPhone.setVisibility(View.GONE);
        tvPhoneInfo.setVisibility(View.GONE);
        step = nextStep;
    }

    public void hideEmailLayout(int nextStep) {
        rlLayoutEmail.setVisibility(View.GONE);
        vLayoutEmail.setVisibility(View.GONE);
        tvEmailInfo.setVisibility(View.GONE);
        step = nextStep;
    }

    /**
     * Leaves step unchanged; applyUserSafeInfo sets it separately.
     */
    public void hide2faLayout() {
        rlLayout2faCode.setVisibility(View.GONE);
        vLayout2faCode.setVisibility(View.GONE);
        tv2faInfo.setVisibility(View.GONE);
    }
}
