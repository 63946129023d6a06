/*
 * Shows the safety center: switches for a gesture lock, fingerprint protection and two-factor
 * authentication, plus rows leading to the login and payment password screens. Each switch is
 * driven from stored state: DiskCache for the gesture pattern, PreferenceUtils for the fingerprint
 * flag and AppPreferences for otpAuthStatus. Fingerprint and two-factor taps are turned back at
 * once, and stored state changes only after a later dialog or activity succeeds. Turning
 * fingerprint on runs a chain of a tip dialog, a payment password dialog whose input is hashed, a
 * server check of that hash and then the fingerprint setup dialog. The gesture lock and
 * fingerprint block each other, and the switches are resynced in onRestart, onResume and when the
 * safety info arrives.
 */
package com.ralvovel.xwallet.ui.setting.safetycentersetting;

import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;

import com.ralrator.mewconnect.R;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.bean.UserSafeInfoBean;
import com.ralvovel.xwallet.ui.authgoogle.CheckUserCodeActivity;
import com.ralvovel.xwallet.ui.authgoogle.LoginPayVerificationActivity;
import com.ralvovel.xwallet.ui.fingerprint.BioProtectTipDialogFragment;
import com.ralvovel.xwallet.ui.fingerprint.PassWordDialogFragment;
import com.ralvovel.xwallet.ui.fingerprint.SettingFingerprintDialogFragment;
import com.ralvovel.xwallet.ui.fingerprint.TipsDialogFragment;
import com.ralvovel.xwallet.ui.setting.CreateGestureActivity;
import com.ralvovel.xwallet.ui.setting.GestureLoginActivity;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.DiskCache;
import com.ralvovel.xwallet.utils.FingerprintUtils2;
import com.ralvovel.xwallet.utils.Md5Utils;
import com.ralvovel.xwallet.utils.PreferenceUtils;
import com.ralvovel.xwallet.utils.ToastUtils;
import com.ralvovel.xwallet.view.Open2FADialog;

import network.http.client.core.result.ApiResponse;

public class SafetyCenterSettingActivity extends BaseAppCompatActivity {


