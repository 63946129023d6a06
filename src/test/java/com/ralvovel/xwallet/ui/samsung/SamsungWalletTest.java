/*
 * Checks the cold-wallet ETH card end to end. It uses the keystore service's first address, a
 * local Ethereum node that holds balances and records sent transactions, and the address, send and
 * verify screens. startNode runs once for the class: it points Web3jUtils at the node, asks the
 * keystore for the address at m/44'/60'/0'/0/0 through a callback and funds it with 1.5 ETH. All
 * tests share that node and address, so tests that run after the send test see a lower node
 * balance. tap scrolls a list row by row to click a matching row, and texts gathers every TextView
 * string under a view.
 */
package com.ralvovel.xwallet.ui.samsung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrator.mewconnect.core.utils.web3j.Web3jUtils;
import com.ralvovel.xwallet.Accounts;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.Screens;
import com.ralvovel.xwallet.Wallets;
import com.ralvovel.xwallet.ui.newhome.NewMainActivity;
import com.samsung.android.sdk.coldwallet.ScwService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import ethnode.EthNode;

/** The Samsung keystore ETH card: the keystore stand-in's addresses and signatures, the node stand-in's balances and chain. */
@RunWith(RobolectricTestRunner.class)
public class SamsungWalletTest {
    private static final String TO = "0x000000000000000000000000000000000000beef";
    /**
     * Wei in one ether, 10^18. The funding below is 3 * 10^18 / 2 = 1.5 * 10^18 wei, that is 1.5
     * ETH.
     */
    private static final BigInteger ETHER = BigInteger.TEN.pow(18);
    /** One node for the run: the client keeps the first node URL for the process. */
    private static EthNode node;
    private static String first;

