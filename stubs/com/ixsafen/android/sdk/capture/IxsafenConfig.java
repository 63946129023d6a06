/*
 * Stand-in for the identity-capture SDK's public API (the SDK and its identity-check service and
 * camera can't be had): the flow's settings: the SDK token and the steps.
 */
package com.ixsafen.android.sdk.capture;

import android.content.Context;

import com.ixsafen.android.sdk.capture.ui.options.FlowStep;

public class IxsafenConfig {
    private final String token;
    private final FlowStep[] flowSteps;

    private IxsafenConfig(String token, FlowStep[] flowSteps) {
        this.token = token;
        this.flowSteps = flowSteps;
    }

    FlowStep[] getFlowSteps() {
        return flowSteps;
    }

    public static Builder builder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private String token;
        private FlowStep[] flowSteps;

        public Builder withSDKToken(String token) {
            this.token = token;
            return this;
        }

        public Builder withCustomFlow(FlowStep[] flowSteps) {
            this.flowSteps = flowSteps;
            return this;
        }

        public IxsafenConfig build() {
            return new IxsafenConfig(token, flowSteps);
        }
    }
}
