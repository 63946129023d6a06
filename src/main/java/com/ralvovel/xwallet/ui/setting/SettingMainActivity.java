/*
 * Runs the settings screen: it shows the signed-in user's masked phone and email, sends each row
 * tap to its sub-screen, checks for app updates and performs logout. A phone or email tap sets
 * bindPhone and fetches the user's safety info, and userSafeInfoSuccess then reads that flag to
 * pick the bind screen. checkUpdate stores the server's update bean, which the two
 * permission-gated download methods later read for its URL. A language change travels as result
 * code 2081: when it comes from the common settings screen the language is reapplied, and when
 * leaving this screen the code is passed back to the caller if the language_state preference is
 * set.
 */
package com.ralvovel.xwallet.ui.setting;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrator.mewconnect.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.bean.UpDataFileBean;
import com.ralvovel.xwallet.bean.UserSafeInfoBean;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.service.DownloadFileService;
import com.ralvovel.xwallet.ui.login.SignInActivity;
import com.ralvovel.xwallet.ui.my.bind.BindEmailActivity;
import com.ralvovel.xwallet.ui.my.bind.BindPhoneActivity;
import com.ralvovel.xwallet.ui.setting.commonsetting.CommonSettingActivity;
import com.ralvovel.xwallet.ui.setting.safetycentersetting.SafetyCenterSettingActivity;
import com.ralvovel.xwallet.utils.AppInfoUtils;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.FileUtils;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.PreferenceUtils;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.MaskUtils;
import com.ralvovel.xwallet.utils.AccountUtils;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.PhoneUtils;
import com.ralvovel.xwallet.utils.ToastUtils3;
import com.ralvovel.xwallet.view.MessageDialog3;

import butterknife.BindView;
import butterknife.OnClick;

import network.http.client.core.HttpClient;
import network.http.client.core.callback.FileCallback;
import network.http.client.core.result.ApiResponse;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Response;
import okhttp3.Call;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the EasyPermissions callbacks so that storage permission results, including denials,
 * come back to this activity.
 */
