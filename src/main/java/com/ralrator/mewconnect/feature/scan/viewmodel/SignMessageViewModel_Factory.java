/*
 * Produces a new SignMessageViewModel on each get call, built with the Application taken from its
 * provider.
 */
package com.ralrator.mewconnect.feature.scan.viewmodel;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignMessageViewModel_Factory implements Factory<SignMessageViewModel> {
  private final Provider<Application> applicationProvider;

  public SignMessageViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SignMessageViewModel get() {
    return new SignMessageViewModel(applicationProvider.get());
  }

  /**
   * Static equivalent of the constructor; it does no checks on the provider, so a null provider
   * fails only when get is called.
   */
  public static Factory<SignMessageViewModel> create(Provider<Application> applicationProvider) {
    return new SignMessageViewModel_Factory(applicationProvider);
  }
}
