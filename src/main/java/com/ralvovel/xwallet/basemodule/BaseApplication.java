/*
 * Registers the module class names with ModuleEventBus in attachBaseContext, so routing works
 * before the application's onCreate or any activity runs.
 */
package com.ralvovel.xwallet.basemodule;

import android.app.Application;
import android.content.Context;

import com.ralvovel.xwallet.basemodule.event.ModuleEventBus;

public class BaseApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        ModuleEventBus.init();
    }
}
