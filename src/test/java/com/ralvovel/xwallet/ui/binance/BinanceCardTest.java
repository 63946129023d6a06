/*
 * Tests the card screen of an imported DEX wallet against a local backend and a local node. Setup
 * installs the keystore provider, starts both servers, and points DexWalletCreator at the node. It
 * then stores the mnemonic under a password, derives the address from the same words, funds that
 * address with BNB and two tokens, and opens BinanceCardInfoActivity with the card the repository
 * builds. The first test reads the coin rows from the list adapter, then checks the shortened
 * address and the QR dialog. The second walks the settings screen: rename, a refused then an
 * accepted password for showing the words, and reset. The teardown drains the main looper before
 * stopping the node and the server.
 */
package com.ralvovel.xwallet.ui.binance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dexbinance.wallet.DexWalletCreator;
import com.ralvovel.xwallet.Accounts;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.Screens;
import com.ralvovel.xwallet.Wallets;
import com.ralvovel.xwallet.bean.CardListInfoBean;
import com.ralvovel.xwallet.secure.cipher.WalletAccount;
import com.ralvovel.xwallet.ui.newhome.cards.CardCache;
import com.ralvovel.xwallet.ui.newhome.cards.CardListRepository;
import com.ralvovel.xwallet.utils.BinanceDexConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;
import dexnode.DexNode;
import keystore.AndroidKeyStoreProvider;

/** The Binance card: its balances from the DEX node, the receive QR, and the wallet's settings. */
@RunWith(RobolectricTestRunner.class)
public class BinanceCardTest {
    private BackendServer server;
    private DexNode node;
    private String address;
    private BinanceCardInfoActivity card;

