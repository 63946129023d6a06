/*
 * Formats bytes as lowercase two-digit hex, optionally prefixed with 0x; the one-argument form
 * turns {0x0A, (byte) 0xFF} into "0x0aff".
 */
package com.ralvovel.xwallet.utils;

public class HexUtils2 {

    public static String toHex(byte[] value, int start, int length, boolean prefix) {
        StringBuilder sb = new StringBuilder();
        if (prefix) {
            sb.append("0x");
        }
        // The range start to start + length must lie inside the array, or indexing throws
        // ArrayIndexOutOfBoundsException.
        for (int i = start; i < start + length; i++) {
            // Masking with 0xFF turns a negative byte such as -1 into 255 before formatting.
            int integer = value[i] & 0xFF;
            sb.append(String.format("%02x", integer));
        }
        return sb.toString();
    }

    public static String toHex(byte[] value) {
        return toHex(value, 0, value.length, true);
    }
}
