/*
 * Second step of switching off OTP checking: it takes the ticket from the "ticket" extra, which
 * CheckUserCodeActivity fills from closeOtpAuthStep1, and sends it with the typed code to
 * closeOtpAuthStep2. The confirm button is enabled only while the field holds six or more
 * characters. On a true result the status in preferences becomes 0, the stack manager is asked to
 * finish CheckUserCodeActivity and this screen closes; a false result shows a toast and keeps the
 * screen open for another attempt.
 */
package com.ralvovel.xwallet.ui.authgoogle;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.UserAccountApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.ResultBean;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.FastClickUtils;

import network.http.client.core.result.ApiResponse;

/**
 * 关闭谷歌验证
 */
public class CloseGoogleAuthActivity extends BaseAppCompatActivity implements TextWatcher {

    TextView tvPaste;
    EditText et2faCode;
    Button btnConfirm;
    TextView tvAccountLogin;

    /**
     * Null when the activity was started without the extra; passed unchanged to closeOtpAuthStep2.
     */
    private String ticket;
    private boolean confirmEnabled = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_close_google_auth;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            ticket = intent.getStringExtra("ticket");
        }
    }

    @Override
    protected void initView() {
        setTitle(R.string.closed_google);
        et2faCode.addTextChangedListener(this);
        // confirmEnabled starts false, so the button is disabled until afterTextChanged enables
        // it.
        btnConfirm.setEnabled(confirmEnabled);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Length only: "12345" disables the button, "123456" enables it.
        if (et2faCode.getText().length() < 6) {
            confirmEnabled = false;
        } else {
            confirmEnabled = true;
        }
        btnConfirm.setEnabled(confirmEnabled);
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_paste:
                getTextFromClip(this,et2faCode);
                break;
            case R.id.btn_confirm:
                /*防止快速点击*/
                boolean fastClick = FastClickUtils.isFastDoubleClick(R.id.btn_confirm, 500);
                if (!fastClick) {
                    verifyCode();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 验证通过进行关闭2FA操作
     */
    public void verifyCode() {
        DialogUtils.showLoadingDialog(this);
        // The code comes first and the ticket second here, while bindOtpAuth takes the ticket
        // first.
        UserAccountApi.closeOtpAuthStep2(
                et2faCode.getText().toString(),
                ticket,
                new ErrorHandlingCallback<ApiResponse<ResultBean>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<ResultBean> data) {
                        DialogUtils.dismissCurrentDialog();
                        ResultBean resultBean = data.data;
                        // This screen tests isResult(), whereas the enabling screen compares
                        // getResult() with 1.
                        if (resultBean.isResult()) {
                            //操作完成，两个界面为垫底界面，从栈中清除
                            AppPreferences.requireInstance().putValue("otpAuthStatus", 0);//关闭了otp验证
                            // Finishes the code screen that CheckUserCodeActivity put on the stack
                            // before starting this one, so closing here leaves both steps behind.
                            ActivityStackManager.getInstance().finishActivitiesOfClass(CheckUserCodeActivity.class);
                            finish();
                        } else {
                            showToast(getString(R.string.google_auth_close__failed));
                        }
                    }
                    @Override
                    public void onError(int error, String msg) {
                        // On error only the dialog is closed; the typed code stays in the field.
                        super.onError(error, msg);
                        DialogUtils.dismissCurrentDialog();
                    }
                });
    }
}
