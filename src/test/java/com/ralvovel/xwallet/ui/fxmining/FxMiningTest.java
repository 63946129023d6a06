package com.ralvovel.xwallet.ui.fxmining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvovel.xwallet.Accounts;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.Screens;
import com.ralvovel.xwallet.config.ServerHost;
import com.ralvovel.xwallet.ui.my.WithdrawVerificationActivity1;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import backend.BackendServer;
import backend.Ledger;

/** The FX mining card: its principal moved in and out, its accounts and records, and its earnings withdrawn. */
@RunWith(RobolectricTestRunner.class)
public class FxMiningTest {
    private BackendServer server;
    private String userNum;
    private Ledger.Card xwallet;
    private Ledger.Card fx;

    @Before
    public void signInWithAnXwalletAndAnFxCard() throws Exception {
        server = BackendServer.start();
        ServerHost.SERVER_URL = server.url();
        Accounts.register(server, "fay@example.com", "secret123");
        Accounts.signIn("fay@example.com", "secret123");
        userNum = server.accounts.accounts.keySet().iterator().next();
        xwallet = server.ledger.newCard(userNum, "OPEN", Ledger.VIRTUAL, "XPass");
        fx = server.ledger.newCard(userNum, "FX", Ledger.FX, "FX Mining Card");
        server.ledger.deposit(userNum, xwallet.cardNum, "NPXS", new BigDecimal("1000"));
    }

