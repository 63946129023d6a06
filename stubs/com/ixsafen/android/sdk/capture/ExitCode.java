/*
 * Stand-in for the identity-capture SDK's public API (the SDK and its identity-check service and
 * camera can't be had): why the user left the flow.
 */
package com.ixsafen.android.sdk.capture;

public enum ExitCode {
    USER_LEFT_ACTIVITY
}
