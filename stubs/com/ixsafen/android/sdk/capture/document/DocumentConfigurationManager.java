/*
 * Stand-in for the capture SDK's internals (not served): per-document capture settings.
 */
package com.ixsafen.android.sdk.capture.document;

public class DocumentConfigurationManager {
}
