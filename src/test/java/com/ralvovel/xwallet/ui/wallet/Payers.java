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
import android.support.v4.app.Fragment;

import com.ralvovel.xwallet.Accounts;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.config.ServerHost;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;

import backend.AccountEndpoints;
import backend.BackendServer;

/** Test set-up for payments: users with a funded card, and the gallery that hands the scanner a picture. */
public final class Payers {
    private Payers() {
    }

    /** Starts the stand-in with the app pointed at it. */
    public static BackendServer start() throws IOException {
        BackendServer server = BackendServer.start();
        ServerHost.SERVER_URL = server.url();
        ServerHost.WEB_SOCKET_URL = server.wsUrl();
        return server;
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

    /** The gallery: answers the picked picture's file path, as the media store does. */
    public static class Gallery extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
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

    static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.ralvovel.xwallet");
    }

    static int photoControl() {
        return R.id.tv_opt_photo;
    }
}
