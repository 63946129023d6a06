/*
 * Second registration step. It takes the RegisterRetBean from the intent, starts a 60-second
 * countdown when the bean carries a mobile, and waits for the user to type the code. Next sends
 * the mobile and code to ServerApi.verifyMobileCode; on success it stores the code in the bean and
 * opens SetPasswordActivity. The countdown label is also the resend control: it becomes clickable
 * when the timer finishes, and requestCode then asks for a new code and restarts the timer on
 * success. Next is enabled by the text watcher, and after a resend also according to codeSent.
 */
package com.ralvovel.xwallet.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.RegisterRetBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.view.ClearEditText;

import network.http.client.core.result.ApiResponse;

/**
 * 注册, 输入手机验证码
 */
public class PhoneVerificationActivity extends BaseAppCompatActivity{

    @BindView(R.id.tvMobileVerifyTime)
    TextView tvMobileVerifyTime;
    @BindView(R.id.etMobileCode)
    ClearEditText etMobileCode;
    @BindView(R.id.btMobileCodeVerifyNext)
    Button btMobileCodeVerifyNext;
    RegisterRetBean registerBean; //注册用的bean. 需要传值过来
    Bundle extras;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_phone_verify;
    }

    /**
     * Set only by requestCode's callbacks; the text watcher ignores it, so before any resend,
     * typing alone enables Next.
     */
    private boolean codeSent = false;
    /**
     * Runs 60 s, ticking every 1 s; integer division gives whole seconds, e.g. 59850 ms shows "59"
     * followed by the verify_time string.
     */
    CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvMobileVerifyTime.setText((millisUntilFinished / 1000) + getString(R.string.verify_time));
            // The label stays unclickable while ticking, so a resend is possible only after
            // onFinish.
            tvMobileVerifyTime.setClickable(false);
        }

        @Override
        public void onFinish() {
            // Makes the label the resend trigger handled in onViewClicked.
            tvMobileVerifyTime.setText(getString(R.string.send_again));
            tvMobileVerifyTime.setClickable(true);


        }
    };

    @Override
    protected void initData() {
        extras = getIntent().getExtras();
        if (extras != null) {
            registerBean = (RegisterRetBean) extras.getSerializable("registerBean");
            // The countdown starts only when a mobile is present; PhoneActivity already called
            // getMobileCodeAvailable before opening this screen.
            if(registerBean != null && !TextUtils.isEmpty(registerBean.getMobile())){
                startCountDown();
            }
        }

        // Keyboard display is deferred by 100 ms, as in PhoneActivity, while focus is requested
        // right away.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftKeyboard();
            }
        }, 100);
        etMobileCode.setFocusable(true);
        etMobileCode.setFocusableInTouchMode(true);
        etMobileCode.requestFocus();

        etMobileCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input counts as empty, so Next stays disabled for it.
                if (!TextUtils.isEmpty(etMobileCode.getText().toString().trim())){
                    setNextEnabled(true);
                }else{
                    setNextEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initView() {
        ActivityStackManager.getInstance().addToActivityStack(this);
    }

    /**
     * The timer is cancelled before destruction so that later ticks do not update views of a
     * finished activity.
     */
    @Override
    protected void onDestroy() {
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @OnClick({R.id.tvMobileVerifyTime, R.id.btMobileCodeVerifyNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvMobileVerifyTime:
                // This repeats requestCode's own null check, so a tap never reaches the loading
                // dialog without a bean.
                if(registerBean == null){
                    return;
                }
                requestCode();
                break;
            case R.id.btMobileCodeVerifyNext:
                String code = etMobileCode.getText().toString().trim();
                // isCodeValid shows a toast for empty input instead of sending a request.
                if(isCodeValid(code)){
                    submitCode(code);
                }
                break;
        }
    }

    /**
     * Requests a new code for the same mobile; the Next state is recomputed from the result
     * through updateNextButton.
     */
    private void requestCode(){
        if(registerBean == null){
            return;
        }

        DialogUtils.showLoadingDialog(this);

        ServerApi.getMobileCodeAvailable(registerBean.getMobile(), 1, new ErrorHandlingCallback<ApiResponse<Boolean>>(PhoneVerificationActivity.this) {
            @Override
            public void onError(int errorCode, String errorInfo) {
                super.onError(errorCode, errorInfo);
                // After a failed resend, Next is disabled even if a code is already typed.
                codeSent = false;
                updateNextButton(codeSent);

                DialogUtils.dismissCurrentDialog();
                ErrorConfig.setResultInfo(errorCode);
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> result) {
                codeSent = true;
                updateNextButton(codeSent);

                DialogUtils.dismissCurrentDialog();
                // CountDownTimer.start restarts from the full 60 s, putting the label back into
                // its unclickable state.
                startCountDown();
                DebugLogger.logDebug("获取手机验证码成功>" + String.valueOf(result.data));
            }
        });
    }

    private void startCountDown(){
        if(countDownTimer != null){
            countDownTimer.start();
        }
    }

    /**
     * The loading dialog is dismissed on both paths; on error ErrorConfig receives the code after
     * the base handler.
     */
    private void submitCode(final String mobileCode){
        if(registerBean == null ){
            return;
        }

        DialogUtils.showLoadingDialog(this);

        ServerApi.verifyMobileCode(registerBean.getMobile(), mobileCode, new ErrorHandlingCallback<ApiResponse<Boolean>>(PhoneVerificationActivity.this) {
            @Override
            public void onError(int errorCode, String errorInfo) {
                super.onError(errorCode, errorInfo);
                DialogUtils.dismissCurrentDialog();
                ErrorConfig.setResultInfo(errorCode);
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> result) {
                DialogUtils.dismissCurrentDialog();

                Intent intent = new Intent(PhoneVerificationActivity.this, SetPasswordActivity.class);
                // Only the code is added here; mobile and the other fields set earlier travel on
                // in the same bean.
                registerBean.setMobileCode(mobileCode);
                Bundle bundle = new Bundle();
                bundle.putSerializable("registerBean", registerBean);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Only emptiness is checked; the code's length and format are left to the server.
     */
    private boolean isCodeValid(String code) {
        if (TextUtils.isEmpty(code)) {
            showToast(getString(R.string.mobile_code_hint));
            return false;
        }
        return true;
    }

    private void updateNextButton(boolean codeSent){
        // Next is enabled only when both conditions hold, e.g. a typed code with codeSent false
        // keeps it disabled.
        if (TextUtils.isEmpty(etMobileCode.getText().toString()) || !codeSent) {
            setNextEnabled(false);
        } else {
            setNextEnabled(true);
        }
    }

    private void setNextEnabled(boolean nextEnabled){
        if(nextEnabled){
            btMobileCodeVerifyNext.setEnabled(true);
        }else{
            btMobileCodeVerifyNext.setEnabled(false);
        }
    }

}
