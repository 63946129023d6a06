/*
 * Asks its provider for a RatesApiRepository.Network at each get and passes it to
 * provideRatesApiRepository, which returns it unchanged as the interface binding. Nothing is kept
 * between calls, so each get yields whatever the provider gives that time; a null result ends in a
 * NullPointerException with the message shown.
 */
package com.ralrator.mewconnect.core.di;

import com.ralrator.mewconnect.core.repository.RatesApiRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideRatesApiRepositoryFactory implements Factory<RatesApiRepository> {
  private final ApplicationModule module;

  private final Provider<RatesApiRepository.Network> dataSourceProvider;

  public ApplicationModule_ProvideRatesApiRepositoryFactory(ApplicationModule module, Provider<RatesApiRepository.Network> dataSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public RatesApiRepository get() {
    return Preconditions.checkNotNull(module.provideRatesApiRepository(dataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideRatesApiRepositoryFactory create(ApplicationModule module, Provider<RatesApiRepository.Network> dataSourceProvider) {
    return new ApplicationModule_ProvideRatesApiRepositoryFactory(module, dataSourceProvider);
  }
}
