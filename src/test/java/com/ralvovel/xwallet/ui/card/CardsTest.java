package com.ralvovel.xwallet.ui.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import com.ralvovel.xwallet.config.ServerHost;
import com.ralvovel.xwallet.ui.developer.ui.AddCardVirtualOrPhysicalActivity;
import com.ralvovel.xwallet.ui.fxmining.AddFxAndXPassCardActivity;
import com.ralvovel.xwallet.ui.newhome.NewMainActivity;
import com.ralvovel.xwallet.ui.newhome.XpassFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Ledger;

/** The cards jobs from the main screen: the cards home, adding, binding, opening, funding, unbinding and moving between cards. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardsTest {
    private static final String EMAIL = "cara@example.com";
    private BackendServer server;
    private String userNum;

    @Before
    public void signIn() throws Exception {
        server = BackendServer.start();
        ServerHost.SERVER_URL = server.url();
        ServerHost.WEB_SOCKET_URL = server.wsUrl();
        Accounts.register(server, EMAIL, "secret123");
        Accounts.signIn(EMAIL, "secret123");
        userNum = server.accounts.accounts.keySet().iterator().next();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The main screen the sign-in opens, on its cards tab. */
    private static Activity home() throws Exception {
        Activity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        settle();
        return main;
    }

    /** Taps the list's item at this position (or the view with this id inside it). */
    private static void tap(Activity screen, int list, int position, int id) throws InterruptedException {
        RecyclerView rv = screen.getWindow().getDecorView().findViewById(list);
        rv.scrollToPosition(position);
        settle();
        View item = rv.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? item : item.findViewById(id)).performClick();
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastText)).getText().toString();
    }

    private List<Ledger.Card> cards() {
        return server.ledger.cards(userNum);
    }

    @Test
    public void homeShowsTheLedgersCardsTotalAndRecommendations() throws Exception {
        Ledger.Card card = server.cards.createCard(userNum, "OPEN", "XPASS", Ledger.VIRTUAL);
        server.ledger.deposit(userNum, card.cardNum, "USDT", new BigDecimal("12.5"));
        NewMainActivity main = (NewMainActivity) home();
        List<String> texts = Screens.texts(main);
        assertTrue(texts.toString(), texts.contains("XPASS Card") && texts.contains("12.50 USD"));

        main.refreshXpass(); // as the main screen does once the KYC check lets the user on
        settle();
        Fragment xpass = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof XpassFragment).findFirst().get();
        DialogFragment guide = (DialogFragment) xpass.getChildFragmentManager().findFragmentByTag("GuideAddCard");
        texts = new ArrayList<>();
        collect(guide.getDialog().getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("FX Mining Card") && texts.contains("Crypto Shop"));
    }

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
        Activity main = home();
        tap(main, R.id.rv_xpass, 0, R.id.iv_add);
        Activity catalogue = Screens.next(main);
        assertEquals(AddFxAndXPassCardActivity.class, catalogue.getClass());
        settle();
        List<String> texts = Screens.texts(catalogue);
        assertTrue(texts.toString(), texts.contains("XPASS Card") && texts.contains("Crypto Shop"));
        tap(catalogue, R.id.rv_card_lsit, 3, 0);
        Accounts.until(() -> cards().size() == 1);
        assertEquals(Ledger.DAPP, cards().get(0).type);
        tap(catalogue, R.id.rv_card_lsit, 2, 0);
        Accounts.until(() -> cards().size() == 2);
        assertEquals(Ledger.FX, cards().get(1).type);
    }

    @Test
    public void virtualCardAppliedForShowsOnTheHome() throws Exception {
        Activity main = home();
        tap(main, R.id.rv_xpass, 0, R.id.iv_add);
        Activity catalogue = Screens.next(main);
        settle();
        tap(catalogue, R.id.rv_card_lsit, 0, 0);
        Activity apply = Screens.next(catalogue);
        assertEquals(AddCardVirtualOrPhysicalActivity.class, apply.getClass());
        apply.findViewById(R.id.btn_virtual).performClick();
        Accounts.until(() -> cards().size() == 1);
        settle();
        assertEquals(Ledger.VIRTUAL, cards().get(0).type);
        assertTrue(Screens.texts(main).contains("XPASS Card"));
    }

    @Test
    public void physicalCardIsBoundByNumberAndPassword() throws Exception {
        String cardNum = server.cards.printPhysicalCard("778899");
        Activity add = Robolectric.buildActivity(AddCardActivity.class).setup().get();
        ((TextView) add.findViewById(R.id.ed_addCardXpassNO)).setText(cardNum);
        add.findViewById(R.id.btn_addCardNext).performClick();
        Activity password = Screens.next(add);
        assertEquals(AddPWCardActivity.class, password.getClass());
        ((TextView) password.findViewById(R.id.ed_card_back_password)).setText("778899");
        password.findViewById(R.id.btn_card_pw_finish).performClick();
        assertEquals(BindCardSuccessActivity.class, Screens.next(password).getClass());
        assertEquals(password.getString(R.string.common_success), toast());
        assertEquals(Ledger.PHYSICAL, server.ledger.card(cardNum).type);
    }

    @Test
    public void bindingRulesRefuseAnEmptyNumberAWrongPasswordAndABoundCard() throws Exception {
        String cardNum = server.cards.printPhysicalCard("778899");
        AddCardActivity add = Robolectric.buildActivity(AddCardActivity.class).setup().get();
        add.findViewById(R.id.btn_addCardNext).performClick();
        settle();
        assertEquals(null, shadowOf(add).getNextStartedActivity());

        Activity password = Robolectric.buildActivity(AddPWCardActivity.class, add.getIntent()
                .putExtra("xpassNo", cardNum)).setup().get();
        ((TextView) password.findViewById(R.id.ed_card_back_password)).setText("111111");
        password.findViewById(R.id.btn_card_pw_finish).performClick();
        Accounts.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("wrong card password", toast());
        assertTrue(cards().isEmpty());

        ((TextView) password.findViewById(R.id.ed_card_back_password)).setText("778899");
        password.findViewById(R.id.btn_card_pw_finish).performClick();
        Accounts.until(() -> cards().size() == 1);
        ShadowToast.reset();
        ((TextView) add.findViewById(R.id.ed_addCardXpassNO)).setText(cardNum);
        add.findViewById(R.id.btn_addCardNext).performClick();
        Accounts.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("card already bound", toast());
        assertFalse(cards().size() > 1);
    }
}
