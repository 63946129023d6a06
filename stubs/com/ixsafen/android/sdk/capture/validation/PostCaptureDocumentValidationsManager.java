/*
 * Stand-in for the capture SDK's internals (not served): checks run on a taken picture.
 */
package com.ixsafen.android.sdk.capture.validation;

public class PostCaptureDocumentValidationsManager {
}
