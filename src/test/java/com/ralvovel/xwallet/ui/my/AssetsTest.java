/*
 * Funds three coin accounts for a signed-in user, then opens the assets and balance screens from
 * the Me page and checks their totals and lists. Each screen's total is read only after it ends in
 * USD, which the test takes as the screen having loaded.
 */
package com.ralvovel.xwallet.ui.my;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.ralvovel.xwallet.Accounts;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.Screens;
import com.ralvovel.xwallet.Wallets;
import com.ralvovel.xwallet.utils.AmountFormatter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Ledger;

/** Total assets by coin and by account, and the balance assets, from the Me page. */
@RunWith(RobolectricTestRunner.class)
public class AssetsTest {
    private BackendServer server;
    private String userNum;

    @Before
    public void signIn() throws Exception {
        server = Wallets.start();
        userNum = Wallets.signIn(server, "assets@example.com");
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void assetsAreSummedByCoinAndListedByAccount() throws Exception {
        // 0.5 BTC on the balance card, then 0.25 BTC and 100 USDT on the physical card: three
        // accounts over two coins.
        Wallets.card(server, userNum, Ledger.BALANCE, "BTC", "0.5");
        Wallets.card(server, userNum, Ledger.PHYSICAL, "BTC", "0.25");
        Wallets.card(server, userNum, Ledger.PHYSICAL, "USDT", "100");
        MyActivity me = Robolectric.buildActivity(MyActivity.class).setup().get();
        me.findViewById(R.id.rl_layout_assets).performClick();
        AssetsActivity assets = (AssetsActivity) Screens.next(me);
        Accounts.until(() -> text(assets, R.id.tv_assets_amount).endsWith("USD"));

        // The expected figures fit a BTC rate of 60000 USD and USDT at 1: 0.75 × 60000 + 100 =
        // 45100 for all assets, and 0.5 × 60000 = 30000 for the balance card alone.
        assertEquals("≈" + AmountFormatter.formatTwoDigits(45100) + " USD", text(assets, R.id.tv_assets_amount));
        assertEquals(2, assets.getCoinAssetList().size());
        assertEquals(3, assets.getAccountAssetList().size());
        // BTC is listed first, its two accounts summed: 0.5 + 0.25 = 0.75.
        assertEquals("BTC", assets.getCoinAssetList().get(0).getCurrencyUnit());
        assertEquals(0.75, assets.getCoinAssetList().get(0).getCurrencyAmount(), 1e-9);

        me.findViewById(R.id.rl_layout_balance).performClick();
        BalanceActivity balance = (BalanceActivity) Screens.next(me);
        Accounts.until(() -> text(balance, R.id.tv_total_moeny).endsWith("USD"));
        assertEquals(AmountFormatter.formatTwoDigits(30000) + " USD", text(balance, R.id.tv_total_moeny));
    }
}
