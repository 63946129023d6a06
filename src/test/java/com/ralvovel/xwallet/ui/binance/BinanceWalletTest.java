/*
 * Drives the Binance DEX wallet flows through real activities against the backend started for each
 * test, then reads the stored wallet back. Every test first passes safeCode, which types a safe
 * code on two screens. A new wallet then goes through backUp and pick to show and re-enter its
 * mnemonic, while an import types its words on one screen. Screens.next is called on the screen
 * just tapped to reach the one it opened, so the helpers run in tap order. The safe code typed
 * there is the one that later decrypts the stored mnemonic.
 */
package com.ralvovel.xwallet.ui.binance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.ralvovel.xwallet.Accounts;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.Screens;
import com.ralvovel.xwallet.Wallets;
import com.ralvovel.xwallet.secure.cipher.WalletAccount;
import com.ralvovel.xwallet.utils.BinanceDexConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import backend.BackendServer;
import keystore.AndroidKeyStoreProvider;

/** Making a Binance DEX wallet: a new one with its mnemonic backed up and checked, or one imported from words. */
@RunWith(RobolectricTestRunner.class)
public class BinanceWalletTest {
    /**
     * Twelve words imported as a mnemonic; the refusal test turns the last word "about" into
     * "abandon" to get a phrase the app must reject.
     */
    static final String IMPORTED = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about";
    private BackendServer server;

    @Before
    public void signIn() throws Exception {
        AndroidKeyStoreProvider.install();
        server = Wallets.start();
        Accounts.register(server, "bea@example.com", "secret123");
        Accounts.signIn("bea@example.com", "secret123");
    }

    @After
    public void stopBackend() {
        shadowOf(Looper.getMainLooper()).idle(); // the tap guard re-arms, for the next test
        server.stop();
    }

