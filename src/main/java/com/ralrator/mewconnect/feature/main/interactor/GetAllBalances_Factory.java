/*
 * Dagger Factory that builds a new GetAllBalances on each get(), pulling a MewApiRepository from
 * the injected provider at that moment, so the provider's scoping decides whether instances share
 * a repository.
 */
package com.ralrator.mewconnect.feature.main.interactor;

import com.ralrator.mewconnect.core.repository.MewApiRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAllBalances_Factory implements Factory<GetAllBalances> {
    private final Provider<MewApiRepository> repositoryProvider;

    public GetAllBalances_Factory(Provider<MewApiRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Static entry point; wraps the given provider in a fresh factory.
     */
    public static Factory<GetAllBalances> create(Provider<MewApiRepository> repositoryProvider) {
        return new GetAllBalances_Factory(repositoryProvider);
    }

    @Override
    public GetAllBalances get() {
        return new GetAllBalances(this.repositoryProvider.get());
    }
}
