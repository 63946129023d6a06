/*
 * Drives the bill screen against a local backend. The test seeds three ledger orders, opens the
 * bill list from the Me page, and checks three things: the order-type wheel narrows the list, a
 * chosen filter sets the label, and the last wheel entry brings back every order. Each @Before
 * starts a fresh server and signs a user in, and @After stops it, so tests share no backend state.
 * The static orders helper is also used by RecordsTest to read a bill list's data.
 */
package com.ralvovel.xwallet.ui.home;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;
import com.ralvovel.xwallet.Accounts;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.Screens;
import com.ralvovel.xwallet.Wallets;
import com.ralvovel.xwallet.bean.FindAllOrderBean;
import com.ralvovel.xwallet.ui.my.MyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.List;

import backend.BackendServer;
import backend.Ledger;

/** The bill list from the Me page, with the order-type filter. */
@RunWith(RobolectricTestRunner.class)
public class BillTest {
    private BackendServer server;
    private String userNum;

    @Before
    public void signIn() throws Exception {
        server = Wallets.start();
        userNum = Wallets.signIn(server, "bills@example.com");
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @SuppressWarnings("unchecked")
    public static List<FindAllOrderBean> orders(BillActivity bills) {
        return ((BaseQuickAdapter<FindAllOrderBean, ?>) ((RecyclerView) bills.findViewById(R.id.rvBill)).getAdapter()).getData();
    }

    @Test
    public void billsListTheLedgerOrdersAndFilterByTypeOrShowAll() throws Exception {
        // Two cards and one transfer give the three orders the list is expected to show. The
        // transfer is written last, and the test expects it at position 0.
        Ledger.Card balance = Wallets.card(server, userNum, Ledger.BALANCE, "USDT", "50");
        Ledger.Card card = Wallets.card(server, userNum, Ledger.PHYSICAL, "USDT", "100");
        server.ledger.move(Ledger.TRANSFER, server.ledger.account(card, "USDT"), server.ledger.account(balance, "USDT"), new BigDecimal("30"));
        MyActivity me = Robolectric.buildActivity(MyActivity.class).setup().get();
        me.findViewById(R.id.rl_layout_bill).performClick();
        BillActivity bills = (BillActivity) Screens.next(me);
        // Orders load asynchronously, so the test polls before asserting.
        Accounts.until(() -> orders(bills).size() == 3);
        assertEquals(3, orders(bills).size());
        assertEquals(Ledger.TRANSFER, orders(bills).get(0).getOrderType());

        bills.findViewById(R.id.tvOrderType).performClick();
        // The picker's views are looked up from the window's decor view, which also holds views
        // outside the content layout.
        View decor = bills.getWindow().getDecorView();
        ((WheelView) decor.findViewById(R.id.options1)).setCurrentItem(0);
        decor.findViewById(R.id.btn_spinner_ok).performClick();
        Accounts.until(() -> orders(bills).size() == 2);
        assertEquals(2, orders(bills).size());
        assertEquals(Ledger.RECHARGE, orders(bills).get(1).getOrderType());

        TextView type = bills.findViewById(R.id.tvOrderType);
        type.performClick();
        ((WheelView) decor.findViewById(R.id.options1)).setCurrentItem(10);
        // Wheel index 10 is expected to be the transfer filter, as the label check below confirms.
        // Index 11 is the entry whose label is the "all" string, and it brings back all three
        // orders.
        decor.findViewById(R.id.btn_spinner_ok).performClick();
        Accounts.until(() -> orders(bills).size() == 1);
        assertEquals(1, orders(bills).size());
        assertEquals(Ledger.TRANSFER, orders(bills).get(0).getOrderType());
        assertEquals(bills.getString(R.string.card_transferto), type.getText().toString());

        type.performClick();
        ((WheelView) decor.findViewById(R.id.options1)).setCurrentItem(11);
        decor.findViewById(R.id.btn_spinner_ok).performClick();
        Accounts.until(() -> orders(bills).size() == 3);
        assertEquals(3, orders(bills).size());
        assertEquals(bills.getString(R.string.all), type.getText().toString());
    }
}
