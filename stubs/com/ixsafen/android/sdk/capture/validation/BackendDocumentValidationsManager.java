/*
 * Stand-in for the capture SDK's internals (not served): document checks asked of the identity-check service.
 */
package com.ixsafen.android.sdk.capture.validation;

import com.ixsafen.android.sdk.capture.native_detector.NativeDetector;

public class BackendDocumentValidationsManager {
    private final NativeDetector nativeDetector;

    public BackendDocumentValidationsManager(NativeDetector nativeDetector) {
        this.nativeDetector = nativeDetector;
    }
}
