/*
 * Supplies an existing DoubleCheckMnemonicFragment with a ViewModelProvider.Factory and a
 * PreferencesManager, each pulled from its own provider only when injectMembers runs. The factory
 * is passed to the base fragment's injector, and the preferences field is assigned by this class's
 * own static setter.
 */
package com.ralrator.mewconnect.feature.backup.fragment;

import android.arch.lifecycle.ViewModelProvider;

import com.ralrator.mewconnect.core.persist.prefenreces.PreferencesManager;
import com.ralrator.mewconnect.core.ui.fragment.BaseViewModelFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoubleCheckMnemonicFragment_MembersInjector implements MembersInjector<DoubleCheckMnemonicFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PreferencesManager> preferencesProvider;

  public DoubleCheckMnemonicFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PreferencesManager> preferencesProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<DoubleCheckMnemonicFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<PreferencesManager> preferencesProvider) {
    return new DoubleCheckMnemonicFragment_MembersInjector(viewModelFactoryProvider, preferencesProvider);
  }

  public static void injectPreferences(DoubleCheckMnemonicFragment instance,
      PreferencesManager preferences) {
    // Assigns the value exactly as passed, with no check, so a null from the provider would end up
    // in the field.
    instance.preferences = preferences;
  }

  @Override
  public void injectMembers(DoubleCheckMnemonicFragment instance) {
    // The inherited factory is set before this class's own preferences field: the supertype's
    // members first, then the subclass's.
    BaseViewModelFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }
}
