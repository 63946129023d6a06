/*
 * Creates a new ConfirmTransactionViewModel on each get, passing the Application from its provider
 * to the constructor.
 */
package com.ralrator.mewconnect.feature.scan.viewmodel;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfirmTransactionViewModel_Factory implements Factory<ConfirmTransactionViewModel> {
  private final Provider<Application> applicationProvider;

  public ConfirmTransactionViewModel_Factory(Provider<Application> applicationProvider) {
    // Stored without a null check; a null provider fails at get with a NullPointerException.
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ConfirmTransactionViewModel get() {
    return new ConfirmTransactionViewModel(applicationProvider.get());
  }

  public static Factory<ConfirmTransactionViewModel> create(Provider<Application> applicationProvider) {
    return new ConfirmTransactionViewModel_Factory(applicationProvider);
  }
}
