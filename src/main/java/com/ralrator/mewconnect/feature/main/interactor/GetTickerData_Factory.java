package com.ralrator.mewconnect.feature.main.interactor;

import com.ralrator.mewconnect.core.repository.RatesApiRepository;

import g.c.c_2;

import k.a.a;

/**
 * Builds a new GetTickerData on every get(), taking the repository from the provider each time
 * rather than caching it.
 */
public final class GetTickerData_Factory implements c_2<GetTickerData> {
    private final a<RatesApiRepository> repositoryProvider;

    public GetTickerData_Factory(a<RatesApiRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static c_2<GetTickerData> create(a<RatesApiRepository> repositoryProvider) {
        return new GetTickerData_Factory(repositoryProvider);
    }

    @Override
    public GetTickerData get() {
        return new GetTickerData(this.repositoryProvider.get());
    }
}
