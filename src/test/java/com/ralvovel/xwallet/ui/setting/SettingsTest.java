/*
 * Robolectric tests for the settings main screen, run against a local backend that each test
 * starts and stops. Setup starts the backend, registers and signs in one user, and only then
 * builds the screen, so it opens with a stored login. The update test publishes a release,
 * confirms the offer dialog, picks the download intent out of the started-service queue and runs
 * that service by hand, then compares the saved APK with the published bytes. The logout test
 * confirms the dialog and checks that sign-in opens and the stored login is gone.
 */
package com.ralvovel.xwallet.ui.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v7.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.ralvovel.xwallet.Accounts;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.Screens;
import com.ralvovel.xwallet.Wallets;
import com.ralvovel.xwallet.service.DownloadFileService;
import com.ralvovel.xwallet.ui.login.SignInActivity;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import backend.BackendServer;

/** The settings hub: the update check with its download, and signing out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The same address is used to register and to sign in, so the two calls stay in step.
     */
    private static final String EMAIL = "sam@example.com";
    private BackendServer server;
    private SettingMainActivity settings;

    @Before
    public void openSettings() throws Exception {
        // Started before any account call; stopBackend shuts it after each test, so every test
        // begins with a fresh backend.
        server = Wallets.start();
        Accounts.register(server, EMAIL, "secret123");
        Accounts.signIn(EMAIL, "secret123");
        settings = Robolectric.buildActivity(SettingMainActivity.class).setup().get();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void newerVersionIsOfferedAndDownloadedToItsFile() throws Exception {
        byte[] apk = "PK placeholder release 9.9".getBytes();
        // The notes string is what the offer dialog must show, and apk is the payload the download
        // has to reproduce byte for byte.
        server.accounts.publish(999, "9.9.0", "Faster payments", 1, apk);
        // Both storage permissions are granted before the tap, since the update ends with a file
        // written to disk.
        shadowOf(settings.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        settings.findViewById(R.id.rl_update).performClick();
        // The offer dialog appears asynchronously, so the test polls until a latest dialog exists
        // instead of reading it at once.
        Accounts.until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("Faster payments", ((TextView) offer.findViewById(R.id.contentTxt)).getText().toString());
        offer.findViewById(R.id.confirmBI).performClick();

        // Each call takes the next started-service intent in start order; the loop drops any
        // without a component until the download service's own intent comes up.
        Intent download = shadowOf(settings).getNextStartedService();
        while (download.getComponent() == null) { // the analytics' advertising-id lookup comes first
            download = shadowOf(settings).getNextStartedService();
        }
        assertEquals(DownloadFileService.class.getName(), download.getComponent().getClassName());
        // Robolectric does not run started services on its own, so the service is built from the
        // captured intent and handleIntent is called directly.
        Robolectric.buildIntentService(DownloadFileService.class, download).create().handleIntent();
        File file = new File(FileUtils.getDir(settings, "downloadFile"), "XWallet.apk");
        // Polls until the file is as long as the payload, 26 bytes for "PK placeholder release
        // 9.9", before reading it back.
        Accounts.until(() -> file.length() == apk.length);
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void signingOutEndsTheSessionAndOpensSignIn() throws Exception {
        settings.findViewById(R.id.bt_logout).performClick();
        // The logout tap opens a support AlertDialog, whose positive button confirms.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(SignInActivity.class, Screens.next(settings).getClass());
        // A null login bean in AppPreferences means the session was cleared, not just that the
        // screen changed.
        assertNull(AppPreferences.requireInstance().getLoginBean());
    }
}
