/*
 * Drives the phone-number account flow end to end against a backend that startBackend starts and
 * stopBackend stops for each test: sign-up on the splash screen's phone tab, sign-in after logout,
 * then a login password reset through the forgotten-password path. phoneTab opens either tab from
 * a fresh splash screen. smsCode reads the code the backend holds for the number, so every code
 * the test types comes from the server. The steps must run in order, since each screen is the one
 * the previous click opened.
 */
package com.ralvovel.xwallet.ui.login;

import static com.ralvovel.xwallet.Pages.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ralvovel.xwallet.Accounts;
import com.ralvovel.xwallet.Pages;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.Screens;
import com.ralvovel.xwallet.Wallets;
import com.ralvovel.xwallet.ui.SplashActivity;
import com.ralvovel.xwallet.ui.my.userinfo.UserWriteActivity;
import com.ralvovel.xwallet.ui.newhome.NewMainActivity;
import com.ralvovel.xwallet.ui.setting.safetycentersetting.LoginPassModifyActivity;
import com.ralvovel.xwallet.utils.AccountUtils;
import com.ralvovel.xwallet.utils.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** An account by phone: sign-up and sign-in on the phone tabs with the SMS code, then the login password reset by code. */
@RunWith(RobolectricTestRunner.class)
public class PhoneAccountTest {
    /**
     * The user types PHONE. FULL_PHONE is the same digits with 58 in front, the form under which
     * the backend stores the account and its pending codes.
     */
    private static final String PHONE = "4121234567", FULL_PHONE = "584121234567";
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = Wallets.start();
    }

    @After
    public void stopBackend() {
        // Runs what is still queued on the main looper before the backend stops, so those tasks do
        // not meet a stopped server.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /**
     * Builds a new splash screen, clicks the given button and switches the screen it opened to the
     * phone tab. Idling the looper lets that switch finish before the caller types into it.
     */
    private Activity phoneTab(int button) throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(button).performClick();
        Activity screen = Screens.next(splash);
        screen.findViewById(R.id.rb_phone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private String smsCode() throws InterruptedException {
        // Waits until the backend holds a code for FULL_PHONE, because the code need not be there
        // yet when the send click returns.
        Accounts.until(() -> server.accounts.pendingCode(FULL_PHONE) != null);
        return server.accounts.pendingCode(FULL_PHONE);
    }

    @Test
    public void signUpAndInByPhoneThenResetTheLoginPasswordByCode() throws Exception {
        AppPreferences.requireInstance().removeValueCommit("write_user_info_state"); // a new phone: the preferences outlive a test in the sandbox
        Activity signUp = phoneTab(R.id.signUpButton);
        type(signUp, R.id.et_phoneNumber, PHONE);
        signUp.findViewById(R.id.tv_send_code).performClick();
        Pages.solveRecaptcha(signUp);
        type(signUp, R.id.ed_code, smsCode());
        type(signUp, R.id.et_login_pass, "secret123");
        type(signUp, R.id.et_pay_password, "123456");
        type(signUp, R.id.et_confirm_pay_password, "123456");
        signUp.findViewById(R.id.btn_signup).performClick();
        Activity main = Screens.next(signUp);
        assertEquals(NewMainActivity.class, main.getClass());
        // The stored mobile is FULL_PHONE although PHONE was typed; only the first account in the
        // server's map is checked.
        assertEquals(FULL_PHONE, server.accounts.accounts.values().iterator().next().mobile);
        assertEquals(UserWriteActivity.class, Screens.next(main).getClass()); // no details yet: the first-time form
        Accounts.signIn(FULL_PHONE, "secret123"); // the details written, as that form writes them

        AccountUtils.logout(signUp);
        Activity signIn = phoneTab(R.id.signInButton);
        type(signIn, R.id.et_login_mobile, PHONE);
        type(signIn, R.id.et_login_pass, "secret123");
        signIn.findViewById(R.id.btn_login).performClick();
        Pages.solveRecaptcha(signIn);
        assertEquals(NewMainActivity.class, Screens.next(signIn).getClass());

        // Built directly rather than reached through the app, relying on the session the sign-in
        // above left.
        Activity modify = Robolectric.buildActivity(LoginPassModifyActivity.class).setup().get();
        modify.findViewById(R.id.tv_forget_old_pass).performClick();
        Activity forget = Screens.next(modify);
        assertEquals(ForgetPhoneActivity.class, forget.getClass());
        forget.findViewById(R.id.tv_phone_verify_time).performClick();
        type(forget, R.id.et_phone_code, smsCode());
        forget.findViewById(R.id.bt_phone_verify_next).performClick();
        Activity reset = Screens.next(forget);
        assertEquals(ForgetPassSettingPassActivity.class, reset.getClass());
        type(reset, R.id.et_login_pass, "renewed789");
        type(reset, R.id.et_login_pass_again, "renewed789");
        reset.findViewById(R.id.bt_setting_pass_finish).performClick();
        // The reset is checked only once the screen finishes. Signing in with the new password
        // must then give null from Accounts.signIn.
        Accounts.until(reset::isFinishing);
        assertNull(Accounts.signIn(FULL_PHONE, "renewed789"));
    }
}
