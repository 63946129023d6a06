/*
 * Stand-in for the identity-capture SDK's public API (the SDK and its identity-check service and
 * camera can't be had): what the user captured, one JPEG per flow step (a document side or the face).
 */
package com.ixsafen.android.sdk.capture.upload;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class Captures extends LinkedHashMap<String, byte[]> implements Serializable {
}
