package com.ralvovel.xwallet;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.api.UserAccountApi;
import com.ralvovel.xwallet.api.VerifyCodeApi;
import com.ralvovel.xwallet.bean.CodeResultBean;
import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.bean.RecaptchaLoginBean;
import com.ralvovel.xwallet.bean.ResultBean;
import com.ralvovel.xwallet.utils.AccountUtils;
import com.ralvovel.xwallet.utils.AppPreferences;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import backend.BackendServer;
import network.http.client.core.result.ApiResponse;

/** Test set-up: a user registered and signed in through the app's api classes, kept as the sign-in screen keeps a login. */
public final class Accounts {
    private static Object data;
    private static Integer error;

    private Accounts() {
    }

    private abstract static class Rec<T extends ApiResponse<?>> extends ErrorHandlingCallback<T> {
        Rec() {
            super(RuntimeEnvironment.getApplication());
            data = null;
            error = null;
        }

        @Override
        public void onSuccess(T response) {
            data = response.data;
        }

        @Override
        public void onError(int code, String msg) {
            error = code;
        }
    }

    /** Runs the main looper (and real-time timers) until the condition holds, at most 10 s. */
    public static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Object await() throws InterruptedException {
        until(() -> data != null || error != null);
        return data;
    }

    /** Registers EMAIL with PASSWORD through the code the server mailed. */
    public static void register(BackendServer server, String email, String password) throws InterruptedException {
        AppPreferences.requireInstance().clearToken(); // the preferences outlive a test in the sandbox
        VerifyCodeApi.sendEmailCodeByNotLoginWithRecaptcha(email, "0", "", new Rec<ApiResponse<CodeResultBean>>() { });
        await();
        ServerApi.registerAccount(email, server.accounts.pendingCode(email), "", "", "1", "44", password, "123456",
                new Rec<ApiResponse<LoginBean>>() { });
        await();
    }

    /**
     * Signs in as SignInFragment does (token and key, then the user info through AccountUtils.saveLogin); the login's error code, or null.
     * A user with no details yet writes them as the first-time form (UserWriteActivity) does, the nickname made of the e-mail.
     */
    public static Integer signIn(String email, String password) throws InterruptedException {
        ServerApi.login(email, password, "email", "", "", new Rec<ApiResponse<RecaptchaLoginBean>>() { });
        RecaptchaLoginBean login = (RecaptchaLoginBean) await();
        if (login == null) {
            return error;
        }
        AppPreferences.requireInstance().saveToken(login.getLoginToken());
        AppPreferences.requireInstance().putStringCommit("encryption_key", login.getKey());
        UserAccountApi.searchUserInfo(new Rec<ApiResponse<LoginBean>>() { });
        LoginBean user = (LoginBean) await();
        user.setLoginToken(login.getLoginToken());
        AppPreferences.requireInstance().putValue("otpAuthStatus", user.getOtpAuthStatus());
        AccountUtils.saveLogin(RuntimeEnvironment.getApplication(), user);
        if (user.getName() == null || user.getName().isEmpty()) {
            ServerApi.modifyUserInfo("0", "", email.replaceAll("\\W", "_"), new Rec<ApiResponse<ResultBean>>() { });
            await();
        }
        return null;
    }
}
