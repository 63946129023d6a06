/*
 * Groups string card-style codes as constants inside a source-retained annotation; the annotation
 * leaves no trace in class files, but the constants stay usable as compile-time strings.
 */
package com.ralvovel.xwallet.bean.annotationsbean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AddCardStyleType {

    @Retention(RetentionPolicy.SOURCE)
    public @interface CardStyle {
        String APPCard = "APP";
        String xpasCard = "CARD";
        String fxCard = "FX";
        String MEWCard = "MEW_Wallet";
        String binanceCard = "BINANCE_WALLET";
        String samsungCard = "SAMSUNG_Wallet";
        String openCard = "OPEN";

    }
}
