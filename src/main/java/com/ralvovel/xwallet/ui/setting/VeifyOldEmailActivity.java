/*
 * Runs the first step of changing the account email, where the user proves access to the current
 * address before choosing a new one. It shows the stored email masked, asks the server to send a
 * code to it, and enables Next only while the code field has text. A successful check opens
 * EmailSettingNewActivity with the entered code as oldEmailCode, and the other link opens
 * ForgetOldMobileActivity with emailTag set to email. The activity adds itself to
 * ActivityStackManager; sendCodeTimer, created in initView, drives the resend countdown and is
 * reset in onDestroy.
 */
package com.ralvovel.xwallet.ui.setting;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrator.mewconnect.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.ui.setting.phonesetting.ForgetOldMobileActivity;
import com.ralvovel.xwallet.utils.SendCodeTimer;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.MaskUtils;

import butterknife.BindView;
import butterknife.OnClick;

import network.http.client.core.result.ApiResponse;

public class VeifyOldEmailActivity extends BaseAppCompatActivity {

    /**
     * Read in initData; while it is null both the send and verify actions return without a
     * request.
     */
    private LoginBean loginBean;
    private SendCodeTimer sendCodeTimer;

    @BindView(R.id.tv_oldemail)
    TextView tvOldEmail;

    @BindView(R.id.et_emailcode)
    EditText etEmailCode;

    @BindView(R.id.tv_sendemailcode)
    TextView tvSendEmailCode;

    @BindView(R.id.tv_oldEmailEnable)
    TextView tv_oldEmailEnable;

    @BindView(R.id.bt_email_next)
    Button btEmailNext;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_old_email;
    }

    @Override
    protected void initData() {
        this.loginBean = AppPreferences.requireInstance().getLoginBean();
        if (loginBean != null) {
            // With no stored record the old-email text is left unset.
            tvOldEmail.setText(MaskUtils.maskEmail(loginBean.getEmail()));
        }
    }

    @Override
    protected void initView() {
        this.setTitle(R.string.txt_email_setting_title);
        ActivityStackManager.getInstance().addToActivityStack(this);

        etEmailCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The watcher tests the untrimmed text, so spaces alone enable Next;
                // verifyOldEmailCode trims first and then stops, e.g. "  " becomes empty and no
                // request is sent.
                if (!TextUtils.isEmpty(etEmailCode.getText().toString())) {
                    setNextEnabled(true);
                } else {
                    setNextEnabled(false);
                }
            }
        });
        sendCodeTimer = new SendCodeTimer("Email", false);

        showSoftInputFromWindow(etEmailCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initView has created the timer.
        if (sendCodeTimer != null) sendCodeTimer.resetCountdown();
    }


    @OnClick({R.id.tv_sendemailcode, R.id.tv_oldEmailEnable, R.id.bt_email_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sendemailcode:  //发送邮箱验证码
                sendEmailCode();
                break;
            case R.id.tv_oldEmailEnable:   //无法使用旧邮箱
                Intent intent = new Intent(this, ForgetOldMobileActivity.class);
                intent.putExtra("emailTag", "email");
                startActivity(intent);
                break;
            case R.id.bt_email_next:      //验证老邮箱验证码
                verifyOldEmailCode();
                break;
        }
    }

    private void verifyOldEmailCode() {
        // The trimmed code is sent to the server and, on success, passed on unchanged to the next
        // screen.
        String code = etEmailCode.getText().toString().trim();

        if (loginBean == null) return;
        if (TextUtils.isEmpty(code)) return;

        DialogUtils.showLoadingDialog(this);
        ServerApi.verifyEmailCode(loginBean.getEmail(), code, new ErrorHandlingCallback<ApiResponse<Boolean>>(this) {
            @Override
            public void onError(int code, String error) {
                // Both requests close the loading dialog on either outcome, and their errors also
                // go to ErrorConfig with the error code.
                super.onError(code, error);
                DialogUtils.dismissCurrentDialog();
                ErrorConfig.setResultInfo(code);
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> data) {
                DialogUtils.dismissCurrentDialog();
                Intent intent = new Intent(VeifyOldEmailActivity.this.context, EmailSettingNewActivity.class);
                intent.putExtra("oldEmailCode", code);
                startActivity(intent);
            }
        });
    }

    private void sendEmailCode() {
        if (loginBean == null) return;
        DialogUtils.showLoadingDialog(this);

        ServerApi.getEmailCode(loginBean.getEmail(), new ErrorHandlingCallback<ApiResponse<Boolean>>(this) {
            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                DialogUtils.dismissCurrentDialog();
                ErrorConfig.setResultInfo(code);
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> data) {
                DialogUtils.dismissCurrentDialog();
                // The countdown starts only after the server accepts the send request, with a
                // count of 60 and the get-code text shown on the send view.
                sendCodeTimer.startCountdown(tvSendEmailCode, 60, getString(R.string.txt_get_sms_code));
            }
        });

    }

    /**
     * Keeps Next in step with the code field: enabled when it has text, disabled when it is empty.
     */
    private void setNextEnabled(boolean enabled) {
        if (enabled) {
            btEmailNext.setEnabled(true);
        } else {
            btEmailNext.setEnabled(false);
        }
    }
}
