/*
 * Holds two strings, languageString and language, as one mutable event; the constructor takes them
 * in that order, and setters let a receiver replace either.
 */
package com.ralvovel.xwallet.ui.setting.commonsetting.event;

public class LanguageEvent {

    String languageString;

    String language;

    public LanguageEvent(String languageString, String language) {
        this.languageString = languageString;
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    public String getLanguageString() {
        return languageString;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLanguageString(String languageString) {
        this.languageString = languageString;
    }
}
