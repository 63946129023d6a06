/*
 * Collects a pay password, a phone code and an email code, then adds the card given as xpassNo
 * through CardApi.addWalletCard. initView reads the intent extras, shows the card's last four
 * digits, creates the countdown timers and adds watchers that enable submit only when all three
 * fields are filled. Each code request sets timerType before its network call, so the shared
 * startTimers and cancelTimers act on the matching timer. On success, the activity posts
 * RefreshHomeCardList and closes every activity that was added to ActivityStackManager, which
 * includes this one.
 */
package com.ralvovel.xwallet.ui.card;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.CardApi;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.RefreshHomeCardList;
import com.ralvovel.xwallet.bean.addCardBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.KeyboardUtils2;
import com.ralvovel.xwallet.utils.MaskUtils;

import org.greenrobot.eventbus.EventBus;

import network.http.client.core.result.ApiResponse;

public class FinishAddingActivity extends BaseAppCompatActivity{

    private String xpassNo;
    /**
     * Read from the extras with a default of false. When giveType is 0, it decides whether
     * CardListActivity is opened before the stack is closed.
     */
    private boolean isHome;
    private String phone;
    private String email;

    /**
     * 0 selects the phone timer and 1 selects the email timer. Only requestPhoneCode and
     * requestEmailCode set it, and startTimers and cancelTimers read it.
     */
    private int timerType;
    private PhoneCountDownTimer phoneTimer;
    private EmailCountDownTimer emailTimer;
    /**
     * Created while the activity is constructed, so it posts to the main thread. It is used only
     * for the delayed keyboard call.
     */
    private final Handler handler = new Handler();

    EditText ed_addCardPayPassword;
    EditText ed_addCardPhoneValidate;
    EditText ed_addCardEmailValidate;
    TextView tv_addCardPhoneCode;
    TextView tv_addCardEmailCode;
    TextView tv_xpassCardHint;
    Button btn_addCardFinish;


    /**
     * Receives the clicks wired up in FinishAddingActivity_ViewBinding and dispatches them by view
     * id.
     */
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.tv_addCardPhoneCode:
                requestPhoneCode();
                break;
            case R.id.tv_addCardEmailCode:
                requestEmailCode();
                break;
            case R.id.btn_addCardFinish:
                submitCard();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_card_finish;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        // The timers are cancelled so that no onTick or onFinish call touches the views after the
        // activity is destroyed.
        if (phoneTimer != null) {
            phoneTimer.cancel();
        }
        if (emailTimer != null) {
            emailTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
        // Registers the activity so that finishStackActivities in submitCard closes it together
        // with the other stacked activities.
        ActivityStackManager.getInstance().addToActivityStack(this);
        Intent intent = getIntent();
        xpassNo = intent.getStringExtra("xpassNo");
        isHome = intent.getBooleanExtra("isHome", false);
        phone = intent.getStringExtra("phone");
        email = intent.getStringExtra("email");

        setTitle(getString(R.string.scancard_add_title));

        String hint = String.format(getResources().getString(R.string.scancard_addcard_hint),
                                    MaskUtils.getLastFourDigits(xpassNo));
        // 10 * 6 * 1000 = 60000 ms in total, with a tick every 1000 ms, so each button counts down
        // about 60 seconds.
        phoneTimer = new PhoneCountDownTimer(10 * 6 * 1000, 1000);
        emailTimer = new EmailCountDownTimer(10 * 6 * 1000, 1000);
        tv_xpassCardHint.setText(hint);
        hideKeyboardDelayed();
        // Each watcher rereads all three fields, so a change in any one field updates the button
        // state.
        ed_addCardPayPassword.addTextChangedListener(new ButtonEnableWatcher());
        ed_addCardPhoneValidate.addTextChangedListener(new ButtonEnableWatcher());
        ed_addCardPhoneValidate.addTextChangedListener(new ButtonEnableWatcher());
        ed_addCardEmailValidate.addTextChangedListener(new ButtonEnableWatcher());
    }


    private void setSubmitEnabled(boolean enabled) {
        if (enabled) {
            btn_addCardFinish.setEnabled(true);
        } else {
            btn_addCardFinish.setEnabled(false);
        }
    }

    /**
     * 添加卡片 submit
     */
    private void submitCard() {
        // Any empty value makes this method return without feedback. The watchers normally keep
        // the button disabled until all three fields have text, and xpassNo comes from the intent.
        String payPassword = ed_addCardPayPassword.getText().toString();
        String phoneValidate = ed_addCardPhoneValidate.getText().toString();
        String emailValidate = ed_addCardEmailValidate.getText().toString();
        if (TextUtils.isEmpty(xpassNo)) {
            return;
        }
        if (TextUtils.isEmpty(payPassword)) {
            return;
        }
        if (TextUtils.isEmpty(phoneValidate)) {
            return;
        }
        if (TextUtils.isEmpty(emailValidate)) {
            return;
        }
        // Both callbacks dismiss this dialog.
        DialogUtils.showLoadingDialog(context);
        CardApi.addWalletCard(xpassNo, payPassword, phoneValidate, emailValidate, new ErrorHandlingCallback<ApiResponse<addCardBean>>(context) {
            @Override
            public void onError(int errCode, String msg) {
                super.onError(errCode, msg);
                ErrorConfig.setResultInfo(errCode);
                DialogUtils.dismissCurrentDialog();
            }

            @Override
            public void onSuccess(ApiResponse<addCardBean> response) {
                DialogUtils.dismissCurrentDialog();
                // With giveType 0, the activity either closes the stack directly (when started
                // from home) or opens CardListActivity first and then closes the stack. Any other
                // giveType closes the stack without opening the list. Every path posts
                // RefreshHomeCardList.
                if (response.data.getGiveType() == 0) {
                    EventBus.getDefault().post(new RefreshHomeCardList(""));
                    if (isHome) {
                        ActivityStackManager.getInstance().finishStackActivities();
                    } else {
                        Intent intent = new Intent(FinishAddingActivity.this.context, CardListActivity.class);
                        startActivity(intent);
                        ActivityStackManager.getInstance().finishStackActivities();
                    }
                } else {
                    EventBus.getDefault().post(new RefreshHomeCardList(""));
                    ActivityStackManager.getInstance().finishStackActivities();
                }
            }
        });
    }

