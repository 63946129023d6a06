// Stand-in for the Telegram host (the Telegram client this app is built into): only the members the app calls.
package org.telegram.messenger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/** The host's chat languages, in the order the wallet's language screen expects. */
public class LocaleController {
    private static final LocaleController INSTANCE = new LocaleController();

    public final ArrayList<LocaleInfo> languages = new ArrayList<>();
    public SimpleDateFormat formatterDay = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private LocaleInfo current;

    public static class LocaleInfo {
        public String shortName;

        LocaleInfo(String shortName) {
            this.shortName = shortName;
        }
    }

    private LocaleController() {
        for (String shortName : new String[]{"en", "es", "ko", "de", "pt_br"}) {
            languages.add(new LocaleInfo(shortName));
        }
        current = languages.get(0);
    }

    public static LocaleController getInstance() {
        return INSTANCE;
    }

    public LocaleInfo getCurrentLocaleInfo() {
        return current;
    }

    public void applyLanguage(LocaleInfo localeInfo, boolean override, boolean init, boolean fromFile, boolean force, int account) {
        current = localeInfo;
    }
}
