/*
 * Stand-in for the capture SDK's internals (not served): the on-device document detector.
 */
package com.ixsafen.android.sdk.capture.native_detector;

public class NativeDetector {
}
