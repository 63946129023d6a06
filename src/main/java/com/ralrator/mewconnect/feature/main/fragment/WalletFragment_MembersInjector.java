/*
 * Fills three dependencies of an existing WalletFragment: a ViewModelProvider.Factory, a
 * PreferencesManager and a NetworkHandler, each from a provider fixed at construction. During
 * injectMembers, the factory is handed to the base fragment's injector, and the other two fields
 * are set by this class's static setters. Each provider is queried once per call.
 */
package com.ralrator.mewconnect.feature.main.fragment;

import android.arch.lifecycle.ViewModelProvider;

import com.ralrator.mewconnect.core.persist.prefenreces.PreferencesManager;
import com.ralrator.mewconnect.core.platform.NetworkHandler;
import com.ralrator.mewconnect.core.ui.fragment.BaseViewModelFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletFragment_MembersInjector implements MembersInjector<WalletFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PreferencesManager> preferencesProvider;

  /**
   * The third provider, used only for the networkHandler field.
   */
  private final Provider<NetworkHandler> networkHandlerProvider;

  public WalletFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PreferencesManager> preferencesProvider,
      Provider<NetworkHandler> networkHandlerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.networkHandlerProvider = networkHandlerProvider;
  }

  public static MembersInjector<WalletFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PreferencesManager> preferencesProvider,
      Provider<NetworkHandler> networkHandlerProvider) {
    return new WalletFragment_MembersInjector(viewModelFactoryProvider, preferencesProvider, networkHandlerProvider);
  }

  public static void injectNetworkHandler(WalletFragment instance, NetworkHandler networkHandler) {
    // Writes the field directly, with no check, so a null handler from the provider would be
    // stored as is.
    instance.networkHandler = networkHandler;
  }

  public static void injectPreferences(WalletFragment instance, PreferencesManager preferences) {
    // Static, like injectNetworkHandler, so either field can be set on its own without going
    // through providers.
    instance.preferences = preferences;
  }

  @Override
  public void injectMembers(WalletFragment instance) {
    // The inherited factory is filled first, followed by this class's fields: preferences, then
    // networkHandler.
    BaseViewModelFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectNetworkHandler(instance, networkHandlerProvider.get());
  }
}
