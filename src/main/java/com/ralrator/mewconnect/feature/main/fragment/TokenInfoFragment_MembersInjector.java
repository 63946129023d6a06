/*
 * Injects a ViewModelProvider.Factory and a PreferencesManager into an existing TokenInfoFragment.
 * The factory goes through the base fragment's injector, while the preferences field is assigned
 * by this class's own static setter.
 */
package com.ralrator.mewconnect.feature.main.fragment;

import android.arch.lifecycle.ViewModelProvider;

import com.ralrator.mewconnect.core.persist.prefenreces.PreferencesManager;
import com.ralrator.mewconnect.core.ui.fragment.BaseViewModelFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TokenInfoFragment_MembersInjector implements MembersInjector<TokenInfoFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PreferencesManager> preferencesProvider;

  public TokenInfoFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PreferencesManager> preferencesProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<TokenInfoFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PreferencesManager> preferencesProvider) {
    return new TokenInfoFragment_MembersInjector(viewModelFactoryProvider, preferencesProvider);
  }

  public static void injectPreferences(TokenInfoFragment instance,
      PreferencesManager preferences) {
    // Assigns directly with no null check, so the field needs at least package visibility.
    instance.preferences = preferences;
  }

  @Override
  public void injectMembers(TokenInfoFragment instance) {
    // Sets the factory before the preferences field, so the base-class member is always filled
    // before the subclass's own field.
    BaseViewModelFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }
}
