/*
 * Stand-in for the capture SDK's internals (not served): the index of liveness intro videos.
 */
package com.ixsafen.android.sdk.capture.ui.camera.liveness.intro;

public class LivenessIntroVideoIndexResponse {
}
