/*
 * Robolectric tests of binding a phone number and changing the e-mail of an account registered and
 * signed in before each test. The first test goes through the settings screen's phone and e-mail
 * rows. The second goes through a web page's router call that leads to e-mail verification and
 * then the settings package's phone binding. Every code is read from the server's pending codes
 * through the code helper once the send tap has reached the server. The binds are checked on the
 * stored account's mobile and email fields.
 */
package com.ralvovel.xwallet.ui.my.bind;

import static com.ralvovel.xwallet.Pages.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.ralvovel.xwallet.Accounts;
import com.ralvovel.xwallet.Pages;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.Screens;
import com.ralvovel.xwallet.Wallets;
import com.ralvovel.xwallet.ui.setting.SettingMainActivity;
import com.ralvovel.xwallet.ui.setting.VerifyEmailActivity;
import com.ralvovel.xwallet.web.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.AccountEndpoints;
import backend.BackendServer;

/** Binding a phone to an e-mail account, then changing the e-mail with codes of both, from the settings hub. */
@RunWith(RobolectricTestRunner.class)
public class BindContactsTest {
    /**
     * FULL_PHONE is PHONE with 58 in front; the server keeps the SMS code and the bound mobile
     * under the full number.
     */
    private static final String EMAIL = "pat@example.com", NEW_EMAIL = "pat.new@example.com", PHONE = "4121234567", FULL_PHONE = "584121234567";
    private BackendServer server;
    private AccountEndpoints.Account account;
    private SettingMainActivity settings;

    @Before
    public void openSettings() throws Exception {
        server = Wallets.start();
        Accounts.register(server, EMAIL, "secret123");
        Accounts.signIn(EMAIL, "secret123");
        // The registered account is the only one, so the first value is it; its fields are read
        // after each bind.
        account = server.accounts.accounts.values().iterator().next();
        // The settings screen stays open through the test and is the screen that each row tap
        // starts from.
        settings = Robolectric.buildActivity(SettingMainActivity.class).setup().get();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    private String code(String contact) throws InterruptedException {
        // Waits for the server to hold a code for the contact, since the send tap reaches it
        // asynchronously.
        Accounts.until(() -> server.accounts.pendingCode(contact) != null);
        return server.accounts.pendingCode(contact);
    }

    @Test
    public void phoneIsBoundThenEmailChanged() throws Exception {
        settings.findViewById(R.id.rl_phone).performClick();
        Activity bind = Screens.next(settings);
        assertEquals(BindPhoneActivity.class, bind.getClass());
        bind.findViewById(R.id.tv_send_email_code).performClick();
        // The account's current e-mail must be confirmed before the new phone's code is requested.
        type(bind, R.id.ed_email_code, code(EMAIL));
        type(bind, R.id.et_phone_number, PHONE);
        bind.findViewById(R.id.tv_send_news_code).performClick();
        // The phone code request goes through a reCAPTCHA that Pages solves on the screen.
        Pages.solveRecaptcha(bind);
        type(bind, R.id.ed_news_code, code(FULL_PHONE));
        Thread.sleep(600); // past the double-tap guard
        bind.findViewById(R.id.btn_confirm).performClick();
        Accounts.until(bind::isFinishing);
        // The mobile is stored in its full form.
        assertEquals(FULL_PHONE, account.mobile);

        settings.findViewById(R.id.rl_email).performClick();
        Activity change = Screens.next(settings);
        assertEquals(BindEmailActivity.class, change.getClass());
        // Changing the e-mail needs three codes: the old e-mail, the bound phone and the new
        // e-mail.
        change.findViewById(R.id.tv_send_email_code).performClick();
        type(change, R.id.ed_email_code, code(EMAIL));
        change.findViewById(R.id.tv_send_sms_code).performClick();
        type(change, R.id.ed_sms_code, code(FULL_PHONE));
        type(change, R.id.et_email, NEW_EMAIL);
        change.findViewById(R.id.tv_send_news_code).performClick();
        Pages.solveRecaptcha(change);
        type(change, R.id.ed_news_code, code(NEW_EMAIL));
        Thread.sleep(600);
        change.findViewById(R.id.btn_confirm).performClick();
        Accounts.until(change::isFinishing);
        assertTrue(change.isFinishing());
        assertEquals(NEW_EMAIL, account.email);
    }

    @Test
    public void pageRouteBindsThePhoneAfterTheEmailCheck() throws Exception {
        // A web screen is opened on a page URL so that the page's JavaScript calls can be driven.
        Intent open = new Intent(settings, WebActivity.class).putExtra("key_url", "https://m.wallet.example/activity/");
        Activity web = Robolectric.buildActivity(WebActivity.class, open).setup().get();
        WebView view = web.findViewById(R.id.webView);
        // Called by hand because Robolectric loads no page; the bridge calls below come after it.
        shadowOf(view).getWebViewClient().onPageFinished(view, view.getUrl());
        Pages.call(view, "", "setup", "\"Activity1\",{}");
        Pages.call(view, "router", "redirect", "\"xwallet://bingPhone\",{}"); // the page asks the user to bind a phone
        // Idling shows the confirm dialog that the redirect opens.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton).performClick();
        Activity verify = Screens.next(web);
        assertEquals(VerifyEmailActivity.class, verify.getClass());
        verify.findViewById(R.id.tvSendEmailCode).performClick();
        type(verify, R.id.et_sendVerifyEmailCode, code(EMAIL));
        verify.findViewById(R.id.bt_VerifyEmailNext).performClick();
        Activity bind = Screens.next(verify);
        // Named in full because it is a different BindPhoneActivity from the one in this package.
        assertEquals(com.ralvovel.xwallet.ui.setting.BindPhoneActivity.class, bind.getClass());
        type(bind, R.id.et_Phone, PHONE);
        bind.findViewById(R.id.tvSendSmsCode).performClick();
        type(bind, R.id.et_bindCode, code(FULL_PHONE));
        bind.findViewById(R.id.btn_bindPhone).performClick();
        // A successful bind returns the user to the settings screen.
        assertEquals(SettingMainActivity.class, Screens.next(bind).getClass());
        assertEquals(FULL_PHONE, account.mobile);
    }
}
