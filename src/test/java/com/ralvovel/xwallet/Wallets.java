package com.ralvovel.xwallet;

import android.widget.TextView;

import com.ralvovel.xwallet.config.ServerHost;
import com.ralvovel.xwallet.utils.SkinManager;

import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.math.BigDecimal;

import backend.BackendServer;
import backend.Ledger;
import butterknife.internal.DebouncingOnClickListener;
import io.reactivex.schedulers.Schedulers;

/** Test set-up for the money screens: the stand-in started, a user signed in, cards funded by a chain deposit. */
public final class Wallets {
    private Wallets() {
    }

    public static BackendServer start() throws Exception {
        // ButterKnife's click debounce re-enables itself on the main looper, which a test ending drops
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        // the main screen's start-up calls (3 s later, TimerHelper) and the skin list's poll run on real time:
        // ones an earlier test left pending would come in under this test's sign-in (and sign it out), so they end here
        Schedulers.shutdown();
        Schedulers.start();
        SkinManager.getInstance().cancelSkinListRequest();
        BackendServer server = BackendServer.start();
        ServerHost.SERVER_URL = server.url();
        ServerHost.WEB_SOCKET_URL = server.wsUrl();
        return server;
    }

    /** Registers and signs in EMAIL (pay password 123456); its userNum. */
    public static String signIn(BackendServer server, String email) throws Exception {
        Accounts.register(server, email, "secret123");
        Accounts.signIn(email, "secret123");
        return server.accounts.accounts.values().stream().filter(a -> a.email.equals(email)).findFirst().get().userNum;
    }

    /** A new card of the user (or the balance, type Ledger.BALANCE) with amount of unit deposited to it. */
    public static Ledger.Card card(BackendServer server, String userNum, int type, String unit, String amount) throws Exception {
        Ledger.Card card = type == Ledger.BALANCE ? server.ledger.balanceCard(userNum) : server.ledger.newCard(userNum, "S1", type, "Card");
        server.ledger.deposit(userNum, card.cardNum, unit, new BigDecimal(amount));
        return card;
    }

    /** The text of the latest toast, plain or in the app's toast layout. */
    public static String toast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        if (ShadowToast.getLatestToast().getView() != null && ShadowToast.getLatestToast().getView().findViewById(R.id.toastText) != null) {
            return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastText)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
