/*
 * First step of switching off OTP checking: the user requests codes by email and/or SMS, types
 * them in, and submitCodes sends both fields to closeOtpAuthStep1. setupContactInfo decides once,
 * from the mobile and email extras, which fields are required and records it in verifyMode: 2
 * needs both codes, 0 the email code only and 1 the SMS code only. On success this activity is
 * added to the stack manager and CloseGoogleAuthActivity is started with the returned ticket; that
 * screen later finishes this class through the stack manager. An EventBus subscription made in
 * onStart lets a CodeSendLoseBean with loseCode "SMS" re-enable the phone-code link.
 */
package com.ralvovel.xwallet.ui.authgoogle;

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
import com.ralvovel.xwallet.bean.PushTicketBean;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.FastClickUtils;
import com.ralvovel.xwallet.utils.SendCodeTimer;
import com.ralvovel.xwallet.utils.ToastUtils3;

import network.http.client.core.result.ApiResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 关闭谷歌相关的验证，通过邮箱和手机验证码
 */
public class CheckUserCodeActivity extends BaseAppCompatActivity implements TextWatcher {
    TextView tvEmailTitle;
    TextView tvPhoneInfo;
    TextView tvSendSmsCode;
    EditText edSmsCode;
    RelativeLayout rlLayoutPhone;
    View vLayoutPhone;
    TextView tvSendPhoneCode;
    TextView tvEmailInfo;
    TextView tvSendEmailCode;
    EditText edEmailCode;
    RelativeLayout rlLayoutEmail;
    View vLayoutEmail;
    Button btnConfirm;


    private String mobile;
    private String email;
    /**
     * 2 means both sections are shown and both codes are required; setupContactInfo lowers it to 0
     * when there is no mobile or to 1 when there is no email.
     */
    private int verifyMode = 2;
    private boolean confirmEnabled = false;

