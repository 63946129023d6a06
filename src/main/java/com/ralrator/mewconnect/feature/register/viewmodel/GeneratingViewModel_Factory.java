package com.ralrator.mewconnect.feature.register.viewmodel;

import android.app.Application;

import com.ralrator.mewconnect.feature.register.interactor.CreateWallets;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a GeneratingViewModel from the Application and a CreateWallets interactor, both taken
 * from stored providers at the moment get runs.
 */
public final class GeneratingViewModel_Factory implements Factory<GeneratingViewModel> {
  private final Provider<Application> applicationProvider;

  /**
   * Supplies the CreateWallets interactor that becomes the view model's second constructor
   * argument.
   */
  private final Provider<CreateWallets> generatingWalletsProvider;

  public GeneratingViewModel_Factory(Provider<Application> applicationProvider,
      Provider<CreateWallets> generatingWalletsProvider) {
    this.applicationProvider = applicationProvider;
    this.generatingWalletsProvider = generatingWalletsProvider;
  }

  @Override
  public GeneratingViewModel get() {
    // Both providers are read on each call and a new GeneratingViewModel is returned every time,
    // so any wallet-creation state held by one view model is not seen by the next.
    return new GeneratingViewModel(applicationProvider.get(), generatingWalletsProvider.get());
  }

  public static Factory<GeneratingViewModel> create(Provider<Application> applicationProvider,
      Provider<CreateWallets> generatingWalletsProvider) {
    return new GeneratingViewModel_Factory(applicationProvider, generatingWalletsProvider);
  }
}
