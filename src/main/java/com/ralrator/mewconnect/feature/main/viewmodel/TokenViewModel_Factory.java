package com.ralrator.mewconnect.feature.main.viewmodel;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a TokenViewModel on demand, handing it the Application the held provider returns when get
 * runs.
 */
public final class TokenViewModel_Factory implements Factory<TokenViewModel> {
  private final Provider<Application> applicationProvider;

  public TokenViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TokenViewModel get() {
    // Each call constructs a new TokenViewModel and nothing is cached here, so reuse is left to
    // the caller.
    return new TokenViewModel(applicationProvider.get());
  }

  public static Factory<TokenViewModel> create(Provider<Application> applicationProvider) {
    return new TokenViewModel_Factory(applicationProvider);
  }
}
