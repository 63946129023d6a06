package com.ralrator.mewconnect.core.utils;

public class HexUtils {
    /**
     * The hex text with its "0x" prefix, added when missing.
     */
    public static String withPrefix(String hex) {
        return hex.startsWith("0x") || hex.startsWith("0X") ? hex : "0x" + hex;
    }
}
