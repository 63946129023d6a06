/*
 * Robolectric tests for the security centre against a local backend. Setup registers and signs in
 * one user, keeps that server account so stored passwords can be read directly, and waits for the
 * centre's loading dialog to close. The fingerprint test fakes enrolled hardware and a secure
 * keyguard, rebuilds the centre, turns fingerprint on through a tip dialog, the pay password and a
 * simulated sensor match, then turns it off. The password test changes the login password, changes
 * the pay password, then resets it through an email code.
 */
package com.ralvovel.xwallet.ui.setting.safetycentersetting;

import static com.ralvovel.xwallet.Pages.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.ralvovel.xwallet.Accounts;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.Screens;
import com.ralvovel.xwallet.Wallets;
import com.ralvovel.xwallet.ui.login.SignInActivity;
import com.ralvovel.xwallet.ui.my.ForgotPayPasswordActivity;
import com.ralvovel.xwallet.ui.my.SetingPayPassWordActivity;
import com.ralvovel.xwallet.utils.Md5Utils;
import com.ralvovel.xwallet.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import backend.AccountEndpoints;
import backend.BackendServer;

/** The security centre: fingerprint on and off with the pay password, the passwords changed, the pay password reset by code. */
@RunWith(RobolectricTestRunner.class)
public class SecurityCenterTest {
    private static final String EMAIL = "ria@example.com";
    private BackendServer server;
    private AccountEndpoints.Account account;
    private SafetyCenterSettingActivity centre;

    @Before
    public void openSecurityCentre() throws Exception {
        server = Wallets.start();
        Accounts.register(server, EMAIL, "secret123");
        Accounts.signIn(EMAIL, "secret123");
        // Only one account is registered, so the first value is this user's; its fields show later
        // password changes.
        account = server.accounts.accounts.values().iterator().next();
        centre = Robolectric.buildActivity(SafetyCenterSettingActivity.class).setup().get();
        // Waits until the latest dialog, the loading one, is no longer showing.
        Accounts.until(() -> !ShadowDialog.getLatestDialog().isShowing()); // the safety info came
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /**
     * Wraps the click between pressed true and false, then drains the main looper so any dialog
     * the click opens is queued and shown.
     */
    private static void press(View toggle) {
        toggle.setPressed(true);
        toggle.performClick();
        toggle.setPressed(false); // the finger lifts
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Drains the looper first, so the latest dialog is the one the previous step opened.
     */
    private static AlertDialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void fingerprintTurnedOnWithThePayPasswordAndOff() throws Exception {
        // The feature flag, detected hardware, one enrolled fingerprint and a secure keyguard are
        // all set before the centre is rebuilt, so the new screen shows the toggle.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager fingerprints = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        centre = Robolectric.buildActivity(SafetyCenterSettingActivity.class).setup().get();
        View toggle = centre.findViewById(R.id.switch_fingerprint);
        assertTrue(toggle.isShown());

        press(toggle);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // the protection tip: next
        AlertDialog password = dialog();
        ((android.widget.TextView) password.findViewById(R.id.psw_input_view)).setText("123456");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200)); // the pad hands the six digits on
        // The fragment tagged "set" being resumed marks that the pay password was accepted and the
        // sensor step is showing.
        Accounts.until(() -> centre.getSupportFragmentManager().findFragmentByTag("set") != null
                && centre.getSupportFragmentManager().findFragmentByTag("set").isResumed()); // the pay password was right: touch the sensor
        fingerprints.authenticationSucceeds(); // the finger on the sensor
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PreferenceUtils.getBoolean2(centre, "fingerprint_state"));
        // The saved value is the MD5 of the pay password, kept in the "savedata" preferences under
        // fingerprint_pass.
        assertEquals(Md5Utils.md5("123456"), centre.getSharedPreferences("savedata", 0).getString("fingerprint_pass", ""));

        press(toggle);
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // "confirm" to turn it off
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PreferenceUtils.getBoolean2(centre, "fingerprint_state"));
        // Turning off must clear both the stored flag and the toggle's checked state.
        assertFalse(((android.widget.CompoundButton) toggle).isChecked());
    }

    @Test
    public void passwordsChangedThenPayPasswordResetByEmailCode() throws Exception {
        centre.findViewById(R.id.rl_safety_login_pass).performClick();
        Activity login = Screens.next(centre);
        type(login, R.id.et_loginpass_old, "secret123");
        type(login, R.id.et_loginpass_new, "better456");
        type(login, R.id.et_loginpass_again, "better456");
        login.findViewById(R.id.bt_loginpass_modify).performClick();
        // Changing the login password ends on the sign-in screen.
        assertEquals(SignInActivity.class, Screens.next(login).getClass());
        // Accounts.signIn gives null on success; the old password now returns code 20012.
        assertEquals(Integer.valueOf(20012), Accounts.signIn(EMAIL, "secret123"));
        assertNull(Accounts.signIn(EMAIL, "better456"));

        // A fresh centre is built for the pay password part, after the login change sent the user
        // to sign-in.
        centre = Robolectric.buildActivity(SafetyCenterSettingActivity.class).setup().get();
        centre.findViewById(R.id.rl_safety_pay_pass).performClick();
        Activity pay = Screens.next(centre);
        // "123456" is the pay password the account starts with.
        type(pay, R.id.et_paypass_old, "123456");
        type(pay, R.id.et_paypass_new, "654321");
        type(pay, R.id.et_paypass_again, "654321");
        pay.findViewById(R.id.bt_paypass_modify).performClick();
        Accounts.until(pay::isFinishing);
        // The server keeps the pay password as its MD5, read straight from the account object.
        assertEquals(Md5Utils.md5("654321"), account.payPassword);

        pay = Robolectric.buildActivity(PayPassModifyActivity.class).setup().get();
        pay.findViewById(R.id.tv_forget_old_pass).performClick();
        Activity forgot = Screens.next(pay);
        assertEquals(ForgotPayPasswordActivity.class, forgot.getClass());
        forgot.findViewById(R.id.tv_send_email_code).performClick();
        // Polls the server until it holds a pending email code, then types that code in.
        Accounts.until(() -> server.accounts.pendingCode(EMAIL) != null);
        type(forgot, R.id.ed_email_code, server.accounts.pendingCode(EMAIL));
        forgot.findViewById(R.id.btn_confirm).performClick();
        Activity reset = Screens.next(forgot);
        assertEquals(SetingPayPassWordActivity.class, reset.getClass());
        type(reset, R.id.et_pay_password, "111222");
        type(reset, R.id.et_confirm_pay_password, "111222");
        reset.findViewById(R.id.btn_confirm).performClick();
        Accounts.until(reset::isFinishing);
        // The reset password, like the changed one, is stored as its MD5.
        assertEquals(Md5Utils.md5("111222"), account.payPassword);
    }
}
