/*
 * Holds one process-wide string in a static field that any code can read or assign.
 */
package com.ralvovel.xwallet.xpass;

public class GlobalConfig {
    public static String sharedValue;
}
