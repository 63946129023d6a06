package com.ralvovel.xwallet;

import android.widget.TextView;

import com.ralvovel.xwallet.config.ServerHost;

import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import backend.BackendServer;
import backend.Ledger;

/** Test set-up for the money screens: the stand-in started, a user signed in, cards funded by a chain deposit. */
public final class Wallets {
    private Wallets() {
    }

    public static BackendServer start() throws Exception {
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
