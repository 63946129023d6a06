/*
 * Builds a new ScanViewModel for each get call, using the Application supplied by its provider.
 */
package com.ralrator.mewconnect.feature.scan.viewmodel;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScanViewModel_Factory implements Factory<ScanViewModel> {
  private final Provider<Application> applicationProvider;

  public ScanViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  /**
   * The provider is asked on each call and nothing is cached, so two calls give two separate view
   * models.
   */
  @Override
  public ScanViewModel get() {
    return new ScanViewModel(applicationProvider.get());
  }

  public static Factory<ScanViewModel> create(Provider<Application> applicationProvider) {
    return new ScanViewModel_Factory(applicationProvider);
  }
}
