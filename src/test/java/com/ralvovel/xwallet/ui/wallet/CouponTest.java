/*
 * Checks coupons end to end against a fresh in-process backend for each test. Setup gives Ann 100
 * USDT and Bob none, grants Ann two USDT coupons, and makes Bob an approved store. One test opens
 * Ann's coupon list from the Me page and reads both amounts. The other has Ann scan Bob's
 * collection QR, order 20, pick a coupon on the confirm screen and pay, then checks both balances
 * and both coupon statuses on the backend.
 */
package com.ralvovel.xwallet.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ralvovel.xwallet.Accounts;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.Wallets;
import com.ralvovel.xwallet.Screens;
import com.ralvovel.xwallet.ui.my.CouponActivity;
import com.ralvovel.xwallet.ui.my.MyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.math.BigDecimal;

import backend.BackendServer;
import backend.MerchantEndpoints;
import backend.PayEndpoints;

/** Coupons: my list from the Me page, and picking one (usable only from its full amount on) for a payment to a store. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CouponTest {
    private BackendServer server;
    private String ann, bob;
    /**
     * Kept so the tests can read each coupon's status on the backend after a payment.
     */
    private PayEndpoints.Coupon small, big;

    @Before
    public void users() throws Exception {
        server = Wallets.start();
        ann = Payers.user(server, "ann@example.com", "100");
        bob = Payers.user(server, "bob@example.com", "0");
        // The two amounts are passed as 10 then 2, matching the title "2 off 10"; the second
        // coupon is likewise 50 then 20.
        small = server.pay.grantCoupon(ann, "2 off 10", new BigDecimal("10"), new BigDecimal("2"), "USDT");
        big = server.pay.grantCoupon(ann, "20 off 50", new BigDecimal("50"), new BigDecimal("20"), "USDT");
        // Bob is registered as an approved merchant with a store name, so Ann's payment goes to a
        // store and coupons apply.
        MerchantEndpoints.Merchant store = new MerchantEndpoints.Merchant();
        store.status = MerchantEndpoints.APPROVED;
        store.store.put("storeName", "Bob's Shop");
        server.merchants.merchants.put(bob, store);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /**
     * Waits until the adapter holds more than one item, so both coupons are there. It then
     * measures and lays out the list at 1000 by 4000 so that getChildAt can return the rows.
     */
    private static RecyclerView list(Activity coupons) throws Exception {
        RecyclerView list = coupons.findViewById(R.id.rvCoupon);
        Accounts.until(() -> list.getAdapter().getItemCount() > 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    @Test
    public void myCouponsAreListedFromTheMePage() throws Exception {
        Accounts.signIn("ann@example.com", "secret123");
        MyActivity me = Robolectric.buildActivity(MyActivity.class).setup().get();
        me.findViewById(R.id.rl_layout_coupon).performClick();
        Activity coupons = Screens.next(me);
        RecyclerView list = list(coupons);

        assertEquals(CouponActivity.class, coupons.getClass());
        // Rows come in grant order, small then big, each discount shown with two decimals.
        assertEquals("2.00", ((TextView) list.getChildAt(0).findViewById(R.id.tv_coupon_money)).getText().toString());
        assertEquals("20.00", ((TextView) list.getChildAt(1).findViewById(R.id.tv_coupon_money)).getText().toString());
    }

    @Test
    public void aCouponIsPickableFromItsFullAmountOnAndIsSpentByThePayment() throws Exception {
        PayingActivity paying = (PayingActivity) Payers.scan("ann@example.com", Payers.photo(Payers.collect("bob@example.com")));
        // 20 sits between the two thresholds: at least 10, so the small coupon applies, but under
        // 50, so the big one does not.
        ConfirmPayingActivity confirm = Payers.order(paying, "20");
        confirm.findViewById(R.id.rlLayoutCoupon).performClick();
        CouponActivity coupons = (CouponActivity) Screens.next(confirm);
        RecyclerView list = list(coupons);
        list.getChildAt(1).performClick(); // 20 off from 50 on: not for 20
        // Tapping the coupon that doesn't apply leaves the screen open.
        assertFalse(coupons.isFinishing());
        list.getChildAt(0).performClick();
        // Picking the usable coupon finishes the screen with this result code. The test delivers
        // the result to the confirm screen itself.
        assertEquals(24712, shadowOf(coupons).getResultCode());
        shadowOf(confirm).receiveResult(coupons.getIntent(), 24712, shadowOf(coupons).getResultIntent());
        // 20 minus the 2 discount gives 18, shown with eight decimals.
        assertEquals("18.00000000 USDT", ((TextView) confirm.findViewById(R.id.tv_Amount)).getText().toString());

        Payers.pay(confirm, "123456");
        assertEquals(PayingSuccessActivity.class, Screens.next(confirm).getClass());

        // compareTo ignores scale, so 82 matches whatever scale the ledger keeps. Ann pays 100 -
        // 18 = 82 left, and Bob receives the 18.
        assertEquals(0, new BigDecimal("82").compareTo(Payers.usdt(server, ann)));
        assertEquals(0, new BigDecimal("18").compareTo(Payers.usdt(server, bob)));
        // The spent coupon now reads status 1, and the unused one stays at 0.
        assertEquals(1, small.status);
        assertEquals(0, big.status);
    }
}
