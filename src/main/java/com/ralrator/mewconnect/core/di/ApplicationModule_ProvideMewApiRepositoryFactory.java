/*
 * Asks its provider for a MewApiRepository.Network at each get and passes it to
 * provideMewApiRepository, which returns it as the interface binding. The factory keeps neither
 * the module's result nor the provider's, so a second get yields whatever the provider gives next.
 * A null result ends in a NullPointerException.
 */
package com.ralrator.mewconnect.core.di;

import com.ralrator.mewconnect.core.repository.MewApiRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideMewApiRepositoryFactory implements Factory<MewApiRepository> {
  private final ApplicationModule module;

  private final Provider<MewApiRepository.Network> dataSourceProvider;

  public ApplicationModule_ProvideMewApiRepositoryFactory(ApplicationModule module, Provider<MewApiRepository.Network> dataSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public MewApiRepository get() {
    return Preconditions.checkNotNull(module.provideMewApiRepository(dataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideMewApiRepositoryFactory create(ApplicationModule module, Provider<MewApiRepository.Network> dataSourceProvider) {
    return new ApplicationModule_ProvideMewApiRepositoryFactory(module, dataSourceProvider);
  }
}
