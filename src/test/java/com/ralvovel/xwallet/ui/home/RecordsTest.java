/*
 * Checks the order record screens that open from the bill list and the USDT statement, against a
 * local backend. signIn seeds two USDT cards and a 30 USDT transfer from the physical card to the
 * balance card, so there are three orders before any test adds its own. The bills helper opens the
 * bill list and waits for data through BillTest.orders; tests then click a row or call the
 * adapter's listeners directly and check the screen that starts. The last test points the shared
 * ServerHost.SERVER_URL at a path the server does not serve, then restores it.
 */
package com.ralvovel.xwallet.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvovel.xwallet.Accounts;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.Screens;
import com.ralvovel.xwallet.Wallets;
import com.ralvovel.xwallet.config.ServerHost;
import com.ralvovel.xwallet.ui.card.CoinSettlementActivity;
import com.ralvovel.xwallet.ui.my.AirdropInfoRecodActivity;
import com.ralvovel.xwallet.ui.my.ConsumeInfoRecodActivity;
import com.ralvovel.xwallet.ui.my.RechargeInfoRecodActivity;
import com.ralvovel.xwallet.ui.my.RefundInfoRecodActivity;
import com.ralvovel.xwallet.ui.my.TelegramPacketRecodActivity;
import com.ralvovel.xwallet.ui.my.TransfInfoRecodActivity;
import com.ralvovel.xwallet.ui.my.UserConsumeInfoRecodActivity;
import com.ralvovel.xwallet.ui.my.WithdrawInfoRecodActivity;
import com.ralvovel.xwallet.utils.AmountFormatter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;
import backend.Ledger;

