/*
 * Puts a PreferencesManager into an existing AddTokensFragment. create and the constructor only
 * keep the provider, and each injectMembers call performs exactly one get() on it.
 */
package com.ralrator.mewconnect.feature.main.fragment;

import com.ralrator.mewconnect.core.persist.prefenreces.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddTokensFragment_MembersInjector implements MembersInjector<AddTokensFragment> {
  private final Provider<PreferencesManager> preferencesProvider;

  public AddTokensFragment_MembersInjector(Provider<PreferencesManager> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<AddTokensFragment> create(
      Provider<PreferencesManager> preferencesProvider) {
    return new AddTokensFragment_MembersInjector(preferencesProvider);
  }

  public static void injectPreferences(AddTokensFragment instance,
      PreferencesManager preferences) {
    // Overwrites any earlier value in the field; the field must be visible in this package.
    instance.preferences = preferences;
  }

  @Override
  public void injectMembers(AddTokensFragment instance) {
    injectPreferences(instance, preferencesProvider.get());
  }
}
