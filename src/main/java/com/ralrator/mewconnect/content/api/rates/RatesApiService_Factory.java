/*
 * Builds a new RatesApiService on each get with the client the provider yields at that moment;
 * ApplicationModule binds RatesClient as a singleton, so the services share one client.
 */
package com.ralrator.mewconnect.content.api.rates;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RatesApiService_Factory implements Factory<RatesApiService> {
  private final Provider<RatesClient> clientProvider;

  public RatesApiService_Factory(Provider<RatesClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public RatesApiService get() {
    return new RatesApiService(clientProvider.get());
  }

  public static RatesApiService_Factory create(Provider<RatesClient> clientProvider) {
    return new RatesApiService_Factory(clientProvider);
  }
}
