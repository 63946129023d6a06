/*
 * Dagger members injector that fills a CountrySelectionFragment's presenter field from a provider.
 * create builds one, and injectMembers must run on a non-null fragment before the presenter is
 * used.
 */
package com.ixsafen.android.sdk.capture.ui.country_selection;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CountrySelectionFragment_MembersInjector implements MembersInjector<CountrySelectionFragment> {
    private final Provider<CountrySelectionPresenter> presenterProvider;

    public CountrySelectionFragment_MembersInjector(Provider<CountrySelectionPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(CountrySelectionFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The provider is asked for a presenter on each injection, so whether instances are
            // shared depends on how the provider is bound.
            instance.presenter = this.presenterProvider.get();
        }
    }

    public static MembersInjector<CountrySelectionFragment> create(Provider<CountrySelectionPresenter> presenterProvider) {
        return new CountrySelectionFragment_MembersInjector(presenterProvider);
    }
}
