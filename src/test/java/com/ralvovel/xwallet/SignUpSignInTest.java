/*
 * Walks a new account through sign-up, the first-time profile form, logout and a fresh sign-in,
 * checking each screen the app opens in turn; a second test checks the first screen's terms link.
 * Each test gets its own backend, whose account store is read for mailed codes and the account
 * count. The order matters: an earlier account holds the nickname tried first, so that nickname is
 * refused. The form appears only because the new account has no details, and the final sign-in
 * must skip it because those details were written. Recaptcha is passed by firing the page-loaded
 * and bridge prompt callbacks by hand.
 */
package com.ralvovel.xwallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.ralvovel.xwallet.ui.SplashActivity;
import com.ralvovel.xwallet.ui.login.SignInActivity;
import com.ralvovel.xwallet.ui.login.SignupActivity;
import com.ralvovel.xwallet.ui.my.MyActivity;
import com.ralvovel.xwallet.ui.my.userinfo.SettingNickNameActivity;
import com.ralvovel.xwallet.ui.my.userinfo.SettingProfileActivity;
import com.ralvovel.xwallet.ui.my.userinfo.UserWriteActivity;
import com.ralvovel.xwallet.ui.newhome.NewMainActivity;
import com.ralvovel.xwallet.ui.wallet.Payers;
import com.ralvovel.xwallet.ui.webview.WebViewActivity;
import com.ralvovel.xwallet.utils.AccountUtils;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.web.GoogleAuthWebActivity;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import backend.BackendServer;

