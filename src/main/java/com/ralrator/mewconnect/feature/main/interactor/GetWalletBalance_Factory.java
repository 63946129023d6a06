package com.ralrator.mewconnect.feature.main.interactor;

import com.ralrator.mewconnect.core.repository.MewApiRepository;

import g.c.c_2;

import k.a.a;

/**
 * Builds a new GetWalletBalance on every get(), taking the repository from the provider each time
 * rather than caching it.
 */
public final class GetWalletBalance_Factory implements c_2<GetWalletBalance> {
    private final a<MewApiRepository> repositoryProvider;

    public GetWalletBalance_Factory(a<MewApiRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static c_2<GetWalletBalance> create(a<MewApiRepository> repositoryProvider) {
        return new GetWalletBalance_Factory(repositoryProvider);
    }

    @Override
    public GetWalletBalance get() {
        return new GetWalletBalance(this.repositoryProvider.get());
    }
}