    /**
     * Created in setupContactInfo; a countdown starts only after a send request reports success.
     */
    private SendCodeTimer emailCountDown;
    private SendCodeTimer smsCountDown;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_user_code;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mobile = intent.getStringExtra("mobile");
            email = intent.getStringExtra("email");
        }
        setupContactInfo(mobile, email);
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.closed_google));
        edSmsCode.addTextChangedListener(this);
        edEmailCode.addTextChangedListener(this);
        // The button starts disabled, and only afterTextChanged can enable it.
        btnConfirm.setEnabled(confirmEnabled);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        emailCountDown.cancelTimer();
        smsCountDown.cancelTimer();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check keeps a later onStart, for example when returning from
        // CloseGoogleAuthActivity, from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Both code fields share this watcher, so an edit in either one rechecks every field the
        // mode requires. For example, in mode 2 with email "1234" and SMS "12", the SMS check
        // fails and the button stays disabled; in mode 0 the SMS field is never looked at.
        switch (verifyMode) {
            case 0:
                if (edEmailCode.getText().length() < 4) {
                    confirmEnabled = false;
                } else {
                    confirmEnabled = true;
                }
                break;
            case 1:
                if (edSmsCode.getText().length() < 4) {
                    confirmEnabled = false;
                } else {
                    confirmEnabled = true;
                }
                break;
            default:
                if (edEmailCode.getText().length() < 4) {
                    confirmEnabled = false;
                } else if (edSmsCode.getText().length() < 4) {
                    confirmEnabled = false;
                } else {
                    confirmEnabled = true;
                }
                break;
        }
        btnConfirm.setEnabled(confirmEnabled);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_email_code:
                /*防止快速点击*/
                boolean fastClickEmail = FastClickUtils.isFastDoubleClick(R.id.tv_send_email_code, 500);
                if (!fastClickEmail) {
                    sendEmailCode();
                }
                break;
            case R.id.tv_send_sms_code:
                /*防止快速点击*/
                boolean fastClickSms = FastClickUtils.isFastDoubleClick(R.id.tv_send_sms_code, 500);
                if (!fastClickSms) {
                    // The two send links call the same method and differ only in the type: "1"
                    // here and "0" for the phone link below, which sendSmsCode treats specially on
                    // success.
                    sendSmsCode("1");
                }
                break;
            case R.id.tv_send_phone_code:
                /*防止快速点击*/
                boolean fastClickPhone = FastClickUtils.isFastDoubleClick(R.id.tv_send_phone_code, 500);
                if (!fastClickPhone) {
                    sendSmsCode("0");
                }
                break;
            case R.id.btn_confirm:
                /*防止快速点击*/
                boolean fastClick = FastClickUtils.isFastDoubleClick(R.id.btn_confirm, 500);
                if (!fastClick) {
                    // In modes 0 and 1 the hidden field is still sent with whatever it holds,
                    // normally empty.
                    submitCodes();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Delivered on the main thread because it changes views. Only a loseCode of "SMS" acts: it
     * makes the phone-code link visible if it was GONE, colours it green and makes it clickable
     * again, undoing what a successful type "0" send does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPhoneCode(CodeSendLoseBean codeSendLoseBean) {
        if (codeSendLoseBean.getLoseCode().equals("SMS")) {
           if (tvSendPhoneCode.getVisibility() == View.GONE) {
               tvSendPhoneCode.setVisibility(View.VISIBLE);
           }
           tvSendPhoneCode.setTextColor(ContextCompat.getColor(this, R.color.green));
           tvSendPhoneCode.setClickable(true);
        }
    }

    public void sendEmailCode() {
        DialogUtils.showLoadingDialog(this);
        VerifyCodeApi.sendEmailCodeByLogin("10",new ErrorHandlingCallback<ApiResponse<CodeResultBean>>(this) {
            @Override
            public void onSuccess(ApiResponse<CodeResultBean> data) {
                DialogUtils.dismissCurrentDialog();
                // The countdown starts only when the server result is true; a false result just
                // closes the dialog with no message.
                if (data.data.isResult()) {
                    emailCountDown.startCountdown(tvSendEmailCode, 60, getString(R.string.again_get));
                }
            }

            @Override
            public void onError(int error, String msg) {
                super.onError(error, msg);
                DialogUtils.dismissCurrentDialog();
            }
        });
    }

    /**
     * 发送短信验证码
     */
    public void sendSmsCode(String type) {
        DialogUtils.showLoadingDialog(this);
        VerifyCodeApi.sendMobileCodeByLogin(type, "10",new ErrorHandlingCallback<ApiResponse<CodeResultBean>>(this) {
            @Override
            public void onSuccess(ApiResponse<CodeResultBean> data) {
                DialogUtils.dismissCurrentDialog();
                if (data.data.isResult()) {
                    // For either type the countdown runs on the SMS send link, tvSendSmsCode.
                    smsCountDown.startCountdown(tvSendSmsCode, 60, getString(R.string.again_get));
                    // After a type "0" send the phone link is greyed and made unclickable until a
                    // CodeSendLoseBean for "SMS" restores it.
                    if (type.equals("0")) {
                        tvSendPhoneCode.setTextColor(ContextCompat.getColor(CheckUserCodeActivity.this, R.color.color_AEB5BE));
                        tvSendPhoneCode.setClickable(false);
                        ToastUtils3.showToastThrottled(getString(R.string.congratulations_msg));
                    }
                }
            }

            @Override
            public void onError(int error, String msg) {
                super.onError(error, msg);
                DialogUtils.dismissCurrentDialog();
            }
        });
    }

    /**
     * 提交验证码
     */
    public void submitCodes() {
        DialogUtils.showLoadingDialog(this);
        UserAccountApi.closeOtpAuthStep1(edEmailCode.getText().toString(), edSmsCode.getText().toString(),new ErrorHandlingCallback<ApiResponse<PushTicketBean>>(this) {
            @Override
            public void onSuccess(ApiResponse<PushTicketBean> data) {
                DialogUtils.dismissCurrentDialog();
                String ticket = data.data.getTicket();
                // Registered so CloseGoogleAuthActivity can finish this screen once closing
                // succeeds; until then it stays open underneath.
                ActivityStackManager.getInstance().addToActivityStack(CheckUserCodeActivity.this);
                Intent intent = new Intent(CheckUserCodeActivity.this, CloseGoogleAuthActivity.class);
                intent.putExtra("ticket", ticket);
                startActivity(intent);
            }

            @Override
            public void onError(int error, String msg) {
                super.onError(error, msg);
                // Clearing both fields fires afterTextChanged, which disables the button until new
                // codes are typed.
                edSmsCode.setText("");
                edEmailCode.setText("");
                DialogUtils.dismissCurrentDialog();
            }
        });
    }

    public void setupContactInfo(String mobile, String email) {
        // The checks form an else-if chain, so when both extras are empty only the phone section
        // is hidden and the mode becomes 0.
        if (TextUtils.isEmpty(mobile)) {
            hidePhoneVerification(0);
        } else if (TextUtils.isEmpty(email)) {
            hideEmailVerification(1);
        }
        tvPhoneInfo.setText(mobile);
        tvEmailInfo.setText(email);
        emailCountDown = new SendCodeTimer("Email");
        smsCountDown = new SendCodeTimer("SMS");
    }

    /**
     * Hides the phone row, its companion view and the phone info text, and stores the mode it is
     * given; the SMS field is then no longer checked in mode 0.
     */
    public void hidePhoneVerification(int verifyMode) {
        rlLayoutPhone.setVisibility(View.GONE);
        vLayoutPhone.setVisibility(View.GONE);
        tvPhoneInfo.setVisibility(View.GONE);
        this.verifyMode = verifyMode;
    }

    /**
     * Mirror of hidePhoneVerification for the email section; the email field is no longer checked
     * in mode 1.
     */
    public void hideEmailVerification(int verifyMode) {
        rlLayoutEmail.setVisibility(View.GONE);
        vLayoutEmail.setVisibility(View.GONE);
        tvEmailInfo.setVisibility(View.GONE);
        this.verifyMode = verifyMode;
    }
}
