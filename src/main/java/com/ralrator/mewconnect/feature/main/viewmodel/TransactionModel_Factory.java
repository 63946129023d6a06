package com.ralrator.mewconnect.feature.main.viewmodel;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a TransactionModel on demand, passing it the Application that the stored provider returns
 * at the moment get is called.
 */
public final class TransactionModel_Factory implements Factory<TransactionModel> {
  private final Provider<Application> applicationProvider;

  public TransactionModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TransactionModel get() {
    // Every call yields a fresh TransactionModel, and this class keeps no instance between calls.
    return new TransactionModel(applicationProvider.get());
  }

  public static Factory<TransactionModel> create(Provider<Application> applicationProvider) {
    return new TransactionModel_Factory(applicationProvider);
  }
}
