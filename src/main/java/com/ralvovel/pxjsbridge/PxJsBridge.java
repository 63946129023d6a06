package com.ralvovel.pxjsbridge;

import com.ralvovel.jsbridge.JsBridge;

/**
 * The {@link JsBridge} of the third-party (DApp) browser: page object {@code window.PxJsBridge},
 * modules from {@link PxJsBridgeConfig}.
 */
public class PxJsBridge extends JsBridge {

    private PxJsBridge() {
        super("PxJsBridge", PxJsBridgeConfig.getSetting());
    }

    public static PxJsBridge loadModule() {
        return new PxJsBridge();
    }

    public void release() {
        clean();
    }
}
