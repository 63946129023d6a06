/*
 * Both tests share a setup that signs a fresh user in, turns the authenticator switch on in the
 * security settings, and proves the emailed code. The setup then reads the secret shown on the
 * link screen and reaches the code-check screen. One test enters a code derived from that
 * displayed secret and expects the screen to finish, the google_auth_open toast, and status 1 on
 * the server. The other test enters a code that cannot match and expects check_code_error, a
 * screen that stays open, and status unchanged. Deriving the code from the displayed secret means
 * success requires the screen to show the secret the server stored.
 */
package com.ralvovel.xwallet.ui.authgoogle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvovel.xwallet.Accounts;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.Screens;
import com.ralvovel.xwallet.Wallets;
import com.ralvovel.xwallet.XWalletApplication;
import com.ralvovel.xwallet.ui.setting.safetycentersetting.SafetyCenterSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.AccountEndpoints;
import backend.BackendServer;

/** Turning Google-Authenticator 2FA on from the security settings, with the code of the secret the server issued. */
@RunWith(RobolectricTestRunner.class)
public class GoogleAuthTest {
    private static final String EMAIL = "lee@example.com";
    private BackendServer server;
    /**
     * check and secret are filled in by the setup and read by both tests.
     */
    private Check2FaCodeActivity check;
    private String secret;

    @Before
    public void reachTheCodeScreenFromSecuritySettings() throws Exception {
        server = Wallets.start();
        Accounts.register(server, EMAIL, "secret123");
        Accounts.signIn(EMAIL, "secret123");
        SafetyCenterSettingActivity settings = Robolectric.buildActivity(SafetyCenterSettingActivity.class).setup().get();
        Accounts.until(() -> !ShadowDialog.getLatestDialog().isShowing()); // the safety info came
        View toggle = settings.findViewById(R.id.switch_google_authen);
        toggle.setPressed(true);
        toggle.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the dialog's window lays out
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        LoginPayVerificationActivity verify = (LoginPayVerificationActivity) Screens.next(settings);
        verify.findViewById(R.id.tv_send_email_code).performClick();
        Accounts.until(() -> server.accounts.pendingCode(EMAIL) != null);
        ((EditText) verify.findViewById(R.id.ed_email_code)).setText(server.accounts.pendingCode(EMAIL));
        // The code typed just above is the one the server holds for this email, taken from
        // pendingCode.
        verify.findViewById(R.id.btn_confirm).performClick();
        LinkGeActivity link = (LinkGeActivity) Screens.next(verify);
        // The secret is read off the screen, so a code computed from it is accepted only if the
        // screen shows what the server issued.
        secret = ((TextView) link.findViewById(R.id.secret)).getText().toString();
        link.findViewById(R.id.btn_confirm).performClick();
        check = (Check2FaCodeActivity) Screens.next(link);
        Thread.sleep(600); // reading the authenticator takes a person longer than the app's 500 ms double-tap guard on btn_confirm
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    private boolean otpOn() {
        // Reads the status of the first account in the server's map; 1 means the authenticator is
        // on.
        return server.accounts.accounts.values().iterator().next().otpAuthStatus == 1;
    }

    private String toast() {
        // The app's toasts use a custom view, so the message is read from its toastText child
        // rather than from the toast itself.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastText)).getText().toString();
    }

    @Test
    public void authenticatorCodeOfTheIssuedSecretTurnsItOn() throws Exception {
        ((EditText) check.findViewById(R.id.et_2fa_code)).setText(AccountEndpoints.totp(secret, System.currentTimeMillis()));
        check.findViewById(R.id.btn_confirm).performClick();
        // Confirm answers after a server round trip; the screen finishing is the sign of success.
        Accounts.until(check::isFinishing);

        assertTrue(check.isFinishing());
        assertEquals(check.getString(R.string.google_auth_open), toast());
        assertTrue(otpOn());
    }

    @Test
    public void wrongCodeIsRefusedWithTheAppsMessage() throws Exception {
        String code = AccountEndpoints.totp(secret, System.currentTimeMillis());
        ((EditText) check.findViewById(R.id.et_2fa_code)).setText(code.equals("000000") ? "111111" : "000000");
        check.findViewById(R.id.btn_confirm).performClick();
        // The wait is for this exact error text, since an earlier toast may already be the latest
        // one.
        Accounts.until(() -> ShadowToast.getLatestToast() != null && toast().equals(check.getString(R.string.check_code_error)));

        assertEquals(check.getString(R.string.check_code_error), toast());
        assertFalse(check.isFinishing());
        // The status stays off, showing the server rejected the wrong code.
        assertFalse(otpOn());
    }
}
