/*
 * Robolectric tests of the Me page against an in-process backend that is started and signed into
 * before each test and stopped after it. The first test seeds two ledger cards and an approved KYC
 * state, then opens the page through the main screen's user button. It walks the page's visible
 * view tree for views with a click, then checks the totals, the KYC label and where the assets row
 * leads. The other tests open the page directly to check the help screen's link and mail intents,
 * and the toast the transfer row gives. Views that fill from server answers are read only after
 * Accounts.until has seen the expected state.
 */
package com.ralvovel.xwallet.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvovel.xwallet.Accounts;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.Screens;
import com.ralvovel.xwallet.Wallets;
import com.ralvovel.xwallet.config.ServerHost;
import com.ralvovel.xwallet.db.CardIdStore;
import com.ralvovel.xwallet.ui.webview.WebViewActivity;
import com.ralvovel.xwallet.ui.newhome.NewMainActivity;
import com.ralvovel.xwallet.utils.AmountFormatter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.KycEndpoints;
import backend.Ledger;

/** The Me page from the main screen's top bar: totals from the ledger, KYC state, its rows. */
@RunWith(RobolectricTestRunner.class)
public class MePageTest {
    /**
     * Replaced in signIn before every test, so no ledger or account state carries from one test to
     * the next.
     */
    private BackendServer server;
    /**
     * User number returned by the sign-in; it keys server.accounts.accounts and names the owner of
     * the seeded cards.
     */
    private String userNum;

    @Before
    public void signIn() throws Exception {
        server = Wallets.start();
        userNum = Wallets.signIn(server, "me@example.com");
    }

    @After
    public void stopBackend() {
        // Stops the server that signIn started for this test.
        server.stop();
    }

    /**
     * Casts without checking, so an id that is missing or not a TextView fails the test with an
     * exception rather than an assertion.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The shown views that have a click. */
    private static void clickable(View view, List<View> found) {
        // An INVISIBLE or GONE view cuts off its whole subtree, so hidden rows and everything
        // inside them are never counted.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A clickable view is added and its children are still walked, so a clickable row and a
        // clickable child inside it both count.
        if (view.hasOnClickListeners()) {
            found.add(view);
        }
        // The instanceof check sits in the loop condition, so a leaf view ends the loop before any
        // cast is attempted.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            clickable(((ViewGroup) view).getChildAt(i), found);
        }
    }

    @Test
    public void mePageShowsTheLedgerTotalsAndOpensItsRows() throws Exception {
        // The page later shows 30000 USD as balance and 30100 USD as assets, so the 100 USDT
        // physical card counts only toward the assets total.
        Wallets.card(server, userNum, Ledger.BALANCE, "BTC", "0.5");
        Wallets.card(server, userNum, Ledger.PHYSICAL, "USDT", "100");
        // Setting the status directly on the server account makes tv_personal_center show the
        // approved string.
        server.accounts.accounts.get(userNum).kycStatus = KycEndpoints.APPROVED;
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        Accounts.until(() -> CardIdStore.getCardIds(main).size() == 2); // the main screen keeps the cards: the Transfer row shows
        main.findViewById(R.id.rl_user).performClick();
        // Screens.next gives the screen that the rl_user tap started; the cast fails if that
        // screen is not MyActivity.
        MyActivity me = (MyActivity) Screens.next(main);
        // The count below runs only after the assets total has loaded.
        Accounts.until(() -> text(me, R.id.tv_assets).endsWith("USD"));
        List<View> rows = new ArrayList<>();
        // Starts from the toolbar's parent so the toolbar and every row beside it are searched.
        clickable((View) me.findViewById(R.id.rl_toobar).getParent(), rows);
        assertEquals(18, rows.size()); // all that the binding gives a click; Chat settings shows only with a Telegram sign-in
        for (View row : rows) {
            View holder = row instanceof ViewGroup ? row : (View) row.getParent(); // the profile arrow spans its word's row
            // The failure message is the row's resource entry name; each row must have a height
            // and text either in itself or in its parent.
            assertTrue(me.getResources().getResourceEntryName(row.getId()), row.getHeight() > 0 && !Screens.texts(holder).isEmpty());
        }

        // 30100 is the BTC balance card and the USDT physical card together; tv_balance below
        // leaves the physical card out.
        assertEquals(AmountFormatter.formatTwoDigits(30100) + " USD", text(me, R.id.tv_assets));
        assertEquals(AmountFormatter.formatTwoDigits(30000) + " USD", text(me, R.id.tv_balance));
        assertEquals(me.getString(R.string.approved), text(me, R.id.tv_personal_center));
        // Tapping the assets block must start AssetsActivity.
        me.findViewById(R.id.rl_layout_assets).performClick();
        assertEquals(AssetsActivity.class, Screens.next(me).getClass());
    }

    @Test
    public void helpAndFeedbackOpensItsLinksAndMailsWithTheDeviceDetails() throws Exception {
        // Built straight from MyActivity, without the main screen, so no card ids are stored.
        MyActivity me = Robolectric.buildActivity(MyActivity.class).setup().get();
        me.findViewById(R.id.rl_layout_help_feedback).performClick();
        FeedBackActivity help = (FeedBackActivity) Screens.next(me);
        help.findViewById(R.id.mTvTs).performClick();
        Accounts.until(() -> true); // runs what the tap posted (the click debouncer's reset)
        // The link may be started from the application context or from the help activity, so the
        // application's record is read first and the activity's is the fallback.
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        link = link != null ? link : shadowOf(help).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), link.getComponent().getClassName());
        // The URL handed to WebViewActivity under LOADURL must equal the text shown in mTvTs.
        assertEquals(text(help, R.id.mTvTs), link.getStringExtra("LOADURL"));

        help.findViewById(R.id.mTvEs).performClick();
        Accounts.until(() -> true);
        // The mail tap is read from the activity's record only.
        Intent mail = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The data string must be exactly ServerHost.EMAIL, and the body must carry the device
        // details.
        assertEquals(ServerHost.EMAIL, mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("OS:Android"));
    }

    @Test
    public void transferWithFewerThanTwoCardsGivesTheCodesToast() throws Exception {
        // No card is seeded and the main screen is never opened, so no card ids are stored and the
        // transfer row shows its tip toast instead of opening a screen.
        MyActivity me = Robolectric.buildActivity(MyActivity.class).setup().get();
        me.findViewById(R.id.rl_layout_transfer).performClick();
        Accounts.until(() -> true);
        assertEquals(me.getString(R.string.account_transfer_tips), Wallets.toast());
    }
}
