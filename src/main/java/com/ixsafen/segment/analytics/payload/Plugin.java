/*
 * Base for analytics integrations. Every callback here is an empty default, so a subclass
 * overrides only the activity lifecycle, event, reset or flush hooks it needs.
 */
package com.ixsafen.segment.analytics.payload;

import android.app.Activity;
import android.os.Bundle;

import com.ixsafen.segment.analytics.Analytics;
import com.ixsafen.segment.analytics.ValueMap;

public abstract class Plugin<T> {

    /**
     * A factory builds its plugin from a settings map and the Analytics instance, and also reports
     * a key string.
     */
    public interface PluginFactory {
        Plugin<?> createPlugin(ValueMap settings, Analytics analytics);

        String getKey();
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityDestroyed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onAlias(AliasPayload payload) {
    }

    public void onGroup(GroupPayload payload) {
    }

    public void onIdentify(IdentifyPayload payload) {
    }

    public void onScreen(ScreenPayload payload) {
    }

    public void onTrack(TrackPayload payload) {
    }

    public void reset() {
    }

    public void flush() {
    }
}
