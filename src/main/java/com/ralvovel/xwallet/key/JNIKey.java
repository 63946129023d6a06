/*
 * Declares two native methods from the Key native library, which is loaded when the class is first
 * initialized.
 */
package com.ralvovel.xwallet.key;

public class JNIKey {

    public static native boolean init();

    public static native String getKey();

    static {
        System.loadLibrary("Key");
    }
}
