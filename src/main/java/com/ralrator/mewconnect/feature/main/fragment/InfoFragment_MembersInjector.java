/*
 * Assigns a PreferencesManager, taken from the held provider, to the preferences field of an
 * already constructed InfoFragment whenever injectMembers runs.
 */
package com.ralrator.mewconnect.feature.main.fragment;

import com.ralrator.mewconnect.core.persist.prefenreces.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoFragment_MembersInjector implements MembersInjector<InfoFragment> {
  private final Provider<PreferencesManager> preferencesProvider;

  public InfoFragment_MembersInjector(Provider<PreferencesManager> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<InfoFragment> create(
      Provider<PreferencesManager> preferencesProvider) {
    return new InfoFragment_MembersInjector(preferencesProvider);
  }

  public static void injectPreferences(InfoFragment instance, PreferencesManager preferences) {
    // Static, so the field can be set directly when a PreferencesManager is already at hand.
    instance.preferences = preferences;
  }

  @Override
  public void injectMembers(InfoFragment instance) {
    injectPreferences(instance, preferencesProvider.get());
  }
}
