/*
 * Stand-in for the capture SDK's internals (not served): the SDK configuration the flow reads.
 */
package com.ixsafen.android.sdk.capture.config;

public class ConfigurationInteractor {
}
