/*
 * Runs the account endpoints through ServerApi, VerifyCodeApi and UserAccountApi against a
 * BackendServer that is started by Wallets.start and stopped after each test. Each request gets a
 * fresh Rec subclass whose constructor clears the shared data and error fields, and await then
 * pumps the main looper until one of them is set. The tests chain steps in a fixed order: request
 * an email code, read it back with server.accounts.pendingCode, register, sign in, and save the
 * token and encryption key in AppPreferences before calls made as the signed-in user.
 */
package com.ralvovel.xwallet.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ralvovel.xwallet.Wallets;
import com.ralvovel.xwallet.bean.CodeResultBean;
import com.ralvovel.xwallet.bean.GetQRBarcodeBean;
import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.bean.RecaptchaLoginBean;
import com.ralvovel.xwallet.bean.ResultBean;
import com.ralvovel.xwallet.utils.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.AccountEndpoints;
import backend.BackendServer;
import network.http.client.core.result.ApiResponse;

/** Register, sign in and read the profile through the app's api classes against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class AccountFlowTest {
    private static final String EMAIL = "ann@example.com";
    private BackendServer server;
    private Application app;
    /**
     * The latest Rec writes data and error, and every request shares them, so only one request may
     * be waiting at a time.
     */
    private Object data;
    private Integer error;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = Wallets.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Keeps what comes back; used as new Rec<ApiResponse<Bean>>() {} so the library sees the bean type. */
    private abstract class Rec<T extends ApiResponse<?>> extends ErrorHandlingCallback<T> {
        /**
         * Creating the callback resets both fields, so a value from the last step has to be read
         * before the next request is built; register's code argument, for example, is evaluated
         * before its Rec exists.
         */
        Rec() {
            super(app);
            data = null;
            error = null;
        }

        @Override
        public void onSuccess(T response) {
            data = response.data;
        }

        @Override
        public void onError(int code, String msg) {
            // ErrorHandlingCallback's own handling runs first, and then the code is kept for the
            // assertions.
            super.onError(code, msg);
            error = code;
        }
    }

    private Object await() throws InterruptedException {
        // Up to 1000 rounds of idling the main looper, which runs callbacks posted there, plus a
        // 10 ms sleep; that is at least about 10 s. Returns null on an error or on a timeout.
        for (int i = 0; i < 1000 && data == null && error == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return data;
    }

    private void register(String code) throws InterruptedException {
        // Only the code varies; the password "secret1" is the one the login calls below use.
        ServerApi.registerAccount(EMAIL, code, "", "", "1", "44", "secret1", "123456", new Rec<ApiResponse<LoginBean>>() { });
        await();
    }

    @Test
    public void registerSignInAndReadProfile() throws Exception {
        VerifyCodeApi.sendEmailCodeByNotLoginWithRecaptcha(EMAIL, "0", "", new Rec<ApiResponse<CodeResultBean>>() { });
        // A true result means the server now holds a pending code for EMAIL, which register reads.
        assertEquals(true, ((CodeResultBean) await()).isResult());
        register(server.accounts.pendingCode(EMAIL));
        assertEquals(EMAIL, ((LoginBean) data).getEmail());

        ServerApi.login(EMAIL, "secret1", "email", "", "", new Rec<ApiResponse<RecaptchaLoginBean>>() { });
        RecaptchaLoginBean login = (RecaptchaLoginBean) await();
        // 0 means no authenticator step is needed; the last test shows 1 once an authenticator is
        // bound.
        assertEquals(0, login.getIsVerifyOtp());
        // The token and encryption_key are saved before searchUserInfo, which is expected to
        // return this user's profile.
        AppPreferences.requireInstance().saveToken(login.getLoginToken());
        AppPreferences.requireInstance().putStringCommit("encryption_key", login.getKey());

        UserAccountApi.searchUserInfo(new Rec<ApiResponse<LoginBean>>() { });
        LoginBean user = (LoginBean) await();
        assertNotNull(user);
        assertEquals(EMAIL, user.getEmail());
    }

    @Test
    public void wrongCodeAndWrongPasswordComeBackAsErrorCodes() throws Exception {
        VerifyCodeApi.sendEmailCodeByNotLoginWithRecaptcha(EMAIL, "0", "", new Rec<ApiResponse<CodeResultBean>>() { });
        await();
        String code = server.accounts.pendingCode(EMAIL);
        // Picks a code that always differs from the real one: 111111 if the real code is 000000,
        // otherwise 000000. The server answers 20002.
        register(code.equals("000000") ? "111111" : "000000");
        assertEquals(Integer.valueOf(20002), error);

        // Registering again with the real code creates the account, so the wrong password that
        // follows gets 20012 rather than another error.
        register(code);
        ServerApi.login(EMAIL, "wrong", "email", "", "", new Rec<ApiResponse<RecaptchaLoginBean>>() { });
        await();
        assertEquals(Integer.valueOf(20012), error);
    }

    @Test
    public void withAuthenticatorBoundSignInNeedsItsCode() throws Exception {
        VerifyCodeApi.sendEmailCodeByNotLoginWithRecaptcha(EMAIL, "0", "", new Rec<ApiResponse<CodeResultBean>>() { });
        await();
        register(server.accounts.pendingCode(EMAIL));
        // The token comes straight from the registration response, with no separate login step.
        AppPreferences.requireInstance().saveToken(((LoginBean) data).getLoginToken());
        AppPreferences.requireInstance().putStringCommit("encryption_key", ((LoginBean) data).getKey());
        // Sends a code to the signed-in user; getQRBarcode uses it and returns the secret and
        // ticket for binding.
        VerifyCodeApi.sendEmailCodeByLogin("2", new Rec<ApiResponse<CodeResultBean>>() { });
        await();
        UserAccountApi.getQRBarcode(server.accounts.pendingCode(EMAIL), "", new Rec<ApiResponse<GetQRBarcodeBean>>() { });
        GetQRBarcodeBean qr = (GetQRBarcodeBean) await();
        // The same one-time code is used both to bind and for the second login step below.
        String otp = AccountEndpoints.totp(qr.getSecret(), System.currentTimeMillis());
        UserAccountApi.bindOtpAuth(qr.getTicket(), otp, new Rec<ApiResponse<ResultBean>>() { });
        assertEquals(1, ((ResultBean) await()).getResult());

        // Clearing the token makes the following login start signed out.
        AppPreferences.requireInstance().clearToken();
        ServerApi.login(EMAIL, "secret1", "email", "", "", new Rec<ApiResponse<RecaptchaLoginBean>>() { });
        RecaptchaLoginBean step1 = (RecaptchaLoginBean) await();
        // With an authenticator bound, login returns a ticket, and loginByTicket finishes the
        // sign-in with the authenticator code.
        assertEquals(1, step1.getIsVerifyOtp());
        // The code is chosen to differ from otp, the same way as the wrong email code above.
        UserAccountApi.loginByTicket("email", step1.getTicket(), otp.equals("000000") ? "111111" : "000000", new Rec<ApiResponse<RecaptchaLoginBean>>() { });
        await();
        assertEquals(Integer.valueOf(20002), error);
        UserAccountApi.loginByTicket("email", step1.getTicket(), otp, new Rec<ApiResponse<RecaptchaLoginBean>>() { });
        assertNotNull(((RecaptchaLoginBean) await()).getLoginToken());
    }
}
