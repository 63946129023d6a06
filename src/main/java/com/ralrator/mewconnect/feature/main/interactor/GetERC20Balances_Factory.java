/*
 * Dagger Factory for GetERC20Balances, which takes no dependencies, so one shared instance serves
 * all callers and each get() returns a new object.
 */
package com.ralrator.mewconnect.feature.main.interactor;

import dagger.internal.Factory;

public final class GetERC20Balances_Factory implements Factory<GetERC20Balances> {
    private static final GetERC20Balances_Factory INSTANCE = new GetERC20Balances_Factory();

    public static Factory<GetERC20Balances> create() {
        return INSTANCE;
    }

    @Override
    public GetERC20Balances get() {
        return new GetERC20Balances();
    }
}
