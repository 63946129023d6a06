/*
 * Gives activities one shared injector and runs injection in onCreate. getAppComponent keeps the
 * component in static fields that all instances share. It builds a new one only when called from a
 * different Application object. Subclasses implement inject to hand themselves to the component,
 * and fragments reach the same component through getAppComponent when they attach.
 */
package com.ralrator.mewconnect.core.ui.activity;

import android.app.Application;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.ralrator.mewconnect.core.di.ApplicationComponent;
import com.ralrator.mewconnect.core.di.ApplicationModule;
import com.ralrator.mewconnect.core.di.DaggerApplicationComponent;
import com.ralrator.mewconnect.core.persist.prefenreces.PreferencesModule;

/**
 * An activity whose fields, and whose fragments' fields, come from the module's component. The
 * component belongs to the application: the first such activity that needs it builds it.
 */
public abstract class BaseDiActivity extends BaseActivity {
    private static Application componentApplication;
    private static ApplicationComponent appComponent;

    public ApplicationComponent getAppComponent() {
        // The first call, or a call under a new Application instance, builds a component from
        // modules bound to that application; later calls return the same object.
        if (appComponent == null || componentApplication != getApplication()) {
            componentApplication = getApplication();
            appComponent = DaggerApplicationComponent.builder()
                    .applicationModule(new ApplicationModule(getApplication()))
                    .preferencesModule(new PreferencesModule(getApplication()))
                    .build();
        }
        return appComponent;
    }

    protected abstract void inject(ApplicationComponent appComponent);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragments restored during super.onCreate may call getAppComponent before this line. That
        // works because it builds on demand, but this activity's own fields are set only here.
        inject(getAppComponent());
    }

    protected void setStatusBarColor(int colorRes) {
        // colorRes is a color resource id, not a color value.
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
    }
}
