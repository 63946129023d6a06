/*
 * Maps the app's two-letter language codes to Locales and applies the chosen one to a Context.
 * getLocale resolves a code, falling back to the device locale when its language is supported and
 * to English otherwise. setLocale writes the result into the existing Resources configuration,
 * while wrapContext builds a newly configured Context on Android N and above. normalizeLanguage
 * turns a stored code into a usable one, defaulting to "EN".
 */
package com.ralvovel.xwallet.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class LocaleUtils {
    /**
     * Keys are upper-case and lookups are case-sensitive, so "en" is not found while "EN" is.
     */
    public static HashMap<String, Locale> supportedLocales = new HashMap<String, Locale>() {{
        put("EN", Locale.ENGLISH);
        put("DE", Locale.GERMAN);
        put("ES", new Locale("es", ""));
        put("KO", Locale.KOREAN);
        put("JA", Locale.JAPANESE);
        put("TW", Locale.TRADITIONAL_CHINESE);
    }};

    public static Locale getLocale(String lang) {
        if (isSupported(lang)) {
            return supportedLocales.get(lang);
        }
        // Example: "FR" is not a key, and a device locale of de_DE matches GERMAN's language "de",
        // so de_DE itself is returned with its country kept. A device language outside the map
        // gives English.
        Locale locale = Locale.getDefault();
        Iterator<String> iterator = supportedLocales.keySet().iterator();
        while (iterator.hasNext()) {
            Locale supportedLocale = supportedLocales.get(iterator.next());
            if (TextUtils.equals(supportedLocale.getLanguage(), locale.getLanguage())) {
                return locale;
            }
        }
        return Locale.ENGLISH;
    }

    @SuppressLint("ObsoleteSdkInt")
    public static void setLocale(Context context, String lang) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Locale locale = getLocale(lang);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            configuration.setLocale(locale);
        else
            configuration.locale = locale;
        // Updates the Resources in place, so every user of these Resources sees the new locale.
        resources.updateConfiguration(configuration, displayMetrics);
    }

    private static boolean isSupported(String lang) {
        return supportedLocales.containsKey(lang);
    }


    @TargetApi(Build.VERSION_CODES.N)
    private static Context createLocaleContext(Context ctx, String lang) {
        Resources resources = ctx.getResources();
        Locale locale = getLocale(lang);
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        LocaleList localeList = new LocaleList(locale);
        configuration.setLocales(localeList);
        return ctx.createConfigurationContext(configuration);
    }

    public static Context wrapContext(Context ctx, String lang) {
        // Below Android N the context is returned unchanged, so there the locale only takes effect
        // through setLocale.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? createLocaleContext(ctx, lang) : ctx;
    }

    public static String normalizeLanguage(String language) {
        if (isSupported(language)) return language;
        // Only a null code looks at the device locale. A non-null unsupported code such as "fr"
        // goes straight to "EN".
        if (language == null) {
            Locale locale = Locale.getDefault();
            Iterator<String> iterator = supportedLocales.keySet().iterator();
            while (iterator.hasNext()) {
                Locale supportedLocale = supportedLocales.get(iterator.next());
                if (TextUtils.equals(supportedLocale.getLanguage(), locale.getLanguage())) {
                    // Returns the device's lower-case language, for example "de", which is not a
                    // map key like "DE". Passing it to getLocale therefore goes through the
                    // device-locale fallback again.
                    return locale.getLanguage();
                }
            }
        }
        return "EN";
    }


}
