/*
 * Drives the bind-phone and forgot-pay-password screens under Robolectric against a backend
 * started in the @Before step, with one account registered and signed in. Each test gets the
 * emailed code from the server's pending-code slot through emailCode and types it into the screen.
 * It then checks both the screen and the account record the server keeps. The server and account
 * fields must be filled by signIn before a test runs. stopBackend idles the main looper before
 * stopping the server, so queued UI work runs while the backend is still up.
 */
package com.ralvovel.xwallet.ui.my.bind;

import static com.ralvovel.xwallet.Pages.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ralvovel.xwallet.Accounts;
import com.ralvovel.xwallet.Pages;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.Screens;
import com.ralvovel.xwallet.Wallets;
import com.ralvovel.xwallet.ui.my.ForgotPayPasswordActivity;
import com.ralvovel.xwallet.utils.Md5Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.AccountEndpoints;
import backend.BackendServer;

/** Verification codes: a step with fields missing sends nothing, a wrong code is refused, a used code is spent; a pay-password typo is caught. */
@RunWith(RobolectricTestRunner.class)
public class CodeRulesTest {
    private static final String EMAIL = "eve@example.com";
    private BackendServer server;
    private AccountEndpoints.Account account;

    @Before
    public void signIn() throws Exception {
        server = Wallets.start();
        Accounts.register(server, EMAIL, "secret123");
        Accounts.signIn(EMAIL, "secret123");
        // Takes the first account the server's map yields. While the register call above has made
        // the only entry, that is the signed-in user; the tests read this object's fields to see
        // what the server stored.
        account = server.accounts.accounts.values().iterator().next();
    }

    @After
    public void stopBackend() {
        // Runs pending main-thread tasks before the server stops, so callbacks the screens queued
        // are handled while the backend still answers.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    private String emailCode() throws InterruptedException {
        // The send request runs after the tap returns, so this polls until the server holds a code
        // for the email. The method then returns that exact value for the test to type.
        Accounts.until(() -> server.accounts.pendingCode(EMAIL) != null);
        return server.accounts.pendingCode(EMAIL);
    }

    @Test
    public void phoneBindingIsGatedAndAWrongCodeIsRefused() throws Exception {
        // Opens the screen in bind mode with a masked email and an empty mobile. That empty mobile
        // is the value account.mobile must still hold at the end.
        Intent open = new Intent().putExtra("isBindPhone", true).putExtra("email", "e***@example.com").putExtra("mobile", "");
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, open).setup().get();
        // Confirming with every field empty must show both tip views instead of sending anything.
        bind.findViewById(R.id.btn_confirm).performClick();
        assertTrue(bind.findViewById(R.id.tv_email_tips).isShown());
        assertTrue(bind.findViewById(R.id.tv_news_send_phone_tips).isShown());

        bind.findViewById(R.id.tv_send_email_code).performClick();
        type(bind, R.id.ed_email_code, emailCode());
        type(bind, R.id.et_phone_number, "4121234567");
        type(bind, R.id.ed_news_code, "000000"); // no code was sent to this phone
        shadowOf(Looper.getMainLooper()).idle();
        // Flushes text watchers, then waits 600 ms so the confirm tap below is not taken as a
        // repeat of the earlier send tap.
        Thread.sleep(600);
        bind.findViewById(R.id.btn_confirm).performClick();
        // The screen clears the phone-code field on refusal, so an empty field means the server's
        // answer has arrived. The email code must be cleared as well, the screen must stay open
        // and the account must have no mobile.
        Accounts.until(() -> Pages.text(bind, R.id.ed_news_code).isEmpty());
        assertEquals("", Pages.text(bind, R.id.ed_email_code));
        assertFalse(bind.isFinishing());
        assertEquals("", account.mobile);
    }

    @Test
    public void resetCodeIsSpentOnceAndAMismatchedPayPasswordIsCaught() throws Exception {
        ForgotPayPasswordActivity forgot = Robolectric.buildActivity(ForgotPayPasswordActivity.class).setup().get();
        forgot.findViewById(R.id.tv_send_email_code).performClick();
        String code = emailCode();
        type(forgot, R.id.ed_email_code, code);
        forgot.findViewById(R.id.btn_confirm).performClick();
        Activity reset = Screens.next(forgot);
        // The two entries differ only in the last digit, 111222 against 111223, so only the
        // screen's match check can refuse them.
        type(reset, R.id.et_pay_password, "111222");
        type(reset, R.id.et_confirm_pay_password, "111223");
        reset.findViewById(R.id.btn_confirm).performClick();
        assertEquals(reset.getString(R.string.forget_login_password_toast_3), Pages.toast());
        assertFalse(reset.isFinishing());
        // The stored hash is unchanged: still the MD5 of 123456, not that of 111222.
        assertEquals(Md5Utils.md5("123456"), account.payPassword);

        Thread.sleep(600);
        forgot.findViewById(R.id.btn_confirm).performClick(); // back, the same code again
        // Waits for a toast different from the mismatch one; that toast is the server's reply to
        // the reused code.
        Accounts.until(() -> Pages.toast() != null && !Pages.toast().equals(reset.getString(R.string.forget_login_password_toast_3)));
        // No next screen opens and the server holds no pending code, so the first confirm consumed
        // the code.
        assertNull(shadowOf(forgot).getNextStartedActivity());
        assertNull(server.accounts.pendingCode(EMAIL));
    }
}
