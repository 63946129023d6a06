/*
 * Supplies a SendFragment with a ViewModelProvider.Factory and a PreferencesManager after
 * construction. Both providers are stored when the injector is built and queried only inside
 * injectMembers, once each per call.
 */
package com.ralrator.mewconnect.feature.main.fragment;

import android.arch.lifecycle.ViewModelProvider;

import com.ralrator.mewconnect.core.persist.prefenreces.PreferencesManager;
import com.ralrator.mewconnect.core.ui.fragment.BaseViewModelFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendFragment_MembersInjector implements MembersInjector<SendFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PreferencesManager> preferencesProvider;

  public SendFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PreferencesManager> preferencesProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<SendFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PreferencesManager> preferencesProvider) {
    return new SendFragment_MembersInjector(viewModelFactoryProvider, preferencesProvider);
  }

  public static void injectPreferences(SendFragment instance, PreferencesManager preferences) {
    // Static, so the preferences field can be set without a provider; it replaces any earlier
    // value.
    instance.preferences = preferences;
  }

  @Override
  public void injectMembers(SendFragment instance) {
    // The inherited factory comes first and this class's preferences field second, following the
    // supertype-then-subclass order.
    BaseViewModelFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }
}