    RelativeLayout rlSafetyGesturePass;
    RelativeLayout rlSafetyLoginPass;
    RelativeLayout rlSafetyPayPass;
    SwitchCompat switchGesture;
    Switch switchFacid;
    SwitchCompat switchGoogleAuthen;
    RelativeLayout rlGoogleAuthen;
    RelativeLayout rlFingerprint;
    SwitchCompat switchFingerprint;
    View viewFingerprintLine;
    /**
     * These are the bytes stored under "GesturePassword", where non-null means a gesture pattern
     * is set. They are re-read in initView and onRestart and consulted by the gesture listener and
     * enableFingerprint.
     */
    private byte[] gesturePassword;
    /**
     * Holds the value Md5Utils.md5 returns for the typed payment password. It is set by the
     * password dialog, sent by verifyPayPass and handed to the fingerprint setup dialog, so it
     * must be set before either of those runs.
     */
    private String payPass;
    /**
     * Caches the "fingerprint_state" preference; it is reloaded before each use rather than
     * trusted between calls.
     */
    private boolean fingerprintEnabled;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safetycenter_setting;
    }

    @Override
    protected void initData() {

    }

    /**
     * Reads the stored fingerprint flag and, when it is on, shows the fingerprint_close toast and
     * returns true. The gesture listener uses this to refuse any change while fingerprint
     * protection is active.
     */
    private boolean isFingerprintEnabled() {
        fingerprintEnabled = PreferenceUtils.getBoolean2(context, "fingerprint_state");
        if (fingerprintEnabled) {
            ToastUtils.showToast(R.string.fingerprint_close, context);
            return true;
        } else {
            return false;
        }
    }

    private void showCloseFingerprintTip() {
        TipsDialogFragment tipsDialogFragment = new TipsDialogFragment();
        // The positive button carries the cancel label and does nothing. The negative button
        // carries the confirm label, and it is the one that clears the stored fingerprint password
        // and flag and unchecks the switch.
        tipsDialogFragment.setTitleText(getResources().getString(R.string.confirm_disable))
            .setContentText(getResources().getString(R.string.close_bioprotect))
            .setPositiveText(getResources().getString(R.string.cancel))
            .setNegativeText(getResources().getString(R.string.button_confirm))
            .setDialogStyle(1)
            .setListener(new TipsDialogFragment.TipsClickListener() {
                @Override
                public void onPositiveClick() {

                }

                @Override
                public void onNegativeClick() {
                    PreferenceUtils.putString2(context, "fingerprint_pass", "");
                    PreferenceUtils.putBoolean2(context, "fingerprint_state", false);
                    switchFingerprint.setChecked(false);
                }
            }).show(getSupportFragmentManager(), "tip");
    }

    private void showBioProtectTip() {
        BioProtectTipDialogFragment bioProtectTipDialogFragment = new BioProtectTipDialogFragment();
        bioProtectTipDialogFragment.setOnNextListener(new BioProtectTipDialogFragment.OnBioProtectNextListener() {
            @Override
            public void onNext() {
                showPassWordDialog();
            }
        });
        bioProtectTipDialogFragment.show(getSupportFragmentManager(), "tip");
    }

    private void showSetFingerprintDialog() {
        SettingFingerprintDialogFragment settingFingerprintDialogFragment = new SettingFingerprintDialogFragment();
        // Receives the hash already checked by verifyPayPass. The stored flag becomes true only in
        // OnSuccess, so closing the dialog leaves fingerprint off and the switch unchanged.
        settingFingerprintDialogFragment.setPayPass(payPass);
        settingFingerprintDialogFragment.show(getSupportFragmentManager(), "set");
        settingFingerprintDialogFragment.setOnFingerprintListener(new SettingFingerprintDialogFragment.FingerprintListener() {
            @Override
            public void OnSuccess() {
                PreferenceUtils.putBoolean2(context, "fingerprint_state", true);
                switchFingerprint.setChecked(true);
            }

            @Override
            public void OnClose() {

            }
        });
    }

    private void showPassWordDialog() {
        PassWordDialogFragment passWordDialogFragment = new PassWordDialogFragment();
        passWordDialogFragment.setOnPassWordInputListener(new PassWordDialogFragment.PassWordInputCallback() {
            @Override
            public void OnPassWordInputSuccess(String passWord) {
                // The hash is kept in payPass so that the server check and the later setup dialog
                // use the same value.
                payPass = Md5Utils.md5(passWord);
                verifyPayPass();
            }

            @Override
            public void onCancle() {

            }
        });
        passWordDialogFragment.setTitleText(getResources().getString(R.string.bio_protect));
        passWordDialogFragment.setTipText(getResources().getString(R.string.tip_fingerprint_pass));
        passWordDialogFragment.show(getSupportFragmentManager(), "pass");
    }

    private void initFingerprintSwitch() {
        // When FingerprintUtils2 reports no support, the row and its divider are hidden and no
        // listener is attached.
        if (!FingerprintUtils2.isFingerprintSupported(this)) {
            viewFingerprintLine.setVisibility(View.GONE);
            rlFingerprint.setVisibility(View.GONE);
        } else {
            // If fingerprint authentication is not possible right now, the stored flag is forced
            // off before the switch is synced. This stops an earlier saved flag from showing the
            // switch on.
            if (!FingerprintUtils2.canAuthenticateWithFingerprint(this, false)) {
                PreferenceUtils.putBoolean2(context, "fingerprint_state", false);
                switchFingerprint.setChecked(false);
            }
            fingerprintEnabled = PreferenceUtils.getBoolean2(context, "fingerprint_state");
            switchFingerprint.setChecked(fingerprintEnabled);
            // This runs on every onResume, and each time it replaces the previous listener.
            switchFingerprint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only react to the user's own taps
                    if (!buttonView.isPressed()) {
                        return;
                    }
                    // Keep the stored state until the dialogs confirm the change
                    fingerprintEnabled = PreferenceUtils.getBoolean2(context, "fingerprint_state");
                    switchFingerprint.setChecked(fingerprintEnabled);
                    // The decision rests on the stored state. If it is on, the user is asking to
                    // turn it off, so the confirm tip opens. If it is off, enabling first needs
                    // FingerprintUtils2 to allow authentication.
                    if (fingerprintEnabled) {
                        showCloseFingerprintTip();
                    } else {
                        if (FingerprintUtils2.canAuthenticateWithFingerprint(context, true)) {
                            enableFingerprint();
                        }
                    }
                }
            });
        }
    }

    /**
     * The loading dialog is dismissed in both callbacks, and only a successful check of payPass
     * leads on to the fingerprint setup dialog.
     */
    private void verifyPayPass() {
        DialogUtils.showLoadingDialog(context);
        ServerApi.validatePayPassword(payPass, new ErrorHandlingCallback<ApiResponse<String>>(context) {
            @Override
            public void onSuccess(ApiResponse<String> response) {
                DialogUtils.dismissCurrentDialog();
                showSetFingerprintDialog();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                DialogUtils.dismissCurrentDialog();
                // Ask for the password again unless the error is 60011
                if (code != 60011) {
                    showPassWordDialog();
                }
            }
        });
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.safe_center_setting));
        // A non-null byte array means a pattern exists, so the switch starts checked.
        gesturePassword = DiskCache.getInstance(this).getBytes("GesturePassword");
        if (gesturePassword != null) {
            switchGesture.setChecked(true);
        } else {
            switchGesture.setChecked(false);
        }
        switchGesture.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // While fingerprint protection is on, any change is undone and no activity starts.
                if (isFingerprintEnabled()) {
                    switchGesture.setChecked(!isChecked);
                    return;
                }
                // Turning on opens CreateGestureActivity only when no pattern exists, and turning
                // off opens GestureLoginActivity with tagStr "1" only when one does. onRestart
                // sets the switch to match storage again after the user returns.
                if (isChecked) {
                    if (gesturePassword == null) {
                        Intent intent = new Intent(SafetyCenterSettingActivity.this, CreateGestureActivity.class);
                        startActivity(intent);
                    }
                } else {
                    if (gesturePassword != null) {
                        Intent intent = new Intent(SafetyCenterSettingActivity.this, GestureLoginActivity.class);
                        intent.putExtra("tagStr", "1");
                        startActivity(intent);
                    }
                }
            }
        });
        // The loading dialog shown here is dismissed in userSafeInfoSuccess or userSafeInfoError.
        DialogUtils.showLoadingDialog(this);
        searchUserSafeInfo();
        switchGoogleAuthen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) {
                    return;
                }
                // Revert the toggle; the state changes only after verification
                switchGoogleAuthen.setChecked(!switchGoogleAuthen.isChecked());
                // show2FADialog reads isChecked after the revert, so it sees the state from before
                // the tap.
                show2FADialog();
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resyncs the 2FA switch from the cached otpAuthStatus (0 when absent) after returning
        // from another screen. The tap listener ignores these changes because the switch is not
        // pressed.
        if ((int) AppPreferences.requireInstance().getValue("otpAuthStatus", 0) == 0) {
            switchGoogleAuthen.setChecked(false);
        } else {
            switchGoogleAuthen.setChecked(true);
        }
        // gesturePassword is refreshed before setChecked, so any gesture listener call that
        // setChecked triggers compares against the current stored pattern.
        gesturePassword = DiskCache.getInstance(this).getBytes("GesturePassword");
        if (gesturePassword != null) {
            switchGesture.setChecked(true);
        } else {
            switchGesture.setChecked(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecks the fingerprint switch against FingerprintUtils2 and the stored flag each time
        // the screen comes back to the front.
        initFingerprintSwitch();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_safety_login_pass:
                // Both rows start their screens without extras; the payment row opens
                // PayPassModifyActivity.
                startActivity(new Intent(context, LoginPassModifyActivity.class));
                break;
            case R.id.rl_safety_pay_pass:
                startActivity(new Intent(context, PayPassModifyActivity.class));
                break;
        }
    }

    @Override
    public void userSafeInfoError(int code, String msg) {
        super.userSafeInfoError(code, msg);
        DialogUtils.dismissCurrentDialog();
    }

    @Override
    public void userSafeInfoSuccess(UserSafeInfoBean response) {
        super.userSafeInfoSuccess(response);
        DialogUtils.dismissCurrentDialog();
        // The status is cached for onRestart. The crypted email and mobile are saved into the
        // stored LoginBean so that show2FADialog can pass them to CheckUserCodeActivity.
        int otpAuth = response.getOtpAuthStatus();
        AppPreferences.requireInstance().putValue("otpAuthStatus", otpAuth);
        LoginBean loginBean = AppPreferences.requireInstance().getLoginBean();
        loginBean.setCryptEmail(response.getCryptEmail());
        loginBean.setCryptMobile(response.getCryptMobile());
        // A failed save is only printed, and the switch is still updated below.
        try {
            AppPreferences.requireInstance().saveLoginBean(loginBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only 0 and 1 change the switch; any other status leaves it as it was.
        switch (otpAuth) {
            case 0:
                switchGoogleAuthen.setChecked(false);
                break;
            case 1:
                switchGoogleAuthen.setChecked(true);
                break;
            default:
                break;
        }
    }

    /**
     * Fingerprint cannot be enabled while a gesture pattern exists, so the fingerprint_close toast
     * is shown instead of starting the bio-protect steps.
     */
    private void enableFingerprint() {
        if (gesturePassword != null) {
            showToast(getString(R.string.fingerprint_close));
        } else {
            showBioProtectTip();
        }
    }

    public void show2FADialog() {
        // Checked here means the state before the tap, since the tap was already reverted. This
        // branch leads to CheckUserCodeActivity with the crypted mobile and email from the stored
        // LoginBean, and the other branch leads to LoginPayVerificationActivity.
        if (switchGoogleAuthen.isChecked()) {
            Open2FADialog dialog = new Open2FADialog(SafetyCenterSettingActivity.this, R.style.BaseDialog);
            // Not cancelable, so back presses and outside taps do not dismiss it. The No button
            // does nothing further.
            dialog.setCancelable(false);
            dialog.setNoText(getString(R.string.btn_cancel));
            dialog.setContent(getString(R.string.phone_verify_to_close));
            dialog.setListener(new Open2FADialog.ClickListener() {
                @Override
                public void onNoClick() {

                }

                @Override
                public void onYesClick() {
                    LoginBean loginBean = AppPreferences.requireInstance().getLoginBean();
                    Intent intent = new Intent(SafetyCenterSettingActivity.this, CheckUserCodeActivity.class);
                    intent.putExtra("mobile", loginBean.getCryptMobile());
                    intent.putExtra("email", loginBean.getCryptEmail());
                    startActivity(intent);
                }
            });
            dialog.show();

        } else {
            Open2FADialog dialog = new Open2FADialog(SafetyCenterSettingActivity.this, R.style.BaseDialog);
            dialog.setCancelable(false);
            dialog.setListener(new Open2FADialog.ClickListener() {
                @Override
                public void onNoClick() {

                }

                @Override
                public void onYesClick() {

                    Intent intent = new Intent(SafetyCenterSettingActivity.this, LoginPayVerificationActivity.class);
                    startActivity(intent);
                }
            });
            dialog.show();
        }

    }
}
