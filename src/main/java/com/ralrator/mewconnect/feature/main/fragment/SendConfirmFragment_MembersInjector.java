/*
 * Fills two dependencies of an existing SendConfirmFragment, a ViewModelProvider.Factory and a
 * PreferencesManager, each kept as a separate provider from construction. At injectMembers, the
 * factory is routed through the base fragment's injector and the preferences field is written
 * directly.
 */
package com.ralrator.mewconnect.feature.main.fragment;

import android.arch.lifecycle.ViewModelProvider;

import com.ralrator.mewconnect.core.persist.prefenreces.PreferencesManager;
import com.ralrator.mewconnect.core.ui.fragment.BaseViewModelFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendConfirmFragment_MembersInjector implements MembersInjector<SendConfirmFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PreferencesManager> preferencesProvider;

  public SendConfirmFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PreferencesManager> preferencesProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<SendConfirmFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PreferencesManager> preferencesProvider) {
    return new SendConfirmFragment_MembersInjector(viewModelFactoryProvider, preferencesProvider);
  }

  public static void injectPreferences(SendConfirmFragment instance,
      PreferencesManager preferences) {
    // Writes without a check, so a null argument ends up in the field; the field must be at least
    // package-visible.
    instance.preferences = preferences;
  }

  @Override
  public void injectMembers(SendConfirmFragment instance) {
    // The base fragment's factory is set before the preferences field, so the inherited member is
    // filled before this class's own.
    BaseViewModelFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }
}
