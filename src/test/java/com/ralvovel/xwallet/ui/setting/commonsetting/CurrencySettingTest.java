/*
 * Robolectric test that a legal currency picked in settings reaches the backend and the cards
 * home. Setup starts the backend and signs in through Wallets, which returns the user number that
 * keys the server's accounts and the ledger. The single test funds a card, visits About, walks
 * common settings to the currency list, taps JPY, checks the stored unit and the selection mark
 * when the list reopens, and finally reads the home total. Teardown drains the main looper before
 * stopping the backend, so work the screens queued runs while the backend still answers.
 */
package com.ralvovel.xwallet.ui.setting.commonsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvovel.xwallet.Accounts;
import com.ralvovel.xwallet.Pages;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.Screens;
import com.ralvovel.xwallet.Wallets;
import com.ralvovel.xwallet.bean.NationBean;
import com.ralvovel.xwallet.ui.newhome.NewMainActivity;
import com.ralvovel.xwallet.ui.setting.AboutActivity;
import com.ralvovel.xwallet.ui.setting.SettingMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.List;

import backend.BackendServer;
import backend.Ledger;

/** The legal currency picked in the settings: the cards home then counts its totals in it; About. */
@RunWith(RobolectricTestRunner.class)
public class CurrencySettingTest {
    private static final String EMAIL = "yui@example.com";
    private BackendServer server;
    /**
     * Used for the card, the deposit and the final lookup of the stored legal unit.
     */
    private String userNum;

    @Before
    public void signIn() throws Exception {
        server = Wallets.start();
        userNum = Wallets.signIn(server, EMAIL);
    }

    @After
    public void stopBackend() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    @Test
    public void yenChosenThenTheHomeTotalIsInYen() throws Exception {
        // The deposit below needs a card number, so a virtual card is made first.
        Ledger.Card card = server.cards.createCard(userNum, "OPEN", "XPASS", Ledger.VIRTUAL);
        // 12.5 USDT is the only balance; the home total checked at the end, 1,875.00 JPY, equals
        // 12.5 × 150, so the backend's conversion must give 150 JPY per USDT.
        server.ledger.deposit(userNum, card.cardNum, "USDT", new BigDecimal("12.5"));
        SettingMainActivity settings = Robolectric.buildActivity(SettingMainActivity.class).setup().get();
        settings.findViewById(R.id.rl_about).performClick();
        Activity about = Screens.next(settings);
        assertEquals(AboutActivity.class, about.getClass());
        // About is checked on the way, before the currency path starts from the same settings
        // screen.
        assertEquals("2.8.3", Pages.text(about, R.id.tv_version));

        shadowOf(Looper.getMainLooper()).idle(); // between two taps
        settings.findViewById(R.id.rl_common).performClick();
        Activity common = Screens.next(settings);
        common.findViewById(R.id.rl_common_currency).performClick();
        Activity currency = Screens.next(common);
        RecyclerView list = currency.findViewById(R.id.recyclerview);
        @SuppressWarnings("unchecked")
        List<NationBean> units = ((BaseQuickAdapter<NationBean, ?>) list.getAdapter()).getData();
        // Waits both for data and for row 0 to be bound; clicking a view holder needs the row laid
        // out.
        Accounts.until(() -> !units.isEmpty() && list.findViewHolderForAdapterPosition(0) != null);
        // Linear search for the JPY row; if JPY is missing, get runs past the end and the test
        // fails with an index error.
        int yen = 0;
        while (!units.get(yen).getUnit().equals("JPY")) {
            yen++;
        }
        // Tapping a row saves the unit and closes the list, which the next line waits for.
        list.findViewHolderForAdapterPosition(yen).itemView.performClick();
        Accounts.until(currency::isFinishing);
        assertEquals("JPY", server.accounts.accounts.get(userNum).legalUnit);
        // opened again, the list marks the unit in use and no other
        common.findViewById(R.id.rl_common_currency).performClick();
        RecyclerView again = Screens.next(common).findViewById(R.id.recyclerview);
        // An effectively final copy of yen, needed because the lambdas below capture it.
        int jpy = yen;
        Accounts.until(() -> again.findViewHolderForAdapterPosition(jpy) != null);
        assertEquals(View.VISIBLE, again.findViewHolderForAdapterPosition(jpy).itemView.findViewById(R.id.iv_selected).getVisibility());
        // Compares with row 0, or row 1 when JPY itself is row 0, so the unchecked row is always a
        // different one.
        assertEquals(View.INVISIBLE, again.findViewHolderForAdapterPosition(jpy == 0 ? 1 : 0).itemView.findViewById(R.id.iv_selected).getVisibility());

        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // Waits for any text ending in " JPY"; the next check allows the thousands comma to be
        // present or not, as in "1,875.00 JPY" or "1875.00 JPY".
        Accounts.until(() -> Screens.texts(main).stream().anyMatch(t -> t.endsWith(" JPY")));
        assertTrue(Screens.texts(main).toString(), Screens.texts(main).stream().anyMatch(t -> t.matches("1,?875\\.00 JPY")));
    }
}
