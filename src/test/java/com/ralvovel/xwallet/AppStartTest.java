/*
 * Launches the app as the home screen would, through the package's launch intent. It checks that
 * StartupActivity hands over to SplashActivity, which must show at least two visible texts. A
 * backend from Wallets.start runs for each test and is stopped afterwards. The first screen's
 * texts are printed and its picture is saved as a PNG.
 */
package com.ralvovel.xwallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ralvovel.xwallet.ui.SplashActivity;
import com.ralvovel.xwallet.ui.StartupActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

import backend.BackendServer;

/**
 * The README's start command: launches the app from its launcher with the stand-in backend running,
 * prints what the first screen shows and saves its picture under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = Wallets.start();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void launcherOpensTheSignInOrSignUpScreen() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The manifest's launcher entry must be StartupActivity.
        assertEquals(StartupActivity.class.getName(), launch.getComponent().getClassName());
        Activity startup = Robolectric.buildActivity(StartupActivity.class, launch).setup().get();

        // Screens.next idles the looper until an in-app screen is started, then builds that
        // screen.
        Activity first = Screens.next(startup);
        assertEquals(SplashActivity.class, first.getClass());
        List<String> texts = Screens.texts(first);
        File png = Screens.png(first, "first_screen");
        System.out.println("First screen (" + first.getClass().getSimpleName() + "): " + texts);
        System.out.println("Picture: " + png.getAbsolutePath());
        // The text list is the failure message, so a blank screen shows what was found.
        assertTrue(texts.toString(), texts.size() >= 2);
    }
}
