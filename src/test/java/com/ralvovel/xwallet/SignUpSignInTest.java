package com.ralvovel.xwallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralvovel.xwallet.config.ServerHost;
import com.ralvovel.xwallet.ui.SplashActivity;
import com.ralvovel.xwallet.ui.login.SignInActivity;
import com.ralvovel.xwallet.ui.login.SignupActivity;
import com.ralvovel.xwallet.ui.newhome.NewMainActivity;
import com.ralvovel.xwallet.utils.AccountUtils;
import com.ralvovel.xwallet.web.GoogleAuthWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;

/** A new user signs up through the app's screens, signs in again from the first screen and reaches the main screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignUpSignInTest {
    private static final String EMAIL = "ann@example.com";
    private static final String PASSWORD = "secret123";
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start();
        ServerHost.SERVER_URL = server.url();
        ServerHost.WEB_SOCKET_URL = server.wsUrl();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Opens the recaptcha page the tap starts; once loaded, the solved page hands its token to auth.recaptcha through the bridge prompt. */
    private static void solveRecaptcha(Activity from) throws Exception {
        Activity page = Screens.next(from);
        assertEquals(GoogleAuthWebActivity.class, page.getClass());
        WebView web = (WebView) page.findViewById(R.id.webView);
        shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());
        shadowOf(web).getWebChromeClient().onJsPrompt(web, web.getUrl(),
                "JsBridge:{\"module\":\"auth\",\"method\":\"recaptcha\",\"args\":[\"token-1\",{\"__cb\":\"cb1\"}]}", "",
                new JsPromptResult(r -> { }));
    }

    private String awaitCode() throws InterruptedException {
        for (int i = 0; i < 500 && server.accounts.pendingCode(EMAIL) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return server.accounts.pendingCode(EMAIL);
    }

    @Test
    public void signUpThenSignInLandsOnTheMainScreen() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.signUpButton).performClick();
        Activity signUp = Screens.next(splash);
        assertEquals(SignupActivity.class, signUp.getClass());
        type(signUp, R.id.et_email, EMAIL);
        signUp.findViewById(R.id.tv_send_code).performClick();
        solveRecaptcha(signUp);
        type(signUp, R.id.ed_code, awaitCode());
        type(signUp, R.id.et_login_pass, PASSWORD);
        type(signUp, R.id.et_pay_password, "123456");
        type(signUp, R.id.et_confirm_pay_password, "123456");
        signUp.findViewById(R.id.btn_signup).performClick();
        assertEquals(NewMainActivity.class, Screens.next(signUp).getClass());
        assertEquals(1, server.accounts.accounts.size());

        AccountUtils.logout(signUp);
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.signInButton).performClick();
        Activity signIn = Screens.next(splash);
        assertEquals(SignInActivity.class, signIn.getClass());
        type(signIn, R.id.et_email_signIn, EMAIL);
        type(signIn, R.id.et_login_pass, PASSWORD);
        signIn.findViewById(R.id.btn_login).performClick();
        solveRecaptcha(signIn);
        Activity main = Screens.next(signIn);
        assertEquals(NewMainActivity.class, main.getClass());
        for (int i = 0; i < 600; i++) { // the main screen's delayed start (push, notice, skins, update check) at 3-5 s
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(main.findViewById(R.id.rv_xpass).isShown());
        assertTrue(Screens.texts(main).contains(main.getString(R.string.xpass_title)));
        System.out.println("Main screen: " + Screens.texts(main) + ", picture " + Screens.png(main, "main_screen"));
    }
}
