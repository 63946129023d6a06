/*
 * Dagger Factory that builds a new GetTickerData on each get(), pulling a RatesApiRepository from
 * the injected provider at that moment, so the provider's scoping decides sharing.
 */
package com.ralrator.mewconnect.feature.main.interactor;

import com.ralrator.mewconnect.core.repository.RatesApiRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTickerData_Factory implements Factory<GetTickerData> {
    private final Provider<RatesApiRepository> repositoryProvider;

    public GetTickerData_Factory(Provider<RatesApiRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Static entry point; wraps the given provider in a fresh factory.
     */
    public static Factory<GetTickerData> create(Provider<RatesApiRepository> repositoryProvider) {
        return new GetTickerData_Factory(repositoryProvider);
    }

    @Override
    public GetTickerData get() {
        return new GetTickerData(this.repositoryProvider.get());
    }
}
