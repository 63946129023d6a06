/*
 * Stores a PreferencesManager in an existing WriteMnemonicFragment. The provider is kept from
 * construction and queried once per injectMembers call, and the result goes straight into the
 * fragment's preferences field.
 */
package com.ralrator.mewconnect.feature.backup.fragment;

import com.ralrator.mewconnect.core.persist.prefenreces.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WriteMnemonicFragment_MembersInjector implements MembersInjector<WriteMnemonicFragment> {
  private final Provider<PreferencesManager> preferencesProvider;

  public WriteMnemonicFragment_MembersInjector(Provider<PreferencesManager> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<WriteMnemonicFragment> create(
      Provider<PreferencesManager> preferencesProvider) {
    return new WriteMnemonicFragment_MembersInjector(preferencesProvider);
  }

  public static void injectPreferences(WriteMnemonicFragment instance,
      PreferencesManager preferences) {
    // Static, so code that already has a PreferencesManager can set the field without a provider;
    // the field needs at least package visibility.
    instance.preferences = preferences;
  }

  @Override
  public void injectMembers(WriteMnemonicFragment instance) {
    injectPreferences(instance, preferencesProvider.get());
  }
}
