package com.ralvovel.xwallet.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvovel.xwallet.Accounts;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.Screens;
import com.ralvovel.xwallet.ui.newhome.NewMainActivity;
import com.ralvovel.xwallet.ui.newhome.ScanFragment;
import com.ralvovel.xwallet.ui.wallet.fragment.OrderMoneyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.math.BigDecimal;
import java.time.Duration;

import backend.BackendServer;

/** Scan to pay: one user pays another user's collection code, scanned from a picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanPayTest {
    private BackendServer server;
    private String ann, bob;

    @Before
    public void users() throws Exception {
        server = Payers.start();
        ann = Payers.user(server, "ann@example.com", "100");
        bob = Payers.user(server, "bob@example.com", "0");
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Bob's collection QR as CollectionActivity shows it, saved as a photo. */
    private File bobsCode() throws Exception {
        Accounts.signIn("bob@example.com", "secret123");
        CollectionActivity collect = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        ImageView qr = collect.findViewById(R.id.iv_qr_code);
        Accounts.until(() -> qr.getDrawable() instanceof BitmapDrawable);
        Bitmap picture = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        return Payers.photo(picture.copy(Bitmap.Config.ARGB_8888, false), "bob_code");
    }

    /** Ann's main screen on the Scan tab, the photo picked from the album; the screen that the scan opens. */
    private Activity scan(File photo) throws Exception {
        Accounts.signIn("ann@example.com", "secret123");
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        ((android.support.v4.view.ViewPager) main.findViewById(R.id.vp_main_container)).setCurrentItem(0);
        Fragment scanner = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            scanner = f instanceof ScanFragment ? f : scanner;
        }
        Payers.pick(main, scanner, R.id.tv_opt_photo, photo);
        return Screens.next(main);
    }

    private static void password(FragmentActivity screen, String digits) throws Exception {
        Accounts.until(() -> screen.getSupportFragmentManager().findFragmentByTag("pass") != null);
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("pass");
        ((EditText) dialog.getDialog().findViewById(R.id.psw_input_view)).setText(digits);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the keypad hands the digits on 150 ms later
    }

    @Test
    public void payingBobsCollectionCodeMovesTheMoney() throws Exception {
        PayingActivity paying = (PayingActivity) scan(bobsCode());
        ((EditText) paying.findViewById(R.id.edAmount)).setText("12.5");
        paying.findViewById(R.id.btnComplete).performClick();
        ConfirmPayingActivity confirm = (ConfirmPayingActivity) Screens.next(paying);
        confirm.findViewById(R.id.btnComplete).performClick();
        Accounts.until(() -> confirm.getSupportFragmentManager().getFragments().size() > 0);
        Fragment[] money = new Fragment[1];
        Accounts.until(() -> (money[0] = find(confirm)) != null && ((TextView) money[0].getView().findViewById(R.id.tv_amount_money)).length() > 0);
        assertEquals("-12.5 USDT", ((TextView) money[0].getView().findViewById(R.id.tv_amount_money)).getText().toString());
        Thread.sleep(500); // a person's pace: the screens take taps on one button id 500 ms apart
        money[0].getView().findViewById(R.id.btnComplete).performClick();
        password(confirm, "123456");
        Activity success = Screens.next(confirm);

        assertEquals(PayingSuccessActivity.class, success.getClass());
        assertTrue(Screens.texts(success).toString(), Screens.texts(success).contains("-12.50000000 USDT"));
        assertEquals(0, new BigDecimal("87.5").compareTo(Payers.usdt(server, ann)));
        assertEquals(0, new BigDecimal("12.5").compareTo(Payers.usdt(server, bob)));
    }

    private static Fragment find(FragmentActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof OrderMoneyFragment && child.getView() != null) {
                    return child;
                }
            }
        }
        return null;
    }
}
