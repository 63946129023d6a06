/*
 * Robolectric test, with no backend, that the language picked in common settings is saved and
 * applied on the next start. It checks the screen shows English, taps the row at position 1 in the
 * language list, then reads the stored code and label from AppPreferences and builds a fresh
 * common-settings screen to check its locale and label.
 */
package com.ralvovel.xwallet.ui.setting.commonsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.Screens;
import com.ralvovel.xwallet.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Settings → language: the chosen language is stored and the screens open in it from then on. */
@RunWith(RobolectricTestRunner.class)
public class LanguageSettingTest {

    @Test
    public void choosingSpanishStoresItAndLaterScreensUseIt() throws Exception {
        CommonSettingActivity settings = Robolectric.buildActivity(CommonSettingActivity.class).setup().get();
        assertEquals("English", ((TextView) settings.findViewById(R.id.tv_language)).getText().toString());
        settings.findViewById(R.id.rl_common_language).performClick();

        Activity languages = Screens.next(settings);
        RecyclerView list = languages.findViewById(R.id.rv_language);
        // Position 1 is the row the assertions below expect to be Spanish.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Drains the main looper so the work the tap queued, saving and finishing, has run before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(languages.isFinishing());
        // The stored code is upper case "ES", while the resulting configuration locale reports
        // lower case "es".
        assertEquals("ES", AppPreferences.requireInstance().getString("language", ""));
        assertEquals("Español", AppPreferences.requireInstance().getString("languageShow", ""));

        // A new instance is built so the check covers the locale applied when a screen is created,
        // not the one already open.
        CommonSettingActivity reopened = Robolectric.buildActivity(CommonSettingActivity.class).setup().get();
        assertEquals("es", reopened.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("Español", ((TextView) reopened.findViewById(R.id.tv_language)).getText().toString());
    }
}
