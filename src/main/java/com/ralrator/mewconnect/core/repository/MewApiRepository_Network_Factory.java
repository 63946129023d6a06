/*
 * Builds MewApiRepository.Network for the injector. Each get takes a NetworkHandler and a
 * MewApiService from their providers and makes a new repository, so nothing is shared between
 * calls unless the providers share it. create is the static way to make the factory.
 */
package com.ralrator.mewconnect.core.repository;

import com.ralrator.mewconnect.content.api.mew.MewApiService;
import com.ralrator.mewconnect.core.platform.NetworkHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MewApiRepository_Network_Factory implements Factory<MewApiRepository.Network> {
  private final Provider<NetworkHandler> networkHandlerProvider;

  private final Provider<MewApiService> serviceProvider;

  public MewApiRepository_Network_Factory(Provider<NetworkHandler> networkHandlerProvider, Provider<MewApiService> serviceProvider) {
    this.networkHandlerProvider = networkHandlerProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public MewApiRepository.Network get() {
    return new MewApiRepository.Network(networkHandlerProvider.get(), serviceProvider.get());
  }

  public static MewApiRepository_Network_Factory create(Provider<NetworkHandler> networkHandlerProvider, Provider<MewApiService> serviceProvider) {
    return new MewApiRepository_Network_Factory(networkHandlerProvider, serviceProvider);
  }
}