    /**
     * 取消计时器
     */
    private void cancelTimers() {
        // Only the timer selected by timerType is cancelled. The other one keeps running.
        if (timerType == 0) {
            if (phoneTimer != null) {
                phoneTimer.cancel();
            }
        } else {
            if (emailTimer != null) {
                emailTimer.cancel();
            }
        }
    }

    /**
     * eMail 验证码获取
     */
    private void requestEmailCode() {
        if (TextUtils.isEmpty(email)) {
            return;
        }
        // Set before the request, so the failure and success callbacks below act on the email
        // timer.
        timerType = 1;
        DialogUtils.showLoadingDialog(this);
        ServerApi.getEmailCode(email, new ErrorHandlingCallback<ApiResponse<Boolean>>(context) {
            @Override
            public void onError(int errCode, String msg) {
                super.onError(errCode, msg);
                DialogUtils.dismissCurrentDialog();
                // A failed request stops any running email countdown.
                cancelTimers();
                ErrorConfig.setResultInfo(errCode);
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> response) {
                DialogUtils.dismissCurrentDialog();
                startTimers();
            }
        });
    }

    /**
     * 手机验证码获取
     */
    private void requestPhoneCode() {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        timerType = 0;
        DialogUtils.showLoadingDialog(this);
        ServerApi.getMobileCode(phone, new ErrorHandlingCallback<ApiResponse<Boolean>>(this) {
            @Override
            public void onError(int errCode, String msg) {
                super.onError(errCode, msg);
                DialogUtils.dismissCurrentDialog();
                cancelTimers();
                ErrorConfig.setResultInfo(errCode);
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> response) {
                DebugLogger.logDebug("获取手机验证码成功>" + response.data);
                DialogUtils.dismissCurrentDialog();
                startTimers();
            }
        });
    }

    /**
     * Toggles the soft keyboard after a 200 ms delay on the main thread.
     */
    private void hideKeyboardDelayed() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils2.toggleKeyboard(context);
            }
        }, 200);
    }

    /**
     * Cancelling before starting makes a running countdown restart from the full 60 seconds
     * instead of running twice.
     */
    private void startTimers() {
        if (timerType == 0) {
            if (phoneTimer != null) {

                phoneTimer.cancel();

                phoneTimer.start();
            }
        } else {
            if (emailTimer != null) {
                emailTimer.cancel();
                emailTimer.start();
            }
        }
    }

    /**
     * Counts down on the phone-code view. Each tick shows the whole seconds left and keeps the
     * view disabled, and onFinish re-enables it with underlined text.
     */
    private class PhoneCountDownTimer extends CountDownTimer {

        public PhoneCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tv_addCardPhoneCode.setEnabled(true);
            tv_addCardPhoneCode.setText(getString(R.string.queren));
            tv_addCardPhoneCode.getPaint().setUnderlineText(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, for example 4500 ms shows "4s".
            tv_addCardPhoneCode.setText(millisUntilFinished / 1000 + "s");
            tv_addCardPhoneCode.setEnabled(false);
        }
    }

    /**
     * Same countdown as the phone timer, shown on the email-code view.
     */
    private class EmailCountDownTimer extends CountDownTimer {

        public EmailCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tv_addCardEmailCode.setEnabled(true);
            tv_addCardEmailCode.setText(getString(R.string.queren));
            tv_addCardEmailCode.getPaint().setUnderlineText(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_addCardEmailCode.setText(millisUntilFinished / 1000 + "s");
            tv_addCardEmailCode.setEnabled(false);
        }
    }

    /**
     * Enables the submit button only when the pay password and both codes are non-empty, and
     * disables it otherwise.
     */
    private class ButtonEnableWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String etEmailPassword = ed_addCardPayPassword.getText().toString();
            String etPhone = ed_addCardPhoneValidate.getText().toString();
            String etEmail = ed_addCardEmailValidate.getText().toString();
            boolean isEnable = !TextUtils.isEmpty(etEmailPassword)
                    && !TextUtils.isEmpty(etPhone) && !TextUtils.isEmpty(etEmail);
            if (isEnable) {
                setSubmitEnabled(true);
            } else {
                setSubmitEnabled(false);
            }
        }
    }
}