    @BeforeClass
    public static void startNode() throws Exception {
        node = new EthNode();
        Web3jUtils.setNodeHost(node.start(0));
        // The keystore answers on a callback, so a one-slot queue hands the address list back to
        // this thread. onFailure adds nothing, so a failure shows up as poll returning null after
        // 10 s.
        BlockingQueue<List<String>> answer = new ArrayBlockingQueue<>(1);
        ArrayList<String> paths = new ArrayList<>();
        paths.add("m/44'/60'/0'/0/0");
        ScwService.getInstance().getAddressList(new ScwService.ScwGetAddressListCallback() {
            @Override
            public void onSuccess(List<String> addressList) {
                answer.add(addressList);
            }

            @Override
            public void onFailure(int errorCode) {
            }
        }, paths);
        first = answer.poll(10, TimeUnit.SECONDS).get(0);
        node.fund(first, ETHER.multiply(BigInteger.valueOf(3)).divide(BigInteger.valueOf(2)));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The address page of the keystore's first address, as the address list opens it. */
    private static Activity addressPage() throws Exception {
        Activity page = Robolectric.buildActivity(SamSungETHAddressActivity.class, new Intent()
                .putExtra("key_address", first).putExtra("key_hdpath", "m/44'/60'/0'/0/0").putExtra("key_balance", "1.50000000"))
                .setup().get();
        // Idles so the page's start-up tasks run before the caller reads its views.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /** Taps the row of the list that shows the text (or, for null, the add view of its last row). */
    private static void tap(Activity screen, int list, String text) throws InterruptedException {
        RecyclerView rv = screen.getWindow().getDecorView().findViewById(list);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Scrolls to each position and waits until no layout is pending, so the row's view
            // holder exists when it is looked up. A position that is still unbound gives null and
            // is skipped.
            rv.scrollToPosition(i);
            Accounts.until(() -> false == rv.isLayoutRequested());
            RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(i);
            // With null text, only the last row counts, and its add icon is clicked instead of the
            // row itself.
            if (row != null && text == null && i == rv.getAdapter().getItemCount() - 1) {
                row.itemView.findViewById(R.id.iv_add).performClick();
                return;
            }
            if (row != null && text != null && texts(row.itemView).contains(text)) {
                row.itemView.performClick();
                return;
            }
        }
        // Reaching the end of the loop means no row matched.
        throw new AssertionError(text + " not in " + screen.getClass().getSimpleName());
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        // Depth-first: the view's own text comes first, then each child's texts in order. For a
        // view that is not a ViewGroup, the loop ends at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    @Test
    public void samsungCardAddedFromTheCatalogueListsTheKeystoreAddressesWithBalances() throws Exception {
        BackendServer server = Wallets.start();
        Wallets.signIn(server, "sam@example.com"); // a new user: the home holds the balance, then the Samsung card
        Activity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // Waits for at least two rows, so that the last row, the add entry, exists for the null
        // tap below.
        Accounts.until(() -> ((RecyclerView) main.findViewById(R.id.rv_xpass)).getChildCount() > 1);
        tap(main, R.id.rv_xpass, null);
        Activity catalogue = Screens.next(main);
        Accounts.until(() -> Screens.texts(catalogue).contains("SAMSUNG Blockchain Wallet"));
        tap(catalogue, R.id.rv_card_lsit, "SAMSUNG Blockchain Wallet");
        // Choosing the card in the catalogue adds it to the home list, and the main screen must
        // show it before it can be tapped.
        Accounts.until(() -> Screens.texts(main).contains("SAMSUNG Blockchain Wallet"));
        tap(main, R.id.rv_xpass, "SAMSUNG Blockchain Wallet");
        Activity info = Screens.next(main);
        tap(info, R.id.rv_app_list, "ETH");
        Activity addresses = Screens.next(info);
        // Waits for the node's 1.5 ETH, formatted with eight decimals.
        Accounts.until(() -> Screens.texts(addresses).contains("1.50000000"));

        assertTrue(Screens.texts(addresses).toString(), Screens.texts(addresses).contains(first));
        server.stop();
    }

    @Test
    public void ethSentFromAKeystoreAddressIsSignedBroadcastAndMovesTheBalance() throws Exception {
        Activity page = addressPage();
        assertEquals("1.50000000 ETH", text(page, R.id.tv_eth));
        assertFalse(text(page, R.id.tv_price), text(page, R.id.tv_price).contains("2.25"));
        page.findViewById(R.id.btn_virtual_recharge).performClick();
        assertTrue(Screens.texts(Screens.next(page)).contains(first));

        page.findViewById(R.id.btn_transfers).performClick();
        Activity send = Screens.next(page);
        ((TextView) send.findViewById(R.id.ed_address)).setText(TO);
        ((TextView) send.findViewById(R.id.ed_number)).setText("0.5");
        // The fee line ends in ETH once the gas estimate has returned; the send tap waits for
        // that.
        Accounts.until(() -> text(send, R.id.tv_tip_rate_unit).endsWith("ETH"));
        send.findViewById(R.id.btn_withdraw).performClick();
        Activity verify = Screens.next(send);
        verify.findViewById(R.id.btn_withdraw_next1).performClick();
        Accounts.until(() -> node.balanceOf(TO).signum() > 0);

        // The sender must hold exactly 1.5 - 0.5 = 1 ETH, with nothing taken for gas, and the node
        // must have recorded exactly one transaction.
        assertEquals(ETHER, node.balanceOf(first));
        assertEquals(1, node.sentTransactions.size());
    }

    @Test
    public void sendChecksTheAmountAgainstTheBalanceAndNeedsAnAddressAndAPositiveAmount() throws Exception {
        Activity page = addressPage();
        page.findViewById(R.id.btn_transfers).performClick();
        Activity send = Screens.next(page);
        // Keeps the node's transaction count, to show at the end that nothing was broadcast.
        int sent = node.sentTransactions.size();
        ((TextView) send.findViewById(R.id.ed_number)).setText("2");
        // 2 ETH exceeds the balance, whether 1.5 or 1 ETH after the send test. The button is
        // disabled and the fee reads zero with eight decimals.
        assertFalse(send.findViewById(R.id.btn_withdraw).isEnabled());
        assertEquals("0.00000000", text(send, R.id.tv_tip_rate_unit));

        ((TextView) send.findViewById(R.id.ed_number)).setText("0.5");
        Accounts.until(() -> text(send, R.id.tv_tip_rate_unit).endsWith("ETH"));
        // This tap comes before any address is typed, and it must not open a screen.
        send.findViewById(R.id.btn_withdraw).performClick();
        ((TextView) send.findViewById(R.id.ed_address)).setText(TO);
        ((TextView) send.findViewById(R.id.ed_number)).setText("0");
        Accounts.until(() -> text(send, R.id.tv_tip_rate_unit).endsWith("ETH"));
        Thread.sleep(600); // past the double-tap guard
        send.findViewById(R.id.btn_withdraw).performClick();

        // Zero is refused with the greater-than tip followed by " ETH" as a toast. No screen
        // starts and the transaction count is unchanged.
        assertEquals(send.getString(R.string.wallet_withdraw_tip_number_ge) + " ETH", Wallets.toast());
        assertEquals(null, shadowOf(send).getNextStartedActivity());
        assertEquals(sent, node.sentTransactions.size());
    }

    @Test
    public void anAmountTypedFromItsDecimalPointGetsItsFee() throws Exception {
        Activity page = addressPage();
        page.findViewById(R.id.btn_transfers).performClick();
        Activity send = Screens.next(page);
        ((TextView) send.findViewById(R.id.ed_address)).setText(TO);
        ((TextView) send.findViewById(R.id.ed_number)).setText(".");
        ((TextView) send.findViewById(R.id.ed_number)).setText(".5");
        Accounts.until(() -> text(send, R.id.tv_tip_rate_unit).endsWith("ETH"));

        assertTrue(text(send, R.id.tv_tip_rate_unit), text(send, R.id.tv_tip_rate_unit).endsWith("ETH"));
        assertTrue(send.findViewById(R.id.btn_withdraw).isEnabled());
    }

    @Test
    public void theSendScreenOpensWhereTheDecimalSeparatorIsAComma() throws Exception {
        Locale before = Locale.getDefault();
        // The French default locale uses a comma as its decimal separator. The finally block puts
        // the old locale back, so other tests keep theirs.
        Locale.setDefault(Locale.FRANCE);
        try {
            Activity page = Robolectric.buildActivity(SamSungETHAddressActivity.class, new Intent()
                    .putExtra("key_address", first).putExtra("key_hdpath", "m/44'/60'/0'/0/0").putExtra("key_balance", "0"))
                    .setup().get();
            Accounts.until(() -> !text(page, R.id.tv_eth).equals("0 ETH")); // the balance as the node gives it
            page.findViewById(R.id.btn_transfers).performClick();
            Activity send = Screens.next(page);
            ((TextView) send.findViewById(R.id.ed_address)).setText(TO);
            ((TextView) send.findViewById(R.id.ed_number)).setText("0.5");
            Accounts.until(() -> text(send, R.id.tv_tip_rate_unit).endsWith("ETH"));

            assertTrue(text(send, R.id.tv_tip_rate_unit), text(send, R.id.tv_tip_rate_unit).endsWith("ETH"));
        } finally {
            Locale.setDefault(before);
        }
    }
}

