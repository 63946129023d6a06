/*
 * Stand-in for the capture SDK's internals (not served): the flow's analytics events.
 */
package com.ixsafen.android.sdk.capture.analytics;

import com.ixsafen.segment.analytics.Analytics;

public class AnalyticsInteractor {
    private final Analytics analytics;
    private final IdentityInteractor identityInteractor;

    public AnalyticsInteractor(Analytics analytics, IdentityInteractor identityInteractor) {
        this.analytics = analytics;
        this.identityInteractor = identityInteractor;
    }
}
