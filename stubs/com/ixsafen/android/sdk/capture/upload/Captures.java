/*
 * Stand-in for the identity-capture SDK's public API (the SDK and its identity-check service and
 * camera can't be had): what the user captured.
 */
package com.ixsafen.android.sdk.capture.upload;

public class Captures {
}
