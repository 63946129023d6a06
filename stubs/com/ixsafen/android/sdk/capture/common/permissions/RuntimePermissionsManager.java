/*
 * Stand-in for the capture SDK's internals (not served): camera permission checks.
 */
package com.ixsafen.android.sdk.capture.common.permissions;

public class RuntimePermissionsManager {
}
