package com.ralrator.mewconnect.feature.scan.fragment;

import android.arch.lifecycle.ViewModelProvider;

import com.ralrator.mewconnect.core.persist.prefenreces.PreferencesManager;
import com.ralrator.mewconnect.core.ui.fragment.BaseViewModelFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects a SignMessageFragment with a ViewModelProvider.Factory and a PreferencesManager. The
 * factory is assigned by the base-fragment injector's static method, and the preferences by this
 * class's own injectPreferences. injectMembers applies both in sequence. injectPreferences is
 * public and static, so preferences can be replaced without repeating the factory injection.
 */
public final class SignMessageFragment_MembersInjector implements MembersInjector<SignMessageFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PreferencesManager> preferencesProvider;

  public SignMessageFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PreferencesManager> preferencesProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<SignMessageFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PreferencesManager> preferencesProvider) {
    return new SignMessageFragment_MembersInjector(viewModelFactoryProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(SignMessageFragment instance) {
    BaseViewModelFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Called only after the view-model factory is in place, with a value the provider returns at
    // this moment.
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectPreferences(SignMessageFragment instance, PreferencesManager preferences) {
    // The assignment is unconditional, so a null PreferencesManager replaces any earlier value and
    // preferences must be accessible from this package.
    instance.preferences = preferences;
  }
}