    @Before
    public void openTheCardOfAnImportedWallet() throws Exception {
        // The keystore provider must be in place before the wallet account stores the encrypted
        // mnemonic below.
        AndroidKeyStoreProvider.install();
        server = Wallets.start();
        node = new DexNode();
        // Port 0 lets the node take any free port; DexWalletCreator is pointed at the URL it
        // returns.
        DexWalletCreator.nodeUrl = node.start(0);
        Accounts.register(server, "bea@example.com", "secret123");
        Accounts.signIn("bea@example.com", "secret123");
        // the wallet kept as the import screen keeps it
        WalletAccount wallet = BinanceDexConfig.createDexClient(RuntimeEnvironment.getApplication());
        // The words are kept under bnbSafe123; the settings test later refuses another password
        // and accepts this one.
        wallet.saveMnemonic(BinanceWalletTest.IMPORTED, "bnbSafe123");
        // The address is derived from the same words, so the funds on the node and the card's
        // address refer to one account.
        address = DexWalletCreator.createWallet(Arrays.asList(BinanceWalletTest.IMPORTED.split(" ")), false).getAddress();
        wallet.setAddress(address);
        wallet.setWalletName("Savings");
        wallet.setWalletExist(true);
        // The token names given here, such as Acme Coin, are what the first test later looks for
        // on screen.
        node.addToken("Pundi X NEM", "NPXSXEM-FAB", "NPXSXEM", "1000000");
        node.addToken("Acme Coin", "ACME-1F2", "ACME", "500");
        // Three funded assets give three rows: 1.5 BNB, then 20 and 3 of the tokens, shown as 20.0
        // and 3.0.
        node.fund(address, "BNB", new BigDecimal("1.5"));
        node.fund(address, "NPXSXEM-FAB", new BigDecimal("20"));
        node.fund(address, "ACME-1F2", new BigDecimal("3"));
        // the cards home's list with its local cards; the Binance card opens once its password is known
        List<CardListInfoBean.CardInfoBean> cards = new CardListRepository(CardCache.getInstance(RuntimeEnvironment.getApplication())).addLocalCards(new ArrayList<>(Arrays.asList(new CardListInfoBean.CardInfoBean())));
        CardListInfoBean.CardInfoBean binance = cards.get(1);
        assertEquals(987, binance.getType());
        // The wallet password goes through setBaseUrl before the card activity is built.
        BinanceDexConfig.getInstance().setBaseUrl("bnbSafe123");
        card = Robolectric.buildActivity(BinanceCardInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BinanceCardInfoActivity.class).putExtra("key_data", binance)).setup().get();
    }

    @After
    public void stop() {
        shadowOf(Looper.getMainLooper()).idle(); // the tap guard re-arms, for the next test
        node.stop();
        server.stop();
    }

    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        // Rows come from the adapter's data rather than from views, so all three count even when
        // some are not laid out.
        for (Object row : ((BaseQuickAdapter<?, ?>) ((RecyclerView) card.findViewById(R.id.rv_coin_list)).getAdapter()).getData()) {
            CardListInfoBean.CardInfoBean.AccountInfoListBean coin = (CardListInfoBean.CardInfoBean.AccountInfoListBean) row;
            // Each entry becomes unit=amount, for example BNB=1.5 or NPXSXEM-FAB=20.0.
            rows.add(coin.getCurrencyUnit() + "=" + coin.getCurrencyAmount());
        }
        return rows;
    }

    @Test
    public void balancesComeFromTheNodeAndTheQrShowsTheAddress() throws Exception {
        Accounts.until(() -> rows().size() == 3);
        assertEquals(Arrays.asList("BNB=1.5", "NPXSXEM-FAB=20.0", "ACME-1F2=3.0"), rows());
        RecyclerView list = card.findViewById(R.id.rv_coin_list);
        // Scrolling to the last row lets it bind, so the token's name reaches the screen's texts.
        list.scrollToPosition(2);
        Accounts.until(() -> Screens.texts(card).contains("Acme Coin"));
        assertTrue(Screens.texts(card).contains("Acme Coin")); // the token's name, asked of the node
        // The label is the first 14 characters of the address, then "...", then everything from
        // index 28 on.
        assertEquals(address.substring(0, 14) + "..." + address.substring(28), ((TextView) card.findViewById(R.id.tv_address)).getText().toString());

        // Pending main-looper work is run before the QR tap.
        shadowOf(Looper.getMainLooper()).idle();
        card.findViewById(R.id.iv_qr_code).performClick();
        Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(qr.isShowing());
        // The dialog shows the full address, unlike the shortened label on the card.
        assertEquals(address, ((TextView) qr.findViewById(R.id.tv_qr_code)).getText().toString());
        assertTrue(((android.widget.ImageView) qr.findViewById(R.id.im_qr_code)).getDrawable() != null);
    }

    @Test
    public void settingsRenameShowTheWordsAfterThePasswordAndReset() throws Exception {
        card.findViewById(R.id.iv_setting).performClick();
        Activity settings = Screens.next(card);
        assertEquals("Savings", ((TextView) settings.findViewById(R.id.tvWalletName)).getText().toString());

        settings.findViewById(R.id.rlWalletName).performClick();
        Activity name = Screens.next(settings);
        ((EditText) name.findViewById(R.id.ed_name)).setText("Trading");
        name.findViewById(R.id.btn_change_name).performClick();
        // Robolectric does not deliver activity results by itself, so the rename screen's result
        // intent is handed back to settings by hand, with request code 1840.
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivityForResult().intent, 1840, shadowOf(name).getResultIntent());
        assertEquals("Trading", ((TextView) settings.findViewById(R.id.tvWalletName)).getText().toString());
        // A fresh client reading the name confirms that it was saved, not only displayed.
        assertEquals("Trading", BinanceDexConfig.createDexClient(settings).getWalletName());

        shadowOf(Looper.getMainLooper()).idle(); // taps a moment apart
        settings.findViewById(R.id.rlBackUpMnemonic).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.edPassword)).setText("wrongPass1");
        password.findViewById(R.id.btnNext).performClick();
        // A wrong password produces binance_card_setting_toast, and no words screen is opened.
        assertEquals(settings.getString(R.string.binance_card_setting_toast), BinanceWalletTest.toast());
        // this wrong password decrypts the kept words to garbage that still ends in valid padding
        assertFalse(BinanceDexConfig.createDexClient(settings).isMnemonicValid("wrongPass34"));
        Thread.sleep(600); // past the dialog's double-tap guard
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) password.findViewById(R.id.edPassword)).setText("bnbSafe123");
        password.findViewById(R.id.btnNext).performClick();
        // The right password opens the words screen.
        Activity words = Screens.next(settings);
        View shown = words.findViewById(R.id.scroll_mnemonic);
        // The words are read only once scroll_mnemonic has turned visible.
        Accounts.until(() -> shown.getVisibility() == View.VISIBLE);
        // The adapter's data must equal the imported words in their original order.
        assertEquals(Arrays.asList(BinanceWalletTest.IMPORTED.split(" ")),
                ((BaseQuickAdapter<?, ?>) ((RecyclerView) words.findViewById(R.id.rv_list_mnemonic)).getAdapter()).getData());

        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.rlResetWallet).performClick();
        // Reset takes effect through the dialog's OK button; afterwards the stored wallet no
        // longer exists and settings finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_ok).performClick();
        assertFalse(BinanceDexConfig.createDexClient(settings).isWalletExist());
        assertTrue(settings.isFinishing());
    }
}
