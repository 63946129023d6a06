/*
 * Each get calls provideMewApiClient, which builds a new MewClient; this factory keeps no
 * instance, so one shared client depends on the @Singleton scope being applied where the factory
 * is used. A null result would throw a NullPointerException.
 */
package com.ralrator.mewconnect.core.di;

import com.ralrator.mewconnect.content.api.mew.MewClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;


public final class ApplicationModule_ProvideMewApiClientFactory implements Factory<MewClient> {
  private final ApplicationModule module;


  public ApplicationModule_ProvideMewApiClientFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public MewClient get() {
    return Preconditions.checkNotNull(module.provideMewApiClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideMewApiClientFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideMewApiClientFactory(module);
  }
}
