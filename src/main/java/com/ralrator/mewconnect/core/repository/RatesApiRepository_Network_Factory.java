/*
 * Builds RatesApiRepository.Network for the injector from a NetworkHandler provider and a
 * RatesApiService provider. Each get asks both providers again and returns a new repository;
 * create is the static way to make the factory.
 */
package com.ralrator.mewconnect.core.repository;

import com.ralrator.mewconnect.content.api.rates.RatesApiService;
import com.ralrator.mewconnect.core.platform.NetworkHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RatesApiRepository_Network_Factory implements Factory<RatesApiRepository.Network> {
  private final Provider<NetworkHandler> networkHandlerProvider;

  private final Provider<RatesApiService> serviceProvider;

  public RatesApiRepository_Network_Factory(Provider<NetworkHandler> networkHandlerProvider, Provider<RatesApiService> serviceProvider) {
    this.networkHandlerProvider = networkHandlerProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public RatesApiRepository.Network get() {
    // Arguments follow the constructor order: the handler first, then the service.
    return new RatesApiRepository.Network(networkHandlerProvider.get(), serviceProvider.get());
  }

  public static RatesApiRepository_Network_Factory create(Provider<NetworkHandler> networkHandlerProvider, Provider<RatesApiService> serviceProvider) {
    return new RatesApiRepository_Network_Factory(networkHandlerProvider, serviceProvider);
  }
}
