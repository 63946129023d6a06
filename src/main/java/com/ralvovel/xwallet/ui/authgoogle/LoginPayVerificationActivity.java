/*
 * Asks the signed-in user for SMS and/or email codes, then fetches a QR bean and opens
 * LinkGeActivity with it. initData reads the saved LoginBean; loadAccountInfo hides the missing
 * contact section and sets loginType. afterTextChanged uses loginType to decide which code fields
 * must be filled before confirm is enabled. The send buttons call sendSmsCode or sendEmailCode,
 * which start a SendCodeTimer countdown when the server reports success. The activity registers
 * with EventBus in onStart and unregisters in onDestroy; in between, CodeSendLoseBean events
 * re-enable the phone-code button. onDestroy also cancels both timers created in initData.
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
import com.ralvovel.xwallet.bean.GetQRBarcodeBean;
import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.FastClickUtils;
import com.ralvovel.xwallet.utils.MaskUtils;
import com.ralvovel.xwallet.utils.PhoneUtils;
import com.ralvovel.xwallet.utils.SendCodeTimer;
import com.ralvovel.xwallet.utils.ToastUtils3;

import network.http.client.core.result.ApiResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginPayVerificationActivity extends BaseAppCompatActivity implements TextWatcher {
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

    /**
     * Recomputed on every edit of either code field and copied straight into the confirm button's
     * enabled state.
     */
    private boolean canConfirm;
    // 0 仅邮箱 1 仅手机 2 两者
    private int loginType = 2;
    /**
     * The timer subscriptions are kept so each onNext can dispose its own subscription after
     * firing.
     */
    private Disposable hideKeyboardDisposable;
    private Disposable showKeyboardDisposable;
    private SendCodeTimer emailCountDown;
    private SendCodeTimer smsCountDown;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_pay_verification;
    }

    @Override
    protected void initData() {
        setTitle(getString(R.string.login_pay_verification_title));

        emailCountDown = new SendCodeTimer("Email");
        smsCountDown = new SendCodeTimer("SMS");
        // With a null bean, loadAccountInfo is skipped, so both sections stay visible and both
        // codes are required.
        LoginBean loginBean = AppPreferences.requireInstance().getLoginBean();
        if (loginBean != null) {
            loadAccountInfo(loginBean.getMobile(), loginBean.getEmail(), loginBean.getMobileNumLength());
        }
        edSmsCode.addTextChangedListener(this);
        edEmailCode.addTextChangedListener(this);
        // Confirm stays disabled until afterTextChanged finds the required fields filled.
        btnConfirm.setEnabled(false);
        showKeyboardDelayed();
    }

    @Override
    protected void initView() {
        ActivityStackManager.getInstance().addToActivityStack(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example: with loginType 1, SMS "123456" and an empty email field, confirm is enabled.
        // With loginType 2 the same input leaves it disabled.
        if (loginType == 0) {
            if (TextUtils.isEmpty(edEmailCode.getText())) {
                canConfirm = false;
            } else {
                canConfirm = true;
            }
        } else if (loginType == 1) {
            if (TextUtils.isEmpty(edSmsCode.getText())) {
                canConfirm = false;
            } else {
                canConfirm = true;
            }
        } else {
            if (TextUtils.isEmpty(edSmsCode.getText())) {
                canConfirm = false;
            } else if (TextUtils.isEmpty(edEmailCode.getText())) {
                canConfirm = false;
            } else {
                canConfirm = true;
            }
        }
        btnConfirm.setEnabled(canConfirm);
    }

    public void submitVerification() {
        DialogUtils.showBlockingDialog(this);
        // Both field texts are always sent; a hidden section's field is empty, so loginType 0
        // sends "" as the SMS code.
        UserAccountApi.getQRBarcode(edEmailCode.getText().toString(), edSmsCode.getText().toString(),
                new ErrorHandlingCallback<ApiResponse<GetQRBarcodeBean>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<GetQRBarcodeBean> result) {
                        DialogUtils.dismissCurrentDialog();
                        hideKeyboardDelayed();
                        // The bean travels as a serializable extra under the key LinkGeActivity
                        // reads in its initData.
                        GetQRBarcodeBean qrBarcodeBean = result.data;
                        ActivityStackManager.getInstance().addToActivityStack(LoginPayVerificationActivity.this);
                        Intent intent = new Intent(LoginPayVerificationActivity.this, LinkGeActivity.class);
                        intent.putExtra("getGrbarCode", qrBarcodeBean);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        super.onError(errorCode, errorMessage);
                        // Each setText fires afterTextChanged, so clearing the fields also
                        // disables confirm again.
                        edSmsCode.setText("");
                        edEmailCode.setText("");
                        DialogUtils.dismissCurrentDialog();
                    }
                });
    }

    public void showKeyboardDelayed() {
        // Waits 150 ms on the io scheduler and delivers on the main thread, where showSoftKeyboard
        // touches the view system.
        Observable.timer(150L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showKeyboardDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        showSoftKeyboard();
                        // The timer emits only once, so disposing after the first tick just
                        // releases the subscription early.
                        if (showKeyboardDisposable != null && !showKeyboardDisposable.isDisposed()) {
                            showKeyboardDisposable.dispose();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void hideKeyboardDelayed() {
        Observable.timer(150L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        hideKeyboardDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        hideSoftKeyboard();
                        if (hideKeyboardDisposable != null && !hideKeyboardDisposable.isDisposed()) {
                            hideKeyboardDisposable.dispose();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onStart; unregistering here keeps events from reaching a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        emailCountDown.cancelTimer();
        smsCountDown.cancelTimer();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check matters because onStart runs again when the user returns from
        // LinkGeActivity, and EventBus rejects a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The two SMS buttons differ only in the type they send: "1" here, "0" for
            // tv_send_phone_code. Each has its own 500 ms fast-click key.
            case R.id.tv_send_sms_code:
                // 发送短信
                if (!FastClickUtils.isFastDoubleClick(R.id.tv_send_sms_code, 500L)) {
                    sendSmsCode("1");
                }
                break;
            case R.id.tv_send_phone_code:
                if (!FastClickUtils.isFastDoubleClick(R.id.tv_send_phone_code, 500L)) {
                    sendSmsCode("0");
                }
                break;
            case R.id.tv_send_email_code:
                // 发送邮件
                if (!FastClickUtils.isFastDoubleClick(R.id.tv_send_email_code, 500L)) {
                    sendEmailCode();
                }
                break;
            case R.id.btn_confirm:
                if (!FastClickUtils.isFastDoubleClick(R.id.btn_confirm, 500L)) {
                    submitVerification();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPhoneCode(CodeSendLoseBean loseBean) {
        // Only the "SMS" lose code is handled. It makes the phone-code button visible, green and
        // clickable again, undoing what sendSmsCode does for type "0".
        String loseCode = (String) loseBean.getLoseCode();
        if (loseCode.equals("SMS")) {
            if (tvSendPhoneCode.getVisibility() == View.GONE) {
                tvSendPhoneCode.setVisibility(View.VISIBLE);
            }
            tvSendPhoneCode.setTextColor(ContextCompat.getColor(this,R.color.green));
            tvSendPhoneCode.setClickable(true);
        }
    }

    public void sendSmsCode(final String type) {
        DialogUtils.showBlockingDialog(this);
        // The literal "2" is passed through unchanged; the email request passes the same value.
        VerifyCodeApi.sendMobileCodeByLogin(type, "2", new ErrorHandlingCallback<ApiResponse<CodeResultBean>>(this) {
            @Override
            public void onSuccess(ApiResponse<CodeResultBean> result) {
                DialogUtils.dismissCurrentDialog();
                CodeResultBean bean = result.data;
                // When isResult is false, the dialog is dismissed but no countdown starts and no
                // message is shown.
                if (bean.isResult()) {
                    // The countdown always runs on tvSendSmsCode, even for type "0". That type
                    // also greys out and locks the phone-code button until a CodeSendLoseBean
                    // event arrives.
                    smsCountDown.startCountdown(tvSendSmsCode, 60, getString(R.string.login_pay_verification_text));
                    if (type.equals("0")) {
                        tvSendPhoneCode.setTextColor(ContextCompat.getColor(LoginPayVerificationActivity.this,R.color.login_pay_verification_send_phone_code));
                        tvSendPhoneCode.setClickable(false);
                        ToastUtils3.showToastThrottled(getString(R.string.login_pay_verification_toast));
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
                DialogUtils.dismissCurrentDialog();
            }
        });
    }

    public void sendEmailCode() {
        DialogUtils.showBlockingDialog(this);
        VerifyCodeApi.sendEmailCodeByLogin("2", new ErrorHandlingCallback<ApiResponse<CodeResultBean>>(this) {
            @Override
            public void onSuccess(ApiResponse<CodeResultBean> result) {
                DialogUtils.dismissCurrentDialog();
                CodeResultBean bean = result.data;
                // The email countdown uses its own timer, so SMS and email countdowns can run at
                // the same time.
                if (bean.isResult()) {
                    emailCountDown.startCountdown(tvSendEmailCode, 60, getString(R.string.login_pay_verification_text));
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
                DialogUtils.dismissCurrentDialog();
            }
        });
    }

    public void loadAccountInfo(String mobile, String mail, String mobileLen) {
        // An empty mobile selects email-only mode (0) whatever the email holds. The email branch
        // is checked only when a mobile exists.
        if (TextUtils.isEmpty(mobile)) {
            rlLayoutPhone.setVisibility(View.GONE);
            vLayoutPhone.setVisibility(View.GONE);
            tvPhoneInfo.setVisibility(View.GONE);
            loginType = 0;
        } else if (TextUtils.isEmpty(mail)) {
            loginType = 1;
            rlLayoutEmail.setVisibility(View.GONE);
            vLayoutEmail.setVisibility(View.GONE);
            tvEmailInfo.setVisibility(View.GONE);
        }
        // A missing length becomes "0" before it reaches PhoneUtils.maskMiddle.
        if (TextUtils.isEmpty(mobileLen)) {
            mobileLen = "0";
        }
        // Masking runs for both values even when their section was just hidden, so a hidden view
        // still gets text.
        tvPhoneInfo.setText(PhoneUtils.maskMiddle(mobile, mobileLen));
        tvEmailInfo.setText(MaskUtils.maskEmail(mail));
    }
}
