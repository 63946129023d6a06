/*
 * Sets the preferences field of a WalletCardView from a held provider. injectMembers asks the
 * provider for a PreferencesManager on each call. The static injectPreferences does the same
 * assignment with an instance the caller already has.
 */
package com.ralrator.mewconnect.feature.main.view;

import com.ralrator.mewconnect.core.persist.prefenreces.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletCardView_MembersInjector implements MembersInjector<WalletCardView> {
  private final Provider<PreferencesManager> preferencesProvider;

  public WalletCardView_MembersInjector(Provider<PreferencesManager> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<WalletCardView> create(Provider<PreferencesManager> preferencesProvider) {
    return new WalletCardView_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(WalletCardView instance) {
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectPreferences(WalletCardView instance, PreferencesManager preferences) {
    // This is a direct field write with no null check, so preferences cannot be private and null
    // is stored as given.
    instance.preferences = preferences;
  }
}
