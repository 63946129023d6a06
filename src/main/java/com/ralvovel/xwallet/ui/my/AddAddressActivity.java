/*
 * Screen for adding a withdrawal address for the currency named by the currencyUnit intent extra.
 * The address can be typed, or filled from a QR scan that needs the camera permission, which is
 * requested through EasyPermissions. The user's login record picks the verification channel: email
 * wins when both email and mobile are set. That choice decides which code row is shown, which code
 * the submit button waits for, and which send button the 60-second countdown drives. Text watchers
 * enable submit only when the address, remark, password and the chosen code are all non-empty. A
 * successful submit closes the screen.
 */
package com.ralvovel.xwallet.ui.my;

import android.Manifest;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.api.WithdrawApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.CameraUtils;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.KeyboardUtils2;
import com.ralvovel.xwallet.utils.ToastUtils3;
import com.ralvovel.xwallet.zxing.activity.CaptureActivity;

import network.http.client.core.result.ApiResponse;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class AddAddressActivity extends BaseAppCompatActivity implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    EditText et_withdrawAddress;
    EditText et_withdrawRemarksInfo;
    EditText et_withdrawPassword;
    Button btn_addWithdrawAddress;
    EditText et_withdrawPhoneCode;
    TextView tv_withdrawSendPhone;
    EditText etWithdrawEmailCode;
    TextView tvWithdrawSendEmail;
    RelativeLayout rl_addressEmail;
    RelativeLayout rl_addressPhone;
    RelativeLayout ivIconScan;
    /**
     * A single instance is reused for every send; restartCountDown cancels it and starts it again
     * rather than creating a new one.
     */
    private CodeCountDownTimer countDownTimer;
    private LoginBean userInfo;
    private String currencyUnit;
    /**
     * Copied from the login record in initView; sendPhoneCode uses this copy, not a fresh read.
     */
    private String mobile;
    /**
     * Created during construction, so delayed tasks posted here run on the thread that built the
     * activity.
     */
    private final Handler handler = new Handler();

    /**
     * The same array is used both to check the permission and to request it, so the two stay in
     * step.
     */
    private static final String[] cameraPermissions = new String[]{Manifest.permission.CAMERA};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addaddress;
    }

    @Override
    protected void initView() {
        currencyUnit = getIntent().getStringExtra("currencyUnit");
        // Read once here. The click handler, the watcher and the timer all read email and mobile
        // from this object later, so they agree on the channel.
        userInfo = AppPreferences.requireInstance().getLoginBean();
        mobile = userInfo.getMobile();
        // Runs for 60000 ms with ticks every 1000 ms. The text uses integer seconds, so about
        // 60000 ms left shows "60s" and 42800 ms shows "42s".
        countDownTimer = new CodeCountDownTimer(60000, 1000);
        hideKeyboardDelayed();
        setTitle(getString(R.string.add_withdraw_address));
        String addressHint = String.format(getResources().getString(R.string.withdraw_hint_add_address), currencyUnit);
        et_withdrawAddress.setHint(addressHint);
        // If neither email nor mobile is set, neither branch runs, the rows keep their layout
        // visibility, and the watcher never changes the submit button.
        if (!TextUtils.isEmpty(userInfo.getEmail())) {
            etWithdrawEmailCode.setHint(getString(R.string.hint_input_send_code));
            rl_addressEmail.setVisibility(View.VISIBLE);
            rl_addressPhone.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(userInfo.getMobile())) {
            et_withdrawPhoneCode.setHint(getString(R.string.input_code));
            rl_addressEmail.setVisibility(View.GONE);
            rl_addressPhone.setVisibility(View.VISIBLE);
        }
        // The same watcher logic goes on all five fields; it rereads every field, so an edit to
        // any one of them re-checks the whole form.
        et_withdrawAddress.addTextChangedListener(new InputWatcher());
        et_withdrawRemarksInfo.addTextChangedListener(new InputWatcher());
        et_withdrawPassword.addTextChangedListener(new InputWatcher());
        et_withdrawPhoneCode.addTextChangedListener(new InputWatcher());
        etWithdrawEmailCode.addTextChangedListener(new InputWatcher());
        // Replaces the plain hint set above with the same text at an absolute 16 dp size; true
        // means the size is in density-independent pixels.
        SpannableString ss = new SpannableString(addressHint);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(16, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        et_withdrawAddress.setHint(new SpannedString(ss));
    }

    private void cancelCountDown() {
        // Guards against a call before initView has created the timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so no further tick writes to the send buttons after the
        // screen is gone.
        cancelCountDown();
        super.onDestroy();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // scan qrcode
        if (requestCode == 2) {
            if (resultCode == CaptureActivity.RESULT_CODE_QR_SCAN) {
                // The scanner returns the decoded text under the qr_scan_result extra. Setting the
                // selection to its length puts the cursor after the pasted address.
                String scanResult = data.getExtras().getString("qr_scan_result");
                et_withdrawAddress.setText(scanResult);
                et_withdrawAddress.setSelection(scanResult.length());
            }
        }
    }

    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_scan:
                openScan();
                break;
            case R.id.btn_addWithdrawAddress:
                String emailCode = etWithdrawEmailCode.getText().toString().trim();
                String phoneCode = et_withdrawPhoneCode.getText().toString();
                // Uses the same email-first rule as initView and sends only the active channel's
                // code, with an empty string for the other.
                if (!TextUtils.isEmpty(userInfo.getEmail())) {
                    submitWithdraw(emailCode, "");
                } else if (!TextUtils.isEmpty(userInfo.getMobile())) {
                    submitWithdraw("", phoneCode);
                }
                break;
            case R.id.tv_withdrawSendEmail:
                sendEmailCode();
                break;
            case R.id.tv_withdrawSendPhone:
                sendPhoneCode();
                break;
        }
    }

    /**
     * Does nothing without an email. Otherwise it shows a loading dialog until the server replies,
     * then starts the countdown on success or cancels it on error.
     */
    private void sendEmailCode() {
        if (TextUtils.isEmpty(userInfo.getEmail())) {
            return;
        }
        DialogUtils.showLoadingDialog(this);
        ServerApi.getEmailCode(userInfo.getEmail(), new ErrorHandlingCallback<ApiResponse<Boolean>>(context) {
            @Override
            public void onError(int errno, String errmsg) {
                super.onError(errno, errmsg);
                DialogUtils.dismissCurrentDialog();
                cancelCountDown();
                ErrorConfig.setResultInfo(errno);
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> res) {
                DialogUtils.dismissCurrentDialog();
                // The timer's ticks disable the email send button and show the seconds left until
                // onFinish re-enables it.
                restartCountDown();
            }
        });
    }

    /**
     * Mirrors sendEmailCode for the phone channel, using the cached mobile number.
     */
    private void sendPhoneCode() {
        if (TextUtils.isEmpty(mobile)) {
            return;
        }
        DialogUtils.showLoadingDialog(context);
        ServerApi.getMobileCode(mobile, new ErrorHandlingCallback<ApiResponse<Boolean>>(this) {
            @Override
            public void onError(int errno, String errmsg) {
                super.onError(errno, errmsg);
                ErrorConfig.setResultInfo(errno);
                DialogUtils.dismissCurrentDialog();
                cancelCountDown();
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> res) {
                DialogUtils.dismissCurrentDialog();
                restartCountDown();
            }
        });
    }

    private void hideKeyboardDelayed() {
        // After 200 ms, toggles the soft keyboard through KeyboardUtils2; it is called once from
        // initView.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils2.toggleKeyboard(context);
            }
        }, 200);
    }

    /**
     * Only afterTextChanged does any work; the other two callbacks are required by TextWatcher and
     * left empty.
     */
    private class InputWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads every field instead of the edited Editable s, so one class can serve all five
            // fields.
            String address = et_withdrawAddress.getText().toString();
            String remaksInfo = et_withdrawRemarksInfo.getText().toString();
            String password = et_withdrawPassword.getText().toString();
            String phoneCode = et_withdrawPhoneCode.getText().toString();
            String emailCode = etWithdrawEmailCode.getText().toString().trim();
            // For an email account with address, remark and password filled but an email code of "
            // ", the trimmed code is empty, so the button stays disabled.
            if (!TextUtils.isEmpty(userInfo.getEmail())) {
                if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(remaksInfo) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(emailCode)) {
                    setSubmitEnabled(true);
                } else {
                    setSubmitEnabled(false);
                }
            } else if (!TextUtils.isEmpty(userInfo.getMobile())) {
                if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(remaksInfo) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(phoneCode)) {
                    setSubmitEnabled(true);
                } else {
                    setSubmitEnabled(false);
                }
            }
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        // With "never ask again" ticked, the system no longer shows the permission prompt, so the
        // only way forward is the app settings screen this dialog opens.
        DebugLogger.logWarn("onPermissionsDenied:" + requestCode + ":" + list.size());
        // (Optional) Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions lets it call onPermissionsGranted or onPermissionsDenied
        // and re-run the method annotated with the matching request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {

    }

    /**
     * EasyPermissions calls this again once every permission for request 123 is granted, so 123
     * must match the code passed to requestPermissions below.
     */
    @AfterPermissionGranted(123)
    public void openScan() {
        if (hasCameraPermission()) {
            // Even with the permission granted, the camera may be unavailable; in that case a
            // short toast appears and no scan starts.
            if (CameraUtils.isCameraAvailable())
                startActivityForResult(new Intent(context, CaptureActivity.class), 2);
            else
                Toast.makeText(context, getString(R.string.open_camera_failure), Toast.LENGTH_SHORT).show();
        } else {
            // Fills the rationale template with the camera permission name before asking for the
            // permission.
            EasyPermissions.requestPermissions(this, String.format(getResources().getString(R.string.permission_denied_tips), getResources().getString(R.string.camera_permission)), 123, cameraPermissions);
        }
    }

    private boolean hasCameraPermission() {
        return EasyPermissions.hasPermissions(this, cameraPermissions);
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
    }

    @Override
    public void onRationaleDenied(int requestCode) {
    }

    /**
     * Returns silently when a field is empty, since the watcher normally keeps the button disabled
     * then. A remark over 50 characters shows a throttled toast instead; for example, a
     * 51-character remark never reaches the server.
     */
    private void submitWithdraw(String emailCode, String phoneCode) {
        String address = et_withdrawAddress.getText().toString();
        String remaksInfo = et_withdrawRemarksInfo.getText().toString();
        String password = et_withdrawPassword.getText().toString();
        if (TextUtils.isEmpty(address)) {
            return;
        } else if (TextUtils.isEmpty(remaksInfo)) {
            return;
        } else if (TextUtils.isEmpty(password)) {
            return;
        } else {
            if (remaksInfo.length() > 50) {
                ToastUtils3.showToastThrottled(getString(R.string.address_remark_too_long));
                return;
            }
            DialogUtils.showLoadingDialog(context);
            // Both codes are sent; the caller leaves the code of the unused channel empty.
            WithdrawApi.addWithdrawAddress(address, remaksInfo, password, emailCode, phoneCode, currencyUnit, new ErrorHandlingCallback<ApiResponse<Boolean>>(context) {
                @Override
                public void onError(int errno, String errmsg) {
                    // On error the screen stays open and ErrorConfig receives the error number;
                    // the loading dialog is dismissed on both outcomes.
                    super.onError(errno, errmsg);
                    ErrorConfig.setResultInfo(errno);
                    DialogUtils.dismissCurrentDialog();
                }

                @Override
                public void onSuccess(ApiResponse<Boolean> res) {
                    DialogUtils.dismissCurrentDialog();
                    // Closing the screen on success returns the user to the screen that opened it.
                    finish();
                }
            });
        }
    }

    private void setSubmitEnabled(boolean enabled) {
        if (enabled) {
            btn_addWithdrawAddress.setEnabled(true);
        } else {
            btn_addWithdrawAddress.setEnabled(false);
        }
    }

    /**
     * Cancelling first makes a send during a running countdown start again from the full 60
     * seconds.
     */
    private void restartCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.start();
        }
    }

    /**
     * Inner class so it can reach the send buttons and userInfo of the enclosing activity.
     */
    private class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Picks the button with the same email-first rule as initView and keeps it disabled
            // while the countdown runs.
            if (!TextUtils.isEmpty(userInfo.getEmail())) {
                tvWithdrawSendEmail.setText((millisUntilFinished / 1000) + "s");
                tvWithdrawSendEmail.setEnabled(false);
            } else if (!TextUtils.isEmpty(userInfo.getMobile())) {
                tv_withdrawSendPhone.setText((millisUntilFinished / 1000) + "s");
                tv_withdrawSendPhone.setEnabled(false);
            }
        }

        @Override
        public void onFinish() {
            // Restores the send label, underline and enabled state once the full minute has
            // passed.
            if (!TextUtils.isEmpty(userInfo.getEmail())) {
                tvWithdrawSendEmail.setEnabled(true);
                tvWithdrawSendEmail.setText(getString(R.string.get_auth_code));
                tvWithdrawSendEmail.getPaint().setUnderlineText(true);
            } else if (!TextUtils.isEmpty(userInfo.getMobile())) {
                tv_withdrawSendPhone.setEnabled(true);
                tv_withdrawSendPhone.setText(getString(R.string.get_auth_code));
                tv_withdrawSendPhone.getPaint().setUnderlineText(true);
            }
        }
    }
}