/** A new user signs up through the app's screens, fills in the first-time profile form, signs in again from the first screen and reaches the main screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignUpSignInTest {
    private static final String EMAIL = "ann@example.com";
    private static final String PASSWORD = "secret123";
    /**
     * Created in startBackend and stopped in stopBackend around every test.
     */
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = Wallets.start();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /**
     * Sets the text directly, with no focus or key events.
     */
    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Opens the recaptcha page the tap starts; once loaded, the solved page hands its token to auth.recaptcha through the bridge prompt. */
    private static void solveRecaptcha(Activity from) throws Exception {
        Activity page = Screens.next(from);
        assertEquals(GoogleAuthWebActivity.class, page.getClass());
        WebView web = (WebView) page.findViewById(R.id.webView);
        // The page-loaded callback is fired before the prompt, as a real page loads before its
        // script can send anything.
        shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());
        // The token goes first and the callback id last; the prompt's own result is ignored.
        shadowOf(web).getWebChromeClient().onJsPrompt(web, web.getUrl(),
                "JsBridge:{\"module\":\"auth\",\"method\":\"recaptcha\",\"args\":[\"token-1\",{\"__cb\":\"cb1\"}]}", "",
                new JsPromptResult(r -> { }));
    }

    /**
     * Polls the server for a code mailed to EMAIL, up to 500 rounds of 10 ms, about 5 s plus
     * looper work; returns null if none arrives.
     */
    private String awaitCode() throws InterruptedException {
        for (int i = 0; i < 500 && server.accounts.pendingCode(EMAIL) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return server.accounts.pendingCode(EMAIL);
    }

    /** The head image row: a photo picked from the gallery, cropped and uploaded; back on the form. */
    private static void pickHeadImage(UserWriteActivity form) throws Exception {
        form.findViewById(R.id.rl_layout_hand).performClick();
        SettingProfileActivity picture = (SettingProfileActivity) Screens.next(form);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        // One flat colour, so the central pixel of the uploaded and reloaded image can be compared
        // with it in showsHead.
        photo.eraseColor(0xff3366cc);
        Payers.pick(picture, null, R.id.btn_gallery, Payers.photo(photo, "head"));
        Accounts.until(() -> shadowOf(picture).peekNextStartedActivity() != null); // the crop starts 300 ms later
        ShadowActivity.IntentForResult crop = shadowOf(picture).getNextStartedActivityForResult();
        // The crop intent is also queued as a plain start; taking it out keeps it from being read
        // later as a new screen.
        shadowOf(picture).getNextStartedActivity();
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        // The cropper's result, read straight after setup, is handed to the picture screen as its
        // activity result.
        shadowOf(picture).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        Accounts.until(picture::isFinishing);
    }

    /** Whether VIEW shows the picked head picture (pickHeadImage's colour, through JPEG), not a placeholder. */
    private static boolean showsHead(ImageView view) {
        // A cross-fade keeps the final image as layer 1; any other drawable is checked as it
        // stands.
        Drawable d = view.getDrawable() instanceof TransitionDrawable ? ((TransitionDrawable) view.getDrawable()).getDrawable(1) : view.getDrawable();
        Bitmap b = d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
        // No bitmap gives pixel 0, all channels zero, which fails the check below.
        int p = b == null ? 0 : b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        // The channel differences must sum to under 12, which allows for JPEG drift; e.g. a centre
        // pixel of 0x35, 0x64, 0xcd gives 2 + 2 + 1 = 5, a match.
        return Math.abs(Color.red(p) - 0x33) + Math.abs(Color.green(p) - 0x66) + Math.abs(Color.blue(p) - 0xcc) < 12;
    }

    @Test
    public void firstScreensTermsButtonOpensTheTerms() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.terms_button).performClick();
        Activity terms = Screens.next(splash);
        assertEquals(WebViewActivity.class, terms.getClass());
        // The test checks the extra passed to the web screen, not the page it loads.
        assertEquals("https://agreement.example/en/app/termsAndCondtions.html", terms.getIntent().getStringExtra("LOADURL"));
    }

    @Test
    public void signUpFillsInTheProfileFormThenSignInLandsOnTheMainScreen() throws Exception {
        AppPreferences.requireInstance().removeValueCommit("write_user_info_state"); // a new phone: the preferences outlive a test in the sandbox
        // A first account, made through the api classes before any screen opens.
        Accounts.register(server, "bob@example.com", PASSWORD);
        // Only that account exists yet; its nickname is set on the server so the new user's first
        // choice is refused as a duplicate.
        server.accounts.accounts.values().iterator().next().nickName = "Bobby";
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.signUpButton).performClick();
        Activity signUp = Screens.next(splash);
        assertEquals(SignupActivity.class, signUp.getClass());
        type(signUp, R.id.et_email, EMAIL);
        signUp.findViewById(R.id.tv_send_code).performClick();
        solveRecaptcha(signUp);
        // The code the server keeps for EMAIL is typed in as if read from the mail.
        type(signUp, R.id.ed_code, awaitCode());
        type(signUp, R.id.et_login_pass, PASSWORD);
        type(signUp, R.id.et_pay_password, "123456");
        type(signUp, R.id.et_confirm_pay_password, "123456");
        signUp.findViewById(R.id.btn_signup).performClick();
        Activity first = Screens.next(signUp);
        assertEquals(NewMainActivity.class, first.getClass());
        // One account from register, one from this sign-up.
        assertEquals(2, server.accounts.accounts.size());

        UserWriteActivity form = (UserWriteActivity) Screens.next(first); // no details yet: the main screen opens the form
        // The main screen closes itself when it hands over to the form.
        assertTrue(first.isFinishing());
        form.findViewById(R.id.rl_layout_nickname).performClick();
        SettingNickNameActivity nickname = (SettingNickNameActivity) Screens.next(form);
        type(nickname, R.id.ed_nickname, "Bobby");
        nickname.findViewById(R.id.btn_confirm).performClick();
        // The duplicate warning must show for the taken nickname before another is tried.
        Accounts.until(() -> nickname.findViewById(R.id.tv_duplicate_nickname).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, nickname.findViewById(R.id.tv_duplicate_nickname).getVisibility());
        type(nickname, R.id.ed_nickname, "Annie");
        nickname.findViewById(R.id.btn_confirm).performClick();
        // An accepted nickname closes the screen, and the form then shows it.
        Accounts.until(nickname::isFinishing);
        assertEquals("Annie", ((TextView) form.findViewById(R.id.tv_user_nickname)).getText().toString());
        pickHeadImage(form);
        form.findViewById(R.id.rl_layout_gender).performClick();
        ((WheelView) form.getWindow().getDecorView().findViewById(R.id.options1)).setCurrentItem(1);
        form.getWindow().getDecorView().findViewById(R.id.tvOk).performClick();
        // Both rows, once laid out, must have no visible child overlapping another.
        assertTrue(Screens.apart(form.findViewById(R.id.rl_layout_nickname)) && Screens.apart(form.findViewById(R.id.rl_layout_gender)));
        // The form's menu view submits the details and leads on to the main screen.
        form.mTvMenu.performClick();
        Activity home = Screens.next(form);
        assertEquals(NewMainActivity.class, home.getClass());
        home.findViewById(R.id.rl_user).performClick();
        Activity me = Screens.next(home);
        assertEquals(MyActivity.class, me.getClass());
        // The nickname may appear only after a request; Accounts.until waits up to 10 s for it.
        Accounts.until(() -> "Annie".equals(((TextView) me.findViewById(R.id.tv_nickname)).getText().toString()));
        assertEquals("Annie", ((TextView) me.findViewById(R.id.tv_nickname)).getText().toString());
        Accounts.until(() -> showsHead(me.findViewById(R.id.iv_head))); // loaded by Glide from the address the upload answered
        assertTrue(showsHead(me.findViewById(R.id.iv_head)));

        // Logging out first makes the next splash start with no stored login.
        AccountUtils.logout(signUp);
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.signInButton).performClick();
        Activity signIn = Screens.next(splash);
        assertEquals(SignInActivity.class, signIn.getClass());
        type(signIn, R.id.et_email_signIn, EMAIL);
        type(signIn, R.id.et_login_pass, PASSWORD);
        signIn.findViewById(R.id.btn_login).performClick();
        // Tapping sign in opens the recaptcha page, which must be passed before the main screen
        // appears.
        solveRecaptcha(signIn);
        Activity main = Screens.next(signIn);
        assertEquals(NewMainActivity.class, main.getClass());
        for (int i = 0; i < 600; i++) { // the main screen's delayed start (push, notice, skins, update check) at 3-5 s
            // 600 rounds of 10 ms give about 6 s, past the 3-5 s window, so anything started late
            // has run.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse(main.isFinishing()); // the details are written: no form
        // The pass list is shown and its title string is among the visible texts.
        assertTrue(main.findViewById(R.id.rv_xpass).isShown());
        assertTrue(Screens.texts(main).contains(main.getString(R.string.xpass_title)));
        System.out.println("Main screen: " + Screens.texts(main) + ", picture " + Screens.png(main, "main_screen"));
    }
}
