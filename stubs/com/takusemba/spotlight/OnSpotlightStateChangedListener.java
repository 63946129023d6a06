// Stand-in for Spotlight 1.x (com.takusemba:spotlight, not served by a registry): OnSpotlightStateChangedListener.
package com.takusemba.spotlight;

public interface OnSpotlightStateChangedListener {
    void onStarted();

    void onEnded();
}
