/*
 * Keeps only the application context of what it is given and binds one PreferencesManager over it,
 * scoped @Singleton, so the manager holds no activity.
 */
package com.ralrator.mewconnect.core.persist.prefenreces;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class PreferencesModule {
    private final Context context;

    public PreferencesModule(Context context) {
        this.context = context.getApplicationContext();
    }

    @Provides @Singleton PreferencesManager providePreferences() {
        return new PreferencesManager(context);
    }
}