    @After
    public void stopBackend() {
        shadowOf(Looper.getMainLooper()).idle(); // the tap guard re-arms, for the next test
        server.stop();
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastText)).getText().toString();
    }

    private <T extends Activity> T open(Class<T> screen, Intent extras) throws InterruptedException {
        T activity = Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        settle();
        return activity;
    }

    /** Lets the screen's calls to the local server come back (1.5 s). */
    private static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 1500;
        Accounts.until(() -> System.currentTimeMillis() > end);
    }

    private BigDecimal balance(Ledger.Card card, String unit) {
        return server.ledger.account(card, unit).balance;
    }

    private FxInsideTransferActivity transfer(boolean in, String amount) throws Exception {
        FxInsideTransferActivity transfer = open(FxInsideTransferActivity.class, new Intent().putExtra("cardNum", fx.cardNum).putExtra("type", in));
        ((EditText) transfer.findViewById(R.id.ed_available)).setText(amount);
        transfer.findViewById(R.id.btn_transfer).performClick();
        Accounts.until(transfer::isFinishing);
        shadowOf(Looper.getMainLooper()).idle();
        return transfer;
    }

    @Test
    public void principalMovesIntoAndOutOfTheFxCard() throws Exception {
        FxInsideTransferActivity in = transfer(true, "600");
        assertTrue(in.isFinishing());
        assertEquals(in.getString(R.string.saved_recharge_tips), toast());
        assertEquals(0, new BigDecimal("400").compareTo(balance(xwallet, "NPXS")));
        assertEquals(0, new BigDecimal("600").compareTo(balance(fx, "NPXS")));

        assertTrue(transfer(false, "250").isFinishing());
        assertEquals(0, new BigDecimal("650").compareTo(balance(xwallet, "NPXS")));
        assertEquals(0, new BigDecimal("350").compareTo(balance(fx, "NPXS")));
    }

    @Test
    public void accountsTotalAndEarningRecordsOpenTheirDetail() throws Exception {
        server.ledger.deposit(userNum, fx.cardNum, "NPXS", new BigDecimal("500"));
        server.mining.mine(userNum, new BigDecimal("0.1"));
        FxMiningTotalMoneyActivity total = open(FxMiningTotalMoneyActivity.class, new Intent().putExtra("cardNum", fx.cardNum).putExtra("type", "NPXS"));
        assertTrue(((TextView) total.findViewById(R.id.tv_coin)).getText().toString().endsWith(" NPXS"));
        assertTrue(((TextView) total.findViewById(R.id.tv_coin)).getText().toString().startsWith("500"));

        FxMiningCoinActivity coin = open(FxMiningCoinActivity.class, new Intent().putExtra("cardNum", fx.cardNum).putExtra("unit", "FX"));
        RecyclerView records = coin.findViewById(R.id.rv_record);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) records.getAdapter();
        assertEquals(1, adapter.getData().size());
        records.scrollToPosition(adapter.getHeaderLayoutCount());
        shadowOf(Looper.getMainLooper()).idle();
        records.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount()).itemView.performClick();
        Activity detail = Screens.next(coin);
        assertEquals("FxIncomeRecodActivity", detail.getClass().getSimpleName());
        settle();
        assertTrue(String.valueOf(Screens.texts(detail)), Screens.texts(detail).stream().anyMatch(t -> t.startsWith("50")));
    }

    private FxTransferActivity earnings() throws Exception {
        server.ledger.deposit(userNum, fx.cardNum, "NPXS", new BigDecimal("500"));
        server.mining.mine(userNum, new BigDecimal("0.1")); // 50 FX earned
        return open(FxTransferActivity.class, new Intent().putExtra("Unit", "FX"));
    }

    private void send(FxTransferActivity withdraw, String amount) throws InterruptedException {
        ((EditText) withdraw.findViewById(R.id.ed_transfer_address)).setText("0x" + "ab".repeat(20));
        ((EditText) withdraw.findViewById(R.id.ed_transfer_coin_number)).setText(amount);
        shadowOf(Looper.getMainLooper()).idle();
        withdraw.findViewById(R.id.btn_transfer_next).performClick();
        settle();
    }

    @Test
    public void earningsGoToAnAddressThroughTheVerification() throws Exception {
        FxTransferActivity withdraw = earnings();
        send(withdraw, "20");
        Intent next = shadowOf(withdraw).getNextStartedActivity();
        assertEquals(WithdrawVerificationActivity1.class.getName(), next.getComponent().getClassName());
        assertEquals(fx.cardNum, next.getStringExtra("cardNum"));
        assertEquals("0x" + "ab".repeat(20), next.getStringExtra("address"));
        assertEquals(20.0, next.getDoubleExtra("balance", 0), 0);
        assertEquals("FX", next.getStringExtra("unit"));
    }

    // The rules the mining jobs rest on: principal amounts, and the earnings withdrawal's limits.

    @Test
    public void principalAmountMustBeGivenPositiveAndAboveTheMinimum() throws Exception {
        FxInsideTransferActivity transfer = open(FxInsideTransferActivity.class, new Intent().putExtra("cardNum", fx.cardNum).putExtra("type", true));
        for (String[] entry : new String[][]{{"", transfer.getString(R.string.please_input_amount)},
                {"0", transfer.getString(R.string.please_input_amount)}, {"100", transfer.getString(R.string.amount_enough) + 100.0}}) {
            ((EditText) transfer.findViewById(R.id.ed_available)).setText(entry[0]);
            shadowOf(Looper.getMainLooper()).idle();
            transfer.findViewById(R.id.btn_transfer).performClick();
            assertEquals(entry[1], toast());
        }
        assertEquals(0, BigDecimal.ZERO.compareTo(balance(fx, "NPXS")));
    }

    @Test
    public void earningsWithdrawalKeepsToTheLimits() throws Exception {
        FxTransferActivity withdraw = earnings();
        send(withdraw, "0.05");
        assertEquals(withdraw.getString(R.string.transfer_min_tip) + 0.1, toast());
        send(withdraw, "5");
        assertEquals(withdraw.getString(R.string.amount_input_empty) + " 10.0FX", toast());
        send(withdraw, "60");
        assertEquals(withdraw.getString(R.string.month_amount_notenough) + " 50.0FX", toast());
        assertEquals(null, shadowOf(withdraw).getNextStartedActivity());
    }
}
