/*
 * Exercises the card screens reached from the main screen against a local backend whose ledger is
 * read directly to see what each tap changed. Tests seed cards and balances straight into
 * server.cards or server.ledger, then open screens through home, catalogue, meScreen or
 * transferScreen and pick list rows with tap. settle runs the main looper repeatedly so that
 * background replies reach the screens. The field main holds the controller that home creates and
 * backHome pauses and resumes, so backHome needs home first; several tests declare a local main
 * that hides this field.
 */
package com.ralvovel.xwallet.ui.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvovel.xwallet.Accounts;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.Screens;
import com.ralvovel.xwallet.Wallets;
import com.ralvovel.xwallet.config.Customer;
import com.ralvovel.xwallet.ui.developer.ui.AddCardVirtualOrPhysicalActivity;
import com.ralvovel.xwallet.ui.fxmining.AddFxAndXPassCardActivity;
import com.ralvovel.xwallet.bean.CardListInfoBean;
import com.ralvovel.xwallet.ui.newhome.CardInfoActivity;
import com.ralvovel.xwallet.ui.newhome.HomeSelectCardActivity;
import com.ralvovel.xwallet.ui.newhome.NewMainActivity;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.CardRouter;
import com.ralvovel.xwallet.utils.MaskUtils;
import com.ralvovel.xwallet.utils.PreferenceUtils;
import com.ralvovel.xwallet.xpass.XPassType;
import com.ralvovel.xwallet.ui.newhome.XpassFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.telegram.messenger.ApplicationLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import backend.CardEndpoints;
import backend.Ledger;

