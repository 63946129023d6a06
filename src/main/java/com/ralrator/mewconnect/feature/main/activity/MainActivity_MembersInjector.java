/*
 * Gives an existing MainActivity its PreferencesManager by reading a held provider each time
 * injectMembers runs and writing the result into the activity's preferences field.
 */
package com.ralrator.mewconnect.feature.main.activity;

import com.ralrator.mewconnect.core.persist.prefenreces.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<PreferencesManager> preferencesProvider;

  public MainActivity_MembersInjector(Provider<PreferencesManager> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<PreferencesManager> preferencesProvider) {
    return new MainActivity_MembersInjector(preferencesProvider);
  }

  public static void injectPreferences(MainActivity instance, PreferencesManager preferences) {
    // A plain field write, so the activity's preferences field cannot be private for this to
    // compile.
    instance.preferences = preferences;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectPreferences(instance, preferencesProvider.get());
  }
}
