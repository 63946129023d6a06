/*
 * Collects a new login password and its repeat. When the launching intent asks for it, it also
 * collects a one-time code. These are sent with the ticket from the intent to the
 * reset-login-password API. initData reads the intent and shows or hides the code row. On every
 * edit of the three inputs, afterTextChanged recomputes from the field lengths whether the finish
 * button is enabled. Clicks arrive through onViewClicked: paste fills the code field from the
 * clipboard after a format check, and finish runs checkPassword before submitReset. On success it
 * asks ActivityStackManager to finish ForgetLoginActivity and then finishes itself.
 */
package com.ralvovel.xwallet.ui.login;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.CodeResultBean;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.EmailUtils;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.ToastUtils3;
import com.ralvovel.xwallet.view.ClearEditText;

import network.http.client.core.result.ApiResponse;

public class ForgetLoginPasswordActivity extends BaseAppCompatActivity implements TextWatcher {

    ClearEditText etLoginPass;
    ClearEditText etLoginPassAgain;
    TextView tvPaste;
    EditText et2faCode;
    Button btSettingPassFinish;
    TextView tv2faInfo;
    RelativeLayout rlLayout2faCode;
    View vLine2faCode;
    /**
     * Starts false, so the finish button is disabled until afterTextChanged sees the required
     * fields filled.
     */
    private boolean canSubmit;
    private String ticket;
    /**
     * A value of 0 hides the code row and leaves the code out of the enable rule. Any other value
     * shows the row, but afterTextChanged adds the code-length requirement only for exactly 1.
     */
    private int verifyOtpMode = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_login_password;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.forget_login_title));
        // This activity is the one watcher for all three fields, because the enable rule depends
        // on all of them at once.
        etLoginPass.addTextChangedListener(this);
        etLoginPassAgain.addTextChangedListener(this);
        et2faCode.addTextChangedListener(this);
        btSettingPassFinish.setEnabled(canSubmit);
        etLoginPass.setFocusable(true);
        etLoginPass.setFocusableInTouchMode(true);
        etLoginPass.requestFocus();
    }

    /**
     * Only the first clip item is read. Its text must pass EmailUtils.isValidOtpCode, otherwise a
     * toast is shown and the code field stays unchanged.
     */
    public void pasteFromClipboard(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (!clipboard.hasPrimaryClip()) {
            ToastUtils3.showToastThrottled(getString(R.string.forget_login_password_toast_5));
            return;
        }
        ClipData clipData = clipboard.getPrimaryClip();
        // getText returns null for a clip item that holds no text, such as a URI or intent, and
        // that case falls through to the invalid-code toast.
        CharSequence clipText = clipData.getItemAt(0).getText();
        String pasteText = clipText == null ? null : clipText.toString();
        if (pasteText != null && EmailUtils.isValidOtpCode(pasteText)) {
            et2faCode.setText(pasteText);
            et2faCode.setSelection(et2faCode.getText().length());
        } else {
            ToastUtils3.showToastThrottled(getString(R.string.forget_login_password_toast_6));
        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (null != intent) {
            ticket = intent.getStringExtra("ticket");
            // If the extra is missing it defaults to 0, the mode without a code.
            verifyOtpMode = intent.getIntExtra("isVerifyOtp", 0);
        }
        if (verifyOtpMode == 0) {
            tv2faInfo.setVisibility(View.GONE);
            rlLayout2faCode.setVisibility(View.GONE);
            vLine2faCode.setVisibility(View.GONE);
        } else {
            tv2faInfo.setVisibility(View.VISIBLE);
            rlLayout2faCode.setVisibility(View.VISIBLE);
            vLine2faCode.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only emptiness and length are checked here; matching and strength wait for checkPassword
        // at click time. Example: in mode 1 with both passwords typed and the code "12345", the
        // third test fails and the button stays disabled. A sixth character enables it.
        if (verifyOtpMode == 1) {
            if (etLoginPass.getText().toString().length() < 1) {
                canSubmit = false;
            } else if (etLoginPassAgain.getText().length() < 1) {
                canSubmit = false;
            } else if (et2faCode.getText().length() < 6) {
                canSubmit = false;
            } else {
                canSubmit = true;
            }
        } else {
            if (etLoginPass.getText().toString().length() < 1) {
                canSubmit = false;
            } else if (etLoginPassAgain.getText().length() < 1) {
                canSubmit = false;
            } else {
                canSubmit = true;
            }
        }
        btSettingPassFinish.setEnabled(canSubmit);
    }

    /**
     * The loading dialog is dismissed by both callbacks. On error, the base callback's onError
     * runs before the dismissal.
     */
    public void submitReset() {
        DialogUtils.showLoadingDialog(this);
        ServerApi.resetLoginPassword(et2faCode.getText().toString(), etLoginPass.getText().toString(), ticket, new ErrorHandlingCallback<ApiResponse<CodeResultBean>>(this) {
            @Override
            public void onError(int error, String msg) {
                super.onError(error, msg);
                DialogUtils.dismissCurrentDialog();
            }

            @Override
            public void onSuccess(ApiResponse<CodeResultBean> response) {
                DialogUtils.dismissCurrentDialog();
                // ForgetLoginActivity is finished through the stack manager before this screen
                // finishes, so neither screen of the flow stays open after a successful reset.
                ActivityStackManager.getInstance().finishActivitiesOfClass(ForgetLoginActivity.class);
                ForgetLoginPasswordActivity.this.finish();
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_paste:
                pasteFromClipboard(this);
                break;
            case R.id.bt_setting_pass_finish:
                // The button is enabled only once the fields are non-empty, yet checkPassword
                // tests emptiness again along with its stricter rules.
                if (checkPassword(etLoginPass.getText().toString(), etLoginPassAgain.getText().toString())) {
                    submitReset();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Tests run in a fixed order and only the first failure shows a toast: empty, shorter than 8,
     * mismatch, then EmailUtils.isValidPassword. Example: "abc1234" typed twice fails on its
     * length of 7 before the later tests run. The last test uses verifyPassword, which by then
     * equals password.
     */
    private boolean checkPassword(String password, String verifyPassword) {
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(verifyPassword)) {
            showToast(getString(R.string.forget_login_password_toast_2));
            return false;
        } else if (password.length() < 8) {
            showToast(getString(R.string.forget_login_password_toast));
            return false;
        } else if (!password.equals(verifyPassword)) {
            showToast(getString(R.string.forget_login_password_toast_3));
            return false;
        } else if (!EmailUtils.isValidPassword(verifyPassword)) {
            showToast(getString(R.string.forget_login_password_toast_4));
            return false;
        } else {
            return true;
        }
    }

}
