/*
 * Stand-in for the identity-capture SDK's public API (the SDK and its identity-check service and
 * camera can't be had): a step of the flow.
 */
package com.ixsafen.android.sdk.capture.ui.options;

public class FlowStep {
    public static final FlowStep CAPTURE_FACE = new FlowStep();
}
