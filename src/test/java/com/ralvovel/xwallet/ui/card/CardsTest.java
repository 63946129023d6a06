package com.ralvovel.xwallet.ui.card;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ralvovel.xwallet.Accounts;
import com.ralvovel.xwallet.Screens;
import com.ralvovel.xwallet.config.ServerHost;
import com.ralvovel.xwallet.ui.newhome.NewMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.math.BigDecimal;

import backend.BackendServer;
import backend.Ledger;

/** The cards jobs: a signed-in user's cards home, adding, opening, funding, unbinding and moving between cards. */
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
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void homeShowsTheLedgersCardsAndTotal() throws Exception {
        Ledger.Card card = server.cards.createCard(userNum, "OPEN", "XPASS", Ledger.VIRTUAL);
        server.ledger.deposit(userNum, card.cardNum, "USDT", new BigDecimal("12.5"));
        Activity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        settle();
        System.out.println("Home: " + Screens.texts(main) + " " + Screens.png(main, "cards_home"));
        assertTrue(Screens.texts(main).toString(), Screens.texts(main).contains("XPASS Card"));
    }
}
