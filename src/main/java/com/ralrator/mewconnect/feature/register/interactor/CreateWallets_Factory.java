package com.ralrator.mewconnect.feature.register.interactor;

import android.content.Context;

import com.ralrator.mewconnect.core.persist.prefenreces.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a CreateWallets interactor from a Context and a PreferencesManager, resolving both from
 * their providers only when get is called and never during construction.
 */
public final class CreateWallets_Factory implements Factory<CreateWallets> {
  private final Provider<Context> contextProvider;

  private final Provider<PreferencesManager> preferencesProvider;

  public CreateWallets_Factory(Provider<Context> contextProvider,
      Provider<PreferencesManager> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public CreateWallets get() {
    // The arguments follow the constructor's order, context first then preferences. A new
    // CreateWallets object is built on every call.
    return new CreateWallets(contextProvider.get(), preferencesProvider.get());
  }

  public static Factory<CreateWallets> create(Provider<Context> contextProvider,
      Provider<PreferencesManager> preferencesProvider) {
    return new CreateWallets_Factory(contextProvider, preferencesProvider);
  }
}