/** Record details of the orders that the ledger wrote, from the bill list and the USDT statement. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    private BackendServer server;
    private String userNum;
    private Ledger.Card balance, card;

    @Before
    public void signIn() throws Exception {
        server = Wallets.start();
        userNum = Wallets.signIn(server, "records@example.com");
        balance = Wallets.card(server, userNum, Ledger.BALANCE, "USDT", "50");
        card = Wallets.card(server, userNum, Ledger.PHYSICAL, "USDT", "100");
        server.ledger.move(Ledger.TRANSFER, server.ledger.account(card, "USDT"), server.ledger.account(balance, "USDT"), new BigDecimal("30"));
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Opens the list with an empty card id and card type -1. It returns once at least one order
     * has arrived, because before that there are no rows to click.
     */
    private static BillActivity bills() throws Exception {
        BillActivity bills = Robolectric.buildActivity(BillActivity.class,
                new Intent().putExtra("card_id", "").putExtra("card_type", -1)).setup().get();
        Accounts.until(() -> BillTest.orders(bills).size() > 0);
        return bills;
    }

    @Test
    public void aTransferOpensItsRecordWithBothCards() throws Exception {
        BillActivity bills = bills();
        ((RecyclerView) bills.findViewById(R.id.rvBill)).getChildAt(0).findViewById(R.id.ll_first_out).performClick();
        // Row 0 is the transfer, the newest order, and its ll_first_out view is what opens the
        // record.
        TransfInfoRecodActivity record = (TransfInfoRecodActivity) Screens.next(bills);
        Accounts.until(() -> text(record, R.id.tv_number).endsWith("USDT"));

        assertEquals(AmountFormatter.formatEightDigits(30) + " USDT", text(record, R.id.tv_number));
        assertEquals("Card (**** " + card.cardNum.substring(12) + ")", text(record, R.id.tv_from));
        assertEquals("Balance (**** " + balance.cardNum.substring(12) + ")", text(record, R.id.tv_to));
    }

    @Test
    public void theUsdtStatementListsTheDepositsAndOpensTheirRecord() throws Exception {
        CoinSettlementActivity statement = Robolectric.buildActivity(CoinSettlementActivity.class, new Intent()
                .putExtra("unit", "USDT").putExtra("cardNum", card.cardNum).putExtra("cardType", 1).putExtra("url", "")).setup().get();
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) ((RecyclerView) statement.findViewById(R.id.rv_record)).getAdapter();
        // Three entries are expected on the physical card's statement. The expected 150 equals the
        // 50 and 100 given to the two cards in signIn.
        Accounts.until(() -> list.getData().size() == 3);
        assertEquals(3, list.getData().size());
        assertEquals(true, Screens.texts(statement).contains(AmountFormatter.formatEightDigits(150) + " USDT"));

        // The listener is called directly with a null view. Position 2 is expected to be a
        // deposit, since it opens a RechargeInfoRecodActivity that shows the balance card's USDT
        // address.
        list.getOnItemClickListener().onItemClick(list, null, 2);
        RechargeInfoRecodActivity record = (RechargeInfoRecodActivity) Screens.next(statement);
        Accounts.until(() -> Screens.texts(record).contains(server.ledger.account(balance, "USDT").address));
        assertEquals(true, Screens.texts(record).contains(server.ledger.account(balance, "USDT").address));
    }

    @Test
    public void eachOrderTypeOpensItsRecordScreen() throws Exception {
        int[] types = {Ledger.CONSUME, Ledger.WITHDRAW, Ledger.USER_CONSUME, Ledger.REFUND, Ledger.NEWS_RECHARGE,
                Ledger.NEWS_WITHDRAW, Ledger.RED_SEND};
        List<Class<?>> screens = Arrays.asList(ConsumeInfoRecodActivity.class, WithdrawInfoRecodActivity.class,
                UserConsumeInfoRecodActivity.class, RefundInfoRecodActivity.class, RechargeInfoRecodActivity.class,
                WithdrawInfoRecodActivity.class, TelegramPacketRecodActivity.class);
        for (int type : types) {
            // Each order puts the user and the physical card in its first party slots. These seven
            // plus the three from signIn make the ten that the list waits for.
            server.ledger.order(type, "USDT", BigDecimal.ONE, BigDecimal.ZERO, userNum, card.cardNum, null, null, Ledger.DONE);
        }
        BillActivity bills = bills();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) bills.findViewById(R.id.rvBill)).getAdapter();
        Accounts.until(() -> adapter.getData().size() == 10);
        for (int i = 0; i < types.length; i++) {
            // The list is newest first, so types[i] sits at position types.length - 1 - i. With
            // seven types, i = 0 (CONSUME, created first) is at position 6, and i = 6 (RED_SEND)
            // is at 0. WithdrawInfoRecodActivity appears twice in screens because WITHDRAW and
            // NEWS_WITHDRAW both open it.
            adapter.getOnItemChildClickListener().onItemChildClick(adapter, null, types.length - 1 - i);
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // screen started by its own click.
            assertEquals(screens.get(i).getName(), shadowOf(bills).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void anAirdropRecordShowsItsTransactionId() throws Exception {
        // Here the user and card go in the later party slots, the reverse of the orders in
        // eachOrderTypeOpensItsRecordScreen.
        Ledger.Order airdrop = server.ledger.order(5, "USDT", BigDecimal.ONE, BigDecimal.ZERO, null, null, userNum, card.cardNum, Ledger.DONE);
        BillActivity bills = bills();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) bills.findViewById(R.id.rvBill)).getAdapter();
        // Position 0 is the airdrop because it is the newest order.
        adapter.getOnItemChildClickListener().onItemChildClick(adapter, null, 0);
        AirdropInfoRecodActivity record = (AirdropInfoRecodActivity) Screens.next(bills);
        Accounts.until(() -> text(record, R.id.tv_number).endsWith("USDT"));
        assertEquals(airdrop.orderId, text(record, R.id.tv_transaction_id));
    }

    @Test
    public void aRecordRetriesAfterAnHttpError() throws Exception {
        String orderId = server.ledger.orders(o -> o.orderType == Ledger.TRANSFER).get(0).orderId;
        ServerHost.SERVER_URL = server.url() + "/unserved"; // HTTP 404 (a refused connection reads as code 300, which signs the user out)
        TransfInfoRecodActivity record = Robolectric.buildActivity(TransfInfoRecodActivity.class,
                new Intent().putExtra("orderId", orderId)).setup().get();
        View error = record.findViewById(R.id.layout_network_err);
        Accounts.until(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, error.getVisibility());

        // The URL must be restored before the click so that the retry reaches the real endpoint.
        // SERVER_URL is static, so leaving it changed would also redirect later requests.
        ServerHost.SERVER_URL = server.url();
        error.performClick();
        // The expected amount is the 30 USDT transfer seeded in signIn.
        Accounts.until(() -> text(record, R.id.tv_number).endsWith("USDT"));
        assertEquals(AmountFormatter.formatEightDigits(30) + " USDT", text(record, R.id.tv_number));
    }
}
