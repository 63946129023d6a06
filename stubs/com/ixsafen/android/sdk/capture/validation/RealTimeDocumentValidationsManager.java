/*
 * Stand-in for the capture SDK's internals (not served): checks run on preview frames.
 */
package com.ixsafen.android.sdk.capture.validation;

public class RealTimeDocumentValidationsManager {
}
