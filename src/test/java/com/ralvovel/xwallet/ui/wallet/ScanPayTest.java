/*
 * Drives the payment flow end to end against a backend started for each test. Ann scans Bob's
 * collection code, pays from the screen it opens, and the money moves between their USDT balances.
 * Bob then refunds the payment, and Ann's bill list shows each entry once. A second test feeds
 * different pictures (Bob's pay code, his deposit address, a blank image) and checks where each
 * leads. A third checks the scanner opened with and without the isWallet extra. Whose screen is
 * under test follows from the last signIn before it is built.
 */
package com.ralvovel.xwallet.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvovel.xwallet.Accounts;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.Wallets;
import com.ralvovel.xwallet.Screens;
import com.ralvovel.xwallet.ui.home.BillActivity;
import com.ralvovel.xwallet.ui.home.BillTest;
import com.ralvovel.xwallet.ui.home.PayCodeActivity;
import com.ralvovel.xwallet.ui.my.CoinTransferActivity;
import com.ralvovel.xwallet.ui.my.MyActivity;
import com.ralvovel.xwallet.ui.newhome.NewMainActivity;
import com.ralvovel.xwallet.utils.QrCodeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.math.BigDecimal;

import backend.BackendServer;

/** Scan to pay: one user pays another user's collection code, scanned from a picture; the payer's bills after its refund. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanPayTest {
    private BackendServer server;
    /**
     * These are the identifiers returned by Payers.user, used to read each user's USDT balance
     * from the server.
     */
    private String ann, bob;

    @Before
    public void users() throws Exception {
        server = Wallets.start();
        // Going by the assertions below, the third argument is the opening USDT balance: Ann's 100
        // less the 12.5 paid gives the 87.5 checked later, and Bob's 0 plus 12.5 gives 12.5.
        ann = Payers.user(server, "ann@example.com", "100");
        bob = Payers.user(server, "bob@example.com", "0");
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void payingBobsCollectionCodeMovesTheMoney() throws Exception {
        // Bob's collection code becomes a picture file, scanned while Ann is signed in; the cast
        // fails the test if the scan opens anything but the paying screen.
        PayingActivity paying = (PayingActivity) Payers.scan("ann@example.com", Payers.photo(Payers.collect("bob@example.com")));
        // Pays 12.5 with the six-digit payment password; Screens.next returns the screen the
        // payment opens.
        Activity success = Screens.next(Payers.pay(paying, "12.5", "123456"));

        assertEquals(PayingSuccessActivity.class, success.getClass());
        // The collected texts serve as the failure message, so a miss shows what the success
        // screen did show; amounts carry eight decimal places.
        assertTrue(Screens.texts(success).toString(), Screens.texts(success).contains("-12.50000000 USDT"));
        // compareTo is used rather than equals, because BigDecimal.equals also compares scale:
        // 87.5 and 87.50000000 would differ, while compareTo returns 0.
        assertEquals(0, new BigDecimal("87.5").compareTo(Payers.usdt(server, ann)));
        assertEquals(0, new BigDecimal("12.5").compareTo(Payers.usdt(server, bob)));

        Accounts.signIn("bob@example.com", "secret123"); // Bob refunds it, as his collection's detail opens the refund
        RefundActivity refund = Robolectric.buildActivity(RefundActivity.class, new Intent()
                .putExtra("refundNo", server.pay.charges.get(0).orderNo).putExtra("type", 0)).setup().get();
        refund.findViewById(R.id.btn_confirm_refund).performClick();
        // Confirming opens a dialog, and its left button leads on to the password keypad popup
        // read next.
        ShadowDialog.getLatestDialog().findViewById(R.id.left_button).performClick();
        PopupWindow keypad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) keypad.getContentView().findViewById(R.id.password_input)).setText("123456");
        // Typing the password is the last step and the refund completes later, so the test waits
        // for the screen to finish.
        Accounts.until(refund::isFinishing);
        Accounts.signIn("ann@example.com", "secret123"); // Ann's bills: her deposit, her payment and its refund, once each
        MyActivity me = Robolectric.buildActivity(MyActivity.class).setup().get();
        me.findViewById(R.id.rl_layout_bill).performClick();
        BillActivity bills = (BillActivity) Screens.next(me);
        // Waits for at least three rows, then asserts exactly three, so an entry listed twice
        // fails instead of going unnoticed.
        Accounts.until(() -> BillTest.orders(bills).size() >= 3);
        assertEquals(3, BillTest.orders(bills).size());
        RecyclerView rows = bills.findViewById(R.id.rvBill); // newest first: the refund, then the payment
        assertEquals("+12.50000000 USDT", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_num)).getText().toString());
        assertEquals("-12.50000000 USDT", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_num)).getText().toString());
    }

    @Test
    public void eachScannedKindOpensItsScreen() throws Exception {
        Accounts.signIn("bob@example.com", "secret123");
        PayCodeActivity payCode = Robolectric.buildActivity(PayCodeActivity.class).setup().get();
        ImageView qr = payCode.findViewById(R.id.iv_qr_code);
        // The pay code is drawn after the screen starts, so the test polls until the ImageView
        // holds a bitmap.
        Accounts.until(() -> qr.getDrawable() instanceof BitmapDrawable);
        // Copied to an immutable ARGB_8888 bitmap before being saved as the picture to scan.
        File bobsPayCode = Payers.photo(((BitmapDrawable) qr.getDrawable()).getBitmap().copy(Bitmap.Config.ARGB_8888, false), "pay");
        // Bob's deposit address is the USDT account of his first card in the backend ledger.
        String address = server.ledger.account(server.ledger.cards(bob).get(0), "USDT").address;
        File bobsAddress = Payers.photo(QrCodeUtils.createQrCode(address, 400, 400), "address");
        // A white 400 by 400 image with no QR code in it, for the error case.
        Bitmap blank = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);

        assertEquals(CollectionHistoryActivity.class, Payers.scan("ann@example.com", bobsPayCode).getClass());
        // Picking from the main screen returns no new screen here, so the transfer is read from
        // the intents the main activity starts.
        NewMainActivity main = Payers.pick("ann@example.com", bobsAddress);
        Intent[] transfer = new Intent[1];
        // A one-element array lets the lambda store the intent it finds; polling stops at the
        // first started activity.
        Accounts.until(() -> (transfer[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(CoinTransferActivity.class.getName(), transfer[0].getComponent().getClassName());
        assertEquals(address, transfer[0].getStringExtra("address"));
        Payers.pick("ann@example.com", Payers.photo(blank, "blank"));
        // Waits for a dialog that has a title view, since the failed decode shows it some time
        // after the pick.
        Accounts.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txt_title) != null);
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.txt_title);
        assertEquals(title.getContext().getString(R.string.is_not_qr_code), title.getText().toString());
    }

    @Test
    public void theScannerOfOtherScreensHandsTheTextBackOrOpensThePayment() throws Exception {
        File bobsCode = Payers.photo(Payers.collect("bob@example.com"));
        String address = server.ledger.account(server.ledger.cards(bob).get(0), "USDT").address;
        Accounts.signIn("ann@example.com", "secret123");
        WalletScanActivity forAddress = Robolectric.buildActivity(WalletScanActivity.class,
                new Intent().putExtra("isWallet", true)).setup().get(); // as the withdraw screen opens it
        Payers.pick(forAddress, null, R.id.tv_gallery, Payers.photo(QrCodeUtils.createQrCode(address, 400, 400), "address"));
        // With isWallet set, the scanner hands the decoded text back as its result (code 161,
        // extra qr_scan_result) instead of opening a screen.
        assertEquals(161, shadowOf(forAddress).getResultCode());
        assertEquals(address, shadowOf(forAddress).getResultIntent().getStringExtra("qr_scan_result"));

        // Without the extra, the same scanner treats a collection code as a payment and opens the
        // paying screen.
        WalletScanActivity scanner = Robolectric.buildActivity(WalletScanActivity.class).setup().get();
        Payers.pick(scanner, null, R.id.tv_gallery, bobsCode);
        assertEquals(PayingActivity.class, Screens.next(scanner).getClass());
    }
}
