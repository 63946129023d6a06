/*
 * Stand-in for the analytics library that the capture SDK ships renamed (com.ixsafen.segment):
 * the payload of a screen call.
 */
package com.ixsafen.segment.analytics.payload;

public class ScreenPayload extends BasePayload {
    ScreenPayload() {
        super(Type.screen, null, null, null, null, null, null);
    }
}
