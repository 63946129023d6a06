/*
 * Key strings for storing the fingerprint cipher IV, the encrypted pay password and the enabled
 * flag.
 */
package com.ralrator.mewconnect.feature.auth.fragment;

public class MEWConstant {
    public static String MEW_FINGERPRINT_IV="mew_fingerprint_iv";
    public static String MEW_FINGERPRINT_PASS="mew_fingerprint_pass";
    public static String MEW_FINGERPRINT_STATUS="mew_fingerprint";
}
