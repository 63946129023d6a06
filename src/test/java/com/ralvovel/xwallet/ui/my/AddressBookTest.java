/*
 * Exercises the withdrawal address book of a signed-in e-mail user against a fresh backend per
 * test. The first test adds OUTSIDE through the add screens in the order the app opens them,
 * reading the e-mail code from the backend, and checks the server's book. It then lists the
 * address on a new book screen and removes it through the adapter, which must empty the server's
 * book too. The second test checks the remarks rules: blank remarks stop the first screen, and 51
 * characters are refused at the pay password step with nothing stored.
 */
package com.ralvovel.xwallet.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ralvovel.xwallet.Accounts;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.Screens;
import com.ralvovel.xwallet.Wallets;
import com.ralvovel.xwallet.ui.my.adapter.AddressListAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The withdrawal address book: added through the address check, the e-mail code and the pay password; listed; swiped away. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {
    /**
     * OUTSIDE is 0x followed by 40 hex digits, 42 characters in all.
     */
    private static final String EMAIL = "book@example.com", OUTSIDE = "0x" + "ef".repeat(20);
    private BackendServer server;
    private String userNum;

    @Before
    public void signIn() throws Exception {
        server = Wallets.start();
        // userNum keys this user's entry in the server's address books.
        userNum = Wallets.signIn(server, EMAIL);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /**
     * Sets the text directly on the field, without key events.
     */
    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static AddressListAdapter list(AddressListActivity book) {
        return (AddressListAdapter) ((RecyclerView) book.findViewById(R.id.rv_address)).getAdapter();
    }

    /**
     * A book screen for USDT with an empty address extra. The first test builds two, so the second
     * one loads the list anew from the server.
     */
    private AddressListActivity book() throws Exception {
        return Robolectric.buildActivity(AddressListActivity.class,
                new Intent().putExtra("currencyUnit", "USDT").putExtra("address", "")).setup().get();
    }

    @Test
    public void anAddressAddedInFourStepsIsListedAndSwipedAway() throws Exception {
        AddressListActivity book = book();
        book.findViewById(R.id.tvMenu).performClick();
        Activity step1 = Screens.next(book);
        type(step1, R.id.et_withdraw_address, OUTSIDE);
        type(step1, R.id.et_withdraw_remarks_info, "Exchange");
        step1.findViewById(R.id.btn_addWithdrawAddress).performClick();
        Activity step2 = Screens.next(step1);
        assertEquals(AddAddressActivity2.class, step2.getClass());
        step2.findViewById(R.id.tv_send_email_code).performClick();
        Accounts.until(() -> server.accounts.pendingCode(EMAIL) != null);
        type(step2, R.id.et_withdraw_email_code, server.accounts.pendingCode(EMAIL));
        step2.findViewById(R.id.btn_withdraw_next2).performClick();
        Activity step4 = Screens.next(step2);
        type(step4, R.id.et_withdraw_paymentPw, "123456");
        step4.findViewById(R.id.btn_withdraw).performClick();
        // getOrDefault covers the time before the user has any book entry, when the map has no key
        // for userNum.
        Accounts.until(() -> !server.transfers.books.getOrDefault(userNum, java.util.Collections.emptyList()).isEmpty());
        assertEquals("Exchange", server.transfers.books.get(userNum).get(0).remarks);

        AddressListActivity again = book();
        Accounts.until(() -> list(again).getData().size() == 1);
        assertEquals(OUTSIDE, list(again).getData().get(0).getAddress());
        // Removing through the adapter stands for the swipe; the server's book must then empty as
        // well.
        list(again).removeItem(0);
        Accounts.until(() -> list(again).getData().isEmpty());
        assertTrue(server.transfers.books.get(userNum).isEmpty());
    }

    @Test
    public void remarksMustBeGivenAndAtMostFiftyCharacters() throws Exception {
        AddAddressActivity1 step1 = Robolectric.buildActivity(AddAddressActivity1.class,
                new Intent().putExtra("currencyUnit", "USDT")).setup().get();
        type(step1, R.id.et_withdraw_address, OUTSIDE);
        // Spaces only count as no remarks.
        type(step1, R.id.et_withdraw_remarks_info, "   ");
        step1.findViewById(R.id.btn_addWithdrawAddress).performClick();
        assertEquals(step1.getString(R.string.input_remarks_info_hint_info), Wallets.toast());

        // Opened straight at the pay password step with 51 characters of remarks, one over fifty,
        // and an e-mail code of zeros.
        AddAddressActivity4 step4 = Robolectric.buildActivity(AddAddressActivity4.class, new Intent().putExtra("address", OUTSIDE)
                .putExtra("remarks", "r".repeat(51)).putExtra("emailCode", "000000").putExtra("currencyUnit", "USDT")).setup().get();
        type(step4, R.id.et_withdraw_paymentPw, "123456");
        step4.findViewById(R.id.btn_withdraw).performClick();
        // The toast comes after the click returns, so the test waits for its text before asserting
        // it.
        Accounts.until(() -> step4.getString(R.string.address_remark_20).equals(Wallets.toast()));
        assertEquals(step4.getString(R.string.address_remark_20), Wallets.toast());
        assertTrue(server.transfers.books.getOrDefault(userNum, java.util.Collections.emptyList()).isEmpty());
    }
}
