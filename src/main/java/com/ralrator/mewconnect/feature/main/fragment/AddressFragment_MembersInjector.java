/*
 * Sets the preferences field of an AddressFragment after construction, using a PreferencesManager
 * obtained from the stored provider during injectMembers.
 */
package com.ralrator.mewconnect.feature.main.fragment;

import com.ralrator.mewconnect.core.persist.prefenreces.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddressFragment_MembersInjector implements MembersInjector<AddressFragment> {
  private final Provider<PreferencesManager> preferencesProvider;

  public AddressFragment_MembersInjector(Provider<PreferencesManager> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<AddressFragment> create(
      Provider<PreferencesManager> preferencesProvider) {
    return new AddressFragment_MembersInjector(preferencesProvider);
  }

  public static void injectPreferences(AddressFragment instance, PreferencesManager preferences) {
    // Direct assignment with no check, so a null result from the provider is stored as is.
    instance.preferences = preferences;
  }

  @Override
  public void injectMembers(AddressFragment instance) {
    injectPreferences(instance, preferencesProvider.get());
  }
}
