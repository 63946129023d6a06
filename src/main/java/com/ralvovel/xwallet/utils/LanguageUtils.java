/*
 * Maps the app language to code strings in three formats. Each method first reads the "language"
 * preference. When that value is empty, the device's first locale decides; otherwise a fixed
 * switch on the stored upper-case code decides. Unrecognized values fall back to English in every
 * method. getLanguageCode has no Japanese case, so a Japanese locale or a stored "JA" yields "en"
 * there, while the other two methods return Japanese values.
 */
package com.ralvovel.xwallet.utils;

import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public class LanguageUtils {

    /**
     * Created on first use inside a lock on the class; later calls return the same object.
     */
    private static LanguageUtils instance;

    public static LanguageUtils getInstance() {
        if (instance == null) {
            synchronized (LanguageUtils.class) {
                if (instance == null) {
                    instance = new LanguageUtils();
                    return instance;
                }
            }
        }
        return instance;
    }


    public String getLanguageCode() {
        String languageTag = "";
        // An empty stored value means no language was chosen in the app, so the device locale is
        // used instead.
        if (AppPreferences.requireInstance().getString("language", "").equals("")) {
            languageTag = getCurrentLocale().toString();
            String language = getCurrentLocale().getLanguage();
            // Hong Kong and Taiwan Chinese are matched as substrings of the full locale string,
            // such as "zh_TW", while the other languages are matched on the language part only.
            // Any other Chinese locale, such as "zh_CN", falls through to "en".
            if (languageTag.indexOf("zh_HK") != -1) {
                return "tw";
            } else if (languageTag.indexOf("zh_TW") != -1) {
                return "tw";
            } else if (language.indexOf("es") != -1) {
                return "es";
            } else if (language.indexOf("ko") != -1) {
                return "ko";
            } else if (language.indexOf("de") != -1) {
                return "de";
            } else if (language.indexOf("pt") != -1) {
                return "pt";
            } else {
                return "en";
            }
        }
        // Stored codes are upper case. Any value not listed here, including "JA", gives "en".
        switch (AppPreferences.requireInstance().getString("language", "")) {
            case "TW":
                languageTag = "tw";
                break;
            case "ES":
                languageTag = "es";
                break;
            case "DE":
                languageTag = "de";
                break;
            case "KO":
                languageTag = "ko";
                break;
            case "PT":
                languageTag = "pt";
                break;
            case "EN":
            default:
                languageTag = "en";
                break;
        }
        return languageTag;
    }

    /**
     * Makes the same choices as getLanguageCode, except that Chinese maps to "zh-hk" with a
     * hyphen, and Japanese is recognized both from the locale and from the stored "JA".
     */
    public String getLanguageCodeWithJa() {
        String languageTag = "";
        if (AppPreferences.requireInstance().getString("language", "").equals("")) {
            languageTag = getCurrentLocale().toString();
            String language = getCurrentLocale().getLanguage();
            if (languageTag.indexOf("zh_HK") != -1) {
                return "zh-hk";
            } else if (languageTag.indexOf("zh_TW") != -1) {
                return "zh-hk";
            } else if (language.indexOf("es") != -1) {
                return "es";
            } else if (language.indexOf("ko") != -1) {
                return "ko";
            } else if (language.indexOf("de") != -1) {
                return "de";
            } else if (language.indexOf("pt") != -1) {
                return "pt";
            } else if (language.indexOf("ja") != -1) {
                return "ja";
            } else {
                return "en";
            }
        }
        switch (AppPreferences.requireInstance().getString("language", "")) {
            case "TW":
                languageTag = "zh-hk";
                break;
            case "ES":
                languageTag = "es";
                break;
            case "DE":
                languageTag = "de";
                break;
            case "KO":
                languageTag = "ko";
                break;
            case "PT":
                languageTag = "pt";
                break;
            case "JA":
                languageTag = "ja";
                break;
            case "EN":
            default:
                languageTag = "en";
                break;
        }
        return languageTag;
    }

    /**
     * Returns locale-style tags with an underscore and a region, such as "ko_KR" or "en_US".
     * Spanish stays "es" with no region, and both Hong Kong and Taiwan map to "zh_Hans_HK".
     */
    public String getLocaleTag() {
        String languageTag = "";
        if (AppPreferences.requireInstance().getString("language", "").equals("")) {
            languageTag = getCurrentLocale().toString();
            String language = getCurrentLocale().getLanguage();
            if (languageTag.indexOf("zh_HK") != -1) {
                return "zh_Hans_HK";
            } else if (languageTag.indexOf("zh_TW") != -1) {
                return "zh_Hans_HK";
            } else if (language.indexOf("es") != -1) {
                return "es";
            } else if (language.indexOf("ko") != -1) {
                return "ko_KR";
            } else if (language.indexOf("de") != -1) {
                return "de_DE";
            } else if (language.indexOf("pt") != -1) {
                return "pt_PT";
            } else  if (language.indexOf("ja") != -1) {
                return "ja_JP";
            } else {
                return "en_US";
            }
        }
        switch (AppPreferences.requireInstance().getString("language", "")) {
            case "TW":
                languageTag = "zh_Hans_HK";
                break;
            case "DE":
                languageTag = "de_DE";
                break;
            case "ES":
                languageTag = "es";
                break;
            case "JA":
                languageTag = "ja_JP";
                break;
            case "KO":
                languageTag = "ko_KR";
                break;
            case "PT":
                languageTag = "pt_PT";
                break;
            case "EN":
            default:
                languageTag = "en_US";
                break;
        }
        return languageTag;
    }

    public Locale getCurrentLocale() {
        // Before Android N (API 24), only the single default locale is available; from N on, the
        // first entry of the preferred locale list is taken.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Locale.getDefault();
        } else {
            return LocaleList.getDefault().get(0);
        }
    }

}
