package com.ralvovel.xwallet.ui.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvovel.xwallet.Accounts;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.Screens;
import com.ralvovel.xwallet.ui.newhome.NewMainActivity;
import com.ralvovel.xwallet.ui.newhome.ScanFragment;
import com.ralvovel.xwallet.ui.wallet.fragment.OrderMoneyFragment;
import com.ralvovel.xwallet.utils.QrCodeUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.time.Duration;

import backend.AccountEndpoints;
import backend.BackendServer;

/** Test set-up for payments: users with a funded card, and the gallery that hands the scanner a picture. */
public final class Payers {
    private Payers() {
    }

    /** Registers EMAIL (pay password 123456) with one wallet card holding usdt USDT; its userNum. */
    public static String user(BackendServer server, String email, String usdt) throws Exception {
        Accounts.register(server, email, "secret123");
        AccountEndpoints.Account account = server.accounts.accounts.values().stream()
                .filter(a -> a.email.equals(email)).findFirst().get();
        String card = server.ledger.newCard(account.userNum, "XW01", 0, "XWallet card").cardNum;
        server.ledger.deposit(account.userNum, card, "USDT", new BigDecimal(usdt));
        return account.userNum;
    }

    public static BigDecimal usdt(BackendServer server, String userNum) {
        return server.ledger.account(server.ledger.cards(userNum).get(0), "USDT").balance;
    }

    /** The gallery: answers the picked picture's file path and name, as the media store does. */
    public static class Gallery extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME});
            cursor.addRow(new Object[]{path, new File(path).getName()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Writes the picture to a file, as a photo in the gallery. */
    public static File photo(Bitmap picture, String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps the screen's "from album" control and picks the photo in the gallery that opens. */
    public static void pick(Activity host, Fragment scanner, int control, File photo) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        Gallery.path = photo.getAbsolutePath();
        (scanner == null ? host.findViewById(control) : scanner.getView().findViewById(control)).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(host).getNextStartedActivityForResult();
        shadowOf(host).getNextStartedActivity();
        shadowOf(host).receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://gallery/images/1")));
    }

    /** The user's collection QR as CollectionActivity shows it after signing in, saved as a photo; the screen. */
    public static CollectionActivity collect(String email) throws Exception {
        Accounts.signIn(email, "secret123");
        CollectionActivity collect = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        ImageView qr = collect.findViewById(R.id.iv_qr_code);
        Accounts.until(() -> qr.getDrawable() instanceof BitmapDrawable);
        return collect;
    }

    public static File photo(CollectionActivity collect) throws IOException {
        Bitmap picture = ((BitmapDrawable) ((ImageView) collect.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        return photo(picture.copy(Bitmap.Config.ARGB_8888, false), "code");
    }

    /** What a till or another phone reads from the QR that the screen shows now; null while no QR reads. */
    public static String read(Activity screen) {
        ImageView qr = screen.findViewById(R.id.iv_qr_code);
        if (!(qr.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) qr.getDrawable()).getBitmap().isRecycled()) {
            return null;
        }
        Bitmap picture = ((BitmapDrawable) qr.getDrawable()).getBitmap().copy(Bitmap.Config.ARGB_8888, false);
        try {
            com.google.zxing.Result result = QrCodeUtils.decodeQrCode(photo(picture, "qr").getAbsolutePath());
            return result == null ? null : result.getText();
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** The QR text once the screen shows one that reads. */
    public static String scanned(Activity screen) throws Exception {
        Accounts.until(() -> read(screen) != null);
        return read(screen);
    }

    /** Signs EMAIL in, opens the main screen's Scan tab and picks the photo from the album; the screen that the scan opens. */
    public static Activity scan(String email, File photo) throws Exception {
        return Screens.next(pick(email, photo));
    }

    /** Signs EMAIL in, opens the main screen's Scan tab and picks the photo from the album; the main screen. */
    public static NewMainActivity pick(String email, File photo) throws Exception {
        Accounts.signIn(email, "secret123");
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.vp_main_container)).setCurrentItem(0);
        Fragment scanner = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            scanner = f instanceof ScanFragment ? f : scanner;
        }
        pick(main, scanner, R.id.tv_opt_photo, photo);
        return main;
    }

    /** Enters the amount, confirms in the pay panel and types the pay password (if any); the confirm screen. */
    public static ConfirmPayingActivity pay(PayingActivity paying, String amount, String password) throws Exception {
        return pay(order(paying, amount), password);
    }

    /** Enters the amount; the confirm screen. */
    public static ConfirmPayingActivity order(PayingActivity paying, String amount) throws Exception {
        ((EditText) paying.findViewById(R.id.edAmount)).setText(amount);
        paying.findViewById(R.id.btnComplete).performClick();
        return (ConfirmPayingActivity) Screens.next(paying);
    }

    /** Confirms in the pay panel and types the pay password (if any). */
    public static ConfirmPayingActivity pay(ConfirmPayingActivity confirm, String password) throws Exception {
        Thread.sleep(500); // a person's pace: the screens take taps on one button id 500 ms apart
        confirm.findViewById(R.id.btnComplete).performClick();
        Fragment[] money = new Fragment[1];
        Accounts.until(() -> (money[0] = orderMoney(confirm)) != null
                && ((TextView) money[0].getView().findViewById(R.id.tv_amount_money)).length() > 0);
        Thread.sleep(500); // a person's pace: the screens take taps on one button id 500 ms apart
        money[0].getView().findViewById(R.id.btnComplete).performClick();
        if (password != null) {
            password(confirm, password);
        }
        return confirm;
    }

    /** Types the digits into the pay-password dialog that the screen shows. */
    public static void password(FragmentActivity screen, String digits) throws Exception {
        Accounts.until(() -> dialog(screen.getSupportFragmentManager(), "pass") != null);
        DialogFragment dialog = dialog(screen.getSupportFragmentManager(), "pass");
        ((EditText) dialog.getDialog().findViewById(R.id.psw_input_view)).setText(digits);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the keypad hands the digits on 150 ms later
        Accounts.until(() -> ShadowToast.getLatestToast() != null || shadowOf(screen).peekNextStartedActivity() != null);
    }

    /** The text of the latest toast (the app's toasts carry it in their own view), or null. */
    public static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) toast.getView().findViewById(R.id.toastText)).getText().toString();
    }

    /** The dialog with this tag, shown by the screen or one of its fragments. */
    public static DialogFragment dialog(FragmentManager manager, String tag) {
        Fragment found = manager.findFragmentByTag(tag);
        for (Fragment f : manager.getFragments()) {
            found = found != null || !f.isAdded() ? found : dialog(f.getChildFragmentManager(), tag);
        }
        return (DialogFragment) found;
    }

    static Fragment orderMoney(FragmentActivity screen) {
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
