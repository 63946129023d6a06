package com.ralrator.mewconnect.feature.scan.fragment;

import android.arch.lifecycle.ViewModelProvider;

import com.ralrator.mewconnect.core.platform.NetworkHandler;
import com.ralrator.mewconnect.core.ui.fragment.BaseViewModelFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects a ScanFragment with a ViewModelProvider.Factory and a NetworkHandler. The factory goes
 * through the shared base-fragment injector, and the handler goes through this class's static
 * injectNetworkHandler. injectMembers runs both in that order. The static method can be used by
 * itself when only the handler needs setting.
 */
public final class ScanFragment_MembersInjector implements MembersInjector<ScanFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<NetworkHandler> networkHandlerProvider;

  public ScanFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<NetworkHandler> networkHandlerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.networkHandlerProvider = networkHandlerProvider;
  }

  public static MembersInjector<ScanFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<NetworkHandler> networkHandlerProvider) {
    return new ScanFragment_MembersInjector(viewModelFactoryProvider, networkHandlerProvider);
  }

  @Override
  public void injectMembers(ScanFragment instance) {
    BaseViewModelFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // This runs after the base-fragment factory has been assigned, and it takes a fresh value from
    // the handler provider on each call.
    injectNetworkHandler(instance, networkHandlerProvider.get());
  }

  public static void injectNetworkHandler(ScanFragment instance, NetworkHandler networkHandler) {
    // Direct field write, so networkHandler must not be private, and whatever the caller passes,
    // null included, is stored.
    instance.networkHandler = networkHandler;
  }
}
