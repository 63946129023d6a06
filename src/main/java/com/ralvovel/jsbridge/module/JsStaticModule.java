package com.ralvovel.jsbridge.module;

/**
 * A module whose methods sit directly on the bridge object: {@code JsBridge.<method>(...)}.
 */
public abstract class JsStaticModule extends JsModule {
    @Override
    public final String getModuleName() {
        return "";
    }
}
