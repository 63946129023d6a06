/*
 * Exercises a card's coin page, its pay-and-top-up QR screen and the chain picker for deposits.
 * The backend holds a payer with 100 USDT on a first card and a second user at 0 who runs the
 * till. page opens the coin page and waits for the balance. payAndTopUp goes one screen further.
 * charged has the till charge the code the screen shows, confirms the order dialog tagged "pay"
 * and types a password. Tests then compare the screens with the server's ledger, its charges and
 * the address it holds for the card.
 */
package com.ralvovel.xwallet.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvovel.xwallet.Accounts;
import com.ralvovel.xwallet.bean.CardOrderBean;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.Wallets;
import com.ralvovel.xwallet.Screens;
import com.ralvovel.xwallet.ui.home.PaySuccessActivity;
import com.ralvovel.xwallet.ui.my.NewsRechargeExplain;
import com.ralvovel.xwallet.ui.wallet.Payers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.List;

import backend.BackendServer;

/** A card's coin account page, its pay QR (a till charges it) and its top-up QR. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PayQrCodeTest {
    private BackendServer server;
    /**
     * Filled by users before each test: the handles Payers.user returns for the payer and the till
     * user, and the payer's card number.
     */
    private String ann, bob, card;

    @Before
    public void users() throws Exception {
        server = Wallets.start();
        ann = Payers.user(server, "ann@example.com", "100");
        bob = Payers.user(server, "bob@example.com", "0");
        // Takes the first card the ledger lists for the payer; every page below is opened for this
        // card number.
        card = server.ledger.cards(ann).get(0).cardNum;
        // Signs the app in as the funded payer, so the screens query that user's card.
        Accounts.signIn("ann@example.com", "secret123");
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** The card's USDT page as CardRouter opens it. */
    private Activity page() throws Exception {
        Activity page = Robolectric.buildActivity(PayQrCodeActivity.class, new Intent().putExtra("unit", "USDT")
                .putExtra("cardTitle", "XWallet card").putExtra("cardNum", card).putExtra("cardType", 1)).setup().get();
        // The balance is shown with eight decimals, 100 as 100.00000000 USDT. Seeing that text
        // proves the ledger reply reached the page.
        Accounts.until(() -> Screens.texts(page).contains("100.00000000 USDT"));
        return page;
    }

    /** The card's pay and top-up screen. */
    private Activity payAndTopUp() throws Exception {
        Activity page = page();
        page.findViewById(R.id.rl_payment).performClick();
        return Screens.next(page);
    }

    /** A till charges the pay QR; the screen's order dialog is confirmed; the password typed. */
    private Activity charged(Activity screen, String password) throws Exception {
        // The till charges 5 USDT against whatever code Payers.scanned reads off the screen. The
        // screen learns of the order asynchronously, hence the wait for the dialog tagged "pay".
        server.pay.till(bob, Payers.scanned(screen), new BigDecimal("5"), "USDT");
        Accounts.until(() -> Payers.dialog(((android.support.v4.app.FragmentActivity) screen).getSupportFragmentManager(), "pay") != null);
        DialogFragment order = Payers.dialog(((android.support.v4.app.FragmentActivity) screen).getSupportFragmentManager(), "pay");
        // The order shows as a debit with eight decimals: 5 becomes -5.00000000 USDT.
        assertEquals("-5.00000000 USDT", ((TextView) order.getView().findViewById(R.id.tvAmount)).getText().toString());
        order.getView().findViewById(R.id.btConfirm).performClick();
        Payers.password((android.support.v4.app.FragmentActivity) screen, password);
        return screen;
    }

    @Test
    public void theCardsPayQrIsChargedAndItsTopUpQrShowsTheDepositAddress() throws Exception {
        Activity screen = payAndTopUp();
        Activity paid = Screens.next(charged(screen, "123456"));
        assertEquals(PaySuccessActivity.class, paid.getClass());
        // compareTo ignores scale, so 100 minus 5 matches 95 whatever decimal places the ledger
        // returns.
        assertEquals(0, new BigDecimal("95").compareTo(Payers.usdt(server, ann)));

        TabLayout tabs = screen.findViewById(R.id.tabLayoutPayOrTopup);
        // Tab 1 is top-up. The wait checks that the first fragment in the manager is the top-up
        // fragment before any code is read.
        tabs.getTabAt(1).select();
        Accounts.until(() -> ((android.support.v4.app.FragmentActivity) screen).getSupportFragmentManager().getFragments().get(0)
                instanceof com.ralvovel.xwallet.ui.pay.fragment.TopUpQrCodeFragment);
        // The expected QR content is the USDT account address the ledger holds for this card.
        String address = server.ledger.account(server.ledger.card(card), "USDT").address;
        Accounts.until(() -> address.equals(Payers.read(screen))); // the pay QR's view is replaced by the top-up QR's
        assertEquals(address, Payers.read(screen));
    }

    @Test
    public void aWrongPasswordAndAnInvalidCodeAreTold() throws Exception {
        Activity screen = payAndTopUp();
        charged(screen, "654321");
        assertEquals(screen.getString(R.string.incorrect_password), Payers.toast());
        // After the wrong password, the balance must still be the full 100.
        assertEquals(0, new BigDecimal("100").compareTo(Payers.usdt(server, ann)));

        screen.findViewById(R.id.ll_refresh).performClick(); // a fresh code, polled again
        // Waits until no charge on the server is still unpaid, so the refreshed code starts with
        // no open order.
        Accounts.until(() -> server.pay.charges.stream().allMatch(c -> c.status != backend.PayEndpoints.UNPAID));
        Robolectric.buildActivity(com.ralvovel.xwallet.ui.home.PayCodeActivity.class).setup(); // a new payment code ends this one
        Accounts.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        // The screen polling the older code then shows the failure dialog; its
        // android.R.id.message text is compared.
        assertEquals(screen.getString(R.string.scan_qr_code_failure_tips),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void turningTheScreenWithAnOrderShownDropsThatOrderForAFreshCode() throws Exception {
        Activity page = page();
        page.findViewById(R.id.rl_payment).performClick();
        // Idles so the start intent is recorded. The screen is then built from that intent under a
        // controller so that it can be recreated.
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<PayAndTopUpQrCodeActivity> screen = Robolectric.buildActivity(PayAndTopUpQrCodeActivity.class,
                shadowOf(page).getNextStartedActivity()).setup();
        String code = Payers.scanned(screen.get());
        server.pay.till(bob, code, new BigDecimal("5"), "USDT");
        Accounts.until(() -> Payers.dialog(screen.get().getSupportFragmentManager(), "pay") != null);

        screen.recreate(); // the system rebuilds the screen and its dialogs
        shadowOf(Looper.getMainLooper()).idle();
        // After recreation no dialog tagged "pay" remains, and the screen shows a code different
        // from the one charged.
        assertNull(Payers.dialog(screen.get().getSupportFragmentManager(), "pay"));
        Accounts.until(() -> Payers.read(screen.get()) != null);
        assertNotEquals(code, Payers.read(screen.get()));
    }

    @Test
    public void aDepositOfAMultiChainCoinAsksForTheChain() throws Exception {
        Activity page = page();
        page.findViewById(R.id.btn_recharge).performClick();
        Activity chains = Screens.next(page);
        RecyclerView list = chains.findViewById(R.id.rvManyChain);
        // The coin offers two chains. Measuring and laying out the list creates row views, so
        // child 1, the second chain, can be clicked.
        Accounts.until(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(1).performClick();
        chains.findViewById(R.id.btnNext).performClick();
        // A one-element array lets the lambda store the intent it polls for, since a lambda can
        // only capture effectively final locals.
        Intent[] explain = new Intent[1];
        Accounts.until(() -> (explain[0] = shadowOf(chains).getNextStartedActivity()) != null);

        assertEquals(NewsRechargeExplain.class.getName(), explain[0].getComponent().getClassName());
        // Choosing row 1 must pass chain type 1 and the info string OMNI to the explanation
        // screen.
        assertEquals(1, explain[0].getIntExtra("UnitChainTyp", -1));
        assertEquals("OMNI", explain[0].getStringExtra("UnitChainInfo"));
    }

    @Test
    public void eachOrderShowsOnceWhenThePageComesBackAfterASecondPage() throws Exception {
        for (int i = 0; i < 12; i++) {
            server.ledger.deposit(ann, card, "USDT", BigDecimal.ONE); // 13 orders: two pages
        }
        ActivityController<PayQrCodeActivity> controller = Robolectric.buildActivity(PayQrCodeActivity.class, new Intent().putExtra("unit", "USDT")
                .putExtra("cardTitle", "XWallet card").putExtra("cardNum", card).putExtra("cardType", 1)).setup();
        RecyclerView list = controller.get().findViewById(R.id.rv_record);
        List<CardOrderBean.OrderOutputListBean> orders = ((BaseQuickAdapter) list.getAdapter()).getData();
        // The first load shows 10 orders. Of the 13 in total, 3 are left for the second page.
        Accounts.until(() -> orders.size() == 10);
        list.measure(0, 0);
        // A 20000 px tall layout brings the end of the list on screen, so the next page can load
        // and the data reaches 13.
        list.layout(0, 0, 1000, 20000);
        Accounts.until(() -> orders.size() == 13);
        controller.pause().stop().restart().start().resume(); // back from another screen
        // Waits until the size is no longer 13, so the reload after returning has happened. Every
        // order id must then be unique, proving no row was added twice.
        Accounts.until(() -> orders.size() != 13);

        HashSet<String> ids = new HashSet<>();
        orders.forEach(o -> ids.add(o.getOrderId()));
        assertEquals(orders.size(), ids.size());
    }
}
