package com.ralvovel.pxjsbridge;

import com.ralvovel.jsbridge.JsBridgeConfig;

/**
 * The modules of the third-party (DApp) browser's bridge: a registry of its own, so outside pages
 * never reach the app's default modules (storage, service, ...).
 */
public class PxJsBridgeConfig extends JsBridgeConfig {
    private static final PxJsBridgeConfig SETTING = new PxJsBridgeConfig();

    public static PxJsBridgeConfig getSetting() {
        return SETTING;
    }
}
