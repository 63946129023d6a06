/*
 * Fills the preferences field of an AddCustomTokenFragment once it has been constructed. The value
 * comes from the stored provider at the moment injectMembers is called, not when the injector is
 * created.
 */
package com.ralrator.mewconnect.feature.main.fragment;

import com.ralrator.mewconnect.core.persist.prefenreces.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddCustomTokenFragment_MembersInjector implements MembersInjector<AddCustomTokenFragment> {
  private final Provider<PreferencesManager> preferencesProvider;

  public AddCustomTokenFragment_MembersInjector(Provider<PreferencesManager> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<AddCustomTokenFragment> create(
      Provider<PreferencesManager> preferencesProvider) {
    return new AddCustomTokenFragment_MembersInjector(preferencesProvider);
  }

  public static void injectPreferences(AddCustomTokenFragment instance,
      PreferencesManager preferences) {
    // The static form lets other code set the field directly with a PreferencesManager it already
    // has, bypassing the provider.
    instance.preferences = preferences;
  }

  @Override
  public void injectMembers(AddCustomTokenFragment instance) {
    injectPreferences(instance, preferencesProvider.get());
  }
}
