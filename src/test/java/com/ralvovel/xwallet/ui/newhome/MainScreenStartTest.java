/*
 * Starts NewMainActivity under Robolectric against a backend with a registered, signed-in user. It
 * checks what the home screen does on start and on return. settle alternates main-looper idling
 * with 10 ms sleeps, so that both posted UI tasks and background replies get handled. Most tests
 * then compare the screen with records the server keeps for the account, such as its push token
 * and notice reads. The gesture test instead seeds a stored pattern and a backdated leave time,
 * then inspects the intent started on resume.
 */
package com.ralvovel.xwallet.ui.newhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.ralvovel.xwallet.Accounts;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.Screens;
import com.ralvovel.xwallet.Wallets;
import com.ralvovel.xwallet.ui.setting.GestureLoginActivity;
import com.ralvovel.xwallet.ui.webview.WebViewActivity;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.DiskCache;
import com.ralvovel.xwallet.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.AccountEndpoints;
import backend.BackendServer;

/** The main screen on start: push ticket and token registered, the important notice read from the list; the lock on return. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenStartTest {
    private static final String EMAIL = "ida@example.com";
    private BackendServer server;
    private AccountEndpoints.Account account;

    @Before
    public void signIn() throws Exception {
        server = Wallets.start();
        Accounts.register(server, EMAIL, "secret123");
        Accounts.signIn(EMAIL, "secret123");
        account = server.accounts.accounts.values().iterator().next();
    }

    @After
    public void stopBackend() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /**
     * Runs millis / 10 rounds, so settle(4500) makes 450 rounds of idling and sleeping 10 ms,
     * about 4.5 s of wall time. Integer division drops any remainder below 10 ms.
     */
    private static void settle(int millis) throws InterruptedException {
        for (int i = 0; i < millis / 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void startRegistersPushThenTheImportantNoticeIsReadFromTheList() throws Exception {
        // Publishes a notice with its flag set to true that expires 86,400,000 ms (24 hours) after
        // now. The returned code is kept to check the read record later.
        String code = server.notices.publish("Maintenance tonight", "02:00-03:00 UTC", "https://m.wallet.example/notice/1", true,
                System.currentTimeMillis() + 86400000L);
        Activity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        settle(4500); // the main screen's delayed start at 3 s
        // Push registration is judged by its results: a non-empty stored ticket, and the server
        // holding the same Firebase token the device reports.
        assertFalse(AppPreferences.requireInstance().getString("ticket", "").isEmpty());
        String token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        assertEquals(token, account.pushToken);
        // Before the notice is opened, the red dot on the main screen must be visible.
        assertTrue(main.findViewById(R.id.iv_notice_red).isShown());

        main.findViewById(R.id.rl_notice).performClick();
        Activity notices = Screens.next(main);
        assertEquals(NoticeActivity.class, notices.getClass());
        RecyclerView list = notices.findViewById(R.id.rv_notic);
        Accounts.until(() -> Screens.texts(notices).contains("Maintenance tonight"));
        // Clicking the first row must record a read on the server for this user and notice code.
        // The poll waits for that record before the dot is checked.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Accounts.until(() -> server.notices.read(account.userNum, code));
        assertTrue(server.notices.read(account.userNum, code));
        // The main screen, still alive behind the notice list, must hide its dot once the notice
        // is read.
        assertFalse(main.findViewById(R.id.iv_notice_red).isShown());
    }

    @Test
    public void aPushRoutedToTheChatOpensOnTheChatPage() throws Exception {
        Activity main = Robolectric.buildActivity(NewMainActivity.class, new Intent().putExtra("route_page", "chat")).setup().get();
        // The chat route must select page index 2 during setup, without any waiting.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.vp_main_container)).getCurrentItem());
    }

    @Test
    public void returnAfterAMinuteAwayAsksForTheGesture() throws Exception {
        // Stores a pattern so a lock exists. The bytes are the dot indices of the L stroke used in
        // GestureLockTest.
        DiskCache.getInstance(RuntimeEnvironment.getApplication()).put("GesturePassword", new byte[]{0, 3, 6, 7});
        ActivityController<NewMainActivity> main = Robolectric.buildActivity(NewMainActivity.class).setup();
        // Drops activities started during setup, so the next intent read is the one started on
        // resume.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.pause().stop(); // the user leaves the app
        // Backdates the leave time by 61,000 ms, just over a minute, so the resume below finds the
        // app away long enough to ask for the gesture.
        PreferenceUtils.putLong2(main.get(), "key_back_time", System.currentTimeMillis() - 61000L);
        main.restart().start().resume();
        Intent lock = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GestureLoginActivity.class.getName(), lock.getComponent().getClassName());
        // The lock is opened with tagStr "0", the same extra the gesture tests pass to their
        // unlock screen.
        assertEquals("0", lock.getStringExtra("tagStr"));
    }

    @Test
    public void aNoticeWithoutALinkOpensAnEmptyPage() throws Exception {
        // The link is an empty string and the flag is false. Clicking the row must still open a
        // web view page.
        server.notices.publish("Welcome", "Thanks for joining", "", false, System.currentTimeMillis() + 86400000L);
        Activity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        main.findViewById(R.id.rl_notice).performClick();
        Activity notices = Screens.next(main);
        Accounts.until(() -> Screens.texts(notices).contains("Welcome"));
        ((RecyclerView) notices.findViewById(R.id.rv_notic)).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(WebViewActivity.class, Screens.next(notices).getClass());
    }
}
