/*
 * Covers a registered user whose authenticator is switched on by writing the backend's account
 * record directly. The first test runs splash, sign-in and recaptcha, then the code screen. There
 * it checks that a clipboard holding non-digits is refused before a valid code is pasted and
 * confirmed into the main screen. The second test signs in first, then flips the safety-center
 * switch, confirms the dialog, proves an emailed contact code, enters an authenticator code, and
 * checks that the record's status is cleared. Every code comes from AccountEndpoints.totp over
 * SECRET and the current clock.
 */
package com.ralvovel.xwallet.ui.authgoogle;

import static com.ralvovel.xwallet.Pages.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.ralvovel.xwallet.Accounts;
import com.ralvovel.xwallet.Pages;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.Screens;
import com.ralvovel.xwallet.Wallets;
import com.ralvovel.xwallet.ui.SplashActivity;
import com.ralvovel.xwallet.ui.login.Singin2FACodeActivity;
import com.ralvovel.xwallet.ui.newhome.NewMainActivity;
import com.ralvovel.xwallet.ui.setting.safetycentersetting.SafetyCenterSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.AccountEndpoints;
import backend.BackendServer;

/** A user with the authenticator on: signing in with its code, and turning it off. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticatorOnTest {
    /**
     * SECRET is written into the account record and also used by totp(), so the codes the tests
     * type match what the server checks against.
     */
    private static final String EMAIL = "max@example.com", SECRET = "JBFHX9CSUMMI2IFV";
    private BackendServer server;
    private AccountEndpoints.Account account;

    @Before
    public void userWithTheAuthenticatorOn() throws Exception {
        server = Wallets.start();
        Accounts.register(server, EMAIL, "secret123");
        // The record is taken as the first value in the server's accounts map, which these tests
        // treat as the user just registered.
        account = server.accounts.accounts.values().iterator().next();
    }

    /** The authenticator bound earlier (GoogleAuthTest binds it through the screens). */
    private void authenticatorOn() {
        // The secret plus status 1 on the record mark the authenticator as bound; the second test
        // expects the status to drop to 0.
        account.otpSecret = SECRET;
        account.otpAuthStatus = 1;
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    private static String totp() {
        // The code is computed at the moment it is used, from the same secret and the current time
        // that the server's check relies on.
        return AccountEndpoints.totp(SECRET, System.currentTimeMillis());
    }

    @Test
    public void signInAsksForTheCodeAndPasteTakesDigitsOnly() throws Exception {
        // The authenticator goes on before the splash screen opens, so the sign-in that follows
        // has to lead to the 2FA code screen.
        authenticatorOn();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.signInButton).performClick();
        Activity signIn = Screens.next(splash);
        type(signIn, R.id.et_email_signIn, EMAIL);
        type(signIn, R.id.et_login_pass, "secret123");
        signIn.findViewById(R.id.btn_login).performClick();
        // The login tap is followed by solving the recaptcha, and only then is the next screen
        // expected.
        Pages.solveRecaptcha(signIn);
        Activity code = Screens.next(signIn);
        assertEquals(Singin2FACodeActivity.class, code.getClass());

        ClipboardManager clipboard = (ClipboardManager) code.getSystemService(Context.CLIPBOARD_SERVICE);
        // "12 34-56" holds six digits split by a space and a hyphen; paste refuses it with
        // paste_text_error and leaves the field empty rather than stripping the separators.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "12 34-56"));
        code.findViewById(R.id.tvPaste).performClick();
        assertEquals(code.getString(R.string.paste_text_error), Pages.toast());
        assertEquals("", Pages.text(code, R.id.et2faCode));
        clipboard.setPrimaryClip(ClipData.newPlainText(null, totp()));
        code.findViewById(R.id.tvPaste).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // between two taps
        code.findViewById(R.id.btConfirm).performClick();
        assertEquals(NewMainActivity.class, Screens.next(code).getClass());
    }

    @Test
    public void turnedOffWithContactCodeThenAuthenticatorCode() throws Exception {
        // Here the sign-in runs before the authenticator is set on the record, so it completes
        // without asking for a code.
        Accounts.signIn(EMAIL, "secret123");
        authenticatorOn();
        SafetyCenterSettingActivity settings = Robolectric.buildActivity(SafetyCenterSettingActivity.class).setup().get();
        // The settings screen shows a dialog while it loads; the switch is used only after that
        // dialog stops showing.
        Accounts.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        View toggle = settings.findViewById(R.id.switch_google_authen);
        // The switch is marked pressed before the click, as a finger would leave it.
        toggle.setPressed(true);
        toggle.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        Activity check = Screens.next(settings);
        assertEquals(CheckUserCodeActivity.class, check.getClass());
        check.findViewById(R.id.tv_send_email_code).performClick();
        // The emailed code exists only once the server has issued it, so the test waits for
        // pendingCode to become non-null before typing it.
        Accounts.until(() -> server.accounts.pendingCode(EMAIL) != null);
        type(check, R.id.ed_email_code, server.accounts.pendingCode(EMAIL));
        check.findViewById(R.id.btn_confirm).performClick();
        Activity close = Screens.next(check);
        assertEquals(CloseGoogleAuthActivity.class, close.getClass());
        type(close, R.id.et_2fa_code, totp());
        Thread.sleep(600); // past the double-tap guard
        close.findViewById(R.id.btn_confirm).performClick();
        Accounts.until(close::isFinishing);
        // Status 0 on the server's record shows that the backend turned the authenticator off, not
        // just the screen.
        assertEquals(0, account.otpAuthStatus);
    }
}
