/*
 * Stand-in for the capture SDK's internals (not served): turns check results into user messages.
 */
package com.ixsafen.android.sdk.capture.validation;

public class OnDeviceValidationTransformer {
}
