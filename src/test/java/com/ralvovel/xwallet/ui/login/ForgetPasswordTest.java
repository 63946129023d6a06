/*
 * Tests the forgot-password flow that starts from the sign-in screen, against a local backend. The
 * @Before registers an account with oldPass123, follows the forgot link and asks for a code. It
 * then posts the event the reCAPTCHA page would send and waits until the server holds a pending
 * code, which each test types or mistypes. Accounts.signIn is the check: in these tests it returns
 * null when sign-in succeeds and 20012 when the password is refused.
 */
package com.ralvovel.xwallet.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvovel.xwallet.Accounts;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.Screens;
import com.ralvovel.xwallet.Wallets;
import com.ralvovel.xwallet.XWalletApplication;
import com.ralvovel.xwallet.bean.GoogleRecaptchaBean;
import com.ralvovel.xwallet.web.GoogleAuthWebActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.AccountEndpoints;
import backend.BackendServer;

/** Forgot login password: from the sign-in screen's "forgot" link, reset through the mailed code. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {
    private static final String EMAIL = "kim@example.com";
    private BackendServer server;
    private ForgetLoginActivity forget;
    private String code;

    @Before
    public void askForACodeFromSignIn() throws Exception {
        server = Wallets.start();
        Accounts.register(server, EMAIL, "oldPass123");
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        signIn.findViewById(R.id.tv_forgetPass).performClick();
        forget = (ForgetLoginActivity) Screens.next(signIn);
        ((EditText) forget.findViewById(R.id.et_email)).setText(EMAIL);
        forget.findViewById(R.id.tv_send_code).performClick();
        // The test waits for the pending code only after posting the event, so the code request is
        // expected to follow the reCAPTCHA answer and not this click.
        assertEquals(GoogleAuthWebActivity.class.getName(), shadowOf(forget).getNextStartedActivity().getComponent().getClassName());
        // That reCAPTCHA page (Google's, on the web) answers through the app's JS bridge with this event.
        EventBus.getDefault().post(new GoogleRecaptchaBean("recaptcha-token", 90003));
        Accounts.until(() -> server.accounts.pendingCode(EMAIL) != null);
        code = server.accounts.pendingCode(EMAIL);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void newPasswordThroughTheMailedCodeSignsIn() throws Exception {
        ((EditText) forget.findViewById(R.id.et_code)).setText(code);
        forget.findViewById(R.id.btn_forget).performClick();
        ForgetLoginPasswordActivity reset = (ForgetLoginPasswordActivity) Screens.next(forget);
        ((EditText) reset.findViewById(R.id.et_login_pass)).setText("newPass456");
        ((EditText) reset.findViewById(R.id.et_login_pass_again)).setText("newPass456");
        reset.findViewById(R.id.bt_setting_pass_finish).performClick();
        // The reset screen finishing is taken as the sign that the new password was saved. The
        // sign-in checks below confirm it: the new password works and the old one is refused.
        Accounts.until(reset::isFinishing);

        assertTrue(reset.isFinishing());
        assertNull(Accounts.signIn(EMAIL, "newPass456"));
        assertEquals(Integer.valueOf(20012), Accounts.signIn(EMAIL, "oldPass123"));
    }

    @Test
    public void pastingALinkForTheAuthenticatorCodeIsRefused() throws Exception {
        // The flag is set on the server's account object directly, after the code was sent but
        // before it is checked, so that the reset screen shows the 2FA field.
        for (AccountEndpoints.Account account : server.accounts.accounts.values()) {
            if (EMAIL.equals(account.email)) {
                account.otpAuthStatus = 1; // 2FA on: the new password also needs the authenticator code
            }
        }
        ((EditText) forget.findViewById(R.id.et_code)).setText(code);
        forget.findViewById(R.id.btn_forget).performClick();
        ForgetLoginPasswordActivity reset = (ForgetLoginPasswordActivity) Screens.next(forget);
        assertEquals(View.VISIBLE, reset.findViewById(R.id.rl_layout_2fa_code).getVisibility());
        ClipboardManager clipboard = (ClipboardManager) reset.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is a URI with no text, which the paste button must refuse rather than copy into
        // the code field.
        clipboard.setPrimaryClip(ClipData.newRawUri("link", Uri.parse("https://example.com/")));
        reset.findViewById(R.id.tv_paste).performClick();

        Toast toast = ShadowToast.getLatestToast();
        assertEquals(reset.getString(R.string.forget_login_password_toast_6), ((TextView) toast.getView().findViewById(R.id.toastText)).getText().toString());
        assertEquals("", ((EditText) reset.findViewById(R.id.et_2fa_code)).getText().toString());
    }

    @Test
    public void wrongCodeIsRefusedWithTheAppsMessage() throws Exception {
        EditText codeField = forget.findViewById(R.id.et_code);
        // Any six-digit value other than the real code works. 000000 is used unless it happens to
        // be the mailed code, in which case 111111 is used.
        codeField.setText(code.equals("000000") ? "111111" : "000000");
        forget.findViewById(R.id.btn_forget).performClick();
        // The cleared field is the sign that the server's answer was handled, so the toast is read
        // only after it.
        Accounts.until(() -> codeField.length() == 0);

        Toast toast = ShadowToast.getLatestToast();
        assertEquals(forget.getString(R.string.check_code_error), ((TextView) toast.getView().findViewById(R.id.toastText)).getText().toString());
        assertNull(shadowOf(forget).getNextStartedActivity());
        // newPass456 still being refused shows that the wrong code changed nothing.
        assertEquals(Integer.valueOf(20012), Accounts.signIn(EMAIL, "newPass456"));
    }
}
