package com.ralrator.mewconnect.feature.main.interactor;

import com.ralrator.mewconnect.core.repository.MewApiRepository;

import g.c.c_2;

import k.a.a;

/**
 * Builds a new GetAllBalances on every get(), taking the repository from the provider each time
 * rather than caching it.
 */
public final class GetAllBalances_Factory implements c_2<GetAllBalances> {
    private final a<MewApiRepository> repositoryProvider;

    public GetAllBalances_Factory(a<MewApiRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static c_2<GetAllBalances> create(a<MewApiRepository> repositoryProvider) {
        return new GetAllBalances_Factory(repositoryProvider);
    }

    @Override
    public GetAllBalances get() {
        return new GetAllBalances(this.repositoryProvider.get());
    }
}
