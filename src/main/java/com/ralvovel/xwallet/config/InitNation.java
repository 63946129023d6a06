/*
 * Mutable static defaults for a country name, country code, dialing prefix and type number.
 */
package com.ralvovel.xwallet.config;

public class InitNation {
    public static String strCountry = "Venezuela";
    public static String strCountryCode = "VE";
    public static String strMobileNum = "+58";
    public static int intType = 30;
}
