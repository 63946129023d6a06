/*
 * Dagger Factory that builds a new GetWalletBalance on each get(), pulling a MewApiRepository from
 * the injected provider at that moment, so the provider's scoping decides sharing.
 */
package com.ralrator.mewconnect.feature.main.interactor;

import com.ralrator.mewconnect.core.repository.MewApiRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetWalletBalance_Factory implements Factory<GetWalletBalance> {
    private final Provider<MewApiRepository> repositoryProvider;

    public GetWalletBalance_Factory(Provider<MewApiRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Static entry point; wraps the given provider in a fresh factory.
     */
    public static Factory<GetWalletBalance> create(Provider<MewApiRepository> repositoryProvider) {
        return new GetWalletBalance_Factory(repositoryProvider);
    }

    @Override
    public GetWalletBalance get() {
        return new GetWalletBalance(this.repositoryProvider.get());
    }
}
