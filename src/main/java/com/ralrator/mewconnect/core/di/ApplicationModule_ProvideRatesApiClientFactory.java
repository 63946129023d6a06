/*
 * Each get calls provideRatesApiClient, which makes a new RatesClient with its own HTTP client;
 * the factory holds no instance, so sharing rests on the @Singleton scope wherever the factory is
 * used. A null result throws a NullPointerException.
 */
package com.ralrator.mewconnect.core.di;

import com.ralrator.mewconnect.content.api.rates.RatesClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;


public final class ApplicationModule_ProvideRatesApiClientFactory implements Factory<RatesClient> {
  private final ApplicationModule module;


  public ApplicationModule_ProvideRatesApiClientFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public RatesClient get() {
    return Preconditions.checkNotNull(module.provideRatesApiClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideRatesApiClientFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideRatesApiClientFactory(module);
  }
}
