/*
 * Stand-in for the identity-capture SDK's public API (the SDK and its identity-check service and
 * camera can't be had): an error of the flow.
 */
package com.ixsafen.android.sdk.capture.errors;

public class IxsafenException extends RuntimeException {
    public IxsafenException(String message) {
        super(message);
    }
}