    /**
     * Reads the text of the app's own toast layout; it throws if no toast has been shown yet,
     * because getLatestToast then returns null.
     */
    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastText)).getText().toString();
    }

    /** Types the safe code twice from the add-wallet screen's button; the screen after the confirmation. */
    static Activity safeCode(int button, String first, String second) throws Exception {
        // The button picks the path: btn_create_wallet for a new wallet, btn_import_wallet for an
        // import. The confirmation screen itself is returned, so callers either call Screens.next
        // on it to go on or read its toast when the two codes differ.
        BinanceWalletActivity add = Robolectric.buildActivity(BinanceWalletActivity.class).setup().get();
        add.findViewById(button).performClick();
        Activity code = Screens.next(add);
        ((EditText) code.findViewById(R.id.ed_password)).setText(first);
        code.findViewById(R.id.btn_next).performClick();
        Activity confirm = Screens.next(code);
        ((EditText) confirm.findViewById(R.id.ed_password)).setText(second);
        confirm.findViewById(R.id.btn_next).performClick();
        return confirm;
    }

    /** The backed-up words shown, and the check screen they lead to. */
    private static BinanceCheckingMnemonicActivity backUp(List<String> words) throws Exception {
        // The adapter is read only once scroll_mnemonic is visible, and its words are appended in
        // display order to the caller's list, which serves as an output.
        Activity backUp = Screens.next(safeCode(R.id.btn_create_wallet, "bnbSafe123", "bnbSafe123"));
        View scroll = backUp.findViewById(R.id.scroll_mnemonic);
        Accounts.until(() -> scroll.getVisibility() == View.VISIBLE);
        RecyclerView shown = backUp.findViewById(R.id.rv_list_mnemonic);
        for (Object word : ((BaseQuickAdapter<?, ?>) shown.getAdapter()).getData()) {
            words.add((String) word);
        }
        backUp.findViewById(R.id.btn_next).performClick();
        return (BinanceCheckingMnemonicActivity) Screens.next(backUp);
    }

    /** Taps the shuffled pool's words in the order given. */
    private static void pick(BinanceCheckingMnemonicActivity check, List<String> words) {
        FlexboxLayout pool = check.findViewById(R.id.flexboxNotSelect);
        // taken holds pool positions already tapped, so a word that appears twice in the mnemonic
        // taps two different tiles; a word with no untaken match taps nothing.
        Set<Integer> taken = new HashSet<>();
        for (String word : words) {
            for (int i = 0; i < pool.getFlexItemCount(); i++) {
                View item = pool.getFlexItemAt(i);
                if (!taken.contains(i) && ((TextView) item.findViewById(R.id.tvWord)).getText().toString().equals(word)) {
                    taken.add(i);
                    item.performClick();
                    break;
                }
            }
        }
    }

    @Test
    public void newWalletIsBackedUpCheckedAndKept() throws Exception {
        List<String> words = new ArrayList<>();
        BinanceCheckingMnemonicActivity check = backUp(words);
        pick(check, words);
        View next = check.findViewById(R.id.btnNext);
        assertTrue(next.isEnabled());
        next.performClick();
        Activity success = Screens.next(check);

        WalletAccount wallet = BinanceDexConfig.createDexClient(success);
        // A new wallet has 24 words, and decrypting with the safe code gives them back joined by
        // single spaces in the order shown.
        assertEquals(24, words.size());
        assertTrue(wallet.isWalletExist());
        // "bnb1" plus 38 characters of the bech32 alphabet, which leaves out 1, b, i and o: 42
        // characters in all.
        assertTrue(wallet.getAddress().matches("bnb1[02-9ac-hj-np-z]{38}"));
        assertEquals(String.join(" ", words), wallet.loadMnemonic("bnbSafe123"));
        assertEquals("Binance Chain Wallet", wallet.getWalletName());
    }

    @Test
    public void walletIsImportedFromItsWords() throws Exception {
        Activity importing = Screens.next(safeCode(R.id.btn_import_wallet, "bnbSafe123", "bnbSafe123"));
        ((EditText) importing.findViewById(R.id.ed_mnemonic)).setText("  " + IMPORTED.toUpperCase() + "\n");
        ((EditText) importing.findViewById(R.id.ed_wallet_name)).setText("Savings");
        // The words were typed with leading spaces, in upper case and with a trailing newline, yet
        // the stored mnemonic must equal plain lower-case IMPORTED.
        importing.findViewById(R.id.btn_next).performClick();
        Activity success = Screens.next(importing);

        WalletAccount wallet = BinanceDexConfig.createDexClient(success);
        assertTrue(wallet.isWalletExist());
        assertEquals("Savings", wallet.getWalletName());
        assertEquals(IMPORTED, wallet.loadMnemonic("bnbSafe123"));
        assertTrue(wallet.getAddress().startsWith("bnb1"));
        // The success screen after an import hides tv_mnemonic_success.
        assertEquals(View.GONE, success.findViewById(R.id.tv_mnemonic_success).getVisibility());
    }

    // The rules the wallet's making rests on.

    @Test
    public void wordsOutOfOrderKeepNextOffAndShowTheTip() throws Exception {
        List<String> words = new ArrayList<>();
        BinanceCheckingMnemonicActivity check = backUp(words);
        List<String> swapped = new ArrayList<>(words);
        swapped.set(0, words.get(1));
        swapped.set(1, words.get(0));
        pick(check, swapped);

        // If the first two words are the same, the swapped list equals the original, so Next stays
        // enabled and the tip stays hidden; otherwise Next is off and tvMnemonicTips shows.
        assertEquals(words.get(0).equals(words.get(1)), check.findViewById(R.id.btnNext).isEnabled());
        assertEquals(words.get(0).equals(words.get(1)) ? View.GONE : View.VISIBLE, check.findViewById(R.id.tvMnemonicTips).getVisibility());
    }

    @Test
    public void invalidMnemonicAndDifferingSafeCodeAreRefused() throws Exception {
        Activity importing = Screens.next(safeCode(R.id.btn_import_wallet, "bnbSafe123", "bnbSafe123"));
        ((EditText) importing.findViewById(R.id.ed_mnemonic)).setText(IMPORTED.replace("about", "abandon"));
        ((EditText) importing.findViewById(R.id.ed_wallet_name)).setText("Savings");
        // Twelve "abandon" words are refused with binance_import_wallet_toast, and no wallet is
        // stored.
        importing.findViewById(R.id.btn_next).performClick();
        assertEquals(importing.getString(R.string.binance_import_wallet_toast), toast());
        assertFalse(BinanceDexConfig.createDexClient(importing).isWalletExist());

        // The two codes differ only in their last character, so the confirmation must refuse them
        // with hint_error_password.
        Activity confirm = safeCode(R.id.btn_create_wallet, "bnbSafe123", "bnbSafe124");
        Accounts.until(() -> false);
        assertEquals(confirm.getString(R.string.hint_error_password), toast());
    }
}
