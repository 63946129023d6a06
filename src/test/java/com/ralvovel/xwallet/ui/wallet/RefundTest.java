/*
 * Exercises refunds from Bob's side after setup has Ann pay him 12.5 of her 100 USDT through his
 * collection QR. Helpers open Bob's collection history from his collection screen and then open
 * the first collection's detail and refund screen. They confirm in a dialog and type the pay
 * password into a keypad popup. The tests check that a refund restores both balances and that the
 * history's date filter can empty the list. They also check that Bob's card statement shows the
 * payment in and the refund out, and that a second refund from a screen left open is refused
 * without moving money.
 */
package com.ralvovel.xwallet.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.ralvovel.xwallet.Accounts;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.Wallets;
import com.ralvovel.xwallet.Screens;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.ui.newhome.NewMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;

/** Collection history, its date filter, the detail and a refund given with the pay password, once. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RefundTest {
    private BackendServer server;
    private String ann, bob;

    @Before
    public void annPaysBob() throws Exception {
        server = Wallets.start();
        ann = Payers.user(server, "ann@example.com", "100");
        bob = Payers.user(server, "bob@example.com", "0");
        PayingActivity paying = (PayingActivity) Payers.scan("ann@example.com", Payers.photo(Payers.collect("bob@example.com")));
        // Moves on to the screen the payment opens, so the payment is complete before any test
        // starts.
        Screens.next(Payers.pay(paying, "12.5", "123456"));
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Bob's collection history, opened from his collection screen. */
    private CollectionHistoryActivity history() throws Exception {
        // Payers.collect signs Bob in, so the history and everything after it are his.
        CollectionActivity collect = Payers.collect("bob@example.com");
        collect.findViewById(R.id.tv_collect_record).performClick();
        CollectionHistoryActivity history = (CollectionHistoryActivity) Screens.next(collect);
        Accounts.until(() -> history.findViewById(R.id.ll_loading_layout).getVisibility() == View.GONE); // its first page came in
        return history;
    }

    /** Opens the first collection's detail, taps refund, confirms and types the pay password; the refund screen. */
    private RefundActivity refund(CollectionHistoryActivity history, String password) throws Exception {
        // Split into two steps so the double-refund test can keep the refund screen and rebuild it
        // from its intent.
        return confirm(refundScreen(history), password);
    }

    private RefundActivity refundScreen(CollectionHistoryActivity history) throws Exception {
        RecyclerView list = history.findViewById(R.id.rv_collection);
        // The list is measured and laid out on each poll, because rows only appear once the page
        // has loaded and been laid out.
        Accounts.until(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            return list.getChildAt(0) != null;
        });
        list.getChildAt(0).performClick();
        Activity details = Screens.next(history);
        // The detail shows its refund button only after it has loaded, and tapping it earlier
        // would do nothing.
        Accounts.until(() -> details.findViewById(R.id.btnOut).getVisibility() == View.VISIBLE);
        details.findViewById(R.id.btnOut).performClick();
        return (RefundActivity) Screens.next(details);
    }

    /**
     * Taps confirm, accepts the latest dialog through its left button, and types the password into
     * the latest popup window. It returns the same screen so the caller can step to whatever the
     * refund opens.
     */
    private static RefundActivity confirm(RefundActivity refund, String password) {
        refund.findViewById(R.id.btn_confirm_refund).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.left_button).performClick();
        PopupWindow keypad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) keypad.getContentView().findViewById(R.id.password_input)).setText(password);
        return refund;
    }

    @Test
    public void bobRefundsAnnsPaymentFromHisCollectionHistory() throws Exception {
        CollectionHistoryActivity history = history();
        // This is an effectively final copy for the lambda, since history is reassigned below.
        CollectionHistoryActivity shown = history;
        Accounts.until(() -> "12.50000000 USDT".equals(((TextView) shown.findViewById(R.id.tv_money)).getText().toString()));
        assertEquals("12.50000000 USDT", ((TextView) history.findViewById(R.id.tv_money)).getText().toString());
        Activity done = Screens.next(refund(history, "123456"));

        assertEquals(RefundSuccessActivity.class, done.getClass());
        assertTrue(Screens.texts(done).toString(), Screens.texts(done).contains(done.getString(R.string.refunded)));
        // After the refund Ann is back to 100 and Bob to 0.
        assertEquals(0, new BigDecimal("100").compareTo(Payers.usdt(server, ann)));
        assertEquals(0, BigDecimal.ZERO.compareTo(Payers.usdt(server, bob)));

        // A freshly opened history, so the filter is applied to a clean first page.
        history = history();
        history.findViewById(R.id.tv_timer).performClick();
        BaseAppCompatActivity dates = (BaseAppCompatActivity) Screens.next(history);
        WheelView year = dates.findViewById(R.id.year);
        year.setCurrentItem(year.getCurrentItem() - 1); // a day of last year, as start and as end
        dates.findViewById(R.id.tv_startTime).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click guard takes the next tap once the main looper ran
        dates.findViewById(R.id.tv_endTime).performClick();
        // The menu finishes the date screen with a result, which Robolectric does not pass back on
        // its own, so the next line hands it to the history.
        dates.mTvMenu.performClick();
        shadowOf(history).receiveResult(dates.getIntent(), shadowOf(dates).getResultCode(),
                shadowOf(dates).getResultIntent());
        CollectionHistoryActivity filtered = history;
        // The payment was made during the test, so a range inside last year matches nothing and
        // the collection list is hidden.
        Accounts.until(() -> filtered.findViewById(R.id.rl_collections).getVisibility() == View.GONE);
        assertEquals(View.GONE, history.findViewById(R.id.rl_collections).getVisibility());
    }

    /** The texts of row I of LIST, laid out tall enough to hold it (the window lays out fewer); none while it has no such row. */
    private static List<String> row(RecyclerView list, int i) {
        // The row is laid out before it is looked up, so findViewHolderForAdapterPosition can find
        // it.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
        return row == null ? Collections.emptyList() : Screens.texts(row.itemView);
    }

    @Test
    public void bobsStatementShowsThePaymentInAndHisRefundOut() throws Exception {
        Screens.next(refund(history(), "123456"));
        // Bob is still the user signed in, from history().
        Activity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        RecyclerView accounts = main.getWindow().getDecorView().findViewById(R.id.rv_account);
        Accounts.until(() -> row(accounts, 1).contains("0.00000000 USDT")); // his USDT (the home shows the cards cached for the user signed in before, Ann, first)
        // Row 1 is Bob's USDT card, and tapping it opens its statement.
        accounts.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity statement = Screens.next(main);
        RecyclerView rows = statement.findViewById(R.id.rv_record); // the card, then its orders, newest first
        // The wait lasts until row 2 holds more than two texts, so both order rows have filled in.
        Accounts.until(() -> row(rows, 2).size() > 2);

        String done = statement.getString(R.string.successfull_text);
        // The first three texts of an order row are its status, its kind and its signed amount.
        // The newest row is the refund going out, and the one below it is Ann's payment coming in.
        assertEquals(Arrays.asList(done, statement.getString(R.string.refund), "-12.50000000 USDT"), row(rows, 1).subList(0, 3));
        assertEquals(Arrays.asList(done, statement.getString(R.string.DuiXian), "+12.50000000 USDT"), row(rows, 2).subList(0, 3));
    }

    @Test
    public void aRefundedPaymentIsNotRefundedTwice() throws Exception {
        RefundActivity first = refundScreen(history());
        Screens.next(confirm(first, "123456"));
        // A second refund screen built from the first one's intent targets the same, already
        // refunded order.
        RefundActivity again = Robolectric.buildActivity(RefundActivity.class, first.getIntent()).setup().get(); // the screen left open
        confirm(again, "123456");
        Accounts.until(() -> "order already refunded or not paid".equals(Payers.toast()));

        assertEquals("order already refunded or not paid", Payers.toast());
        // The first refund restored the balances to 100 and 0, and the refused second one left
        // them there.
        assertEquals(0, new BigDecimal("100").compareTo(Payers.usdt(server, ann)));
        assertEquals(0, BigDecimal.ZERO.compareTo(Payers.usdt(server, bob)));
    }
}
