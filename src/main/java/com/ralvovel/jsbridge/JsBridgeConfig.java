package com.ralvovel.jsbridge;

import com.ralvovel.jsbridge.module.JsModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The modules every {@link JsBridge#loadModule()} bridge gets, registered once at start-up.
 */
public class JsBridgeConfig {
    private static final JsBridgeConfig SETTING = new JsBridgeConfig();

    final List<Class<? extends JsModule>> modules = new ArrayList<>();
    boolean debug;

    protected JsBridgeConfig() {
    }

    public static JsBridgeConfig getSetting() {
        return SETTING;
    }

    @SafeVarargs
    public final JsBridgeConfig registerDefaultModule(Class<? extends JsModule>... moduleClasses) {
        Collections.addAll(modules, moduleClasses);
        return this;
    }

    /** When on, every page call is logged. */
    public JsBridgeConfig debugMode(boolean debug) {
        this.debug = debug;
        return this;
    }
}
