package com.ralvovel.xwallet.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvovel.xwallet.Accounts;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.Wallets;
import com.ralvovel.xwallet.Screens;
import com.ralvovel.xwallet.service.PayingService;
import com.ralvovel.xwallet.ui.my.MyActivity;
import com.ralvovel.xwallet.ui.newhome.NewMainActivity;
import com.ralvovel.xwallet.utils.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import backend.BackendServer;

/** Collecting, opened from the Me page: my collection QR, the push channel telling this screen about a payment, the receipt image. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollectTest {
    private BackendServer server;
    private String bob;

    @Before
    public void users() throws Exception {
        server = Wallets.start();
        AppPreferences.requireInstance().removeKey("ticket"); // the preferences outlive a test in the sandbox
        Payers.user(server, "ann@example.com", "100");
        bob = Payers.user(server, "bob@example.com", "0");
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void aPaymentReachesTheCollectionScreenThroughThePushChannel() throws Exception {
        CollectionActivity collect = collectionScreen();
        File code = Payers.photo(collect);

        PayingActivity paying = (PayingActivity) Payers.scan("ann@example.com", code);
        Screens.next(Payers.pay(paying, "12.5", "123456"));
        TextView total = collect.findViewById(R.id.tv_total);
        RecyclerView list = collect.findViewById(R.id.rv_total);
        Accounts.until(() -> list.getChildCount() > 0); // the push frame reached the screen
        assertEquals("12.50000000 USDT", total.getText().toString());
        assertEquals(1, list.getChildCount());
        assertEquals("12.50000000 USDT", ((TextView) list.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());

        collect.findViewById(R.id.rl_layout_save).performClick(); // storage permission was granted to the album pick
        Accounts.until(() -> Payers.toast() != null && Payers.toast().contains("xwallet_qc"));
        String toast = Payers.toast();
        String path = toast.substring(toast.indexOf('/'), toast.indexOf(".jpg") + 4);
        assertTrue(toast, new File(path).length() > 0);
    }

    @Test
    public void theTotalCountsOnlyThePaymentsReceived() throws Exception {
        CollectionActivity collect = collectionScreen();

        PayingActivity paying = (PayingActivity) Payers.scan("ann@example.com", Payers.photo(collect));
        ConfirmPayingActivity confirm = Payers.pay(paying, "5", "654321"); // the payer mistypes the pay password once
        Thread.sleep(500); // a person's pace
        Payers.orderMoney(confirm).getView().findViewById(R.id.btnComplete).performClick(); // and confirms again in the pay panel
        Payers.password(confirm, "123456");
        Screens.next(confirm);
        TextView total = collect.findViewById(R.id.tv_total);
        Accounts.until(() -> total.getText().toString().endsWith("USDT"));
        assertEquals("5.00000000 USDT", total.getText().toString());
    }

    /** Bob signs in, his push channel connects, and he opens Collect from the Me page. */
    private CollectionActivity collectionScreen() throws Exception {
        Accounts.signIn("bob@example.com", "secret123");
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get(); // fetches the push ticket 3 s after it starts
        Accounts.until(() -> !AppPreferences.requireInstance().getString("ticket", "").isEmpty());
        Robolectric.buildService(PayingService.class).create(); // the service that the main screen binds
        Accounts.until(() -> server.pay.push.connected(bob));
        main.findViewById(R.id.rl_user).performClick();
        MyActivity me = (MyActivity) Screens.next(main);
        me.findViewById(R.id.rl_layout_collection).performClick();
        CollectionActivity collect = (CollectionActivity) Screens.next(me);
        Accounts.until(() -> ((ImageView) collect.findViewById(R.id.iv_qr_code)).getDrawable() instanceof BitmapDrawable);
        return collect;
    }
}