/** The cards jobs from the main screen: the cards home, adding, binding, opening, funding, unbinding and moving between cards. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardsTest {
    private static final String EMAIL = "cara@example.com";
    private BackendServer server;
    /**
     * The signed-in user's number from Wallets.signIn, used to seed this user's cards and to look
     * them up in the ledger.
     */
    private String userNum;
    /**
     * Null until home runs; each call to home replaces it, and backHome and main.get() read it.
     */
    private ActivityController<NewMainActivity> main;

    @Before
    public void signIn() throws Exception {
        server = Wallets.start();
        userNum = Wallets.signIn(server, EMAIL);
    }

    @After
    public void stopBackend() {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce resets on the looper
        server.stop();
    }

    /**
     * Idles the main looper 200 times with a 10 ms sleep between, so at least two seconds in all,
     * giving work on other threads time to post results that then run.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The main screen the sign-in opens, on its cards tab. */
    private Activity home() throws Exception {
        main = Robolectric.buildActivity(NewMainActivity.class).setup();
        settle();
        return main.get();
    }

    /** The add-card catalogue, opened from the home's add tile (after the balance, the user's only card). */
    private Activity catalogue() throws Exception {
        Activity home = home();
        tap(home, R.id.rv_xpass, 1, R.id.iv_add);
        Activity catalogue = Screens.next(home);
        settle();
        return catalogue;
    }

    /** The user comes back to the main screen. */
    private void backHome() throws InterruptedException {
        main.pause().resume();
        settle();
    }

    /** Taps the list's item at this position (or the view with this id inside it). */
    private static void tap(Activity screen, int list, int position, int id) throws InterruptedException {
        // Looked up through the window's decor view, so a list inside a fragment is found as well.
        RecyclerView rv = screen.getWindow().getDecorView().findViewById(list);
        // Scrolling and settling first makes the list bind a holder for that position;
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and the
        // next line would then fail.
        rv.scrollToPosition(position);
        settle();
        // An id of 0 taps the whole row, so tap(catalogue, R.id.rv_card_lsit, 3, 0) taps the
        // fourth row; any other id taps that view inside the row.
        View item = rv.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? item : item.findViewById(id)).performClick();
    }

    /**
     * Throws if no toast has been shown, since getLatestToast then returns null.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastText)).getText().toString();
    }

    /**
     * Read from the server's ledger rather than the screen, so it gives what the backend holds for
     * this user.
     */
    private List<Ledger.Card> cards() {
        return server.ledger.cards(userNum);
    }

    @Test
    public void homeShowsTheLedgersCardsTotalAndRecommendations() throws Exception {
        // One virtual card holding 12.5 USDT, which the home must show as "12.50 USD".
        Ledger.Card card = server.cards.createCard(userNum, "OPEN", "XPASS", Ledger.VIRTUAL);
        server.ledger.deposit(userNum, card.cardNum, "USDT", new BigDecimal("12.5"));
        // The key ends in the user's number and is written before home opens; the assertion
        // expects the wallet tile whose text it checks.
        PreferenceUtils.putInt2(RuntimeEnvironment.getApplication(), "create_samsumg_wallet_" + Customer.getRedUserNum(), 1);
        NewMainActivity main = (NewMainActivity) home();
        List<String> texts = Screens.texts(main);
        assertTrue(texts.toString(), texts.contains("XPASS Card") && texts.contains("12.50 USD")
                && texts.contains("SAMSUNG Blockchain Wallet"));
        assertTrue(texts.toString(), texts.indexOf("Balance") >= 0 && texts.indexOf("Balance") < texts.indexOf("XPASS Card")); // the balance first

        main.refreshXpass(); // as the main screen does once the KYC check lets the user on
        settle();
        // get throws if no XpassFragment is attached. The guide is a dialog fragment tagged
        // GuideAddCard in that fragment's child manager, and its texts come from the dialog's
        // window.
        Fragment xpass = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof XpassFragment).findFirst().get();
        DialogFragment guide = (DialogFragment) xpass.getChildFragmentManager().findFragmentByTag("GuideAddCard");
        texts = new ArrayList<>();
        collect(guide.getDialog().getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("FX Mining Card") && texts.contains("Crypto Shop"));
    }

    /**
     * Adds the text of every TextView under view, depth first with a parent before its children,
     * empty texts included.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    @Test
    public void addTileOpensTheCatalogueWhichAddsADappAndTheMiningCard() throws Exception {
        Activity catalogue = catalogue();
        assertEquals(AddFxAndXPassCardActivity.class, catalogue.getClass());
        List<String> texts = Screens.texts(catalogue);
        assertTrue(texts.toString(), texts.contains("XPASS Card") && texts.contains("Crypto Shop"));
        // Row 3 adds a DApp card and row 2 the FX mining card; each wait holds until the ledger
        // has the new count, and the asserts expect the cards in the order they were added.
        tap(catalogue, R.id.rv_card_lsit, 3, 0);
        Accounts.until(() -> cards().size() == 1);
        assertEquals(Ledger.DAPP, cards().get(0).type);
        tap(catalogue, R.id.rv_card_lsit, 2, 0);
        Accounts.until(() -> cards().size() == 2);
        assertEquals(Ledger.FX, cards().get(1).type);
    }

    @Test
    public void appCardAddedForTheChatShowsSuccess() throws Exception {
        Activity home = home();
        // The callback's value goes into an AtomicReference so that the test thread polling it
        // sees the write; it must be true, with the common_success toast.
        AtomicReference<Object> added = new AtomicReference<>();
        ((ApplicationLoader) RuntimeEnvironment.getApplication()).payment.addAppCard(home, "DAPP_SHOP", added::set);
        Accounts.until(() -> added.get() != null);
        assertEquals(true, added.get());
        assertEquals(Ledger.DAPP, cards().get(0).type);
        assertEquals(home.getString(R.string.common_success), toast());
    }

    @Test
    public void virtualCardAppliedForShowsOnTheHome() throws Exception {
        Activity catalogue = catalogue();
        // Catalogue row 0 opens the apply screen; after btn_virtual, settle lets the home refresh
        // before its texts are read.
        tap(catalogue, R.id.rv_card_lsit, 0, 0);
        Activity apply = Screens.next(catalogue);
        assertEquals(AddCardVirtualOrPhysicalActivity.class, apply.getClass());
        apply.findViewById(R.id.btn_virtual).performClick();
        Accounts.until(() -> cards().size() == 1);
        settle();
        assertEquals(Ledger.VIRTUAL, cards().get(0).type);
        assertTrue(Screens.texts(main.get()).contains("XPASS Card"));
    }

    @Test
    public void physicalCardIsBoundByNumberAndPassword() throws Exception {
        // printPhysicalCard takes the card's password and returns its number, and the same
        // "778899" is typed on the password screen.
        String cardNum = server.cards.printPhysicalCard("778899");
        Activity catalogue = catalogue();
        tap(catalogue, R.id.rv_card_lsit, 1, 0);
        Activity add = Screens.next(catalogue);
        assertEquals(AddCardActivity.class, add.getClass());
        ((TextView) add.findViewById(R.id.ed_addCardXpassNO)).setText(cardNum);
        add.findViewById(R.id.btn_addCardNext).performClick();
        Activity password = Screens.next(add);
        assertEquals(AddPWCardActivity.class, password.getClass());
        ((TextView) password.findViewById(R.id.ed_card_back_password)).setText("778899");
        password.findViewById(R.id.btn_card_pw_finish).performClick();
        Activity success = Screens.next(password);
        assertEquals(BindCardSuccessActivity.class, success.getClass());
        assertEquals(password.getString(R.string.common_success), toast());
        assertEquals(Ledger.PHYSICAL, server.ledger.card(cardNum).type);
        // The bonus is printed through doubleValue, so a bonus of 10 reads "10.0 NPXS"; the next
        // line checks that the card's NPXS account holds that same amount.
        assertEquals(CardEndpoints.BIND_BONUS.doubleValue() + " NPXS", ((TextView) success.findViewById(R.id.tv_card_action)).getText().toString());
        assertEquals(CardEndpoints.BIND_BONUS, server.ledger.account(server.ledger.card(cardNum), "NPXS").balance); // the bonus shown is the one credited
    }

    @Test
    public void bindingRulesRefuseAnEmptyNumberAWrongPasswordAndABoundCard() throws Exception {
        String cardNum = server.cards.printPhysicalCard("778899");
        AddCardActivity add = Robolectric.buildActivity(AddCardActivity.class).setup().get();
        // With the number field left empty, Next starts no activity.
        add.findViewById(R.id.btn_addCardNext).performClick();
        settle();
        assertEquals(null, shadowOf(add).getNextStartedActivity());

        // The password screen is built directly with the card number in the xpassNo extra, without
        // going through the number screen.
        Activity password = Robolectric.buildActivity(AddPWCardActivity.class, add.getIntent()
                .putExtra("xpassNo", cardNum)).setup().get();
        ((TextView) password.findViewById(R.id.ed_card_back_password)).setText("111111");
        password.findViewById(R.id.btn_card_pw_finish).performClick();
        Accounts.until(() -> ShadowToast.getLatestToast() != null);
        // "111111" does not match the printed password and binds nothing.
        assertEquals("wrong card password", toast());
        assertTrue(cards().isEmpty());

        ((TextView) password.findViewById(R.id.ed_card_back_password)).setText("778899");
        password.findViewById(R.id.btn_card_pw_finish).performClick();
        Accounts.until(() -> cards().size() == 1);
        settle();
        // Clearing the toasts makes the wait below hold for a new toast, not the success toast the
        // binding just left.
        ShadowToast.reset();
        ((TextView) add.findViewById(R.id.ed_addCardXpassNO)).setText(cardNum);
        add.findViewById(R.id.btn_addCardNext).performClick();
        Accounts.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("card already bound", toast());
        // Binding the same number again is refused and adds no second card.
        assertFalse(cards().size() > 1);
    }

    @Test
    public void cardOpensToItsAccountsMenuAndSettingsAndAnAccountToItsCards() throws Exception {
        // The first card gets 10 USDT and the printed one 1 USDT; row 1 on the home opens the
        // first card.
        Ledger.Card first = server.cards.createCard(userNum, "OPEN", "XPASS", Ledger.VIRTUAL);
        String second = server.cards.printPhysicalCard("1");
        server.ledger.addCard(second, userNum, "XPASS", Ledger.PHYSICAL, "Printed");
        server.ledger.deposit(userNum, first.cardNum, "USDT", BigDecimal.TEN);
        server.ledger.deposit(userNum, second, "USDT", BigDecimal.ONE);
        Activity main = home();
        tap(main, R.id.rv_xpass, 1, 0); // the balance stands first
        Activity card = Screens.next(main);
        assertEquals(CardInfoActivity.class, card.getClass());
        settle();
        assertTrue(Screens.texts(card).toString(), Screens.texts(card).containsAll(Arrays.asList("USDT", "BTC", "ETH")));
        card.findViewById(R.id.ivMenu).performClick();
        // The card menu is a popup window; its second_button opens the settings, which show the
        // first card's number as masked by MaskUtils.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.second_button).performClick();
        Activity settings = Screens.next(card);
        settle();
        assertEquals(MaskUtils.maskCardNumber(first.cardNum), ((TextView) settings.findViewById(R.id.tv_setCardNo)).getText().toString());

        // The local main activity still takes taps though other screens were opened over it. Row 1
        // of rv_account opens the card chooser, and its row 0 opens CoinSettlementActivity.
        tap(main, R.id.rv_account, 1, 0);
        Activity select = Screens.next(main);
        assertEquals(HomeSelectCardActivity.class, select.getClass());
        tap(select, R.id.rv_card_lsit, 0, 0);
        assertEquals(CoinSettlementActivity.class, Screens.next(select).getClass());
    }

    @Test
    public void depositAddressShownIsTheOneTheDepositCredits() throws Exception {
        Ledger.Card card = server.cards.createCard(userNum, "OPEN", "XPASS", Ledger.VIRTUAL);
        Activity main = home();
        // The route info is built by hand from the seeded card's number and a BTC account of the
        // collection type, and route 0 opens the recharge screen.
        CardListInfoBean.CardInfoBean info = new CardListInfoBean.CardInfoBean();
        info.setCardNum(card.cardNum);
        CardListInfoBean.CardInfoBean.AccountInfoListBean usdt = new CardListInfoBean.CardInfoBean.AccountInfoListBean();
        usdt.setCurrencyUnit("BTC");
        usdt.setxPassItemType(XPassType.XPASS_TYPE_COLLECTION);
        CardRouter.create(main).setRouteInfo(0, info, usdt).route();
        Activity recharge = Screens.next(main);
        TextView shown = recharge.findViewById(R.id.tv_adress);
        Accounts.until(() -> server.ledger.accountByAddress(shown.getText().toString()) != null); // the layout's word until the address comes
        Ledger.Account account = server.ledger.accountByAddress(shown.getText().toString());
        // The deposit goes to whatever card and unit the shown address maps to; the asserts prove
        // that this was the seeded card's BTC account.
        server.ledger.deposit(userNum, account.cardNum, account.unit, BigDecimal.ONE);
        assertEquals(card.cardNum, account.cardNum);
        assertEquals(BigDecimal.ONE, server.ledger.account(card, "BTC").balance);
    }

    @Test
    public void cardUnboundWithThePayPasswordLeavesTheHome() throws Exception {
        Ledger.Card card = server.cards.createCard(userNum, "OPEN", "XPASS", Ledger.VIRTUAL);
        Activity main = home();
        tap(main, R.id.rv_xpass, 1, 0); // the balance stands first
        Activity info = Screens.next(main);
        info.findViewById(R.id.ivMenu).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.second_button).performClick();
        Activity settings = Screens.next(info);
        settings.findViewById(R.id.btn_cardSetting).performClick();
        // Confirming the unbind dialog brings up the pay-password popup.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        TextView password = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.password_et);
        // No button is tapped after typing, so the entered text alone must submit it; "654321" is
        // refused and the card stays.
        password.setText("654321");
        Accounts.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("wrong pay password", toast());
        assertEquals(1, cards().size());

        password.setText("123456");
        // The right password finishes the settings screen, and backHome pauses and resumes the
        // main screen so it reloads without the card's title.
        Accounts.until(settings::isFinishing);
        backHome();
        assertTrue(cards().isEmpty());
        assertFalse(Screens.texts(main).contains(card.title));
    }

    @Test
    public void limitScreenSendsItsCodeToTheSignedInEmail() throws Exception {
        // The cardNo extra is not a seeded card. Tapping send must leave the server holding a
        // pending code for the signed-in email.
        Activity limit = Robolectric.buildActivity(ModifyLimitActivity_1.class, new Intent().putExtra("cardNo", "12345678")).setup().get();
        limit.findViewById(R.id.tvSendEmailBtcLimit).performClick();
        Accounts.until(() -> server.accounts.pendingCode(EMAIL) != null);
        assertNotNull(server.accounts.pendingCode(EMAIL));
    }

    @Test
    public void transferBetweenOwnCardsMovesBothBalancesAndWritesAnOrder() throws Exception {
        Ledger.Card from = server.cards.createCard(userNum, "OPEN", "XPASS", Ledger.VIRTUAL);
        Ledger.Card to = server.ledger.addCard(server.cards.printPhysicalCard("1"), userNum, "XPASS", Ledger.PHYSICAL, "Printed");
        server.ledger.deposit(userNum, from.cardNum, "USDT", BigDecimal.TEN);
        // Sending 4 of the 10 USDT must leave 6 on the sender and 4 on the receiver, with one
        // transfer order for the user.
        Activity transfer = transferScreen();
        ((TextView) transfer.findViewById(R.id.ed_available)).setText("4");
        transfer.findViewById(R.id.btn_transfer).performClick();
        Accounts.until(transfer::isFinishing);
        // compareTo is used because BigDecimal.equals also compares scale, so 6 and 6.00 would not
        // be equal.
        assertEquals(0, new BigDecimal("6").compareTo(server.ledger.account(from, "USDT").balance));
        assertEquals(0, new BigDecimal("4").compareTo(server.ledger.account(to, "USDT").balance));
        assertEquals(1, server.ledger.orders(o -> o.orderType == Ledger.TRANSFER && o.of(userNum)).size());
    }

    @Test
    public void swappingToACardWithoutTheShownCoinMovesThatCardsOwnCoin() throws Exception {
        Ledger.Card first = server.cards.createCard(userNum, "OPEN", "XPASS", Ledger.VIRTUAL);
        Ledger.Card printed = server.ledger.addCard(server.cards.printPhysicalCard("1"), userNum, "XPASS", Ledger.PHYSICAL, "Printed");
        server.ledger.deposit(userNum, first.cardNum, "USDT", BigDecimal.TEN);
        server.ledger.deposit(userNum, printed.cardNum, "ETH", BigDecimal.ONE);
        server.ledger.deposit(userNum, printed.cardNum, "BTC", BigDecimal.ONE);
        Activity transfer = transferScreen();
        transfer.findViewById(R.id.iv_exchange).performClick(); // the printed card, which holds no USDT, sends
        settle();
        // The all button takes the sender's whole amount of its own coin: the screen shows ETH
        // instead of USDT, the printed card's 1 ETH drops to 0 and the first card gains 1.
        transfer.findViewById(R.id.tv_available_all).performClick();
        settle();
        transfer.findViewById(R.id.btn_transfer).performClick();
        Accounts.until(transfer::isFinishing);
        assertEquals("ETH", ((TextView) transfer.findViewById(R.id.tv_cion)).getText().toString());
        assertEquals(0, BigDecimal.ZERO.compareTo(server.ledger.account(printed, "ETH").balance));
        assertEquals(0, BigDecimal.ONE.compareTo(server.ledger.account(first, "ETH").balance));
    }

    @Test
    public void transferRulesRefuseTheBalanceAloneAnEmptyAmountAndTooMuch() throws Exception {
        Activity me = meScreen(); // no card beside the balance: nothing to move between
        me.findViewById(R.id.rl_layout_transfer).performClick();
        // With only the balance, the transfer entry answers with account_transfer_tips.
        assertEquals(me.getString(R.string.account_transfer_tips), toast());

        Ledger.Card from = server.cards.createCard(userNum, "OPEN", "XPASS", Ledger.VIRTUAL);
        server.ledger.addCard(server.cards.printPhysicalCard("1"), userNum, "XPASS", Ledger.PHYSICAL, "Printed");
        server.ledger.deposit(userNum, from.cardNum, "USDT", BigDecimal.ONE);
        Activity transfer = transferScreen();
        // The empty amount is refused on the screen itself: its card_11 toast is read right after
        // the tap, with no wait.
        transfer.findViewById(R.id.btn_transfer).performClick();
        assertEquals(transfer.getString(R.string.card_11), toast());
        settle();
        ((TextView) transfer.findViewById(R.id.ed_available)).setText("5");
        transfer.findViewById(R.id.btn_transfer).performClick();
        // 5 against a 1 USDT balance brings the server's refusal; toast() can be polled without
        // throwing because the card_11 toast already exists, and the balance stays 1.
        Accounts.until(() -> toast().equals("not enough balance"));
        assertEquals("not enough balance", toast());
        assertEquals(0, BigDecimal.ONE.compareTo(server.ledger.account(from, "USDT").balance));
    }

    /**
     * Opens the home and then the user page through rl_user; meScreen and transferScreen both go
     * through home, so each replaces the field main.
     */
    private Activity meScreen() throws Exception {
        Activity main = home();
        main.findViewById(R.id.rl_user).performClick();
        Activity me = Screens.next(main);
        settle();
        return me;
    }

    private Activity transferScreen() throws Exception {
        Activity me = meScreen();
        me.findViewById(R.id.rl_layout_transfer).performClick();
        Activity transfer = Screens.next(me);
        settle();
        return transfer;
    }

    @Test
    public void cardListFromTheMePageShowsTheCards() throws Exception {
        Ledger.Card card = server.cards.createCard(userNum, "OPEN", "XPASS", Ledger.VIRTUAL);
        Activity me = meScreen();
        me.findViewById(R.id.rl_layout_card).performClick();
        Activity list = Screens.next(me);
        settle();
        // substring(12) leaves the last four characters of a 16-character number, positions 12 to
        // 15, and some text in the list must end with them.
        String lastFour = card.cardNum.substring(12);
        assertTrue(Screens.texts(list).toString(), Screens.texts(list).stream().anyMatch(t -> t.endsWith(lastFour)));
    }

    @Test
    public void fxCardTapUpgradesItOnce() throws Exception {
        Ledger.Card fx = server.cards.createCard(userNum, "FX", "FX", Ledger.FX);
        Activity main = home();
        // Here row 0, the seeded FX card, is tapped. The wait holds until the fx_card_move
        // preference is true, and the card object createCard returned must then carry specialType
        // FX_APP.
        tap(main, R.id.rv_xpass, 0, 0);
        Accounts.until(() -> (boolean) AppPreferences.requireInstance().getValue("fx_card_move", false));
        assertEquals("FX_APP", fx.specialType);
        assertEquals(true, AppPreferences.requireInstance().getValue("fx_card_move", false));
    }
}
