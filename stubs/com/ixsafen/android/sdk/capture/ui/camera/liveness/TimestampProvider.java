/*
 * Stand-in for the capture SDK's internals (not served): the clock of the capture screens.
 */
package com.ixsafen.android.sdk.capture.ui.camera.liveness;

public class TimestampProvider {
}