public class SettingMainActivity extends BaseAppCompatActivity implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.rl_safety)
    RelativeLayout rlSafety;
    @BindView(R.id.rl_common)
    RelativeLayout rlCommon;
    @BindView(R.id.rl_about)
    RelativeLayout rlAbout;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.rl_email)
    RelativeLayout rl_email;
    @BindView(R.id.tv_email)
    TextView tv_email;
    /**
     * Last login record read from preferences; it stays null until refreshLoginInfo finds one, and
     * onResume only refreshes while it is set.
     */
    private LoginBean loginBean;
    /**
     * Set by the phone or email row before the safety-info request; true sends the reply to
     * BindPhoneActivity, false to BindEmailActivity.
     */
    private boolean bindPhone;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_main;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        this.setTitle(this.getString(R.string.txt_wallet_mine_setting));
        refreshLoginInfo();
    }

    /**
     * Rereads the stored login record and masks the mobile, using its stored digit count, and the
     * email for display; an empty value shows the not-bound text instead. With no stored record
     * both text views keep whatever they showed before.
     */
    public void refreshLoginInfo() {
        AppPreferences.requireInstance().getValue("otpAuthStatus", 0);
        loginBean = AppPreferences.requireInstance().getLoginBean();
        if (loginBean != null) {
            if (!TextUtils.isEmpty(loginBean.getMobile())) {
                tvMobile.setText(PhoneUtils.maskMiddle(loginBean.getMobile(), loginBean.getMobileNumLength()));
            } else {
                tvMobile.setText(getString(R.string.txt_not_bind));
            }
            if (!TextUtils.isEmpty(loginBean.getEmail())) {
                tv_email.setText(MaskUtils.maskEmail(loginBean.getEmail()));
            } else {
                tv_email.setText(getString(R.string.txt_not_bind));
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2082 is the request code used to open CommonSettingActivity, and only its 2081 result
        // reapplies the saved language and rebuilds the activity so its text is shown in that
        // language; this screen returns the same 2081 to its own caller.
        if (requestCode == 2082 && resultCode == 2081) {
            //设置系统语言
            languageSeting((String) AppPreferences.requireInstance().getValue("language", ""));
            recreate();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so that, when language_state is true, result 2081 reaches the
        // caller before finishing; otherwise the screen just closes. Returning true keeps the
        // default back handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((boolean) AppPreferences.requireInstance().getValue("language_state", false)) {
                setResult(2081, new Intent(SettingMainActivity.this, SettingMainActivity.class));
                finish();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @OnClick({R.id.rl_phone, R.id.rl_safety, R.id.rl_common, R.id.rl_about, R.id.rl_email, R.id.bt_logout, R.id.rl_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Phone and email share one safety-info request; the loading dialog shown here is
            // dismissed by both userSafeInfoSuccess and userSafeInfoError, and bindPhone remembers
            // which row asked.
            case R.id.rl_phone:
                DialogUtils.showLoadingDialog(this);
                bindPhone = true;
                searchUserSafeInfo();
                break;
            case R.id.rl_email:
                DialogUtils.showLoadingDialog(this);
                bindPhone = false;
                searchUserSafeInfo();
                break;
            case R.id.rl_safety:
                startActivity(new Intent(context, SafetyCenterSettingActivity.class));
                break;
            case R.id.rl_common:
                // Opened for a result with code 2082 so onActivityResult can react to a language
                // change made there.
                startActivityForResult(new Intent(context, CommonSettingActivity.class), 2082);
                break;
            case R.id.rl_about:
                startActivity(new Intent(context, AboutActivity.class));
                break;
            case R.id.bt_logout:
                showLogoutDialog();
                break;
            case R.id.rl_update:
                checkUpdate();
                break;
        }
    }


    @Override
    public void userSafeInfoError(int code, String message) {
        super.userSafeInfoError(code, message);
        // Closes the loading dialog opened by the row tap; no bind screen is opened on error.
        DialogUtils.dismissCurrentDialog();
    }

    @Override
    public void userSafeInfoSuccess(UserSafeInfoBean userSafeInfoBean) {
        super.userSafeInfoSuccess(userSafeInfoBean);
        DialogUtils.dismissCurrentDialog();
        int otpAuthStatus = userSafeInfoBean.getOtpAuthStatus();
        // The OTP status is kept in preferences and the server's crypt email and mobile are copied
        // into the saved login record, so later screens read the fresh values.
        AppPreferences.requireInstance().putValue("otpAuthStatus", userSafeInfoBean.getOtpAuthStatus());
        LoginBean savedLoginBean = AppPreferences.requireInstance().getLoginBean();
        savedLoginBean.setCryptEmail(userSafeInfoBean.getCryptEmail());
        savedLoginBean.setCryptMobile(userSafeInfoBean.getCryptMobile());
        // A failure to save is only printed; navigation to the bind screen still happens.
        try {
            AppPreferences.requireInstance().saveLoginBean(savedLoginBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bindPhone) {
            Intent intent = new Intent(context, BindPhoneActivity.class);
            intent.putExtra("mobile", userSafeInfoBean.getCryptMobile());
            intent.putExtra("email", userSafeInfoBean.getCryptEmail());
            intent.putExtra("otpAuthStatus", otpAuthStatus);
            // isBindPhone is true when the server returns no mobile (an empty cryptMobile gives
            // true) and false when one is already on record; the email branch sets isBindEmail the
            // same way from cryptEmail.
            if (TextUtils.isEmpty(userSafeInfoBean.getCryptMobile())) {
                intent.putExtra("isBindPhone", true);
            } else {
                intent.putExtra("isBindPhone", false);
            }
            startActivity(intent);
        } else {
            Intent intent = new Intent(context, BindEmailActivity.class);
            intent.putExtra("mobile", userSafeInfoBean.getCryptMobile());
            intent.putExtra("email", userSafeInfoBean.getCryptEmail());
            intent.putExtra("otpAuthStatus", otpAuthStatus);
            if (TextUtils.isEmpty(userSafeInfoBean.getCryptEmail())) {
                intent.putExtra("isBindEmail", true);
            } else {
                intent.putExtra("isBindEmail", false);
            }
            startActivity(intent);
        }
    }

    @Override
    public void back() {
        super.back();
        // Mirrors the back-key path: after the base back handling, result 2081 is set when
        // language_state is true so the caller learns of the language change.
        if ((boolean) AppPreferences.requireInstance().getValue("language_state", false)) {
            setResult(2081, new Intent(SettingMainActivity.this, SettingMainActivity.class));
        }
    }

    /**
     * Created by showProgressDialog and updated by downloadApk's progress callback, so it must
     * exist before a download starts.
     */
    private ProgressDialog progressDialog;
    /**
     * Update info from the last checkUpdate reply, null when the server reported no update; the
     * permission-gated download methods read its URL.
     */
    private UpDataFileBean updateFileBean;

    /**
     * Sends the current app version. A null payload means no update, which shows the
     * latest-version toast. getForce() == 0 builds a non-cancelable dialog. Any other value keeps
     * the dialog's default cancelability. Both confirm paths call FileUtils.downloadUpdate.
     */
    public void checkUpdate() {
        ServerApi.checkUpgrade(AppInfoUtils.getAppVersion(this), new ErrorHandlingCallback<ApiResponse<UpDataFileBean>>(this) {
            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
            }

            @Override
            public void onSuccess(ApiResponse<UpDataFileBean> data) {
                // Kept in the field so the download methods can still reach the URL after the
                // dialog has closed.
                updateFileBean = data.data;
                if (updateFileBean != null) {
                    if (updateFileBean.getForce() == 0) {
                        MessageDialog3 dialog = new MessageDialog3(SettingMainActivity.this.context, R.style.selectDialog, updateFileBean.getContent(), true);
                        dialog.setCancelable(false);
                        dialog.setConfirmListener(new MessageDialog3.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                FileUtils.downloadUpdate(SettingMainActivity.this);
                            }
                        });
                        dialog.show();
                    } else {
                        MessageDialog3 dialog = new MessageDialog3(SettingMainActivity.this.context, R.style.selectDialog, updateFileBean.getContent(), false);
                        dialog.setConfirmListener(new MessageDialog3.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                FileUtils.downloadUpdate(SettingMainActivity.this);
                            }
                        });
                        dialog.show();
                    }
                } else {
                    ToastUtils3.showToastThrottled(getString(R.string.txt_setting_latest_version));
                }
            }
        });
    }

    /**
     * EasyPermissions calls this again once request 1830 is granted, so the same method both asks
     * for storage access and, on the second pass, starts the download. The service is started
     * without extras; the URL reaches it through the url preference, which is written first.
     */
    @AfterPermissionGranted(1830)
    private void DownloadAuthority() {
        if (hasStoragePermission()) {
            AppPreferences.requireInstance().putValue("url", updateFileBean.getUrl());
            startService(new Intent(this, DownloadFileService.class));
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.txt_storage_acquire_permissions),
                    1830, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * Request 1829 takes the in-app download path: the progress dialog is created before
     * downloadApk because its progress callback writes into progressDialog. Like 1830, the method
     * is run again after the grant, and the rationale text has the app name formatted into it.
     */
    @AfterPermissionGranted(1829)
    private void UpgradeAuthority() {
        if (hasStoragePermission()) {
            showProgressDialog();
            downloadApk(updateFileBean.getUrl());
        } else {
            EasyPermissions.requestPermissions(this, String.format(getResources().getString(R.string.txt_storage_acquire_permissions), getResources().getString(R.string.app_name)),
                    1829, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }


    /**
     * Both write and read access must be granted; holding only one returns false.
     */
    private boolean hasStoragePermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Logs the request code and how many permissions were refused; when none is permanently
        // denied nothing else happens and the user can tap again.
        DebugLogger.logWarn("onPermissionsDenied:" + requestCode + ":" + perms.size());
        // 用户勾选了「不再询问」，弹出设置对话框让用户去开启权限
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /**
     * Rationale outcomes need no handling here; a later grant or denial still arrives through the
     * callbacks above.
     */
    @Override
    public void onRationaleAccepted(int requestCode) {
    }

    @Override
    public void onRationaleDenied(int requestCode) {
    }

    /**
     * Saves the file as XWallet.apk in the "downloadFile" directory and hands it to
     * FileUtils.installApk when the download completes.
     */
    public void downloadApk(String url) {
        HttpClient.download(url, new FileCallback(FileUtils.getDir(context, "downloadFile").getPath(), "XWallet.apk") {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(File file, int id) {
                FileUtils.installApk(SettingMainActivity.this.context, file);
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                // progress is treated as a fraction and scaled to the dialog's 0 to 100 range,
                // e.g. 0.375 gives 37.5, which the int cast truncates to 37.
                progressDialog.setProgress((int) (progress * 100));
            }

            @Override
            public File parseNetworkResponse(Response response, int id) throws IOException {
                return super.parseNetworkResponse(response, id);
            }
        });
    }

    //显示进度条
    private void showProgressDialog() {
        // Non-cancelable by back and by outside touch, so it stays up through the download; max
        // 100 matches the percentage written in inProgress.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setIcon(R.mipmap.ic_launcher);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setTitle(getString(R.string.txt_debug_downloading));
        progressDialog.setMax(100);
        progressDialog.show();
    }

    //显示退出登录
    private void showLogoutDialog() {
        // The cancel button has no listener and only dismisses the dialog; only OK leads to
        // logout.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.txt_sign_out_p3_title))
                .setMessage(getString(R.string.txt_sign_out_p3_sub))
                .setNegativeButton(getString(R.string.txt_cancel), null)
                .setPositiveButton(getString(R.string.txt_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        logout();
                    }
                }).show();
    }

    private void logout() {
        DialogUtils.showLoadingDialog(this);
        // The messaging account of the selected user is logged out before the server call, so this
        // happens whatever the server replies.
        MessagesController.getInstance(UserConfig.selectedAccount).performLogout(1);
        // Error and success run the same local cleanup, so the user is signed out on this device
        // even when the server request fails.
        ServerApi.logOut(new ErrorHandlingCallback<ApiResponse<Boolean>>(this) {

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                DialogUtils.dismissCurrentDialog();
                AccountUtils.logout(SettingMainActivity.this);
                // Resets showCardHand to true, card_position to 1 and fingerprint_state to false,
                // so the next session starts from these values, then closes the tracked activities
                // and this one after opening sign-in.
                AppPreferences.requireInstance().putValue("showCardHand", true);
                startActivity(new Intent(SettingMainActivity.this, SignInActivity.class));
                AppPreferences.requireInstance().putValue("card_position", 1);
                PreferenceUtils.putBoolean2(SettingMainActivity.this.context, "fingerprint_state", false);
                ActivityStackManager.getInstance().finishAllActivities();
                ActivityStackManager.getInstance().finishOtherActivities();
                finish();
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> data) {
                DialogUtils.dismissCurrentDialog();
                AccountUtils.logout(SettingMainActivity.this);
                AppPreferences.requireInstance().putValue("showCardHand", true);
                startActivity(new Intent(SettingMainActivity.this, SignInActivity.class));
                AppPreferences.requireInstance().putValue("card_position", 1);
                PreferenceUtils.putBoolean2(SettingMainActivity.this.context, "fingerprint_state", false);
                ActivityStackManager.getInstance().finishAllActivities();
                ActivityStackManager.getInstance().finishOtherActivities();
                finish();
            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only runs once a login record has been loaded; refreshLoginInfo then rereads the record
        // from preferences, so changes saved by the bind screens show when the user comes back.
        if (loginBean != null) {
            PhoneUtils.setMobileNumFromCode(loginBean);
            refreshLoginInfo();
        }
    }
}
