/*
 * Holds the Application passed in and hands it out, along with its context, a new MewClient and
 * RatesClient, and the two repository bindings; @Singleton asks the component for one instance of
 * each.
 */
package com.ralrator.mewconnect.core.di;

import android.app.Application;
import android.content.Context;

import com.ralrator.mewconnect.content.api.mew.MewClient;
import com.ralrator.mewconnect.content.api.rates.RatesClient;
import com.ralrator.mewconnect.core.repository.MewApiRepository;
import com.ralrator.mewconnect.core.repository.RatesApiRepository;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Application-wide bindings of the wallet module: the application, its context, the node and rates
 * clients and the repositories over them.
 */
@Module
public class ApplicationModule {
    private final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    @Provides @Singleton Application provideApplication() {
        return application;
    }

    @Provides @Singleton Context provideApplicationContext() {
        // The application's context, not an activity's, so singletons holding it do not keep a
        // screen alive.
        return application.getApplicationContext();
    }

    @Provides @Singleton MewClient provideMewApiClient() {
        return new MewClient();
    }

    /**
     * Binds the interface to the injected Network implementation by returning it unchanged; the
     * same shape serves RatesApiRepository below.
     */
    @Provides @Singleton MewApiRepository provideMewApiRepository(MewApiRepository.Network dataSource) {
        return dataSource;
    }

    @Provides @Singleton RatesClient provideRatesApiClient() {
        return new RatesClient();
    }

    @Provides @Singleton RatesApiRepository provideRatesApiRepository(RatesApiRepository.Network dataSource) {
        return dataSource;
    }
}
