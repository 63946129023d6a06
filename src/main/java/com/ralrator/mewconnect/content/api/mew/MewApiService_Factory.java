/*
 * Builds a new MewApiService on each get, asking the provider for the client at that moment; the
 * client is shared only when its binding is scoped, as ApplicationModule's singleton MewClient is.
 */
package com.ralrator.mewconnect.content.api.mew;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MewApiService_Factory implements Factory<MewApiService> {
  private final Provider<MewClient> clientProvider;

  public MewApiService_Factory(Provider<MewClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public MewApiService get() {
    return new MewApiService(clientProvider.get());
  }

  public static MewApiService_Factory create(Provider<MewClient> clientProvider) {
    return new MewApiService_Factory(clientProvider);
  }
}
